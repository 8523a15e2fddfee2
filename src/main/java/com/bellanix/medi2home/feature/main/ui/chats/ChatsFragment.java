package com.bellanix.medi2home.feature.main.ui.chats;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.bellanix.medi2home.databinding.FragmentChatsBinding;
import com.bellanix.medi2home.feature.main.ui.chats.adapter.ChatsAdapter;
import com.bellanix.medi2home.models.Chat;
import com.bellanix.medi2home.utils.language.BaseFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Shows the current user's chat list and rebuilds it on every change to their message document.
 */
public class ChatsFragment extends BaseFragment<FragmentChatsBinding> {
    private ChatsPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        setRootView(FragmentChatsBinding.inflate(inflater, container, false));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void getData() {
        // Runs on every resume and refresh; the previous presenter's listener ends first.
        if (presenter != null) presenter.removeListener();
        presenter = new ChatsPresenter(this);
    }

    @Override
    protected void clicks() {
        // Pull-to-refresh builds a new presenter, which replaces the snapshot listener with a fresh
        // one and delivers the list again.
        getRootView().refresh.setOnRefreshListener(this::getData);
    }

    @Override
    protected void onLauncherResult(ActivityResult result) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The snapshot listener updates this view, so it ends with it.
        if (presenter != null) presenter.removeListener();
    }

    public void setData(ArrayList<HashMap<String, String>> chat) {
        // The spinner is stopped here, or by the presenter on a listener error, so otherwise it
        // keeps spinning until a snapshot with data arrives.
        getRootView().refresh.setRefreshing(false);

        ArrayList<Chat> chats = new ArrayList<>();
        // Each map goes through JSON so Gson can bind it onto Chat. The map keys must match Chat's
        // field names.
        for (HashMap<String, String> map : chat) {
            JSONObject json = new JSONObject(map);
            chats.add(new Gson().fromJson(json.toString(), Chat.class));
        }

        ChatsAdapter adapter = new ChatsAdapter(getContext(), chats);
        getRootView().chats.setItemAnimator(new DefaultItemAnimator());
        getRootView().chats.setAdapter(adapter);
    }
}
