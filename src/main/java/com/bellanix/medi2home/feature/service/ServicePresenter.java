/*
 * Loads one service's sub-services page by page for ServiceActivity. The constructor takes the
 * service from the intent extra "service", shows its name, sets the first page URL from the
 * service ID and starts the first request. Each successful response replaces the whole pagination
 * state, so the next URL and the page limits come from the server, and the items go on to the
 * activity's adapter. The loading flag allows only one request at a time.
 */
package com.bellanix.medi2home.feature.service;

import android.view.View;

import com.bellanix.medi2home.databinding.ActivityServiceBinding;
import com.bellanix.medi2home.models.ApiResult;
import com.bellanix.medi2home.models.Item;
import com.bellanix.medi2home.models.Pagination;
import com.bellanix.medi2home.models.Service;
import com.bellanix.medi2home.models.SubService;
import com.bellanix.medi2home.utils.language.BasePresenter;
import com.bellanix.medi2home.utils.listeners.RequestListener;
import com.bellanix.medi2home.utils.util.APIUtil;

public class ServicePresenter extends BasePresenter {

    private Pagination<SubService> pagination = new Pagination<>();
    private ServiceActivity        activity;
    private Service                service;
    private boolean                loading;

    public ServicePresenter(ServiceActivity activity) {
        super(activity);
        this.activity = activity;
        service       = (Service) activity.getIntent().getExtras().getSerializable("service");
        activity.getRootView().service.setText(service.getName());
        pagination.setNextPageUrl("auth/getServices/" + service.getID());
        getSubServices();
    }

    public Service getService() {
        return service;
    }

    @Override
    public void navigate(int index) {

    }

    public void getSubServices() {
        // loading stays true while a request is running, so repeated bottom-scroll events only hide
        // the spinner instead of sending duplicate requests.
        if (loading) {
            activity.getRootView().pagination.wait.setVisibility(View.GONE);
            return;
        }
        // The flag is set before the page check. Once the last page has been reached it therefore
        // stays true, and every later call stops at the guard above.
        loading = true;
        // Fetches only while currentPage is below lastPage. With lastPage 3, a response reporting
        // currentPage 2 allows one more request; a response reporting 3 stops paging.
        if (pagination.getCurrentPage() < pagination.getLastPage()) {
            //api call
            new APIUtil<ApiResult<Item<SubService>>>(getContext()).getData(getApi().getServices(pagination.getNextPageUrl()), new RequestListener<ApiResult<Item<SubService>>>() {
                @Override
                public void onSuccess(ApiResult<Item<SubService>> response, String message) {
                    pagination = response.getData().getPagination();
                    activity.setData(response.getData().getPagination().getData());
                    // On success the shimmer, spinner and refresh indicator are reset through
                    // runOnUiThread. The error and failure paths reset the same views directly.
                    activity.runOnUiThread(() -> {
                        activity.getRootView().shimmer.hideShimmer();
                        activity.getRootView().pagination.wait.setVisibility(View.GONE);
                        activity.getRootView().refresh.setRefreshing(false);
                    });
                    loading = false;
                }

                @Override
                public void onError(String message) {
                    activity.getRootView().shimmer.hideShimmer();
                    activity.getRootView().pagination.wait.setVisibility(View.GONE);
                    activity.getRootView().refresh.setRefreshing(false);
                    loading = false;
                }

                @Override
                public void onFail(String message) {
                    activity.getRootView().shimmer.hideShimmer();
                    activity.getRootView().pagination.wait.setVisibility(View.GONE);
                    activity.getRootView().refresh.setRefreshing(false);
                    loading = false;
                }
            });
        } else
            activity.getRootView().pagination.wait.setVisibility(View.GONE);
    }
}
