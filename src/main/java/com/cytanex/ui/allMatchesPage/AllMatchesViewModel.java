/*
 * View model for the match list. It holds the repository, the network helper and a LiveData of
 * resource-wrapped match responses, which starts with no value until something sets one. Both
 * constructor arguments are checked for null and fail with the parameter's name.
 */
package com.cytanex.ui.allMatchesPage;

import app.util.NetworkHelper;
import app.util.Resource;
import app.data.repository.main.MainRepository;

import com.cytanex.data.model.MatchesResponse;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class AllMatchesViewModel extends ViewModel {
    public final MutableLiveData<Resource<MatchesResponse>> matches = new MutableLiveData<>();
    public final MainRepository mainRepository;
    public final NetworkHelper networkHelper;

    public AllMatchesViewModel(MainRepository mainRepository, NetworkHelper networkHelper) {
        Intrinsics.checkNotNullParameter(mainRepository, "mainRepository");
        Intrinsics.checkNotNullParameter(networkHelper, "networkHelper");
        this.mainRepository = mainRepository;
        this.networkHelper = networkHelper;
    }
}
