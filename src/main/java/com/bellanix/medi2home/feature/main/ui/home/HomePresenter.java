/*
 * Loads the home screen page by page and passes it to HomeFragment. The static home caches the
 * merged result across presenter instances. setDefaultUrl shows the cache if there is one and
 * otherwise requests a page. Each successful page replaces pagination and appends its orders to
 * the cached list. The loading flag lets only one request run per presenter, and clearing home
 * makes the next constructor start again from the first page.
 */
package com.bellanix.medi2home.feature.main.ui.home;

import com.bellanix.medi2home.databinding.FragmentHomeBinding;
import com.bellanix.medi2home.feature.splash.SplashPresenter;
import com.bellanix.medi2home.models.ApiResult;
import com.bellanix.medi2home.models.Home;
import com.bellanix.medi2home.models.Order;
import com.bellanix.medi2home.models.Pagination;
import com.bellanix.medi2home.utils.language.BasePresenter;
import com.bellanix.medi2home.utils.listeners.RequestListener;
import com.bellanix.medi2home.utils.util.APIUtil;

import android.view.View;

import java.util.HashMap;

public class HomePresenter extends BasePresenter {
    /**
     * Cleared by HomeFragment's refresh before it makes a new presenter.
     */
    public static Home home;
    private final HomeFragment fragment;
    /**
     * Shared by all instances: the last page loaded into the cache. A constructor resets it to the
     * first page when there is no cache.
     */
    private static Pagination<Order> pagination;
    /**
     * Per instance, so a new presenter may start a request even while an older presenter's request
     * is still running.
     */
    private boolean loading;

    public HomePresenter(HomeFragment fragment) {
        super(fragment.requireContext());
        this.fragment = fragment;
        // When a cache exists, pagination keeps its last page so loading continues from there.
        if (home == null) {
            pagination = new Pagination<>();
            pagination.setNextPageUrl("auth/home");
        }
    }

    public void setDefaultUrl() {
        if (home != null) {
            // An exception from setData is printed instead of thrown, and the cached data is not
            // requested again.
            try {
                fragment.setData(home);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        getData();
    }

    public void getData() {
        // A request is already running
        if (loading) {
            // The scroll listener has just shown the wait indicator, so it is hidden again here.
            fragment.getRootView().pagination.wait.setVisibility(View.GONE);
            return;
        }
        loading = true;
        // Requests only while pages remain: at current page 2 of 3 the next URL is fetched, and at
        // 3 of 3 the wait indicator is just hidden.
        if (pagination.getCurrentPage() < pagination.getLastPage()) {
            HashMap<String, String> params = new HashMap<>();
            // Location goes along only once it is known.
            if (SplashPresenter.location != null) {
                params.put("lat", String.valueOf(SplashPresenter.location.getLat()));
                params.put("lng", String.valueOf(SplashPresenter.location.getLng()));
            }
            new APIUtil<>(getContext()).getData(getApi().home(pagination.getNextPageUrl(), params), new RequestListener<ApiResult<Home>>() {
                @Override
                public void onSuccess(ApiResult<Home> data, String message) {
                    // The next page URL and page counts come from the response.
                    pagination = data.getData().getOrder().getItem();
                    // The first page becomes the cache, and each later page's orders are appended
                    // to it.
                    if (home == null)
                        home = data.getData();
                    else home.getOrder().getItem().getData().addAll(data.getData().getOrder().getItem().getData());
                    fragment.setData(home);
                    // The flag is cleared after setData, so a scroll event raised during that call
                    // is ignored.
                    loading = false;
                }

                @Override
                public void onError(String data) {
                    loading = false;
                    // The load has ended, so its indicators stop as in setData.
                    fragment.getRootView().refresh.setRefreshing(false);
                    fragment.getRootView().shimmer.hideShimmer();
                    fragment.getRootView().pagination.wait.setVisibility(View.GONE);
                }

                @Override
                public void onFail(String data) {
                    // Ends the load the same way onError does.
                    loading = false;
                    fragment.getRootView().refresh.setRefreshing(false);
                    fragment.getRootView().shimmer.hideShimmer();
                    fragment.getRootView().pagination.wait.setVisibility(View.GONE);
                }
            });
        } else fragment.getRootView().pagination.wait.setVisibility(View.GONE);
    }

    /**
     * Does nothing here.
     */
    @Override
    public void navigate(int page) {

    }
}
