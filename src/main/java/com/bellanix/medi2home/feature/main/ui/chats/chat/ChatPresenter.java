/*
 * Holds both sides' list entries for one chat and writes to them. The intent supplies one side:
 * clientChat for a CLIENT user, providerChat for others. The constructor fills the header, sets
 * chat_id, starts a snapshot lookup that finds the other side's entry and makes sure the chat
 * document exists. getChat then streams that document's messages to the activity. send needs both
 * entries, because it writes the message, rewrites each side's entry with new counts, date and
 * summary, and requests a notification.
 */
package com.bellanix.medi2home.feature.main.ui.chats.chat;

import android.Manifest;
import android.graphics.Bitmap;
import android.util.Log;

import com.bellanix.medi2home.feature.main.ui.chats.chat.adapter.ChatMessage;
import com.bellanix.medi2home.models.ApiResult;
import com.bellanix.medi2home.models.Chat;
import com.bellanix.medi2home.models.Photo;
import com.bellanix.medi2home.services.firebase.chat.ChatFireStore;
import com.bellanix.medi2home.utils.language.BasePresenter;
import com.bellanix.medi2home.utils.listeners.RequestListener;
import com.bellanix.medi2home.utils.util.APIImageUtil;
import com.bellanix.medi2home.utils.util.APIUtil;
import com.bellanix.medi2home.utils.util.NavigateUtil;
import com.bellanix.medi2home.utils.util.PermissionUtil;
import com.bellanix.medi2home.utils.util.ToolUtil;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.json.JSONObject;

public class ChatPresenter extends BasePresenter {
    private ChatActivity activity;
    private ChatFireStore chatFireStore;
    /**
     * Set after the first match, so the reverse lookup starts only once; without it every snapshot
     * would add another listener.
     */
    private boolean isFound;
    protected Chat clientChat;
    protected Chat providerChat;
    /** The snapshot listeners of the two lookups and of the chat document, until removeListeners. */
    private ListenerRegistration clientListener, providerListener, chatListener;
    /**
     * Static, so every presenter shares it; set here to the signed-in side's chat id and cleared
     * by ChatActivity.onStop.
     */
    public static String chat_id = "";


    public ChatPresenter(ChatActivity activity) {
        super(activity);
        this.activity = activity;
        chatFireStore = new ChatFireStore();

        // ChatsAdapter puts only one of the two keys, so the other side is null until a lookup
        // fills it.
        clientChat = (Chat) activity.getIntent().getExtras().getSerializable("chats");
        providerChat = (Chat) activity.getIntent().getExtras().getSerializable("provider_chat");

        // The header uses the signed-in user's side, the same one chat_id takes below.
        Chat own = getSharedPreferences().getAccount().getUser().getUserType().equals("CLIENT") ? clientChat : providerChat;
        activity.getRootView().fullName.setText(own.getTo_name());
        activity.getRootView().date.setText(own.getDate());

        if (getSharedPreferences().getAccount().getUser().getUserType().equals("CLIENT")) {
            chat_id = clientChat.getId();
            checkChatClient();
        } else {
            chat_id = providerChat.getId();
            checkChatProvider();
        }

        isChatCreated();
    }

