/*
 * Loads the financial entries page by page into FinancialFragment. The stored Pagination holds the
 * current page, the last page and the next-page URL that decide the next request, and each
 * successful response replaces it. The loading flag lets only one request run at a time, so
 * repeated scroll events do not send duplicate requests.
 */
package com.bellanix.medi2home.feature.settings.ui.financial;

import android.view.View;

import com.bellanix.medi2home.models.ApiResult;
import com.bellanix.medi2home.models.Financial;
import com.bellanix.medi2home.models.Pagination;
import com.bellanix.medi2home.utils.language.BasePresenter;
import com.bellanix.medi2home.utils.listeners.RequestListener;
import com.bellanix.medi2home.utils.util.APIUtil;

public class FinancialPresenter extends BasePresenter {
    private FinancialFragment fragment;
    private Pagination<Financial> pagination=new Pagination<>();
    private boolean loading;

    public FinancialPresenter(FinancialFragment fragment) {
        super(fragment.requireContext());
        this.fragment = fragment;
        // Seeds the first request with this relative path; later requests use the next-page URL
        // from the previous response.
        pagination.setNextPageUrl("auth/financial");
        getData();
    }
    protected void getData(){
        if (loading)
            return;
        // Stops once the last page is loaded: with currentPage 3 and lastPage 3, no request is
        // made.
        if (pagination.getCurrentPage()<pagination.getLastPage())
        {
            // Set before the request starts, so scroll events during it return at the guard above.
            loading=true;
            fragment.getRootView().pagination.wait.setVisibility(View.VISIBLE);
            new APIUtil<Pagination<Financial>>(getContext())
                    .getData(getApi().getFinancial(pagination.getNextPageUrl()),
                            new RequestListener<ApiResult<Pagination<Financial>>>() {
                                @Override
                                public void onSuccess(ApiResult<Pagination<Financial>> paginationApiResult, String msg) {
                                    // The view is gone once the screen is left; a later visit
                                    // builds a new presenter.
                                    if (fragment.getRootView() == null) return;
                                    fragment.getRootView().pagination.wait.setVisibility(View.GONE);
                                    // Storing the page moves the next call on to its next-page URL.
                                    pagination = paginationApiResult.getData();
                                    // Hands only this page's items to the fragment, which appends
                                    // them to what is already shown.
                                    fragment.setData(paginationApiResult.getData().getData());
                                    // Reset on success, error and fail alike while the view
                                    // exists, so a later call can request again.
                                    loading=false;
                                }

                                @Override
                                public void onError(String msg) {
                                    // The stored pagination is unchanged on error, so the next
                                    // bottom scroll retries the same URL.
                                    if (fragment.getRootView() == null) return;
                                    fragment.getRootView().pagination.wait.setVisibility(View.GONE);
                                    loading=false;
                                }

                                @Override
                                public void onFail(String msg) {
                                    if (fragment.getRootView() == null) return;
                                    fragment.getRootView().pagination.wait.setVisibility(View.GONE);
                                    loading=false;
                                }
                            });
        }
    }
    @Override
    public void navigate(int page) {

    }
}
