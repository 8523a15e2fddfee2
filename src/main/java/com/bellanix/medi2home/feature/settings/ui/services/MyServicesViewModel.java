/*
 * Exposes a Services value as read-only LiveData, so observers can watch it but only this class
 * can set it.
 */
package com.bellanix.medi2home.feature.settings.ui.services;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bellanix.medi2home.models.Services;

public class MyServicesViewModel extends ViewModel {

    private final MutableLiveData<Services> services;

    public MyServicesViewModel() {

        // The value starts empty.
        services = new MutableLiveData<>();
    }

    public LiveData<Services> getServices() {
        return services;
    }
}
