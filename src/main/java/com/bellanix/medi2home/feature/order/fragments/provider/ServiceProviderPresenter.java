/*
 * Carries out the provider's actions on one order, reading it through the fragment's
 * OrderPresenter. changeStatus posts the path the fragment chose, then reloads the order;
 * cancelOrder hands cancelling to a reasons dialog. The chat flow runs createChat, then
 * getProviderChats, getClientChats and goChat: each side's Firestore message document is made to
 * hold an entry naming the other side, and snapshot listeners wait for both entries before
 * ChatActivity opens. All four entries share the one chat_id made in the constructor, and
 * isChatOpen with the two listener registrations is the state the flow shares.
 */
package com.bellanix.medi2home.feature.order.fragments.provider;

import android.content.Intent;

import com.bellanix.medi2home.dialog.reason.DeleteReasonsDialog;
import com.bellanix.medi2home.feature.main.ui.chats.chat.ChatActivity;
import com.bellanix.medi2home.models.ApiResult;
import com.bellanix.medi2home.models.Chat;
import com.bellanix.medi2home.models.Order;
import com.bellanix.medi2home.models.Status;
import com.bellanix.medi2home.models.User;
import com.bellanix.medi2home.services.firebase.chat.ChatFireStore;
import com.bellanix.medi2home.utils.language.BasePresenter;
import com.bellanix.medi2home.utils.listeners.RequestListener;
import com.bellanix.medi2home.utils.util.APIUtil;
import com.bellanix.medi2home.utils.util.ToolUtil;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.json.JSONObject;

public class ServiceProviderPresenter extends BasePresenter {
    /**
     * Set by the fragment's getData, either "active_order" or "done_order", and sent as the first
     * argument of changeStatusOrderProvider.
     */
    protected String path;
    private ChatFireStore chatFireStore;
    private ServiceProviderFragment fragment;
    /**
     * A new document id from the chat collection; the same id goes into the entries on both sides,
     * so they point at one conversation.
     */
    private String chat_id;
    /**
     * Set true only in goChat and never reset, so one presenter opens ChatActivity at most once.
     */
    private boolean isChatOpen;
    // The chat flow's snapshot listeners: each is removed when it is registered again, when the
    // chat opens and when the fragment is destroyed.
    private ListenerRegistration providerListener, clientListener;

    public ServiceProviderPresenter(ServiceProviderFragment fragment) {
        // requireContext means the fragment must already be attached when this presenter is built.
        super(fragment.requireContext());
        this.fragment = fragment;
        chatFireStore = new ChatFireStore();
        chat_id = chatFireStore.getChatCollection().document().getId();
    }

    protected void cancelOrder() {
        DeleteReasonsDialog dialog = new DeleteReasonsDialog(fragment.getContext(), true);
        // After the dialog cancels the order, the callback reloads the order data so the panel can
        // show the new status.
        dialog.setOrder_id(fragment.orderPresenter.getOrder().getId(), () -> fragment.orderPresenter.getOrderData());
        dialog.show(fragment.getChildFragmentManager(), "");
    }

    public void changeStatus(InterstitialAd mInterstitialAd) {
        // The progress dialog is dismissed in each of the three outcomes below, so none leaves it
        // on screen.
        fragment.getProgressDialog().show();
        new APIUtil<ApiResult<Status>>(getContext()).getData(getApi().
                changeStatusOrderProvider(path, fragment.orderPresenter.getOrder().getId()), new RequestListener<ApiResult<Status>>() {
            @Override
            public void onSuccess(ApiResult<Status> statusApiResult, String msg) {
                fragment.getProgressDialog().dismiss();
                // Reloading the order brings back the new status from the server.
                fragment.orderPresenter.getOrderData();
                // The ad shows only when one was given and the server reports FINISH; for example,
                // a reply with status ACTIVE reloads the order and shows nothing.
                if (mInterstitialAd != null && statusApiResult.getData().getStatus() == Order.FINISH) {
                    mInterstitialAd.show(fragment.requireActivity());
                }
            }

            @Override
            public void onError(String msg) {
                fragment.getProgressDialog().dismiss();
            }

            @Override
            public void onFail(String msg) {
                fragment.getProgressDialog().dismiss();
            }
        });
    }

    @Override
    public void navigate(int page) {

    }

    public void createChat() {
        getProviderChats();
    }

