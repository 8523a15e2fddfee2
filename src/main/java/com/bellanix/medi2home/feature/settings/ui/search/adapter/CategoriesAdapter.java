/*
 * Shows each Service as an ItemServiceBinding tile with its icon and name. onCreateViewHolder
 * builds a holder and sets its click listener once; onBindViewHolder passes the item at that
 * position to CategoryHolder.setData, which stores it and fills the tile. The one context serves
 * all holders, both to load icons and to start the next activity.
 */
package com.bellanix.medi2home.feature.settings.ui.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellanix.medi2home.databinding.ItemServiceBinding;
import com.bellanix.medi2home.feature.service.ServiceActivity;
import com.bellanix.medi2home.feature.service.sub.SubServiceActivity;
import com.bellanix.medi2home.models.Service;
import com.bellanix.medi2home.utils.util.APIImageUtil;

import java.util.ArrayList;

/**
 * Category tiles of the search screen. A category with sub-services opens ServiceActivity; any
 * other opens SubServiceActivity, as the drawer in MainActivity does.
 */
public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.CategoryHolder> {

    private Context            context;
    private ArrayList<Service> items;

    /**
     * The list is stored as given, not copied, so a later change to it shows after the caller
     * notifies the adapter.
     */
    public CategoriesAdapter(Context context, ArrayList<Service> items) {
        this.context = context;
        this.items   = items;
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryHolder(ItemServiceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryHolder holder, int position) {
        holder.setData(items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called and items.get never
        // sees it.
        return items == null ? 0 : items.size();
    }

    public class CategoryHolder extends RecyclerView.ViewHolder {
        private ItemServiceBinding binding;
        private Service            service;

        public CategoryHolder(ItemServiceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Reads service at click time, so a recycled holder opens the item currently bound.
            binding.background.setOnClickListener(v -> {
                Intent intent;
                // The same Service is passed under a different extra key for each target:
                // "service" for ServiceActivity, "sub_service" for SubServiceActivity.
                if (service.getHasSub()) {
                    intent = new Intent(context, ServiceActivity.class);
                    intent.putExtra("service", service);
                } else {
                    intent = new Intent(context, SubServiceActivity.class);
                    intent.putExtra("sub_service", service);
                }
                context.startActivity(intent);
            });
        }

        public void setData(Service service) {
            this.service = service;
            // The icon value gets a leading slash before loading, so an icon "a.png" is requested
            // as "/a.png".
            APIImageUtil.loadImage(context, "/" + service.getIcon(), binding.image, null);
            binding.name.setText(service.getName());
        }
    }

}
