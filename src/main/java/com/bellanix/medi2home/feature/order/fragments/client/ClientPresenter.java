/*
 * Runs the client's actions on one order and opens a chat between the order's provider and client.
 * Each order action (accepting an offer, moving the status on, rating) shows the fragment's
 * progress dialog, calls the API, and after success reloads the order through
 * fragment.orderPresenter. The chat is built in Firestore documents keyed by user id, each holding
 * a "messages" list of entries matched on "to_id". createChat first makes sure the provider's
 * document has an entry for the client; a snapshot showing that entry triggers the same check on
 * the client's document for the provider; when both entries exist, ChatActivity opens with both.
 * Every step reads the order from fragment.orderPresenter, so that order must already be loaded.
 */
package com.bellanix.medi2home.feature.order.fragments.client;

import android.content.Intent;
import android.util.Log;

import com.bellanix.medi2home.feature.main.ui.chats.chat.ChatActivity;
import com.bellanix.medi2home.feature.order.tracking.TrackingActivity;
import com.bellanix.medi2home.models.ApiResult;
import com.bellanix.medi2home.models.Chat;
import com.bellanix.medi2home.models.ObjectItemsToFinish;
import com.bellanix.medi2home.models.Order;
import com.bellanix.medi2home.models.Status;
import com.bellanix.medi2home.models.User;
import com.bellanix.medi2home.services.firebase.chat.ChatFireStore;
import com.bellanix.medi2home.utils.language.BasePresenter;
import com.bellanix.medi2home.utils.listeners.RequestListener;
import com.bellanix.medi2home.utils.util.APIUtil;
import com.bellanix.medi2home.utils.util.ToolUtil;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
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

public class ClientPresenter extends BasePresenter{
    /**
     * Passed unchanged as the first argument of changeStatusOrderClient in changeStatus.
     */
    protected String path;
    private final ClientFragment fragment;
    private ChatFireStore chatFireStore;
    /**
     * One id per presenter, written into every Chat entry this presenter creates in either
     * document, so both sides of a conversation carry the same chat id.
     */
    private String chat_id;
    /**
     * Set only by goChat and never cleared here, so one presenter instance opens the chat screen
     * at most once.
     */
    private boolean isChatOpen;
    // The chat flow's snapshot listeners: each is removed when it is registered again, when the
    // chat opens and when the fragment is destroyed.
    private ListenerRegistration providerListener, clientListener;
    /**
     * requireContext() throws unless the fragment is attached, so the presenter must be built
     * while the fragment is attached.
     */
    public ClientPresenter(ClientFragment fragment) {
        super(fragment.requireContext());
        this.fragment = fragment;
        chatFireStore=new ChatFireStore();
        // document() with no path makes a reference with a new random id on the device; nothing is
        // written to Firestore here.
        chat_id=chatFireStore.getChatCollection().document().getId();
    }

