/*
 * Makes each subclass row holder supply bind, which fills its views for a position.
 */
package com.evberio.fitsw.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(position: Int)
}
