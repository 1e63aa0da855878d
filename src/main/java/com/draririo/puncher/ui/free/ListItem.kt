package com.draririo.puncher.ui.free

/** One cell of the settings grid; checked is null for rows without an on/off state. */
data class ListItem(val label: String, val icon: Int, val checked: Boolean? = null)
