package com.cytanex.ui.allMatchesPage;

import app.util.NetworkHelper;
import app.data.repository.main.MainRepository;

import h.r.p_2;
import h.r.v;

import k.l.b.e_2;

/**
 * Holds no state; the validated arguments are discarded.
 */
public final class AdUnitsViewModel extends v {

    public AdUnitsViewModel(MainRepository mainRepository, NetworkHelper networkHelper) {
        e_2.e(mainRepository, "mainRepository");
        e_2.e(networkHelper, "networkHelper");
        new p_2<>();
    }
}
