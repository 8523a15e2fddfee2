/*
 * A call is only enqueued when ToolUtil.checkTheInternet passes; otherwise onFail gets the
 * no-connection string at once. A response with a body counts as success only when HTTP succeeded
 * and its success field is "success"; other bodies go to onError, with HTTP 206 first showing a
 * subscription-ended dialog. Without a body the message is built from the error body and reported.
 * Network failures go to onFail and a toast.
 */
package com.bellanix.medi2home.utils.util;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.dialog.success.SuccessDialog;
import com.bellanix.medi2home.feature.main.ui.settings.SettingsFragment;
import com.bellanix.medi2home.models.ApiResult;
import com.bellanix.medi2home.utils.listeners.RequestListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs a Retrofit call, logs it, toasts problems and routes the outcome to a RequestListener. The
 * payload type is getData's own D, so T does not constrain the call.
 */
public class APIUtil<T> {
    /**
     * Used for toasts, strings and the subscription dialog, and held for as long as a call is
     * pending.
     */
    private final Context context;

    public APIUtil(Context context) {
        this.context = context;
    }

    public <D> void getData(Call<ApiResult<D>> call, RequestListener<ApiResult<D>> listener) {

        if (ToolUtil.checkTheInternet()) {
            call.enqueue(new Callback<ApiResult<D>>() {
                @Override
                public void onResponse(@NonNull Call<ApiResult<D>> call, @NonNull Response<ApiResult<D>> response) {
                    Log.e(getClass().getName() + " : apiRequest", response.toString());
                    try {

                        // Retrofit leaves body() null for unsuccessful HTTP responses, so the else
                        // branch reads errorBody instead.
                        if (response.body() != null) {
                            if (response.isSuccessful() && response.body().getSuccess().equals("success")) {
                                try {
                                    // If onSuccess throws, the exception text is toasted and no
                                    // error callback fires.
                                    listener.onSuccess(response.body(), response.message());
                                    Log.e(getClass().getName() + " : successRequest", response.body().toString());
                                } catch (Exception e) {
                                    ToolUtil.showLongToast(e.getLocalizedMessage(), context);
                                    e.printStackTrace();
                                }
                            } else {
                                String message = response.body().getMessage();
                                Log.e(getClass().getName() + " : problemRequest", message);
                                // For 203 and 202 the listener gets the status code as text, such
                                // as "203", instead of the server's message, which a caller can
                                // compare against.
                                if (response.code() == 206)
                                    showNotSubscribe(response, listener);
                                else if (response.code() == 203)
                                    listener.onError(String.valueOf(response.code()));
                                else if (response.code() == 202)
                                    listener.onError(String.valueOf(response.code()));
                                else
                                    listener.onError(message);
                            }
                        } else {
                            String message = ToolUtil.showError(context, response.errorBody());
                            Log.e(getClass().getName() + " : errorRequest", message);
                            if (response.code() == 206)
                                showNotSubscribe(response, listener);
                            else {
                                // Only this error path toasts the message as well as passing it to
                                // onError.
                                listener.onError(message);
                                ToolUtil.showLongToast(message, context);
                            }
                        }
                    } catch (Exception e) {
                        // Exceptions thrown while handling the response, including from the
                        // listener's onError, end in a toast rather than a callback.
                        ToolUtil.showLongToast(e.getLocalizedMessage(), context);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ApiResult<D>> call, @NonNull Throwable t) {
                    try {
                        String message = t.getLocalizedMessage();
                        // Retrofit calls onFailure when no HTTP response arrived, such as on a
                        // timeout or a dropped connection.
                        listener.onFail(message);
                        ToolUtil.showLongToast(message, context);
                        Log.e(getClass().getName() + " : failureRequest", message);
                    } catch (Exception e) {
                        ToolUtil.showLongToast(e.getLocalizedMessage(), context);
                        e.printStackTrace();
                    }
                    t.printStackTrace();
                }
            });
        } else listener.onFail(context.getString(R.string.no_connection));
    }

    /**
     * onError fires only when the dialog is dismissed, and carries response.message(), the HTTP
     * reason phrase, not the body's message. The button opens WhatsApp with
     * SettingsFragment.urls.getWhats_up() and a preset subscribe text.
     */
    private <D> void showNotSubscribe(@NonNull Response<ApiResult<D>> response, RequestListener<ApiResult<D>> listener) {
        SuccessDialog dialog = SuccessDialog.getInstance(context);
        dialog.setImage(R.drawable.ic_caution);
        dialog.setTitle(context.getString(R.string.warning), R.color.yellow);
        dialog.setMessage(context.getString(R.string.subscribe_end), R.color.black);
        dialog.setButton(context.getString(R.string.whatsApp), R.color.white, R.drawable.bg_button);
        dialog.setListener(() -> new NavigateUtil().openWhatsApp(context, SettingsFragment.urls.getWhats_up(), context.getString(R.string.subscribe_in_app)));
        dialog.setOnDismissListener(dialogInterface -> listener.onError(response.message()));
        dialog.show();
    }

}
