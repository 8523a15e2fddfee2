/*
 * Shows one service as an auto-advancing image slider of its galleries above a paged list of its
 * sub-services. The presenter, built in getData, reads the service from the intent and fetches
 * sub-service pages, then hands each page back through setData to ServicesAdapter. Scrolling the
 * page to its bottom asks the presenter for the next page. Pull-to-refresh reruns getData, which
 * rebuilds the presenter, the slider and the list. The slider timer is shared by setViewPager and
 * onDestroy.
 */
package com.bellanix.medi2home.feature.service;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.viewpager.widget.ViewPager;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.databinding.ActivityServiceBinding;
import com.bellanix.medi2home.feature.main.ui.home.adapter.SliderPagerAdapter;
import com.bellanix.medi2home.feature.service.adapter.ServicesAdapter;
import com.bellanix.medi2home.models.Service;
import com.bellanix.medi2home.models.SubService;
import com.bellanix.medi2home.utils.language.BaseActivity;
import com.bellanix.medi2home.utils.util.ToolUtil;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ServiceActivity extends BaseActivity<ActivityServiceBinding> {

    public static int                   page = 500;
    private       ServicePresenter      presenter;
    private       Service               service;
    private       ServicesAdapter       servicesAdapter;
    /**
     * Starts as a live Timer, so the cancel in setViewPager and the one in onDestroy always have
     * an object to act on, even if the slider was never built.
     */
    private       Timer                 timer = new Timer();
    /**
     * Index of the slide on screen. It is written both by the page-change listener on the UI
     * thread and by the timer task on the Timer's thread.
     */
    private       int                   currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootView(ActivityServiceBinding.inflate(getLayoutInflater()));
    }

    @Override
    protected void getData() {
        // This is also the refresh handler, so each refresh starts from a new presenter, whose
        // paging begins again at the first URL, and from an empty list.
        presenter = new ServicePresenter(this);
        service = presenter.getService();
        setViewPager();
        setServices();
    }

    private void setViewPager() {
        // With no galleries, the pager and its tab dots are hidden and no new timer is scheduled.
        if (service.getGalleries().isEmpty()) {
            getRootView().myPager.setVisibility(View.GONE);
            getRootView().myTabLayout.setVisibility(View.GONE);
        } else {
            getRootView().myPager.setVisibility(View.VISIBLE);
            getRootView().myTabLayout.setVisibility(View.VISIBLE);
            SliderPagerAdapter sliderPagerAdapter = new SliderPagerAdapter(this);
            sliderPagerAdapter.setItems(service.getGalleries());
            getRootView().service.setText(service.getName());
            getRootView().myPager.setAdapter(sliderPagerAdapter);
            // A refresh or a return to the screen builds the slider again: the listeners and the
            // timer replace the previous ones instead of adding to them.
            getRootView().myPager.clearOnPageChangeListeners();
            getRootView().myTabLayout.setupWithViewPager(getRootView().myPager, true);
            getRootView().myPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

                @Override
                public void onPageSelected(int position) {
                    currentPage = position;
                    View view = ToolUtil.getCurrentViewFromViewPager(getRootView().myPager);
                    if (view != null)
                        view.setAnimation(AnimationUtils.loadAnimation(ServiceActivity.this, R.anim.view_pager_animation));

                }

                @Override
                public void onPageScrollStateChanged(int state) { }
            });

            // First runs after 5000 ms, then every 5000 ms, on the Timer's own thread. The page
            // change is posted to the UI thread.
            timer.cancel();
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        // Advances by one and wraps after the last slide: with 3 slides, 0 goes to
                        // 1, 1 goes to 2, and 2 goes back to 0.
                        currentPage = currentPage < sliderPagerAdapter.getCount() - 1 ? ++currentPage : 0;
                        runOnUiThread(() -> getRootView().myPager.setCurrentItem(currentPage));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 5000, 5000);

        }
    }

    private void setServices() {
        // Drops sub-services from any earlier load, so a refresh starts the list empty before the
        // presenter's pages are added.
        service.setServices(new ArrayList<>());
        servicesAdapter = new ServicesAdapter(this, service.getServices(), service);
        getRootView().pagination.recycleView.setItemAnimator(new DefaultItemAnimator());
        getRootView().pagination.recycleView.setAdapter(servicesAdapter);
    }

    @Override
    protected void clicks() {
        getRootView().back.setOnClickListener(v -> onBackPressed());
        getRootView().nested.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // reached the bottom: load the next page
            if(!v.canScrollVertically(1)){
                getRootView().pagination.wait.setVisibility(View.VISIBLE);
                presenter.getSubServices();
            }
        });
        getRootView().refresh.setOnRefreshListener(this::getData);
    }

    @Override
    protected void onLauncherResult(ActivityResult result) {

    }

    @Override
    protected void onDestroy() {
        // The slider's timer thread would otherwise run on, holding the finished screen.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Called by the presenter with each fetched page; items are appended, so pages build up in the
     * order they arrive.
     */
    public void setData(ArrayList<SubService> services) {
        servicesAdapter.addAll(services);
    }
}
