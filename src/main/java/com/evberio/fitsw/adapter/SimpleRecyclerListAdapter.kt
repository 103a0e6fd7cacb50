/*
 * Shows a list of strings, one label per row. bind reads items by position and getItemCount
 * returns its size, so both always use the current list.
 */
package com.evberio.fitsw.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.evberio.fitsw.adapter.viewholder.BaseViewHolder
import com.evberio.fitsw.databinding.SimpleRecyclerListItemBinding

class SimpleRecyclerListAdapter(var items: List<String>) : BaseAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return SimpleListViewHolder(
            SimpleRecyclerListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class SimpleListViewHolder(var binding: SimpleRecyclerListItemBinding) :
        BaseViewHolder(binding.root) {
        override fun bind(position: Int) {
            // Reassigning items triggers no refresh here.
            binding.label.text = items[position]
        }
    }

    override fun getItemCount() = items.size

}