    /**
     * Reads the chat document once. If the read succeeds and finds no document,
     * createNewChatReference is called for that id; a failed read creates nothing.
     */
    private void isChatCreated() {
        chatFireStore.getChatReference(chat_id).get().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                DocumentSnapshot snapshot = task.getResult();
                // The new chat document is keyed by the chat id, which both sides' entries share;
                // the intent's side is there before the lookup resolves the other.
                if (!snapshot.exists()) chatFireStore.createNewChatReference(chatFireStore.getChatReference((clientChat != null ? clientChat : providerChat).getId()));
            }
        });
    }

    /**
     * Listens to the messages list of the user named by clientChat's to_id. The entry there that
     * points back becomes providerChat, and each later snapshot refreshes it, so send sees current
     * counts.
     */
    private void checkChatClient() {
        clientListener = chatFireStore.getMessageReference(String.valueOf(clientChat.getTo_id())).addSnapshotListener((value, error) -> {
            if (value != null && value.exists()) {
                ArrayList<HashMap<String, String>> chat = (ArrayList<HashMap<String, String>>) value.getData().get("messages");

                // The target is providerChat's to_id once known, else the signed-in id, compared
                // as strings: with clientChat's to_id 12 and signed-in id 7, user 12's list is
                // searched for to_id "7". Only the first match is kept.
                List<HashMap<String, String>> matches = chat.stream().filter(map -> Objects.equals(map.get("to_id"), String.valueOf(providerChat != null ? providerChat.getTo_id() : getSharedPreferences().getAccount().getUser().getId()))).collect(Collectors.toList());
                if (!matches.isEmpty()) {
                    JSONObject json = new JSONObject(matches.get(0));
                    providerChat = new Gson().fromJson(json.toString(), Chat.class);

                    if (!isFound) {
                        checkChatProvider();
                        isFound = true;
                    }
                }
            }
        });
    }

    private void checkChatProvider() {
        // Mirrors checkChatClient. It searches the list of the user named by providerChat's to_id
        // for the entry whose to_id is clientChat's to_id, or the signed-in id while clientChat is
        // null, and stores that entry as clientChat.
        providerListener = chatFireStore.getMessageReference(String.valueOf(providerChat.getTo_id())).addSnapshotListener((value, error) -> {
            if (value != null && value.exists()) {
                ArrayList<HashMap<String, String>> chat = (ArrayList<HashMap<String, String>>) value.getData().get("messages");

                List<HashMap<String, String>> matches = chat.stream().filter(map -> Objects.equals(map.get("to_id"), String.valueOf(clientChat != null ? clientChat.getTo_id() : getSharedPreferences().getAccount().getUser().getId()))).collect(Collectors.toList());
                if (!matches.isEmpty()) {
                    JSONObject json = new JSONObject(matches.get(0));
                    clientChat = new Gson().fromJson(json.toString(), Chat.class);

                    // For a non-CLIENT user this lookup matches first, so it starts
                    // checkChatClient here, once.
                    if (!isFound) {
                        checkChatClient();
                        isFound = true;
                    }
                }
            }
        });
    }

    @Override
    public void navigate(int page) {

    }

    protected void getChat() {
        // Keyed by whichever side's entry is present, as in isChatCreated. Each snapshot of an
        // existing document passes the whole messages list to setData, which redraws the screen.
        chatListener = chatFireStore.getChatReference((clientChat != null ? clientChat : providerChat).getId()).addSnapshotListener(new EventListener<DocumentSnapshot>() {
            @Override
            public void onEvent(DocumentSnapshot value, FirebaseFirestoreException error) {
                if (value != null && value.exists()) {
                    ArrayList<HashMap<String, String>> chat = (ArrayList<HashMap<String, String>>) value.getData().get("messages");
                    Log.e(getClass().getName() + ":chat", chat.toString());
                    activity.setData(chat);
                }
            }
        });
    }

    /**
     * Ends the snapshot listeners, when the screen makes a new presenter or is destroyed.
     */
    protected void removeListeners() {
        if (clientListener != null) clientListener.remove();
        if (providerListener != null) providerListener.remove();
        if (chatListener != null) chatListener.remove();
    }

    public void send(String item, int type) {
        // Both sides are needed below. Until the lookup has resolved the other side's entry,
        // nothing is sent and the text stays in the field.
        if (clientChat == null || providerChat == null) return;
        // The message is written first, and the input field is cleared only once the message has
        // been written.
        chatFireStore.addNewChat(clientChat.getId(), item, type);
        activity.getRootView().message.setText("");

        // Counts are decimal strings. parseInt throws on non-numeric text.
        int cc = Integer.parseInt(clientChat.getCount());
        int cp = Integer.parseInt(providerChat.getCount());

        // The sender's count drops to 0 and the receiver's rises by one: a CLIENT sending with cc
        // 2 and cp 4 leaves cc 0 and cp 5.
        if (getSharedPreferences().getAccount().getUser().getUserType().equals("CLIENT")) {
            cp++;
            cc = 0;
        } else {
            cc++;
            cp = 0;
        }
        // Photo and audio are summed up by a label in the entries and the notification, while the
        // message written above keeps the real content, such as the uploaded photo path.
        if (type == ChatMessage.PHOTO) item = "Photo";
        else if (type == ChatMessage.AUDIO) item = "Audio";

        // Both entries keep their id, party and contact fields, and both take the same date built
        // from the current time in seconds.
        Chat newClient = new Chat(clientChat.getId(), clientChat.getTo_id(), clientChat.getTo_name(), clientChat.getTo_phone(), clientChat.getTo_photo(), String.valueOf(cc), ToolUtil.getDate(System.currentTimeMillis() / 1000), item);
        Chat newProvider = new Chat(providerChat.getId(), providerChat.getTo_id(), providerChat.getTo_name(), providerChat.getTo_phone(), providerChat.getTo_photo(), String.valueOf(cp), ToolUtil.getDate(System.currentTimeMillis() / 1000), item);

        Log.e(getClass().getName() + "chatsobjects", clientChat.toString() + " \n - " + providerChat.toString() + " \n - " + newClient.toString() + " \n - " + newProvider.toString());

        // The old and new entries of each side are passed together, along with both sides' to_id
        // values.
        chatFireStore.updateMessage(providerChat.getTo_id(), clientChat.getTo_id(), clientChat, newClient, providerChat, newProvider);
        sendNotification(item);
    }

    /**
     * Posts the text or label and the chat id. The title and user_id come from the signed-in
     * side's entry, its to_name and to_id. The response is not used.
     */
    private void sendNotification(String item) {
        HashMap<String, String> map = new HashMap<>();
        map.put("body", item);
        map.put("chat_id", clientChat.getId());
        if (getSharedPreferences().getAccount().getUser().getUserType().equals("CLIENT")) {
            map.put("title", clientChat.getTo_name());
            map.put("user_id", clientChat.getTo_id());
        } else {
            map.put("title", providerChat.getTo_name());
            map.put("user_id", providerChat.getTo_id());

        }
        new APIUtil<ApiResult<ApiResult.AnyThing>>(getContext()).getData(getApi().notificationForChat(map), new RequestListener<ApiResult<ApiResult.AnyThing>>() {
            @Override
            public void onSuccess(ApiResult<ApiResult.AnyThing> anyThingApiResult, String msg) {

            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * The bitmap goes up as the multipart part "img" while the progress dialog shows. On success
     * the returned photo path is sent as a PHOTO message, and every outcome dismisses the dialog.
     */
    public void uploadImage(Bitmap bitmap) {
        activity.getProgressDialog().show();

        new APIUtil<ApiResult<Photo>>(getContext()).getData(getApi().uploadImage("updoad_chat_img", APIImageUtil.bitmapToMultipartBodyPart(activity, bitmap, "img", 20)), new RequestListener<ApiResult<Photo>>() {
            @Override
            public void onSuccess(ApiResult<Photo> photoApiResult, String msg) {
                activity.getProgressDialog().dismiss();
                send(photoApiResult.getData().getPhoto(), ChatMessage.PHOTO);
            }

            @Override
            public void onError(String msg) {
                activity.getProgressDialog().dismiss();
            }

            @Override
            public void onFail(String msg) {
                activity.getProgressDialog().dismiss();
            }
        });
    }

    /**
     * Dials the to_phone of the signed-in side's entry if CALL_PHONE is granted. Otherwise it asks
     * for the permission, and ChatActivity's launcher calls this method again on a grant.
     */
    public void call() {
        if (PermissionUtil.isPermissionGranted(Manifest.permission.CALL_PHONE, activity)) {
            new NavigateUtil().makeCall(activity, (getSharedPreferences().getAccount().getUser().getUserType().equals("CLIENT") ? clientChat : providerChat).getTo_phone());
        } else activity.permission.launch(new String[]{Manifest.permission.CALL_PHONE});
    }
}
