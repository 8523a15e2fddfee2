/*
 * Fetches pages of orders for OrderFragment, starting at a fixed endpoint when the presenter is
 * built. Each success stores the history pagination, takes its next-page URL for the following
 * call and passes the whole answer to the fragment. Only history is paged; the task part is taken
 * as it comes.
 */
package com.bellanix.medi2home.feature.main.ui.order;

import android.view.View;

import com.bellanix.medi2home.models.ApiResult;
import com.bellanix.medi2home.models.Order;
import com.bellanix.medi2home.models.Orders;
import com.bellanix.medi2home.models.Pagination;
import com.bellanix.medi2home.utils.language.BasePresenter;
import com.bellanix.medi2home.utils.listeners.RequestListener;
import com.bellanix.medi2home.utils.util.APIUtil;

public class OrderPresenter extends BasePresenter {
    private OrderFragment orderFragment;
    private String url;
    /**
     * getOrders sends only while the current page is below the last page. The first request
     * therefore depends on the defaults of a new Pagination meeting that test.
     */
    private Pagination<Order> pagination = new Pagination<>();

    public OrderPresenter(OrderFragment fragment) {
        super(fragment.requireContext());
        this.orderFragment = fragment;
        url = "auth/get_orders";
        getOrders();
    }

    @Override
    public void navigate(int page) {
    }

    public void getOrders() {
        // For example, with current page 3 and last page 3 no request is sent, and the wait
        // indicator the fragment showed is hidden straight away.
        if (pagination.getCurrentPage() < pagination.getLastPage()) {
            new APIUtil<ApiResult<Orders>>(getContext()).getData(getApi().getOrders(url), new RequestListener<ApiResult<Orders>>() {
                @Override
                public void onSuccess(ApiResult<Orders> itemApiResult, String msg) {
                    orderFragment.getRootView().pagination.wait.setVisibility(View.GONE);
                    // Paging state comes from the history part of the answer only.
                    pagination = itemApiResult.getData().getHistory().getPagination();
                    url = pagination.getNextPageUrl();
                    orderFragment.setData(itemApiResult.getData());
                }

                @Override
                public void onError(String msg) {
                    // url and pagination stay as they were, so the next scroll to the bottom
                    // retries the same page.
                    orderFragment.getRootView().pagination.wait.setVisibility(View.GONE);

                }

                @Override
                public void onFail(String msg) {
                    orderFragment.getRootView().pagination.wait.setVisibility(View.GONE);

                }
            });
        } else {
            orderFragment.getRootView().pagination.wait.setVisibility(View.GONE);
        }
    }
}