    /**
     * The result body is not read. Success only triggers a reload of the order, and errors and
     * failures just close the dialog with no message shown.
     */
    public void acceptOffer(long offer_id){
        fragment.getProgressDialog().show();
        new APIUtil<ApiResult<ObjectItemsToFinish<Order>>>(getContext())
                .getData(getApi().acceptOffer(offer_id), new RequestListener<ApiResult<ObjectItemsToFinish<Order>>>() {
                    @Override
                    public void onSuccess(ApiResult<ObjectItemsToFinish<Order>> itemApiResult, String msg) {
                        fragment.getProgressDialog().dismiss();
                        fragment.orderPresenter.getOrderData();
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
    /**
     * The dialog closes on every outcome. On success the order is reloaded, and the ad is shown
     * only when an ad was given and the status returned equals Order.FINISH; any other returned
     * status just reloads.
     */
    public void changeStatus(InterstitialAd mInterstitialAd){
        fragment.getProgressDialog().show();
        new APIUtil<ApiResult<Status>>(getContext())
                .getData(getApi().changeStatusOrderClient(path,fragment.orderPresenter.getOrder().getId()), new RequestListener<ApiResult<Status>>() {
                    @Override
                    public void onSuccess(ApiResult<Status> statusApiResult, String msg) {
                        fragment.getProgressDialog().dismiss();
                        fragment.orderPresenter.getOrderData();
                       if(mInterstitialAd != null && statusApiResult.getData().getStatus()==Order.FINISH){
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
    /**
     * Has no effect in this presenter.
     */
    @Override
    public void navigate(int page) {

    }

    /**
     * Safe to call again: each run replaces the snapshot listeners left by the previous one.
     */
    public void createChat(){
        getProviderChats();
    }

    /**
     * A one-time read creates the provider's entry if needed, while the snapshot listener
     * registered below watches the same document and moves the flow on. The entry is built from
     * the signed-in account's user, while the match is on to_id against the order's client id.
     */
    private void getProviderChats() {
        chatFireStore.getMessageReference(String.valueOf(fragment.orderPresenter.getOrder().getProvider_id()))
                .get()
                .addOnCompleteListener(task -> {
                    // A failed read does nothing; the snapshot listener below still runs.
                    if (task.isSuccessful()) {
                        DocumentSnapshot document = task.getResult();
                        if (document.exists()) {
                            ArrayList<HashMap<String, String>> chat = (ArrayList<HashMap<String, String>>) task.getResult().get("messages");
                            // a document without messages is filled in by the snapshot listener below
                            if (chat == null) {
                                return;
                            }
                            // Both sides compare as strings: the order's client id goes through
                            // String.valueOf, so an entry with to_id "42" matches client id 42.
                            // Entries without to_id give null and never match.
                            List<HashMap<String, String>> array = chat.stream().filter(map -> Objects.equals(map.get("to_id"), String.valueOf(fragment.orderPresenter.getOrder().getClient_id()))).collect(Collectors.toList());
                            if (array.isEmpty()) {
                                User user = getSharedPreferences().getAccount().getUser();
                                // An entry is added only when no match is found, so repeated reads
                                // do not add duplicates for an entry that is already there.
                                chatFireStore.createMessage(String.valueOf(fragment.orderPresenter.getOrder().getProvider_id()),
                                        new Chat(chat_id,String.valueOf(user.getId()), user.getName(), user.getPhone(),
                                                user.getProfileImg() != null ? user.getProfileImg() : "", "0", ToolUtil.getDate(System.currentTimeMillis() / 1000), ""));
                            }
                        } else {
                            // A missing document takes the createNewReference path, while an
                            // existing one goes through createMessage.
                            User user = getSharedPreferences().getAccount().getUser();
                            chatFireStore.createNewReference(chatFireStore.getMessageReference(String.valueOf(fragment.orderPresenter.getOrder().getProvider_id())),
                                    new Chat(chat_id,String.valueOf(user.getId()), user.getName(), user.getPhone(),
                                            user.getProfileImg() != null ? user.getProfileImg() : "", "0", ToolUtil.getDate(System.currentTimeMillis() / 1000), ""));
                        }
                    }
                });
        // Registered at once rather than after the read above, in place of the one an earlier tap
        // left. It fires for the current document and again after every write, including the entry
        // added above. That write is what moves the flow on to the client side.
        if (providerListener != null) providerListener.remove();
        // A missing document or an error (value null) is ignored here; the one-time read above
        // creates the document. When messages is absent the listener writes the first entry
        // itself, and the snapshot from that write comes back through this listener.
        providerListener = chatFireStore.getMessageReference(String.valueOf(fragment.orderPresenter.getOrder().getProvider_id())).addSnapshotListener((value, error) -> {
            if (value != null && value.exists()) {
                ArrayList<HashMap<String, String>> chat = (ArrayList<HashMap<String, String>>) value.getData().get("messages");
                if (chat == null) {
                    User user = getSharedPreferences().getAccount().getUser();
                    chatFireStore.createNewReference(chatFireStore.getMessageReference(String.valueOf(fragment.orderPresenter.getOrder().getProvider_id())),
                            new Chat(chat_id,String.valueOf(user.getId()), user.getName(), user.getPhone(),
                                    user.getProfileImg() != null ? user.getProfileImg() : "", "0", ToolUtil.getDate(System.currentTimeMillis() / 1000), ""));
                } else {
                    // The same string match as the one-time read, so a listener fire only moves on
                    // once the entry for the client is present.
                    List<HashMap<String, String>> array = chat.stream().filter(map -> Objects.equals(map.get("to_id"), String.valueOf(fragment.orderPresenter.getOrder().getClient_id()))).collect(Collectors.toList());
                    if (!array.isEmpty()) {
                        // Only the first matching entry is used. Each snapshot calls this again,
                        // which replaces the client listener.
                        getClientChats(array.get(0));
                    }
                }
            }
        });
    }

    /**
     * Mirrors getProviderChats on the client's document: it looks for an entry whose to_id is the
     * provider id, built from the order's provider. providerMap is the provider-side entry found
     * earlier and is carried through unchanged to goChat.
     */
    private void getClientChats(HashMap<String, String> providerMap) {
        chatFireStore.getMessageReference(String.valueOf(fragment.orderPresenter.getOrder().getClient_id()))
                .get()
                .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(Task<DocumentSnapshot> task) {
                        if (task.isSuccessful()) {
                            DocumentSnapshot document = task.getResult();
                            // A missing document goes to createNewReference below; an existing one
                            // without a match gets createMessage.
                            if (document.exists()) {
                                ArrayList<HashMap<String, String>> chat = (ArrayList<HashMap<String, String>>) task.getResult().get("messages");
                                // a document without messages is filled in by the snapshot listener below
                                if (chat == null) {
                                    return;
                                }
                                List<HashMap<String, String>> array = chat.stream().filter(map -> Objects.equals(map.get("to_id"), String.valueOf(fragment.orderPresenter.getOrder().getProvider_id()))).collect(Collectors.toList());
                                // Logged at error level only for tracing; it has no effect on the
                                // flow.
                                Log.e(getClass().getName() + ":chatroad",array+" - ");
                                if (array.isEmpty()) {
                                    // Here the entry comes from the order's provider object, not
                                    // the signed-in account, so getProvider() must be non-null
                                    // when the chat starts.
                                    User user = fragment.orderPresenter.getOrder().getProvider();
                                    chatFireStore.createMessage(String.valueOf(fragment.orderPresenter.getOrder().getClient_id()),
                                            new Chat(chat_id,String.valueOf(user.getId()), user.getName(), user.getPhone(),
                                                    user.getProfileImg() != null ? user.getProfileImg() : "", "0", ToolUtil.getDate(System.currentTimeMillis() / 1000), ""));
                                }
                            } else {
                                User user = fragment.orderPresenter.getOrder().getProvider();
                                chatFireStore.createNewReference(chatFireStore.getMessageReference(String.valueOf(fragment.orderPresenter.getOrder().getClient_id())),
                                        new Chat(chat_id,String.valueOf(user.getId()), user.getName(), user.getPhone(),
                                                user.getProfileImg() != null ? user.getProfileImg() : "", "0", ToolUtil.getDate(System.currentTimeMillis() / 1000), ""));
                            }
                        }
                    }
                });
        // Each call replaces the previous call's listener. isChatOpen is what keeps later snapshots
        // from starting a second chat screen.
        if (clientListener != null) clientListener.remove();
        // Fires once for the current document and again after each write, including the entry
        // written by the read above, which is what can lead to goChat.
        clientListener = chatFireStore.getMessageReference(String.valueOf(fragment.orderPresenter.getOrder().getClient_id())).addSnapshotListener(new EventListener<DocumentSnapshot>() {
            @Override
            public void onEvent(DocumentSnapshot value, FirebaseFirestoreException error) {
                if (value != null && value.exists()) {
                    ArrayList<HashMap<String, String>> chat = (ArrayList<HashMap<String, String>>) value.getData().get("messages");
                    // When messages is absent the listener writes the first entry; that write
                    // fires this listener again, now with a list to match.
                    if (chat == null) {
                        User user = fragment.orderPresenter.getOrder().getProvider();
                        chatFireStore.createNewReference(chatFireStore.getMessageReference(String.valueOf(fragment.orderPresenter.getOrder().getClient_id())),
                                new Chat(chat_id,String.valueOf(user.getId()), user.getName(), user.getPhone(),
                                        user.getProfileImg() != null ? user.getProfileImg() : "", "0", ToolUtil.getDate(System.currentTimeMillis() / 1000), ""));
                    } else {
                        // Matched on to_id against the provider id, the mirror of the
                        // provider-side filter.
                        List<HashMap<String, String>> array = chat.stream().filter(map -> Objects.equals(map.get("to_id"), String.valueOf(fragment.orderPresenter.getOrder().getProvider_id()))).collect(Collectors.toList());
                        Log.e(getClass().getName() + ":chatroad",array+" - ");
                        if (!array.isEmpty()) {
                            // With several matching entries only the first is used, as on the
                            // provider side.
                            HashMap<String, String> clientMap = array.get(0);
                            Log.e(getClass().getName() + ":chatmaps",providerMap.toString()+" - "+clientMap.toString());
                            // open the chat screen only once, later snapshots must not reopen it
                            if(!isChatOpen)
                            goChat(clientMap, providerMap);
                        }
                    }
                }
            }
        });
    }

    /**
     * Sets the flag before starting the activity, so the snapshot events that follow take the
     * guarded path. The chat flow is done, so its listeners stop here.
     */
    private void goChat(HashMap<String, String> client, HashMap<String, String> provider) {
        isChatOpen=true;
        removeListeners();
        // The extras are read back under the keys "chats" for the client-side entry and
        // "provider_chat" for the provider-side entry.
        Intent intent=new Intent(getContext(), ChatActivity.class);
        // Each map becomes JSON and then a Chat, so the map keys must match Chat's field names.
        // Chat must be Serializable to go in as an extra.
        intent.putExtra("chats",new Gson().fromJson(new JSONObject(client).toString(), Chat.class));
        intent.putExtra("provider_chat",new Gson().fromJson(new JSONObject(provider).toString(), Chat.class));
        getContext().startActivity(intent);
    }

    /** Stops the chat flow's listeners; the fragment calls it when it is destroyed. */
    public void removeListeners() {
        // The fields keep their registrations after removal; a later createChat removes them again
        // before replacing them.
        if (providerListener != null) providerListener.remove();
        if (clientListener != null) clientListener.remove();
    }

    /**
     * Opens tracking for the order's destination and provider. The order's strings are parsed
     * here, for example lat "24.5" becomes 24.5. A non-numeric value throws NumberFormatException
     * and a null one throws NullPointerException, before any activity starts.
     */
    public void track() {
        Intent intent=new Intent(fragment.requireContext(), TrackingActivity.class);
        intent.putExtra("lat",Double.parseDouble(fragment.orderPresenter.getOrder().getLat()));
        intent.putExtra("lng",Double.parseDouble(fragment.orderPresenter.getOrder().getLng()));
        // provider_id is used as a string in the chat flow and parsed as a long here, so it must
        // hold a whole number.
        intent.putExtra("provider_id",Long.parseLong(fragment.orderPresenter.getOrder().getProvider_id()));
        fragment.requireContext().startActivity(intent);
    }

    /**
     * Every field is sent as a string. A rate of 4f becomes "4.0" through String.valueOf, and the
     * order id comes from the loaded order.
     */
    public void rate(float rate,String description,InterstitialAd mInterstitialAd) {
        HashMap<String,String> map=new HashMap<>();
        map.put("rate", String.valueOf(rate));
        // A null description is stored as is in the map.
        map.put("description", description);
        map.put("order_id", String.valueOf(fragment.orderPresenter.getOrder().getId()));
        fragment.getProgressDialog().show();
        new APIUtil<ApiResult<ApiResult.AnyThing>>(getContext())
                .getData(getApi().rateOrder(map), new RequestListener<ApiResult<ApiResult.AnyThing>>() {
                    @Override
                    public void onSuccess(ApiResult<ApiResult.AnyThing> anyThingApiResult, String msg) {
                        fragment.getProgressDialog().dismiss();
                        fragment.orderPresenter.getOrderData();
                        if(mInterstitialAd!=null){
                            mInterstitialAd.show(fragment.requireActivity());
                        }
                    }

                    // Errors and failures only close the dialog; the order is not reloaded and the
                    // ad is not shown.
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
}
