/*
 * Loads one order from the API for OrderActivity, showing the activity's progress dialog while the
 * request runs and passing the parsed order to setData when it succeeds.
 */
package com.bellanix.medi2home.feature.order;

import android.util.Log;

import com.bellanix.medi2home.models.ApiResult;
import com.bellanix.medi2home.models.ObjectItemsToFinish;
import com.bellanix.medi2home.models.Order;
import com.bellanix.medi2home.utils.language.BasePresenter;
import com.bellanix.medi2home.utils.listeners.RequestListener;
import com.bellanix.medi2home.utils.util.APIUtil;

public class OrderPresenter extends BasePresenter {

    private final OrderActivity activity;

    private long order_id;
    private Order order;

    public OrderPresenter(OrderActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Storing the id and fetching are one step, so each call sends a new request.
     */
    public void setOrder_id(long order_id) {
        this.order_id = order_id;
        getOrderData();
    }

    @Override
    public void navigate(int page) {

    }

    /**
     * Null until the first successful load; each later success replaces it.
     */
    public Order getOrder() {
        return order;
    }

    public void getOrderData() {
        activity.getProgressDialog().show();
        new APIUtil<>(getContext())
                .getData(getApi().getOrderDetails(order_id), new RequestListener<ApiResult<ObjectItemsToFinish<Order>>>() {
                    @Override
                    public void onSuccess(ApiResult<ObjectItemsToFinish<Order>> orderApiResult, String msg) {
                        Log.d("mylog", "onSuccess: " + orderApiResult.getData());
                        // The dialog is dismissed on every outcome (success, error or fail); only
                        // success updates the stored order and the screen.
                        activity.getProgressDialog().dismiss();
                        order = orderApiResult.getData().getItem();
                        activity.setData(order);
                    }

                    @Override
                    public void onError(String msg) {
                        activity.getProgressDialog().dismiss();
                    }

                    @Override
                    public void onFail(String msg) {
                        activity.getProgressDialog().dismiss();
                    }
                });
    }

}
