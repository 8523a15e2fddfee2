/*
 * Lists Review items in a RecyclerView, each row showing the client's photo, name, star rating and
 * description. The list given to the constructor is kept and changed directly. Every mutator here
 * pairs its change with the matching notify call so the RecyclerView redraws.
 */
package com.bellanix.medi2home.feature.profile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bellanix.medi2home.databinding.ItemWorkBinding;
import com.bellanix.medi2home.models.Review;
import com.bellanix.medi2home.utils.util.APIImageUtil;

import java.util.ArrayList;

public class WorksAdapter extends RecyclerView.Adapter<WorksAdapter.WorkHolder> {

    private Context context;
    /**
     * This is the same list object the constructor received, so changes made to it from outside
     * skip notification.
     */
    private ArrayList<Review> items;

    public WorksAdapter(Context context, ArrayList<Review> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public WorkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WorkHolder(ItemWorkBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(WorkHolder holder, int position) {
        holder.setData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class WorkHolder extends RecyclerView.ViewHolder {

        private ItemWorkBinding binding;

        public WorkHolder(ItemWorkBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setData(Review item) {
            APIImageUtil.loadImage(context, item.getClient_photo(), binding.photo, null);
            binding.name.setText(item.getClient_name());
            // The rating arrives as text, e.g. "4.5" gives 4.5 stars; null or non-numeric text
            // throws.
            binding.rate.setRating(Float.parseFloat(item.getRate()));
            // Only null hides the description. An empty string is still set as text. A recycled
            // row is shown again.
            if (item.getDescription() == null) {
                binding.description.setVisibility(View.GONE);
            } else {
                binding.description.setVisibility(View.VISIBLE);
                binding.description.setText(item.getDescription());
            }
        }

    }

    public void addItem(Review item) {
        items.add(item);
        // After the add the new item is last: with 3 items before, position 3 is inserted.
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * A null list is ignored; the parameter shadows the field, hence this.items.
     */
    public void addAll(ArrayList<Review> items) {
        if (items != null) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void deleteItem(Review item) {
        // The position is read before removal; remove drops the first equal element, the same one
        // indexOf found.
        int position = items.indexOf(item);
        items.remove(item);
        notifyItemRemoved(position);
    }

    public void deleteAll() {
        items.clear();
        notifyDataSetChanged();
    }

}
