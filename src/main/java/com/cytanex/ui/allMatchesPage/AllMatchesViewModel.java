package com.cytanex.ui.allMatchesPage;

import app.util.NetworkHelper;
import app.util.Resource;
import app.data.repository.main.MainRepository;

import com.cytanex.data.model.MatchesResponse;

import h.r.p_2;
import h.r.v;

import k.l.b.e_2;

/**
 * Holds match results in a Resource wrapper; the data source and network helper are kept for later
 * loading.
 */
public final class AllMatchesViewModel extends v {
    public final p_2<Resource<MatchesResponse>> matches = new p_2<>();
    public final MainRepository mainRepository;
    public final NetworkHelper networkHelper;

    public AllMatchesViewModel(MainRepository mainRepository, NetworkHelper networkHelper) {
        e_2.e(mainRepository, "mainRepository");
        e_2.e(networkHelper, "networkHelper");
        this.mainRepository = mainRepository;
        this.networkHelper = networkHelper;
    }
}
