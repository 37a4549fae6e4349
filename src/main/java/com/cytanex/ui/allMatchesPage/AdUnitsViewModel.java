/*
 * View model that only checks that its repository and network helper are non-null, throwing with
 * the parameter's name otherwise, and keeps neither of them.
 */
package com.cytanex.ui.allMatchesPage;

import app.util.NetworkHelper;
import app.data.repository.main.MainRepository;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class AdUnitsViewModel extends ViewModel {

    public AdUnitsViewModel(MainRepository mainRepository, NetworkHelper networkHelper) {
        Intrinsics.checkNotNullParameter(mainRepository, "mainRepository");
        Intrinsics.checkNotNullParameter(networkHelper, "networkHelper");
        new MutableLiveData<>();
    }
}
