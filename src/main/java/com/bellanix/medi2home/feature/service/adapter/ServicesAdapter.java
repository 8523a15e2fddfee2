/*
 * A RecyclerView adapter that shows sub-services as tiles with an icon and a name. Tapping a tile
 * opens SubServiceActivity with the tapped sub-service and, when present, the parent service as
 * intent extras. The list given to the constructor is the adapter's storage, and the add and
 * delete methods change it and then notify the view.
 */
package com.bellanix.medi2home.feature.service.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellanix.medi2home.databinding.ItemServiceBinding;
import com.bellanix.medi2home.feature.service.sub.SubServiceActivity;
import com.bellanix.medi2home.models.Service;
import com.bellanix.medi2home.models.SubService;
import com.bellanix.medi2home.utils.util.APIImageUtil;

import java.util.ArrayList;

public class ServicesAdapter extends RecyclerView.Adapter<ServicesAdapter.ServiceHolder> {

    private Context              context;
    private ArrayList<SubService> items;
    private Service service;

    public ServicesAdapter(Context context, ArrayList<SubService> items, Service service) {
        this.context = context;
        // The reference is kept rather than copied, so changes made through this adapter also show
        // in the caller's list.
        this.items   = items;
        this.service = service;
    }

    @NonNull
    @Override
    public ServiceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ServiceHolder(ItemServiceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceHolder holder, int position) {
        holder.setData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItem(SubService subService) {
        items.add(subService);
        notifyItemInserted(getItemCount() - 1);
    }

    public void addAll(ArrayList<SubService> list) {
        if (list != null) {
            items.addAll(list);
            // Redraws every row, not just the newly appended range.
            notifyDataSetChanged();
        }
    }

    public void deleteItem(SubService subService) {
        int index = items.indexOf(subService);
        items.remove(subService);
        notifyItemRemoved(index);
    }

    public void deleteAll() {
        items.clear();
        notifyDataSetChanged();
    }

    public class ServiceHolder extends RecyclerView.ViewHolder {
        private ItemServiceBinding binding;
        /**
         * Set on each bind. The click listener, created once in the constructor, reads it at tap
         * time, so a recycled holder opens the sub-service it currently shows.
         */
        private SubService         subService;

        public ServiceHolder(ItemServiceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.background.setOnClickListener(v -> {
                Intent intent = new Intent(context, SubServiceActivity.class);
                if (service != null)
                    intent.putExtra("service", service);
                intent.putExtra("sub_service", subService);
                context.startActivity(intent);
            });
        }

        public void setData(SubService subService) {
            this.subService = subService;
            // A "/" is put in front of the stored icon path before loading.
            APIImageUtil.loadImage(context, "/" + subService.getIcon(), binding.image, null);
            binding.name.setText(subService.getName());
        }
    }

}
