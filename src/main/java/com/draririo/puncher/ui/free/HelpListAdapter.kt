/*
 * Shows each help topic's title in a row inflated from item_help and passes taps to the listener
 * the screen supplies; the list is fixed at construction.
 */
package com.draririo.puncher.ui.free

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.launcher3.R

/** List of help topics; a tap reports the topic's position, id and title. */
class HelpListAdapter(
    private val items: List<FeedbackItem>,
    private val listener: OnHelpItemClickListener
) : RecyclerView.Adapter<HelpListAdapter.Holder>() {

    interface OnHelpItemClickListener {
        fun onHelpItemClick(position: Int, id: Int, title: String)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.item_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_help, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.itemView.setOnClickListener {
            // The position is read at tap time, so it follows moves made since binding and is -1
            // (NO_POSITION) once the row is being removed; the id and title come from the item
            // that was bound.
            listener.onHelpItemClick(holder.bindingAdapterPosition, item.id, item.title)
        }
    }

    override fun getItemCount(): Int = items.size
}
