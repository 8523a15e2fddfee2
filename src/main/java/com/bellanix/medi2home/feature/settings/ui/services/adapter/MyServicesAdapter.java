/*
 * Backs a RecyclerView with a list of MyService items that it shares with the caller, and creates
 * one binding-based holder per row. The add and delete methods change that list first and then
 * send the matching change notification, so the RecyclerView redraws only what moved.
 */
package com.bellanix.medi2home.feature.settings.ui.services.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellanix.medi2home.databinding.ItemMyServiceBinding;
import com.bellanix.medi2home.models.MyService;

import java.util.ArrayList;

public class MyServicesAdapter extends RecyclerView.Adapter<MyServicesAdapter.MyServiceHolder>{
    private Context context;
    private ArrayList<MyService> items;

    public MyServicesAdapter(Context context, ArrayList<MyService> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public MyServiceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyServiceHolder(ItemMyServiceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyServiceHolder holder, int position) {
        // The position always falls in 0 to getItemCount() - 1, so it indexes the list directly.
        holder.setData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItem(MyService item) {
        this.items.add(item);
        // The item is appended first, so the count minus one is its index. With three items, the
        // new one lands at 3 and the count becomes 4.
        notifyItemInserted(getItemCount() - 1);
    }

    public void addAll(ArrayList<MyService> items) {
        if (items != null) {
            this.items.addAll(items);
            // Several positions can change at once, so the whole set is refreshed. A null argument
            // leaves both the list and the view untouched.
            notifyDataSetChanged();
        }
    }

    public void deleteItem(MyService item) {
        // The index is read before removal, because afterwards it would point at the following
        // item. remove drops the first entry that equals the item.
        int index = items.indexOf(item);
        this.items.remove(item);
        notifyItemRemoved(index);
    }

    public void deleteAll() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public class MyServiceHolder extends RecyclerView.ViewHolder {
        private ItemMyServiceBinding binding;

        public MyServiceHolder(@NonNull ItemMyServiceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        public void setData(MyService item) {

        }
    }
}
