/*
 * Wraps two Firestore collections: per-user documents in the messages collection and per-chat
 * documents in the chats collection, each holding one array field named after the messages
 * constant. A document is first written with set and then grown or edited with update. Update
 * needs the document to exist, so a create method must run for a new id before addNewChat,
 * updateMessage or createMessage.
 */
package com.bellanix.medi2home.services.firebase.chat;

import static com.bellanix.medi2home.utils.AppContent.FIREBASE_CHAT_INSTANCE;
import static com.bellanix.medi2home.utils.AppContent.FIREBASE_MESSAGES_INSTANCE;

import com.bellanix.medi2home.feature.main.ui.chats.chat.adapter.ChatMessage;
import com.bellanix.medi2home.models.Chat;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.HashMap;

public class ChatFireStore {

    private final CollectionReference messageCollection, chatCollection;

    public ChatFireStore() {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        messageCollection = db.collection(FIREBASE_MESSAGES_INSTANCE);
        chatCollection = db.collection(FIREBASE_CHAT_INSTANCE);

    }

    public CollectionReference getChatCollection() {
        return chatCollection;
    }

    public DocumentReference getMessageReference(String userId) {
        return messageCollection.document(userId);
    }

    public DocumentReference getChatReference(String chatId) {
        return chatCollection.document(chatId);
    }

    /**
     * Set replaces the whole document, so calling this on an existing chat empties its message
     * array.
     */
    public void createNewChatReference(DocumentReference reference) {
        HashMap<String, ArrayList<ChatMessage>> map = new HashMap<>();
        map.put(FIREBASE_MESSAGES_INSTANCE, new ArrayList<>());
        reference.set(map);
    }

    public void createNewReference(DocumentReference reference, Chat chat) {
        HashMap<String, ArrayList<Chat>> map = new HashMap<>();
        ArrayList<Chat> chats = new ArrayList<>();
        chats.add(chat);
        map.put(FIREBASE_MESSAGES_INSTANCE, chats);
        reference.set(map);
    }

    public void addNewChat(String chatId, String item, int type) {
        // Calling document() on the collection only generates a fresh random id locally and writes
        // nothing; the unique id keeps arrayUnion from merging two messages with identical text
        // into one element.
        ChatMessage message = new ChatMessage(chatCollection.document().getId(), item, type);
        getChatReference(chatId).update(FIREBASE_MESSAGES_INSTANCE, FieldValue.arrayUnion(message.toMap()));
    }

    /**
     * For both users the old entry is removed and the new one added, in separate writes;
     * arrayRemove drops only elements that equal the old value field for field.
     */
    public void updateMessage(String userId, String toUserId, Chat myOld, Chat myNew, Chat toOld, Chat toNew) {

        getMessageReference(userId).update(FIREBASE_MESSAGES_INSTANCE, FieldValue.arrayRemove(myOld));
        getMessageReference(userId).update(FIREBASE_MESSAGES_INSTANCE, FieldValue.arrayUnion(myNew));

        getMessageReference(toUserId).update(FIREBASE_MESSAGES_INSTANCE, FieldValue.arrayRemove(toOld));
        getMessageReference(toUserId).update(FIREBASE_MESSAGES_INSTANCE, FieldValue.arrayUnion(toNew));
    }

    public void createMessage(String userId, Chat newChat) {
        getMessageReference(userId).update(FIREBASE_MESSAGES_INSTANCE, FieldValue.arrayUnion(newChat));
    }

}
