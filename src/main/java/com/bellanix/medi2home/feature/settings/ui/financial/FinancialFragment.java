/*
 * Shows the financial entries as a list that grows page by page. getData creates an empty adapter
 * and attaches it, then builds the presenter, which requests the first page. Each page that
 * arrives is appended through setData. Scrolling to the bottom asks the presenter for the next
 * page, and onDestroyView clears the binding so late responses can detect that the view is gone.
 */
package com.bellanix.medi2home.feature.settings.ui.financial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.bellanix.medi2home.databinding.FragmentFinancialBinding;
import com.bellanix.medi2home.feature.settings.ui.financial.adapter.FinancialsAdapter;
import com.bellanix.medi2home.models.Financial;
import com.bellanix.medi2home.utils.language.BaseFragment;

import java.util.ArrayList;

public class FinancialFragment extends BaseFragment<FragmentFinancialBinding> {
    private FinancialPresenter presenter;
    public final static int page = 650;
    private FinancialsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setRootView(FragmentFinancialBinding.inflate(inflater, container, false));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void getData() {
        // The adapter must exist before the presenter, because each loaded page is appended to it.
        adapter = new FinancialsAdapter(requireContext(), new ArrayList<>());
        getRootView().pagination.recycleView.setItemAnimator(new DefaultItemAnimator());
        getRootView().pagination.recycleView.setAdapter(adapter);
        presenter = new FinancialPresenter(this);
    }

    @Override
    protected void clicks() {
        // Reaching the end of the list asks for the next page. The presenter ignores the call
        // while a request is still running or after the last page.
        getRootView().pagination.recycleView.clearOnScrollListeners();
        getRootView().pagination.recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Direction 1 means downward. This is false at the bottom and also whenever the
                // list is shorter than the screen, so any scroll event then asks for more.
                if (!recyclerView.canScrollVertically(1))
                    presenter.getData();
            }
        });
    }

    @Override
    protected void onLauncherResult(ActivityResult result) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter's callbacks check for this null and return early.
        setRootView(null);
    }

    public void setData(ArrayList<Financial> data) {
        // Appends only; earlier pages are never cleared.
        adapter.addAll(data);
    }
}
