/*
 * Binds a list of Application offers to RecyclerView rows. Each row shows the provider's photo,
 * name, rating, specialization, description, price and gender, opens ProfileActivity with the
 * provider_id when tapped, and sends acceptOffer to the ClientPresenter when accept is pressed.
 * The adapter works on the list passed to its constructor, so the add and delete methods change
 * that same list and then notify the view.
 */
package com.bellanix.medi2home.feature.order.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellanix.medi2home.databinding.ItemApplicationBinding;
import com.bellanix.medi2home.feature.order.fragments.client.ClientPresenter;
import com.bellanix.medi2home.feature.profile.ProfileActivity;
import com.bellanix.medi2home.models.Application;
import com.bellanix.medi2home.utils.util.APIImageUtil;

import java.util.ArrayList;

public class ApplicationsAdapter extends RecyclerView.Adapter<ApplicationsAdapter.ApplicationHolder> {

    private Context context;
    /**
     * The same list object the caller passed in, not a copy.
     */
    private ArrayList<Application> items;
    private ClientPresenter presenter;

    public ApplicationsAdapter(Context context, ArrayList<Application> items, ClientPresenter presenter) {
        this.context = context;
        this.items = items;
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public ApplicationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row itself.
        return new ApplicationHolder(ItemApplicationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ApplicationHolder holder, int position) {
        holder.setData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ApplicationHolder extends RecyclerView.ViewHolder {

        private ItemApplicationBinding binding;

        public ApplicationHolder(ItemApplicationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @SuppressLint({"SetTextI18n", "ResourceAsColor"})
        public void setData(Application item) {
            APIImageUtil.loadImage(context, item.getProvider_image(), binding.image, null);
            binding.name.setText(item.getProvider_name());
            binding.rate.setText(String.valueOf(item.getProvider_rate()));
            binding.specialization.setText(item.getProvider_specialization());
            binding.details.setText(item.getDescription());
            // Example: a price of 50 with currency "USD" shows "50 USD".
            binding.price.setText(item.getPrice() + " " + item.getCurrency());
            // Tapping the row background opens the provider's profile; the accept button has its
            // own handler.
            binding.background.setOnClickListener(view -> {
                Intent i = new Intent(context, ProfileActivity.class);
                i.putExtra("provider_id", item.getProvider_id());
                context.startActivity(i);
            });
            binding.accept.setOnClickListener(view -> presenter.acceptOffer(item.getId()));
            // Accept is hidden when the offer's status is "1" and shown for any other value.
            binding.accept.setVisibility(item.getStatus().equals("1") ? View.GONE : View.VISIBLE);

            if (item.getGender() != null && !item.getGender().isEmpty()) binding.gender.setText(item.getGender());
        }

    }




    public void addItem(Application item) {
        items.add(item);
        // The new item is last, so its position is the size minus one.
        notifyItemInserted(getItemCount() - 1);
    }

    public void addAll(ArrayList<Application> items) {
        // A null list is ignored; otherwise the whole list is redrawn.
        if (items != null) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }


    public void deleteItem(Application item) {
        // The position is read before removal, because the item can no longer be found afterwards.
        int i = items.indexOf(item);
        items.remove(item);
        notifyItemRemoved(i);
    }

    public void deleteAll() {
        // Also empties the caller's list, since it is the same object.
        items.clear();
        notifyDataSetChanged();
    }

}
