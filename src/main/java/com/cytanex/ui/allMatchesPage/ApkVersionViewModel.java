package com.cytanex.ui.allMatchesPage;

import app.util.NetworkHelper;
import app.util.Resource;
import app.data.repository.main.MainRepository;

import com.cytanex.data.model.NewApkResponse;

import h.r.p_2;
import h.r.v;

import k.l.b.e_2;

/**
 * Holds the APK version check result; it is built with the same repository and network helper as
 * the other list-page view models.
 */
public final class ApkVersionViewModel extends v {
    public final p_2<Resource<NewApkResponse>> apkVersion = new p_2<>();
    public final MainRepository mainRepository;
    public final NetworkHelper networkHelper;

    public ApkVersionViewModel(MainRepository mainRepository, NetworkHelper networkHelper) {
        e_2.e(mainRepository, "mainRepository");
        e_2.e(networkHelper, "networkHelper");
        this.mainRepository = mainRepository;
        this.networkHelper = networkHelper;
    }
}
