/*
 * Shows a list of orders in a RecyclerView, one card per order, and keeps the cards in step with
 * edits to the list. The adapter holds the caller's ArrayList and changes it in place, sending a
 * matching notify call after each change. updateItem and deleteItem(String) find orders by numeric
 * id, and updateItem drops an order once its new status reaches Order.FINISH. OrderHolder uses the
 * adapter's context to load icons and to open an order when its card is tapped.
 */
package com.bellanix.medi2home.feature.main.ui.order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellanix.medi2home.databinding.ItemTaskBinding;
import com.bellanix.medi2home.models.Order;
import com.bellanix.medi2home.utils.util.APIImageUtil;
import com.bellanix.medi2home.utils.util.NavigateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Lookups by id use only the first order with a matching id.
 */
public class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.OrderHolder> {
    private ArrayList<Order> items;
    private Context context;


    /**
     * Keeps the given list reference, so later changes made through the adapter also change the
     * caller's list.
     */
    public OrdersAdapter(Context context, ArrayList<Order> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public OrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderHolder(ItemTaskBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OrderHolder holder, int position) {
        holder.setData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItem(Order item) {
        items.add(item);
        // The new order is last after add, so its position is the new size minus one.
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * A null list is ignored; otherwise everything is redrawn, not just the appended range.
     */
    public void addItems(ArrayList<Order> items) {
        if (items != null) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public Order deleteItem(Order order) {
        int position = items.indexOf(order);
        items.remove(order);
        notifyItemRemoved(position);
        return order;
    }

    public void deleteItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * id and status must be numeric strings, or parsing throws; an empty or null id does nothing.
     */
    public void updateItem(String id, String status, String statusName) {
        if (id == null || id.isEmpty())
            return;
        long orderId = Long.parseLong(id);
        int orderStatus = Integer.parseInt(status);
        List<Order> orders = items.stream()
                .filter(value -> value.getId() == orderId)
                .collect(Collectors.toList());
        if (!orders.isEmpty()) {
            Order order = orders.get(0);
            // The position is taken before removal so the updated order goes back to the same
            // slot; for example, an order at position 2 is removed from 2 and reinserted at 2.
            int position = items.indexOf(order);
            deleteItem(order);
            // Orders with status 4 or higher are no longer shown in the list
            if (orderStatus < Order.FINISH) {
                order.setStatus(orderStatus);
                order.setStatus_name(statusName);
                items.add(position, order);
                notifyItemInserted(position);
            }
        }
    }

    /**
     * Expects an order with this id to be in the list, because the first match is taken without a
     * check.
     */
    public Order deleteItem(String id) {
        long orderId = Long.parseLong(id);
        List<Order> orders = items.stream()
                .filter(value -> value.getId() == orderId)
                .collect(Collectors.toList());
        Order order = orders.get(0);
        deleteItem(order);
        return order;
    }

    /**
     * Inner, not static, so it can use the adapter's context.
     */
    public class OrderHolder extends RecyclerView.ViewHolder {
        private ItemTaskBinding binding;

        public OrderHolder(@NonNull ItemTaskBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setData(Order order) {
            // Cards for orders without conditions are not bound, because the status colors come
            // from the conditions.
            if (order.getConditions() == null)
                return;
            // The icon path is prefixed with a slash before it is passed to APIImageUtil.
            String imageUrl = "/" + order.getIcon();
            APIImageUtil.loadImage(context, imageUrl, binding.image, null);
            // Falls back to the category name when the service name is null or empty.
            if (order.getService_name() != null && !order.getService_name().isEmpty())
                binding.name.setText(order.getService_name());
            else
                binding.name.setText(order.getCategory_name());
            binding.status.setText(order.getStatus_name());
            // Same color as the text, with a low alpha for the background
            binding.status.setBackgroundColor(Color.parseColor("#20" + order.getConditions().getColor().substring(1)));
            // The color must be in #RRGGBB form, and the background prepends 20 as alpha, so
            // #3A7BD5 becomes #203A7BD5.
            binding.status.setTextColor(Color.parseColor(order.getConditions().getColor()));
            // created_at must contain a T: the part before it is the date, and the part after it,
            // cut at the first dot, is the time without fractions.
            String[] dateTime = order.getCreated_at().split("T");
            binding.date.setText(dateTime[0]);
            binding.time.setText(dateTime[1].split("\\.")[0]);
            binding.address.setText(order.getAddress());
            // Tapping the card passes this order's id to NavigateUtil.toOrder.
            binding.background.setOnClickListener(view -> new NavigateUtil().toOrder(context, order.getId()));
        }
    }

}
