/*
 * Checks the order and suggestion fields of SuggestionFragment and posts them through the API. A
 * progress dialog stays up for the length of the request, and a toast reports each outcome.
 */
package com.bellanix.medi2home.feature.settings.ui.suggestion;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.databinding.FragmentSuggestionBinding;
import com.bellanix.medi2home.models.ApiResult;
import com.bellanix.medi2home.utils.language.BasePresenter;
import com.bellanix.medi2home.utils.listeners.RequestListener;
import com.bellanix.medi2home.utils.util.APIUtil;
import com.bellanix.medi2home.utils.util.ToolUtil;

import java.util.HashMap;

public class SuggestionPresenter extends BasePresenter {
    private SuggestionFragment fragment;

    public SuggestionPresenter(SuggestionFragment fragment) {
        super(fragment.requireContext());
        this.fragment = fragment;
    }

    @Override
    public void navigate(int page) {

    }

    /**
     * Both inputs are trimmed and each needs at least three characters. The order field is checked
     * first, so when both are short only the order field shows an error. For example, "  ab "
     * trims to "ab", which has length 2 and fails.
     */
    protected void validate() {
        String order = fragment.getRootView().order.getText().toString().trim();
        String suggestion = fragment.getRootView().suggestion.getText().toString().trim();
        if (order.length() < 3)
            fragment.getRootView().order.setError(getContext().getString(R.string.field_required));
        else if (suggestion.length() < 3)
            fragment.getRootView().suggestion.setError(getContext().getString(R.string.field_required));
        else
            suggestion(order, suggestion);
    }

    protected void suggestion(String id, String suggestion) {
        // The order text is sent as order_id and the suggestion text as description.
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", id);
        params.put("description", suggestion);
        // The dialog is shown before the call, and each of the three callbacks dismisses it, so it
        // closes on success, error and failure alike.
        fragment.getProgressDialog().show();
        new APIUtil<ApiResult<ApiResult.AnyThing>>(getContext()).getData(getApi().issue(params), new RequestListener<ApiResult<ApiResult.AnyThing>>() {
            @Override
            public void onSuccess(ApiResult<ApiResult.AnyThing> anyThingApiResult, String msg) {
                fragment.getProgressDialog().dismiss();
                ToolUtil.showLongToast(getContext().getString(R.string.send_success), fragment.getContext());
            }

            @Override
            public void onError(String msg) {
                fragment.getProgressDialog().dismiss();
                ToolUtil.showLongToast(msg, fragment.getContext());
            }

            @Override
            public void onFail(String msg) {
                fragment.getProgressDialog().dismiss();
                ToolUtil.showLongToast(msg, fragment.getContext());
            }
        });
    }
}
