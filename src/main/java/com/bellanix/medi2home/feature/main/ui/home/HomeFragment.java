package com.bellanix.medi2home.feature.main.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.viewpager.widget.ViewPager;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.databinding.FragmentHomeBinding;
import com.bellanix.medi2home.feature.main.ui.home.adapter.SliderPagerAdapter;
import com.bellanix.medi2home.feature.main.ui.order.adapter.OrdersAdapter;
import com.bellanix.medi2home.models.Home;
import com.bellanix.medi2home.models.Order;
import com.bellanix.medi2home.models.Pagination;
import com.bellanix.medi2home.models.Photo;
import com.bellanix.medi2home.services.firebase.FirebaseMessagingPresenter;
import com.bellanix.medi2home.utils.language.BaseFragment;
import com.bellanix.medi2home.utils.util.ToolUtil;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Home screen with a photo slider, the user's orders, and, for providers, new orders. Push
 * notifications update it.
 */
public class HomeFragment extends BaseFragment<FragmentHomeBinding> {
    private SliderPagerAdapter sliderPagerAdapter;
    private OrdersAdapter ordersAdapter, newOrderAdapter;
    /**
     * There is one Timer per fragment, cancelled in onDestroy. isTimerRun keeps setTimer() from
     * scheduling it twice.
     */
    private final Timer timer = new Timer();
    /**
     * The current slider page, shared by the timer and the page listener.
     */
    private int currentPage = 0;
    /**
     * False until the first setData(), which clears the placeholder order.
     */
    private boolean isNotFirst;
    private HomePresenter presenter;
    private boolean isTimerRun;
    /**
     * The slider's page listener, replaced each time the slider is set.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    private final FirebaseMessagingPresenter.Listener listener = new FirebaseMessagingPresenter.Listener() {
        @Override
        public void onNotification(Map<String, String> data) {
            // Notifications can arrive off the main thread, so list changes are posted to the UI
            // thread. If the fragment is detached, nothing happens.
            if (data.isEmpty()) {
                return;
            }
            if (getActivity() == null) {
                return;
            }
            requireActivity().runOnUiThread(() -> {
                // notification_type must be present, because requireNonNull throws otherwise.
                // Types not listed are ignored.
                switch (Objects.requireNonNull(data.get("notification_type"))) {
                    case "new_order":
                        refresh();
                        break;
                    case "req_active":
                    case "new_offer":
                    case "offer_editing":
                    case "provider_canel_offer":
                    case "provider_canel_order":
                    case "req_finish":
                    case "client_cancel":
                    case "offer_accepted":
                    case "active_order":
                    case "finish_order":
                        // Order events need an order_id; without one, no list changes.
                        String orderId = data.get("order_id");
                        if (orderId == null || orderId.isEmpty()) {
                            return;
                        }
                        // Status 1 moves the order from the new orders list, which only a provider
                        // with new orders has, to the orders list
                        if (Integer.parseInt(Objects.requireNonNull(data.get("status"))) == Order.ACCEPT && newOrderAdapter != null)
                            ordersAdapter.addItem(newOrderAdapter.deleteItem(data.get("order_id")));

                        // Updates the row with the new status and its display name.
                        ordersAdapter
                                .updateItem(data.get("order_id"), data.get("status"), data.get("status_name"));
                        break;
                }
            });
        }
    };


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        setRootView(FragmentHomeBinding.inflate(inflater, container, false));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onLauncherResult(ActivityResult result) {
    }

    @Override
    protected void getData() {
        // Removes the listener before adding it, so repeated getData() calls from refresh register
        // it only once.
        FirebaseMessagingPresenter.getInstance().removeListener(listener);
        FirebaseMessagingPresenter.getInstance().setListeners(listener);
        getRootView().shimmer.showShimmer(true);
        // Placeholder items shown under the shimmer while loading
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo());
        setSliderPagerAdapter(photos);
        ArrayList<Order> orders = new ArrayList<>();
        orders.add(new Order());
        setOrdersAdapter(orders);
        // A new presenter restarts pagination at the first page, unless the cache holds the
        // pages loaded so far.
        presenter = new HomePresenter(this);
        presenter.setDefaultUrl();
    }


    @Override
    protected void clicks() {
        getRootView().nested.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // canScrollVertically(1) is false at the bottom, so the next page is requested. The
            // presenter ignores the request if one is already running.
            if (!v.canScrollVertically(1)) {
                getRootView().pagination.wait.setVisibility(View.VISIBLE);
                presenter.getData();
            }
        });
        getRootView().refresh.setOnRefreshListener(this::refresh);
    }

    private void refresh() {
        requireActivity().runOnUiThread(() -> {
            // Clearing the cached home makes setDefaultUrl() fetch from the network instead of
            // reusing the cache.
            HomePresenter.home = null;
            ordersAdapter.deleteItems();
            getData();
            CreateNewOrderListener.getInstance().notifyCreateNewOrder();
        });
    }

    private void setTimer() {
        if (!isTimerRun) {
            // Starts at once and then advances every 5000 ms, wrapping to 0. With 3 photos the
            // pages go 0, 1, 2, 0. Exceptions are caught because an uncaught one would end the
            // Timer thread. The page change is posted to the UI thread. The flag is set here, as
            // the task may not have run before the next call.
            isTimerRun = true;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        currentPage = currentPage < sliderPagerAdapter.getCount() - 1 ? currentPage + 1 : 0;
                        requireActivity().runOnUiThread(() -> getRootView().myPager.setCurrentItem(currentPage));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 0, 5000);
        }
    }

    protected void setData(Home home) {
        getRootView().shimmer.hideShimmer();
        getRootView().refresh.setRefreshing(false);
        getRootView().pagination.wait.setVisibility(View.GONE);
        // Only the first load clears the placeholder order added in getData().
        if (!isNotFirst) {
            ordersAdapter.deleteItems();
            isNotFirst = true;
        }
        // Only PROVIDER accounts see the new orders list.
        if ("PROVIDER".equals(presenter.getSharedPreferences().getAccount().getUser().getUserType())) {
            getRootView().newOrders.setVisibility(View.VISIBLE);
            getRootView().newOrdersTitle.setVisibility(View.VISIBLE);
            setNewOrdersAdapter(home.getNewOrders());
        }
        setOrdersAdapter(home.getOrder().getItem().getData());
        setSliderPagerAdapter(home.getSlider());
    }

    private void setNewOrdersAdapter(ArrayList<Order> neworders) {
        // null leaves the new orders list as it is. An empty list hides the title and empties
        // the list.
        if (neworders == null)
            return;
        if (neworders.isEmpty()) {
            getRootView().newOrdersTitle.setVisibility(View.GONE);
            // The list is emptied as well, so no order of an earlier load stays in it.
            newOrderAdapter = null;
            getRootView().newOrders.setAdapter(null);
            return;
        }
        newOrderAdapter = new OrdersAdapter(requireContext(), neworders);
        getRootView().newOrders.setItemAnimator(new DefaultItemAnimator());
        getRootView().newOrders.setAdapter(newOrderAdapter);
        getRootView().newOrders.scheduleLayoutAnimation();
    }

    public void setSliderPagerAdapter(ArrayList<Photo> photos) {
        // With no photos, the slider and its indicator are hidden.
        if (photos.isEmpty()) {
            getRootView().myPager.setVisibility(View.GONE);
            getRootView().myTabLayout.setVisibility(View.GONE);
            return;
        }
        getRootView().myPager.setVisibility(View.VISIBLE);
        getRootView().myTabLayout.setVisibility(View.VISIBLE);
        sliderPagerAdapter = new SliderPagerAdapter(requireContext());
        sliderPagerAdapter.setItems(photos);
        getRootView().myPager.setAdapter(sliderPagerAdapter);
        // true keeps the indicator in step when the adapter's data changes.
        getRootView().myTabLayout.setupWithViewPager(getRootView().myPager, true);
        // The previous call's listener is removed, so only one follows the pages.
        if (pageChangeListener != null) getRootView().myPager.removeOnPageChangeListener(pageChangeListener);
        getRootView().myPager.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentPage in sync so the timer continues from a swiped page.
                currentPage = position;
                View view = ToolUtil.getCurrentViewFromViewPager(getRootView().myPager);
                if (view != null && getContext() != null) {
                    view.setAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.view_pager_animation));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Schedules the timer only if it is not already running.
        setTimer();
    }

    private void setOrdersAdapter(ArrayList<Order> orders) {
        // An empty list hides the title and any other shows it. The adapter is set either way, so
        // an empty list empties the list.
        getRootView().reservationTitle.setVisibility(orders.isEmpty() ? View.GONE : View.VISIBLE);
        ordersAdapter = new OrdersAdapter(requireContext(), orders);
        getRootView().pagination.recycleView.setItemAnimator(new DefaultItemAnimator());
        getRootView().pagination.recycleView.setAdapter(ordersAdapter);
        getRootView().pagination.recycleView.scheduleLayoutAnimation();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregisters the listener; getData() registers it again.
        FirebaseMessagingPresenter.getInstance().removeListener(listener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the slider's Timer thread, which would otherwise run on after the fragment.
        timer.cancel();
    }
}
