/*
 * Shows a notification list that grows page by page. getData makes a new presenter, which sends
 * the first page request while it is being built, and a fresh empty adapter. The presenter calls
 * setData with each page, and setData appends that page to the adapter. Pull-to-refresh runs
 * getData again, so both paging state and the shown list start over. Reaching the bottom of the
 * scroll view asks the presenter for the next page.
 */
package com.bellanix.medi2home.feature.main.ui.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.bellanix.medi2home.databinding.FragmentNotificationsBinding;
import com.bellanix.medi2home.feature.main.ui.notifications.adapter.NotificationsAdapter;
import com.bellanix.medi2home.models.Notification;
import com.bellanix.medi2home.models.Pagination;
import com.bellanix.medi2home.utils.language.BaseFragment;

import java.util.ArrayList;

public class NotificationsFragment extends BaseFragment<FragmentNotificationsBinding> {
    private NotificationsPresenter presenter;
    private NotificationsAdapter adapter;

    public NotificationsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setRootView(FragmentNotificationsBinding.inflate(inflater, container, false));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void getData() {
        // The presenter's constructor already sends its requests. setData needs the adapter from
        // the next line to be set by the time the first answer arrives.
        presenter = new NotificationsPresenter(this);
        adapter = new NotificationsAdapter(requireContext(), new ArrayList<>());
        getRootView().notifications.recycleView.setItemAnimator(new DefaultItemAnimator());
        getRootView().notifications.recycleView.setAdapter(adapter);
    }

    @Override
    protected void clicks() {
        // Fires on every scroll change while the view cannot scroll further down. Each such event
        // asks the presenter for the next page, which it ignores while a page is on its way.
        getRootView().nested.setOnScrollChangeListener((View.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (!view.canScrollVertically(1)) {
                presenter.getNotification();
            }
        });
        // A refresh replaces both presenter and adapter, so earlier pages vanish and loading
        // restarts at the first endpoint.
        getRootView().refresh.setOnRefreshListener(this::getData);
    }

    @Override
    protected void onLauncherResult(ActivityResult result) {

    }

    public void setData(Pagination<Notification> data) {
        // Stops the pull-to-refresh spinner. The page's items then go after those already shown.
        getRootView().refresh.setRefreshing(false);
        adapter.addAll(data.getData());
    }
}
