package app.matches;

import androidx.lifecycle.ViewModel;

import com.cytanex.ui.allMatchesPage.AdUnitsViewModel;

import app.util.NetworkHelper;

import data.repository.MainRepository;

import h.r.t;

import javax.inject.Provider;

/**
 * Builds AdUnitsViewModel from the injected repository and helper.
 */
public final class AdUnitsViewModelFactory implements h.o.a.b {
    public final Provider<MainRepository> repositoryProvider;
    public final Provider<NetworkHelper> cacheProvider;

    public AdUnitsViewModelFactory(Provider<MainRepository> repositoryProvider, Provider<NetworkHelper> cacheProvider) {
        this.repositoryProvider = repositoryProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public ViewModel a(t handle) {
        // A new view model is built on each call, with fresh values from both providers.
        return new AdUnitsViewModel(this.repositoryProvider.get(), this.cacheProvider.get());
    }
}
