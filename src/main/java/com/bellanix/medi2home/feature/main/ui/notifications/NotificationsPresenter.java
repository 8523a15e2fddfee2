/*
 * Loads notification pages one after another for NotificationsFragment and sends one request that
 * marks notifications as read. Building the presenter seeds the first URL and starts both
 * requests. Each success replaces the stored pagination with the answer, whose next-page URL
 * addresses the following call, and hands the page to the fragment. Every outcome hides the wait
 * indicator and clears the loading flag, so scrolling can ask again.
 */
package com.bellanix.medi2home.feature.main.ui.notifications;

import android.view.View;

import com.bellanix.medi2home.models.ApiResult;
import com.bellanix.medi2home.models.Notification;
import com.bellanix.medi2home.models.Pagination;
import com.bellanix.medi2home.utils.language.BasePresenter;
import com.bellanix.medi2home.utils.listeners.RequestListener;
import com.bellanix.medi2home.utils.util.APIUtil;

public class NotificationsPresenter extends BasePresenter {
    private NotificationsFragment fragment;
    /**
     * Holds the last page received. Its next-page URL is where the following request goes. At the
     * start only the first endpoint is set.
     */
    private Pagination<Notification> pagination = new Pagination<>();
    /**
     * True while a page request is running, so scroll events before its answer ask no page again.
     */
    private boolean loading;

    public NotificationsPresenter(NotificationsFragment fragment) {
        super(fragment.requireContext());
        this.fragment = fragment;
        pagination.setNextPageUrl("auth/notification");
        getNotification();
        readNotification();
    }

    protected void getNotification() {
        if (loading) return;
        loading = true;
        // The wait indicator appears only while the current page is below the last one. The
        // request below is sent either way.
        if (pagination.getCurrentPage() < pagination.getLastPage()) {
            fragment.getRootView().notifications.wait.setVisibility(View.VISIBLE);
        }
        new APIUtil<ApiResult<Pagination<Notification>>>(getContext()).getData(getApi().getNotification(pagination.getNextPageUrl()), new RequestListener<ApiResult<Pagination<Notification>>>() {
            @Override
            public void onSuccess(ApiResult<Pagination<Notification>> itemApiResult, String msg) {
                loading = false;
                fragment.getRootView().notifications.wait.setVisibility(View.GONE);
                // The stored page is replaced, not merged. Earlier items live on only in the
                // fragment's adapter.
                pagination = itemApiResult.getData();
                fragment.setData(itemApiResult.getData());
            }

            @Override
            public void onError(String msg) {
                loading = false;
                fragment.getRootView().notifications.wait.setVisibility(View.GONE);
                // setData is not reached, so the refresh indicator stops here.
                fragment.getRootView().refresh.setRefreshing(false);
            }

            @Override
            public void onFail(String msg) {
                // Same reset as onError, so a failed request does not block later scroll requests.
                loading = false;
                fragment.getRootView().notifications.wait.setVisibility(View.GONE);
                fragment.getRootView().refresh.setRefreshing(false);
            }
        });

    }

    @Override
    public void navigate(int page) {

    }

    /**
     * Sent once per presenter. Every outcome is ignored, so nothing on screen depends on it.
     */
    private void readNotification() {
        new APIUtil<ApiResult<ApiResult.AnyThing>>(getContext()).getData(getApi().readNotification(), new RequestListener<ApiResult<ApiResult.AnyThing>>() {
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
}
