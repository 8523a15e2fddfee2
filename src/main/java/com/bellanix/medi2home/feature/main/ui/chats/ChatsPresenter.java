package com.bellanix.medi2home.feature.main.ui.chats;

import android.util.Log;

import com.bellanix.medi2home.models.Chat;
import com.bellanix.medi2home.services.firebase.chat.ChatFireStore;
import com.bellanix.medi2home.utils.language.BasePresenter;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Listens to the current user's message document and hands its "messages" list to the fragment.
 */
public class ChatsPresenter extends BasePresenter {
    private ChatsFragment fragment;
    private ChatFireStore chatFireStore;
    private ListenerRegistration listener;

    public ChatsPresenter(ChatsFragment fragment) {
        super(fragment.requireContext());
        this.fragment = fragment;
        chatFireStore = new ChatFireStore();

        getFirebaseData();
    }

    @Override
    public void navigate(int page) {

    }

    /**
     * Ends the snapshot listener, when the fragment makes a new presenter or its view goes.
     */
    protected void removeListener() {
        if (listener != null) listener.remove();
    }

    private void getFirebaseData() {
        // The document is keyed by the user id as a string. Every later change to it calls onEvent
        // again, until removeListener.
        listener = chatFireStore.getMessageReference(String.valueOf(getSharedPreferences().getAccount().getUser().getId())).addSnapshotListener(new EventListener<DocumentSnapshot>() {
            @Override
            public void onEvent(DocumentSnapshot value, FirebaseFirestoreException error) {
                // A null snapshot (on error) or a missing document produces no update. An error
                // stops the refresh indicator.
                if (error != null) fragment.getRootView().refresh.setRefreshing(false);
                if (value != null && value.exists()) {
                    Map<String, Object> map = value.getData();
                    // A document with no fields gets an empty "messages" list written to it. That
                    // write fires this listener again.
                    if (!map.isEmpty()) {
                        // Each entry of "messages" is read as a map of string values.
                        ArrayList<HashMap<String, String>> chat = (ArrayList<HashMap<String, String>>) value.getData().get("messages");
                        Log.e(getClass().getName() + ":chat", chat.toString());
                        fragment.setData(chat);
                    } else createReference();
                }
            }
        });
    }

    private void createReference() {
        HashMap<String, ArrayList<Chat>> map = new HashMap<>();
        map.put("messages", new ArrayList<>());
        // set replaces the whole document with just the empty list.
        chatFireStore.getMessageReference(String.valueOf(getSharedPreferences().getAccount().getUser().getId())).set(map);
    }
}
