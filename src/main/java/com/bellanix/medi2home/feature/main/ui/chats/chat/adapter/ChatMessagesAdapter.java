/*
 * Lists a chat's messages in a RecyclerView, using a right-side layout for the current user's
 * messages and a left-side one for the other party's. Each holder switches between the text and
 * the photo view by message type and loads photos with a "/"-prefixed path. A tap on the image
 * opens ImageFragment with the image's current bitmap, shown through the manager given to
 * setFragmentManager. Left rows also load the chat's to_photo as an avatar. The add and delete
 * methods change the backing list and then notify the RecyclerView.
 */
package com.bellanix.medi2home.feature.main.ui.chats.chat.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellanix.medi2home.databinding.ItemChatMessageLeftBinding;
import com.bellanix.medi2home.databinding.ItemChatMessageRightBinding;
import com.bellanix.medi2home.dialog.image.ImageFragment;
import com.bellanix.medi2home.models.Chat;
import com.bellanix.medi2home.utils.util.APIImageUtil;

import java.util.ArrayList;

public class ChatMessagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and read in onCreateViewHolder.
     */
    private final int RIGHT = 1, LEFT = 2;
    private Context context;
    /**
     * The caller's list is kept by reference, so the add and delete methods below change it too.
     */
    private ArrayList<ChatMessage> items;
    private FragmentManager fragmentManager;

    private Chat chat;

    public ChatMessagesAdapter(Context context, ArrayList<ChatMessage> items, Chat chat) {
        this.context = context;
        this.items = items;
        this.chat = chat;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).isMy() ? RIGHT : LEFT;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than RIGHT gets the left layout.
        if (viewType == RIGHT) {
            return new ChatMessageRightHolder(ItemChatMessageRightBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else {
            return new ChatMessageLeftHolder(ItemChatMessageLeftBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChatMessageRightHolder) {
            ChatMessageRightHolder chatMessageRightHolder = (ChatMessageRightHolder) holder;
            chatMessageRightHolder.setData(items.get(position));
        } else if (holder instanceof ChatMessageLeftHolder) {
            ChatMessageLeftHolder chatMessageLeftHolder = (ChatMessageLeftHolder) holder;
            chatMessageLeftHolder.setData(items.get(position));
            // Only the last message of a run from the other side shows the avatar
            if ((position + 1) < getItemCount() && !items.get(position + 1).isMy())
                chatMessageLeftHolder.hideImage();
        }
    }

    /**
     * Notifies only the appended position; with 4 items already present, the new one is at 3.
     */
    public void addItem(ChatMessage item) {
        items.add(item);
        Log.e("idofmessage", item.toString());
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * A null list is ignored, and any other list triggers a full refresh.
     */
    public void addAll(ArrayList<ChatMessage> items) {
        if (items != null) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * The index is read before removal, because indexOf can no longer find the item afterwards.
     * ChatMessage doesn't override equals, so this matches the same instance.
     */
    public void deleteItem(ChatMessage item) {
        int index = items.indexOf(item);
        items.remove(item);
        notifyItemRemoved(index);
    }

    /**
     * Clears the shared list and redraws everything.
     */
    public void deleteAll() {
        items.clear();
        notifyDataSetChanged();
    }

    public class ChatMessageRightHolder extends RecyclerView.ViewHolder {
        private ItemChatMessageRightBinding binding;

        public ChatMessageRightHolder(ItemChatMessageRightBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setData(ChatMessage item) {
            switch (item.getType()) {
                case ChatMessage.TEXT:
                    // A reused holder may have shown the other kind of message, so that view is
                    // hidden.
                    binding.text.setVisibility(View.VISIBLE);
                    binding.imageLayout.setVisibility(View.GONE);
                    binding.text.setText(item.getItem());
                    break;
                case ChatMessage.PHOTO:
                    binding.imageLayout.setVisibility(View.VISIBLE);
                    binding.text.setVisibility(View.GONE);
                    // The item is a path, and "/" is put in front of it before loading.
                    APIImageUtil.loadImage(context, "/" + item.getItem(), binding.image, binding.progress);
                    break;
            }
            // The tap listener is set on each bind, and it reads whatever bitmap the ImageView
            // holds at tap time.
            binding.image.setOnClickListener(v -> ImageFragment.newInstance(APIImageUtil.getBitmapFromImageView(binding.image)).show(fragmentManager, ""));
        }
    }

    public class ChatMessageLeftHolder extends RecyclerView.ViewHolder {
        private ItemChatMessageLeftBinding binding;

        public ChatMessageLeftHolder(ItemChatMessageLeftBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setData(ChatMessage item) {
            // A reused holder's avatar may have been hidden; each bind shows it again and
            // onBindViewHolder hides it afterwards where the run goes on.
            binding.photo.setVisibility(View.VISIBLE);
            // The avatar has no progress view, so null is passed.
            APIImageUtil.loadImage(context, chat.getTo_photo(), binding.photo, null);
            switch (item.getType()) {
                case ChatMessage.TEXT:
                    binding.text.setVisibility(View.VISIBLE);
                    binding.imageLayout.setVisibility(View.GONE);
                    binding.text.setText(item.getItem());
                    break;
                case ChatMessage.PHOTO:
                    binding.imageLayout.setVisibility(View.VISIBLE);
                    binding.text.setVisibility(View.GONE);
                    APIImageUtil.loadImage(context, "/" + item.getItem(), binding.image, binding.progress);
                    break;
            }
            binding.image.setOnClickListener(v -> ImageFragment.newInstance(APIImageUtil.getBitmapFromImageView(binding.image)).show(fragmentManager, ""));
        }

        /**
         * INVISIBLE keeps the avatar's space, so the messages in a run stay in line with the one
         * that shows it.
         */
        public void hideImage() {
            binding.photo.setVisibility(View.INVISIBLE);
        }
    }
}
