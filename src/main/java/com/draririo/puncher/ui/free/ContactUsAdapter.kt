/*
 * Shows feedback reasons from a fixed list as radio buttons. A tap records the item, redraws every
 * row so only that item shows as checked, then tells the listener.
 */
package com.draririo.puncher.ui.free

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.android.launcher3.R

/** Single-choice list of contact reasons; selectedItem is the one picked, null until a tap. */
class ContactUsAdapter(
    private val items: List<FeedbackItem>,
    private val listener: OnItemSelectListener
) : RecyclerView.Adapter<ContactUsAdapter.Holder>() {

    interface OnItemSelectListener {
        fun onItemSelected(position: Int, item: FeedbackItem)
    }

    var selectedItem: FeedbackItem? = null
        private set

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val reason: RadioButton = view.findViewById(R.id.item_reason)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_contact_reason, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.reason.text = item.title
        // Rows are recycled, so the checked state is set on every bind from the stored selection
        // rather than kept by the button.
        holder.reason.isChecked = item == selectedItem
        holder.reason.setOnClickListener {
            selectedItem = item
            // The whole list is bound again, so the row picked before loses its check.
            notifyDataSetChanged()
            listener.onItemSelected(holder.bindingAdapterPosition, item)
        }
    }

    override fun getItemCount(): Int = items.size
}
