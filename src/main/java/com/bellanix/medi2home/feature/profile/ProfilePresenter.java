/*
 * Loads a provider's profile and review pages for ProfileActivity, one request at a time.
 * pagination holds where the next request goes and whether one is left. It starts from the
 * provider_id intent extra and is replaced by the review pagination of each reply. loading is
 * raised before a request and cleared in each of its callbacks, so overlapping calls return early.
 */
package com.bellanix.medi2home.feature.profile;

import android.view.View;

import com.bellanix.medi2home.models.ApiResult;
import com.bellanix.medi2home.models.Pagination;
import com.bellanix.medi2home.models.Review;
import com.bellanix.medi2home.models.User;
import com.bellanix.medi2home.utils.language.BasePresenter;
import com.bellanix.medi2home.utils.listeners.RequestListener;
import com.bellanix.medi2home.utils.util.APIUtil;

public class ProfilePresenter extends BasePresenter {

    private ProfileActivity activity;
    /**
     * The first request only runs if a new Pagination reports currentPage below lastPage.
     */
    private Pagination<Review> pagination = new Pagination<>();
    private boolean loading;

    public ProfilePresenter(ProfileActivity activity) {
        super(activity);
        this.activity = activity;
        // For a provider_id of 42 the first URL is auth/provider_detais/42.
        pagination.setNextPageUrl("auth/provider_detais/" + activity.getIntent().getStringExtra("provider_id"));
        getData();
    }

    protected void getData() {
        if (loading)
            return;
        loading = true;
        // When no page is left, no request is sent and loading stays true, so every later call
        // returns at once.
        if (pagination.getCurrentPage() < pagination.getLastPage()) {
            activity.getRootView().work.wait.setVisibility(View.VISIBLE);
            new APIUtil<ApiResult<User>>(getContext()).getData(getApi().getProviderData(pagination.getNextPageUrl()), new RequestListener<ApiResult<User>>() {
                @Override
                public void onSuccess(ApiResult<User> user, String msg) {
                    // Its nextPageUrl, currentPage and lastPage now decide the next call.
                    pagination = user.getData().getReviews();
                    activity.getRootView().work.wait.setVisibility(View.GONE);
                    activity.setData(user.getData());
                    loading = false;
                }

                @Override
                public void onError(String msg) {
                    // On success setData hides the shimmer; on error or failure it is hidden here
                    // so the placeholder does not stay on screen.
                    activity.getRootView().shimmer.hideShimmer();
                    activity.getRootView().work.wait.setVisibility(View.GONE);
                    loading = false;
                }

                @Override
                public void onFail(String msg) {
                    activity.getRootView().shimmer.hideShimmer();
                    activity.getRootView().work.wait.setVisibility(View.GONE);
                    loading = false;
                }
            });
        }
    }

    @Override
    public void navigate(int page) {
    }

}
