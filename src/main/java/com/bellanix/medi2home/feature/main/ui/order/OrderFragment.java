/*
 * Shows two order lists: a task list replaced in full by each answer, and a history list that
 * grows page by page. When the view is created it makes the presenter, which requests the first
 * page, fills the task list with placeholders and attaches an empty history adapter. Reaching the
 * bottom shows the wait indicator and asks for more. Refresh shows the shimmer and runs the setup
 * again. setData ends the loading visuals, swaps the task adapter and appends the history page.
 */
package com.bellanix.medi2home.feature.main.ui.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.bellanix.medi2home.databinding.FragmentOrderBinding;
import com.bellanix.medi2home.feature.main.ui.order.adapter.OrdersAdapter;
import com.bellanix.medi2home.models.Order;
import com.bellanix.medi2home.models.Orders;
import com.bellanix.medi2home.utils.language.BaseFragment;

import java.util.ArrayList;

public class OrderFragment extends BaseFragment<FragmentOrderBinding> {
    private OrderPresenter presenter;
    private OrdersAdapter historyAdapter;

    public OrderFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setRootView(FragmentOrderBinding.inflate(inflater, container, false));
        // Runs after setRootView so the views exist. getData is left empty because setup happens
        // here.
        getDataInCreate();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void getDataInCreate() {
        presenter = new OrderPresenter(this);
        ArrayList<Order> orders = new ArrayList<>();
        // Two blank orders fill the task list until the first answer arrives. setData then
        // replaces them.
        orders.add(new Order());
        orders.add(new Order());
        OrdersAdapter task = new OrdersAdapter(requireContext(), orders);
        getRootView().task.setItemAnimator(new DefaultItemAnimator());
        getRootView().task.setAdapter(task);
        historyAdapter = new OrdersAdapter(requireContext(),new ArrayList<>());
        getRootView().pagination.recycleView.setItemAnimator(new DefaultItemAnimator());
        getRootView().pagination.recycleView.setAdapter(historyAdapter);
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void clicks() {
        getRootView().nested.setOnScrollChangeListener((View.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (!view.canScrollVertically(1)) {
                // Shown here. The presenter hides it on every outcome, or at once when no pages
                // remain.
                getRootView().pagination.wait.setVisibility(View.VISIBLE);
                presenter.getOrders();
            }
        });
        getRootView().refresh.setOnRefreshListener(() -> {
            getRootView().shimmer.showShimmer(true);
            // A new presenter starts again from the first endpoint, and the new history adapter
            // drops the old pages.
            getDataInCreate();
        });
    }

    @Override
    protected void onLauncherResult(ActivityResult result) {

    }

    public void setData(Orders data) {
        getRootView().shimmer.hideShimmer();
        getRootView().refresh.setRefreshing(false);
        // The task list is rebuilt from each answer with a new adapter, so tasks are not
        // accumulated across pages the way history is.
        OrdersAdapter task = new OrdersAdapter(requireContext(),data .getTask());
        getRootView().task.setItemAnimator(new DefaultItemAnimator());
        getRootView().task.setAdapter(task);
        historyAdapter.addItems(data.getHistory().getPagination().getData());
    }
}
