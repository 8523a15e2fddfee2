/*
 * Shows a list of Financial records in a RecyclerView, one row per record, each built from an
 * ItemFinancialBinding and filled by FinancialHolder.setData. The adapter keeps the list it is
 * given and changes it in place through addItem, addAll, deleteItem and deleteAll, and each of
 * these sends the matching RecyclerView notification so the rows stay in step with the list.
 */
package com.bellanix.medi2home.feature.settings.ui.financial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.databinding.ItemFinancialBinding;
import com.bellanix.medi2home.models.Financial;

import java.util.ArrayList;

public class FinancialsAdapter extends RecyclerView.Adapter<FinancialsAdapter.FinancialHolder> {

    private ArrayList<Financial> items;
    private Context context;

    public FinancialsAdapter(Context context, ArrayList<Financial> items) {
        this.context = context;
        this.items = items;
    }


    @NonNull
    @Override
    public FinancialHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FinancialHolder(ItemFinancialBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull FinancialHolder holder, int position) {
        holder.setData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public void addItem(Financial item){
        items.add(item);
        // The new item is always appended, so its position is the new size minus one; a list of 3
        // grows to 4 and position 3 is announced.
        notifyItemInserted(getItemCount() -1);
    }

    public void addAll(ArrayList<Financial> items){
        // A null list is ignored and no notification is sent.
        if (items != null){
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void deleteItem(Financial item){
        // The index is read before removal, because removing shifts later items and the item's
        // position can no longer be found afterwards.
        int index = items.indexOf(item);
        items.remove(item);
        notifyItemRemoved(index);
    }

    public void deleteAll(){
        items.clear();
        notifyDataSetChanged();
    }


    /**
     * Inner, not static, so setData can read the adapter's context for the string resource.
     */
    public class FinancialHolder extends RecyclerView.ViewHolder{

        private ItemFinancialBinding binding;

        public FinancialHolder(@NonNull ItemFinancialBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }

        public void setData(Financial item){
            binding.name.setText(context.getString(R.string.subscribe) + " " + item.getType());
            // Only the text before the first "T" is kept, so a date-time in ISO form shows just
            // its date part; the same applies to fromDate below.
            binding.toDate.setText(item.getTo_date().split("T")[0]);
            binding.fromDate.setText(item.getFrom_date().split("T")[0]);
            binding.price.setText(item.getPrice() + item.getCurrency());
        }
    }

}
