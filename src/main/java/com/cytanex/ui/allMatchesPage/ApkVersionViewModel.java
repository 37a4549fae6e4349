/*
 * View model for the APK version check. It holds the repository, the network helper and a LiveData
 * of resource-wrapped version responses, which starts with no value until something sets one. Both
 * constructor arguments are checked for null and fail with the parameter's name.
 */
package com.cytanex.ui.allMatchesPage;

import app.util.NetworkHelper;
import app.util.Resource;
import app.data.repository.main.MainRepository;

import com.cytanex.data.model.NewApkResponse;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ApkVersionViewModel extends ViewModel {
    public final MutableLiveData<Resource<NewApkResponse>> apkVersion = new MutableLiveData<>();
    public final MainRepository mainRepository;
    public final NetworkHelper networkHelper;

    public ApkVersionViewModel(MainRepository mainRepository, NetworkHelper networkHelper) {
        Intrinsics.checkNotNullParameter(mainRepository, "mainRepository");
        Intrinsics.checkNotNullParameter(networkHelper, "networkHelper");
        this.mainRepository = mainRepository;
        this.networkHelper = networkHelper;
    }
}
