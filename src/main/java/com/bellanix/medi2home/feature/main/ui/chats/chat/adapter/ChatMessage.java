/*
 * Holds one chat message: an id, an item that is the text or the photo path depending on the type,
 * the sender's id and a type code. The three-argument constructor stamps the sender with the
 * signed-in account's user id. isMy compares that id with the current account's, and toMap turns
 * the fields into a String-keyed map.
 */
package com.bellanix.medi2home.feature.main.ui.chats.chat.adapter;

import com.bellanix.medi2home.utils.AppController;

import java.util.HashMap;

public class ChatMessage {
    private String id, item, sender_id;
    private int type;
    /**
     * Type codes kept in type; the chat adapter draws TEXT and PHOTO.
     */
    public static final int TEXT = 0, PHOTO = 1, AUDIO = 2;

    /**
     * Leaves every field null and type 0, the TEXT code.
     */
    public ChatMessage() {
    }

    public ChatMessage(String id, String item, int type) {
        this.id = id;
        this.item = item;
        // The id is turned into a String so that isMy can compare it with equals.
        this.sender_id = String.valueOf(AppController.getInstance().getSharedPreferences().getAccount().getUser().getId());
        this.type = type;
    }

    public boolean isMy() {
        return sender_id.equals(String.valueOf(AppController.getInstance().getSharedPreferences().getAccount().getUser().getId()));
    }

    public String getItem() {
        return item;
    }

    public int getType() {
        return type;
    }

    /**
     * Keys match the field names, and type goes in as a boxed Integer.
     */
    public HashMap<String, Object> toMap() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", id);
        hashMap.put("item", item);
        hashMap.put("sender_id", sender_id);
        hashMap.put("type", type);
        return hashMap;
    }

    @Override
    public String toString() {
        return "ChatMessage{" +
                "id=" + id +
                ", item='" + item + '\'' +
                ", sender_id='" + sender_id + '\'' +
                ", type=" + type +
                '}';
    }
}
