/*
 * Runs paged searches for SearchFragment. It keeps the Pagination from the last response and a
 * loading flag that allows only one request at a time. getData(false) resets the pagination and
 * builds the first page path from the query, and getData(true) follows the server's next page URL.
 * Each success replaces the pagination and passes the categories and services to the fragment.
 */
package com.bellanix.medi2home.feature.settings.ui.search;

import android.text.TextUtils;
import android.view.View;

import com.bellanix.medi2home.databinding.FragmentSearchBinding;
import com.bellanix.medi2home.models.ApiResult;
import com.bellanix.medi2home.models.Pagination;
import com.bellanix.medi2home.models.Search;
import com.bellanix.medi2home.models.SubService;
import com.bellanix.medi2home.utils.language.BasePresenter;
import com.bellanix.medi2home.utils.listeners.RequestListener;
import com.bellanix.medi2home.utils.util.APIUtil;
import com.bellanix.medi2home.utils.util.ToolUtil;

public class SearchPresenter extends BasePresenter {

    private Pagination<SubService> pagination = new Pagination<>();
    private final SearchFragment fragment;
    /**
     * Set while a request is in flight; cleared on every early return and in the callbacks once
     * the view is still present.
     */
    private boolean loading;

    public SearchPresenter(SearchFragment fragment) {
        super(fragment.requireContext());
        this.fragment = fragment;
    }



    @Override
    public void navigate(int page) {

    }

    /**
     * A new search (more false) asks for the query's first page; more follows the server's next
     * page of the current search, until its last page.
     */
    protected void getData(boolean more){
        FragmentSearchBinding binding = fragment.getRootView();
        // The keyboard is hidden on every call, including scroll-triggered ones, before the
        // loading check.
        ToolUtil.hideSoftKeyboard(getContext(),binding.searchInput);
        if (loading){
            return;
        }
        loading = true;
        String query = binding.searchInput.getText().toString().trim();
        // An empty query sends nothing, so the list stays as the fragment left it, cleared for a
        // new search.
        if (TextUtils.isEmpty(query)){
            loading = false;
            return;
        }
        if (!more)
            pagination = new Pagination<>();
        // A fresh Pagination must report its current page below its last page for a new search to
        // run; once a response makes the current page equal the last, scrolling loads nothing
        // more.
        if (pagination.getCurrentPage() >= pagination.getLastPage()) {
            loading = false;
            return;
        }
        // The first page's path is the query appended to "auth/search/", so "abc" gives
        // "auth/search/abc".
        if (pagination.getCurrentPage() == 0)
            pagination.setNextPageUrl("auth/search/" + query);
        binding.pagination.wait.setVisibility(View.VISIBLE);
        new APIUtil<ApiResult<Search>>(getContext()).getData(getApi().search(pagination.getNextPageUrl()), new RequestListener<ApiResult<Search>>() {
            @Override
            public void onSuccess(ApiResult<Search> searchApiResult, String msg) {
                // The view is gone once the screen is left; a later visit builds a new presenter.
                if (fragment.getRootView() == null) return;
                fragment.getRootView().pagination.wait.setVisibility(View.GONE);
                fragment.setCategory(searchApiResult.getData().getCategories());
                // From here on the current page, last page and next page URL come from the
                // server's response.
                pagination = searchApiResult.getData().getSubService().getPagination();
                fragment.setData(searchApiResult.getData().getSubService().getPagination().getData());
                loading = false;
            }

            @Override
            public void onError(String msg) {
                if (fragment.getRootView() == null) return;
                fragment.getRootView().pagination.wait.setVisibility(View.GONE);
                loading = false;
            }

            @Override
            public void onFail(String msg) {
                if (fragment.getRootView() == null) return;
                fragment.getRootView().pagination.wait.setVisibility(View.GONE);
                loading = false;
            }
        });
    }
}
