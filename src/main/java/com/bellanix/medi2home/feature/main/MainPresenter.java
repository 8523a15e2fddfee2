/*
 * Fetches the home data for MainActivity as soon as it is built and passes the result to
 * setHeaderOfDrawer. It can also post a latitude and longitude pair. Both requests go through
 * APIUtil with a RequestListener; only a successful home request has any effect, and errors and
 * failures are dropped silently.
 */
package com.bellanix.medi2home.feature.main;

import com.bellanix.medi2home.models.ApiResult;
import com.bellanix.medi2home.models.Home;
import com.bellanix.medi2home.models.Location;
import com.bellanix.medi2home.utils.language.BasePresenter;
import com.bellanix.medi2home.utils.listeners.RequestListener;
import com.bellanix.medi2home.utils.util.APIUtil;

import java.util.HashMap;

public class MainPresenter extends BasePresenter {

    private MainActivity activity;


    /**
     * The request starts inside the constructor, so creating a presenter is enough to refresh the
     * drawer and badge.
     */
    public MainPresenter(MainActivity activity) {
        super(activity);
        this.activity = activity;
        getCategory();
    }

    /**
     * Does nothing for any page.
     */
    @Override
    public void navigate(int page) {

    }

    private void getCategory() {
        new APIUtil<ApiResult<Home>>(getContext()).getData(getApi().getCategory(),
                new RequestListener<ApiResult<Home>>() {
                    @Override
                    public void onSuccess(ApiResult<Home> result, String msg) {
                        activity.setHeaderOfDrawer(result.getData());
                    }

                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onFail(String msg) {

                    }
                });

    }

    /**
     * Both coordinates are sent as strings under "lat" and "lng"; the response is ignored.
     */
    public void sendLocation(Location location) {
        HashMap<String, String> map = new HashMap<>();
        map.put("lat", String.valueOf(location.getLat()));
        map.put("lng", String.valueOf(location.getLng()));
        new APIUtil<ApiResult<ApiResult.AnyThing>>(getContext()).getData(getApi().updateLocation(map),
                new RequestListener<ApiResult<ApiResult.AnyThing>>() {
                    @Override
                    public void onSuccess(ApiResult<ApiResult.AnyThing> result, String msg) {

                    }

                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onFail(String msg) {

                    }
                });
    }
}
