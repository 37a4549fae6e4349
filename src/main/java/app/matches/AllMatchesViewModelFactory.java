package app.matches;

import androidx.lifecycle.ViewModel;

import com.cytanex.ui.allMatchesPage.AllMatchesViewModel;

import app.util.NetworkHelper;

import data.repository.MainRepository;

import h.r.t;

import javax.inject.Provider;

/**
 * Builds AllMatchesViewModel from the injected repository and helper.
 */
public final class AllMatchesViewModelFactory implements h.o.a.b {
    public final Provider<MainRepository> repositoryProvider;
    public final Provider<NetworkHelper> cacheProvider;

    public AllMatchesViewModelFactory(Provider<MainRepository> repositoryProvider, Provider<NetworkHelper> cacheProvider) {
        this.repositoryProvider = repositoryProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public ViewModel a(t handle) {
        // Providers are read on every call, so each view model gets whatever they supply then.
        MainRepository mainRepository = this.repositoryProvider.get();
        NetworkHelper networkHelper = this.cacheProvider.get();
        return new AllMatchesViewModel(mainRepository, networkHelper);
    }
}
