/*
 * Fills each settings-grid cell from a ListItem, reusing the cell view it is given when there is
 * one.
 */
package com.draririo.puncher.ui.free

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.android.launcher3.R

/** Grid adapter of the settings panel: icon and label; rows that are off are shown dimmed. */
class ItemListAdapter(private val context: Context, private val items: List<ListItem>) : BaseAdapter() {

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): ListItem = items[position]

    /**
     * Ids equal positions, so they do not follow items when the list changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_switch_panel, parent, false)
        val item = items[position]
        val icon = view.findViewById<ImageView>(R.id.item_icon)
        icon.setImageResource(item.icon)
        // Both alpha and the selected state are set on every bind because views are reused: false
        // dims the icon, true selects it, and null leaves it full and unselected.
        icon.alpha = if (item.checked == false) 0.4f else 1f
        icon.isSelected = item.checked == true
        view.findViewById<TextView>(R.id.item_label).text = item.label
        return view
    }
}
