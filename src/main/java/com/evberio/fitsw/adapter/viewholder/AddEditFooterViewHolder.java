package com.evberio.fitsw.adapter.viewholder;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.databinding.AdapterAddEditFooterBinding;

/**
 * The last row of an add/edit event list: its actions (add, heading, superset, delete, update).
 */
public class AddEditFooterViewHolder extends RecyclerView.ViewHolder {
    public final AdapterAddEditFooterBinding binding;

    public AddEditFooterViewHolder(@NonNull AdapterAddEditFooterBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
