/*
 * Hilt assisted factory that builds AdUnitsViewModel: Hilt calls create with the ViewModel's
 * SavedStateHandle, and the factory pulls a MainRepository and a NetworkHelper from its providers.
 */
package app.matches;

import androidx.lifecycle.ViewModel;

import com.cytanex.ui.allMatchesPage.AdUnitsViewModel;

import app.util.NetworkHelper;

import app.data.repository.main.MainRepository;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

public final class AdUnitsViewModelFactory implements ViewModelAssistedFactory<AdUnitsViewModel> {
    public final Provider<MainRepository> repositoryProvider;
    public final Provider<NetworkHelper> cacheProvider;

    public AdUnitsViewModelFactory(Provider<MainRepository> repositoryProvider, Provider<NetworkHelper> cacheProvider) {
        this.repositoryProvider = repositoryProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public AdUnitsViewModel create(SavedStateHandle handle) {
        // The handle is ignored, and each call takes values from both providers afresh, so how
        // long those objects live is set by their bindings.
        return new AdUnitsViewModel(this.repositoryProvider.get(), this.cacheProvider.get());
    }
}
