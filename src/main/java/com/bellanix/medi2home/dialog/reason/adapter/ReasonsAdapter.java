/*
 * Lists reasons as single-choice rows and remembers the one the user tapped. Each bound row
 * compares its reason's id with selected and sets its check state. A tap stores that row's reason
 * and rebinds every row, so only rows whose id matches stay checked. The list passed to the
 * constructor is kept by reference, so the add and delete helpers change it in place and then
 * notify RecyclerView.
 */
package com.bellanix.medi2home.dialog.reason.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellanix.medi2home.databinding.ItemReasonBinding;
import com.bellanix.medi2home.models.Reason;

import java.util.ArrayList;

public class ReasonsAdapter extends RecyclerView.Adapter<ReasonsAdapter.ReasonHolder> {

    private ArrayList<Reason> items;
    private Context context;
    private Reason selected;

    public ReasonsAdapter(Context context, ArrayList<Reason> items) {
        this.context = context;
        this.items = items;
    }

    public Reason getSelected() {
        return selected;
    }

    @NonNull
    @Override
    public ReasonHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReasonHolder(ItemReasonBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReasonHolder holder, int position) {
        holder.setData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ReasonHolder extends RecyclerView.ViewHolder {
        private ItemReasonBinding binding;

        public ReasonHolder(@NonNull ItemReasonBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setData(Reason item) {
            // Before any tap selected is null, and the row's check state is left as the view holds
            // it.
            if(selected != null) {
                // Matching is by id, so a different Reason object with the same id also shows as
                // checked.
                if (selected.getId() ==   item.getId()) {
                    binding.select.setChecked(true);
                }else {
                    binding.select.setChecked(false);
                }
            }
            binding.select.setText(item.getName());

            binding.select.setOnClickListener(v -> {
                selected = item;
                // A full refresh is needed because the previously checked row, wherever it is,
                // must be unchecked too.
                notifyDataSetChanged();
            });

        }
    }

    public void addItem(Reason item) {
        items.add(item);
        // After the add, getItemCount() - 1 is the new last slot, e.g. 5 when the list grows to
        // six items.
        notifyItemInserted(getItemCount() - 1);
    }

    public void addAll(ArrayList<Reason> items) {
        // A null list is ignored and no refresh happens.
        if (items != null) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void deleteItem(Reason item) {
        // The index is taken before removal so the notification names the slot the item held.
        int i = items.indexOf(item);
        items.remove(item);
        notifyItemRemoved(i);
    }

    public void deleteAll() {
        items.clear();
        notifyDataSetChanged();
    }
}
