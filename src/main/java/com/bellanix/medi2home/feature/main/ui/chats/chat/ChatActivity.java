/*
 * Shows one conversation and its input controls. getData replaces the ChatPresenter, and the
 * presenter's chat-document listener calls setData on every snapshot. setData then rebuilds the
 * message adapter and scrolls to the last message. The send, photo and phone buttons hand their
 * work to the presenter. A picked image goes from SelectImageDialog through the presenter's upload
 * into a photo message, and permission and picker results come back through the registered
 * launchers.
 */
package com.bellanix.medi2home.feature.main.ui.chats.chat;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.bellanix.medi2home.databinding.ActivityChatBinding;
import com.bellanix.medi2home.dialog.image.SelectImageDialog;
import com.bellanix.medi2home.feature.main.ui.chats.chat.adapter.ChatMessage;
import com.bellanix.medi2home.feature.main.ui.chats.chat.adapter.ChatMessagesAdapter;
import com.bellanix.medi2home.utils.AppController;
import com.bellanix.medi2home.utils.language.BaseActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class ChatActivity extends BaseActivity<ActivityChatBinding> {
    private ChatPresenter presenter;
    private ChatMessagesAdapter adapter;
    private SelectImageDialog selectImageDialog;
    private final boolean isSend = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootView(ActivityChatBinding.inflate(getLayoutInflater()));
    }

    @Override
    protected void getData() {
        // ChatPresenter's constructor writes to the root view and reads the intent extras, so it
        // must run after setRootView. It runs on every resume, so the previous presenter's
        // listeners end first.
        if (presenter != null) presenter.removeListeners();
        presenter = new ChatPresenter(ChatActivity.this);
        presenter.getChat();
    }

    private void setMedia() {
    }

    @Override
    protected void clicks() {
        getRootView().back.setOnClickListener(view -> onBackPressed());

        getRootView().recordVoiceOrSend.setOnClickListener(view -> {
            String message = getRootView().message.getText().toString().trim();
            // The text is trimmed first, so input made only of whitespace sends nothing.
            if (!TextUtils.isEmpty(message)) presenter.send(message, ChatMessage.TEXT);
        });

        getRootView().photo.setOnClickListener(view -> {
            // The dialog gets the activity's launcher, so the picker result arrives in
            // onLauncherResult, which forwards it to the dialog made by the latest tap.
            selectImageDialog = new SelectImageDialog(ChatActivity.this, launcher);
            selectImageDialog.show(getSupportFragmentManager(), "");
            selectImageDialog.setListener(new SelectImageDialog.Listener() {
                @Override
                public void OnImageLoad(Bitmap bitmap) {
                    selectImageDialog.dismiss();
                    presenter.uploadImage(bitmap);
                }

                @Override
                public void onRemoveImage() {

                }
            });
        });

        getRootView().phone.setOnClickListener(view -> presenter.call());
    }

    @Override
    protected void onLauncherResult(ActivityResult result) {
        selectImageDialog.setOnActivityResult(result);
    }

    /**
     * Each map is turned into JSON text and parsed by Gson, so the map keys must match the field
     * names of ChatMessage.
     */
    public void setData(ArrayList<HashMap<String, String>> chat) {
        ArrayList<ChatMessage> messages = new ArrayList<>();
        for (HashMap<String, String> map : chat) {
            JSONObject json = new JSONObject(map);
            messages.add(new Gson().fromJson(json.toString(), ChatMessage.class));
        }

        // The adapter gets the signed-in user's own entry, chosen by the same user-type test used
        // in the presenter.
        adapter = new ChatMessagesAdapter(ChatActivity.this, messages, AppController.getInstance().getSharedPreferences().getAccount().getUser().getUserType().equals("CLIENT") ? presenter.clientChat : presenter.providerChat);
        adapter.setFragmentManager(getSupportFragmentManager());
        getRootView().messages.setItemAnimator(new DefaultItemAnimator());
        getRootView().messages.setAdapter(adapter);
        getRootView().messages.scrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // chat_id is static and outlives this screen. It is cleared while the screen is stopped
        // and set again when getData builds a new presenter.
        ChatPresenter.chat_id = "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The snapshot listeners would otherwise keep updating this screen after it is gone.
        if (presenter != null) presenter.removeListeners();
    }


    /**
     * Registered as a field so that it exists before the activity starts, as
     * registerForActivityResult requires. call() asks only for CALL_PHONE, so a grant of it calls
     * again, and a RECORD_AUDIO grant goes to setMedia.
     */
    ActivityResultLauncher<String[]> permission = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
        if (Boolean.TRUE.equals(result.get(Manifest.permission.RECORD_AUDIO))) {
            setMedia();
        } else if (Boolean.TRUE.equals(result.get(Manifest.permission.CALL_PHONE))) {
            presenter.call();
        }
    });
}
