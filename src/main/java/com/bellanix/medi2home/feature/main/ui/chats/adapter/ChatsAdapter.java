/*
 * Shows a list of Chat entries as rows with the other party's name, last message, date and a count
 * badge, and opens ChatActivity when a row is tapped. Each ChatHolder keeps the Chat it was last
 * bound to. Its click listener is set once in the constructor, so a tap sends the entry that the
 * recycled row shows at that moment.
 */
package com.bellanix.medi2home.feature.main.ui.chats.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bellanix.medi2home.databinding.ItemChatBinding;
import com.bellanix.medi2home.feature.main.ui.chats.chat.ChatActivity;
import com.bellanix.medi2home.models.Chat;
import com.bellanix.medi2home.utils.AppController;

import java.util.ArrayList;

public class ChatsAdapter extends RecyclerView.Adapter<ChatsAdapter.ChatHolder> {
    private Context context;
    private ArrayList<Chat> items;

    public ChatsAdapter(Context context, ArrayList<Chat> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ChatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChatHolder(ItemChatBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ChatHolder holder, int position) {
        holder.setData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The new item is last, so its position is the size after adding: with 3 items, adding one
     * notifies position 3.
     */
    public void addItem(Chat item) {
        items.add(item);
        notifyItemInserted(getItemCount() - 1);
    }

    public void addAll(ArrayList<Chat> items) {
        if (items != null) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * The index is read before the removal, so the notification names the position the item held.
     */
    public void deleteItem(Chat item) {
        int i = items.indexOf(item);
        items.remove(item);
        notifyItemRemoved(i);
    }

    public void deleteAll() {
        items.clear();
        notifyDataSetChanged();
    }

    public class ChatHolder extends RecyclerView.ViewHolder {
        private ItemChatBinding binding;
        /**
         * Replaced on every bind, and read by the click listener only when the row is tapped.
         */
        private Chat chat;

        public ChatHolder(ItemChatBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.background.setOnClickListener(view -> {
                Intent intent = new Intent(context, ChatActivity.class);
                // ChatPresenter reads the entry back under "chats" for a CLIENT user and under
                // "provider_chat" otherwise, so only one of its two sides comes from the intent.
                intent.putExtra(AppController.getInstance().getSharedPreferences().getAccount().getUser().getUserType().equals("CLIENT") ? "chats" : "provider_chat", chat);
                context.startActivity(intent);
            });
        }

        public void setData(Chat item) {
            chat = item;

            binding.fullName.setText(item.getTo_name());
            binding.lastMassage.setText(item.getMsg());
            binding.dataLayout.setText(item.getDate());
            binding.missingMessageNumber.setText(item.getCount());

            // The count is compared as text, so "0" hides the badge and any other string shows it.
            if (item.getCount().equals("0")) binding.missingMessageNumber.setVisibility(View.GONE);
            else binding.missingMessageNumber.setVisibility(View.VISIBLE);
        }
    }
}