    // Ensures the provider's message list holds an entry for the client, then continues with the client's side.
    private void getProviderChats() {
        // A one-time read of the provider's message document covers three cases: no document gets
        // a new one holding the client entry, messages without an entry for the client get one
        // appended, and a document with no messages is left to the listener.
        chatFireStore.getMessageReference(String.valueOf(fragment.orderPresenter.getOrder().getProvider_id())).get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        if (task.getResult().exists()) {
                            ArrayList<HashMap<String, String>> chat = (ArrayList<HashMap<String, String>>) task.getResult().get("messages");
                            // a document without messages is filled in by the snapshot listener below
                            if (chat == null) {
                                return;
                            }
                            // An entry matches when its to_id string equals the client id as text,
                            // so client id 42 matches only to_id "42".
                            List<HashMap<String, String>> array = chat.stream().filter(map -> Objects.
                                    equals(map.get("to_id"), String.valueOf(fragment.orderPresenter.getOrder().getClient_id())))
                                    .collect(Collectors.toList());
                            if (array.isEmpty()) {
                                // The entry holds the chat id, the client's id, name, phone and
                                // image, or an empty string when the image is null, "0", and the
                                // current time in seconds formatted by ToolUtil.getDate.
                                chatFireStore.createMessage(String.valueOf(fragment.orderPresenter.getOrder().getProvider_id()),
                                        new Chat(chat_id, String.valueOf(fragment.orderPresenter.getOrder().getClient_id()),
                                                fragment.orderPresenter.getOrder().getClient_name(),
                                                fragment.orderPresenter.getOrder().getClient_phone(),
                                                fragment.orderPresenter.getOrder().getClient_image() != null ?
                                                        fragment.orderPresenter.getOrder().getClient_image() : "", "0",
                                                ToolUtil.getDate(System.currentTimeMillis() / 1000), ""));
                            }
                        } else {
                            chatFireStore.createNewReference(chatFireStore.getMessageReference(String.valueOf(fragment.orderPresenter.getOrder().getProvider_id())),
                                    new Chat(chat_id, String.valueOf(fragment.orderPresenter.getOrder().getClient_id()),
                                            fragment.orderPresenter.getOrder().getClient_name(), fragment.orderPresenter.getOrder().getClient_phone(),
                                            fragment.orderPresenter.getOrder().getClient_image() != null ?
                                                    fragment.orderPresenter.getOrder().getClient_image() : "", "0",
                                            ToolUtil.getDate(System.currentTimeMillis() / 1000), ""));
                        }
                    }
                });
        // replaces the listener an earlier tap left
        if (providerListener != null) providerListener.remove();
        // The listener fires on the document's current state and again on each change, so the
        // provider entry written above is seen here and the flow moves on to the client side.
        providerListener = chatFireStore.getMessageReference(String.valueOf(fragment.orderPresenter.getOrder().getProvider_id()))
                .addSnapshotListener((value, error) -> {
                    if (value != null && value.exists()) {
                        ArrayList<HashMap<String, String>> chat = (ArrayList<HashMap<String, String>>) value.getData().get("messages");
                        if (chat == null) {
                            // Writing a new reference makes the document change, and the next
                            // snapshot then sees the messages list.
                            chatFireStore.createNewReference(chatFireStore.getMessageReference(String.valueOf(fragment.orderPresenter.getOrder().getProvider_id())),
                                    new Chat(chat_id, String.valueOf(fragment.orderPresenter.getOrder().getClient_id()),
                                            fragment.orderPresenter.getOrder().getClient_name(), fragment.orderPresenter.getOrder().getClient_phone(),
                                            fragment.orderPresenter.getOrder().getClient_image() != null ? fragment.orderPresenter.getOrder().getClient_image() : "",
                                            "0", ToolUtil.getDate(System.currentTimeMillis() / 1000), ""));
                            return;
                        }
                        List<HashMap<String, String>> array = chat.stream().filter(map -> Objects.
                                equals(map.get("to_id"), String.valueOf(fragment.orderPresenter.getOrder().getClient_id())))
                                .collect(Collectors.toList());
                        if (array.size() > 0) {
                            // Only the first entry for the client is used, and it is carried
                            // through to goChat as the provider's side.
                            getClientChats(array.get(0));
                        }
                    }

                });
    }


    /**
     * Mirrors getProviderChats on the client's message document, where the entries point at the
     * provider and are built from the order's provider User; providerMap is only passed on to
     * goChat.
     */
    private void getClientChats(HashMap<String, String> providerMap) {
        chatFireStore.getMessageReference(String.valueOf(fragment.orderPresenter.getOrder().getClient_id())).get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        if (task.getResult().exists()) {
                            ArrayList<HashMap<String, String>> chat = (ArrayList<HashMap<String, String>>) task.getResult().get("messages");
                            // a document without messages is filled in by the snapshot listener below
                            if (chat == null) {
                                return;
                            }
                            List<HashMap<String, String>> arrayList = chat.stream().
                                    filter(map -> Objects.
                                            equals(map.get("to_id"), String.valueOf(fragment.orderPresenter.getOrder().getProvider_id())))
                                    .collect(Collectors.toList());
                            // An empty result means the client has no entry for this provider yet,
                            // so one is appended.
                            if (arrayList.isEmpty()) {
                                User user = fragment.orderPresenter.getOrder().getProvider();
                                chatFireStore.createMessage(String.valueOf(fragment.orderPresenter.getOrder().getClient_id()),
                                        new Chat(chat_id, String.valueOf(user.getId()),
                                                user.getName(), user.getPhone(),
                                                user.getProfileImg() != null ? user.getProfileImg() : "", "0",
                                                ToolUtil.getDate(System.currentTimeMillis() / 1000), ""));

                            }
                        } else {
                            User user = fragment.orderPresenter.getOrder().getProvider();
                            chatFireStore.createNewReference(chatFireStore.getMessageReference(String.valueOf(fragment.orderPresenter.getOrder().getClient_id())),
                                    new Chat(chat_id, String.valueOf(user.getId()),
                                            user.getName(), user.getPhone(),
                                            user.getProfileImg() != null ? user.getProfileImg() : "", "0",
                                            ToolUtil.getDate(System.currentTimeMillis() / 1000), ""));
                        }
                    }
                });
        // Each provider snapshot calls this again; its listener replaces the previous call's.
        if (clientListener != null) clientListener.remove();
        // When the client's document holds an entry for the provider, the two entries are complete
        // and the chat can open.
        clientListener = chatFireStore.getMessageReference(String.valueOf(fragment.orderPresenter.getOrder().getClient_id()))
                .addSnapshotListener((value, error) -> {
                    if (value != null && value.exists()) {
                        ArrayList<HashMap<String, String>> chat = (ArrayList<HashMap<String, String>>) value.getData().get("messages");
                        if (chat == null) {
                            User user = fragment.orderPresenter.getOrder().getProvider();
                            chatFireStore.createNewReference(chatFireStore.getMessageReference(String.valueOf(fragment.orderPresenter.getOrder().getClient_id())),
                                    new Chat(chat_id, String.valueOf(user.getId()), user.getName(),
                                            user.getPhone(), user.getProfileImg() != null ? user.getProfileImg() : "",
                                            "0", ToolUtil.getDate(System.currentTimeMillis() / 1000), ""));
                            return;
                        }
                        List<HashMap<String, String>> arrayList = chat.stream().
                                filter(map -> Objects.
                                        equals(map.get("to_id"), String.valueOf(fragment.orderPresenter.getOrder().getProvider_id())))
                                .collect(Collectors.toList());
                        if (arrayList.size() > 0) {
                            HashMap<String, String> clientMap = arrayList.get(0);
                            // Later snapshots may still match after the chat opens; this flag
                            // keeps them from starting a second ChatActivity.
                            if (!isChatOpen) {
                                goChat(clientMap, providerMap);
                            }
                        }
                    }
                });

    }

    /**
     * client is the client's entry about the provider, and provider is the provider's entry about
     * the client. Each map goes map to JSON to Chat through Gson, so its keys must match Chat's
     * field names. The chat flow is done, so its listeners stop here.
     */
    private void goChat(HashMap<String, String> client, HashMap<String, String> provider) {
        // The flag is set and the listeners removed before the activity starts, so no snapshot
        // that arrives meanwhile can start this path again.
        isChatOpen = true;
        removeListeners();
        Intent intent = new Intent(getContext(), ChatActivity.class);
        // The extra "chats" carries the client's entry and "provider_chat" the provider's.
        intent.putExtra("chats", new Gson().fromJson(new JSONObject(client).toString(), Chat.class));
        intent.putExtra("provider_chat", new Gson().fromJson(new JSONObject(provider).toString(), Chat.class));
        getContext().startActivity(intent);
    }

    /** Stops the chat flow's listeners; the fragment calls it when it is destroyed. */
    public void removeListeners() {
        // The fields are not cleared, so a later createChat still removes these registrations
        // before making new ones.
        if (providerListener != null) providerListener.remove();
        if (clientListener != null) clientListener.remove();
    }
}
