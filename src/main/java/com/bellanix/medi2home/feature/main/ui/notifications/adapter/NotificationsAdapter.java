/*
 * Binds notifications to rows that show title and content. Tapping a row opens its order when the
 * notification carries an order id. The adapter works on the list passed to it, and its add and
 * delete methods change that same list before notifying the view. Each holder keeps the last
 * notification bound to it, and its click listener reads that field.
 */
package com.bellanix.medi2home.feature.main.ui.notifications.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellanix.medi2home.databinding.ItemNotificationBinding;
import com.bellanix.medi2home.models.Notification;
import com.bellanix.medi2home.utils.util.NavigateUtil;

import java.util.ArrayList;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.NotificationHolder> {
    private ArrayList<Notification> items;
    private Context context;

    public NotificationsAdapter(Context context, ArrayList<Notification> items) {
        this.context = context;
        // Keeps the caller's list itself. Every add or delete here changes that list.
        this.items = items;
    }

    @NonNull
    @Override
    public NotificationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NotificationHolder(ItemNotificationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationsAdapter.NotificationHolder holder, int position) {
        holder.setData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItem(Notification item) {
        items.add(item);
        // After the append the new item sits at size minus one. For example, 3 items become 4 and
        // the insert is reported at index 3.
        notifyItemInserted(getItemCount() - 1);
    }

    public void addAll(ArrayList<Notification> items) {
        if (items != null) {
            this.items.addAll(items);
            // Appends the page. A null page is ignored.
            notifyDataSetChanged();
        }
    }

    public void deleteItem(Notification item) {
        // The index is taken before removal, because the item cannot be found afterwards. indexOf
        // returns the first equal element.
        int index = this.items.indexOf(item);
        this.items.remove(item);
        notifyItemRemoved(index);
    }

    public void deleteAll() {
        items.clear();
        notifyDataSetChanged();
    }

    public class NotificationHolder extends RecyclerView.ViewHolder {
        private ItemNotificationBinding binding;
        private Notification notification;

        public NotificationHolder(@NonNull ItemNotificationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The listener is set once per holder. It reads the notification field, which each
            // setData call updates, so a recycled row opens the order it currently shows.
            binding.background.setOnClickListener(view -> {
                if (notification.getOrder_id() != null && !notification.getOrder_id().isEmpty()) {
                    // The order id is stored as text and parsed here. Text that is not a whole
                    // number makes parseInt throw NumberFormatException inside the click handler.
                    new NavigateUtil().toOrder(context, Integer.parseInt(notification.getOrder_id()));
                }
            });
        }

        public void setData(Notification item) {
            this.notification = item;
            binding.title.setText(item.getTitle());
            binding.details.setText(item.getContent());
        }
    }
}
