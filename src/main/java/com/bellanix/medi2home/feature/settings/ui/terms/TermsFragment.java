/*
 * Loads the page at the static url into a WebView with JavaScript and window opening enabled.
 * getData sets up the WebView and starts the load each time the view is built.
 */
package com.bellanix.medi2home.feature.settings.ui.terms;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;

import com.bellanix.medi2home.databinding.FragmentTermsBinding;
import com.bellanix.medi2home.utils.language.BaseFragment;

public class TermsFragment extends BaseFragment<FragmentTermsBinding> {

    public static final int page = 640;
    public static final int policy_page = 641;
    /**
     * This field is shared by every instance and read in getData, so it must be assigned before
     * that step runs. The last value assigned is the one that loads.
     */
    public static String url;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setRootView(FragmentTermsBinding.inflate(inflater, container, false));
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    @Override
    protected void getData() {
        TermsPresenter presenter = new TermsPresenter(this);
        Log.e(getClass().getName()+"url",url);
        getRootView().webview.getSettings().setJavaScriptEnabled(true);
        getRootView(). webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        getRootView(). webview.getSettings().setSupportMultipleWindows(true);
        // Because a WebViewClient is set, links followed in the page open inside this WebView
        // rather than in a separate browser.
        getRootView(). webview.setWebViewClient(new WebViewClient());
        // The WebChromeClient takes page UI requests such as JavaScript dialogs.
        getRootView(). webview.setWebChromeClient(new WebChromeClient());
        getRootView().webview.loadUrl(url);
    }
    @Override
    protected void clicks() {

    }

    @Override
    protected void onLauncherResult(ActivityResult result) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        setRootView(null);
    }

    public void setData(String data) {
    }
}
