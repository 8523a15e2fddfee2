/*
 * Search screen. The keyboard's search action and the search button both clear the result list and
 * ask the presenter for a first page, and reaching the bottom of the nested scroll view asks for
 * the next page. The presenter reports back through setCategory, which replaces the category list,
 * and setData, which appends services to the ServicesAdapter created in getData.
 */
package com.bellanix.medi2home.feature.settings.ui.search;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.bellanix.medi2home.databinding.FragmentSearchBinding;
import com.bellanix.medi2home.feature.service.adapter.ServicesAdapter;
import com.bellanix.medi2home.feature.settings.ui.search.adapter.CategoriesAdapter;
import com.bellanix.medi2home.models.Service;
import com.bellanix.medi2home.models.SubService;
import com.bellanix.medi2home.utils.language.BaseFragment;

import java.util.ArrayList;

public class SearchFragment extends BaseFragment<FragmentSearchBinding> implements TextView.OnEditorActionListener {

    public static final int page = 660;
    private SearchPresenter presenter;
    private ServicesAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setRootView(FragmentSearchBinding.inflate(inflater,container,false));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void getData() {
        // The adapter is created before the presenter so setData always has a list to append to;
        // it starts empty.
        adapter = new ServicesAdapter(requireContext(),new ArrayList<>(),null);
        getRootView().pagination.recycleView.setItemAnimator(new DefaultItemAnimator());
        getRootView().pagination.recycleView.setAdapter(adapter);

        presenter = new SearchPresenter(this);
    }

    @Override
    protected void clicks() {
        getRootView().searchInput.setOnEditorActionListener(this);
        getRootView().searchButton.setOnClickListener(view -> {
            // Old results are cleared first so they don't mix with the new query's first page.
            adapter.deleteAll();
            presenter.getData(false);
        });
        // Only the text is cleared; the results on screen stay.
        getRootView().close.setOnClickListener(view -> getRootView().searchInput.setText(""));
        getRootView().nested.setOnScrollChangeListener((View.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // canScrollVertically(1) is false once the view cannot scroll further down. This can
            // fire on many scroll events, and the presenter's loading flag and last-page check
            // keep repeated calls from sending duplicate requests.
            if (!view.canScrollVertically(1)){
                // bottom of scroll view
                presenter.getData(true);
            }
        });
    }

    @Override
    protected void onLauncherResult(ActivityResult result) {}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        setRootView(null);
    }

    public void setData(ArrayList<SubService> data){
        adapter.addAll(data);
    }

    public void setCategory(ArrayList<Service> categories){
        // A new adapter is set on every response, so each search replaces the previous categories
        // rather than adding to them.
        CategoriesAdapter adapter = new CategoriesAdapter(requireContext(),categories);
        getRootView().recycleView.setItemAnimator(new DefaultItemAnimator());
        getRootView().recycleView.setAdapter(adapter);
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Other editor actions return false so their default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH){
            adapter.deleteAll();
            presenter.getData(false);
            return true;
        }
        return false;
    }
}
