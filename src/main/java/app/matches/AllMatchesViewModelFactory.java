/*
 * Hilt assisted factory for AllMatchesViewModel: create receives the SavedStateHandle but builds
 * the ViewModel only from a MainRepository and a NetworkHelper fetched from the injected
 * providers.
 */
package app.matches;

import androidx.lifecycle.ViewModel;

import com.cytanex.ui.allMatchesPage.AllMatchesViewModel;

import app.util.NetworkHelper;

import app.data.repository.main.MainRepository;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

public final class AllMatchesViewModelFactory implements ViewModelAssistedFactory<AllMatchesViewModel> {
    public final Provider<MainRepository> repositoryProvider;
    public final Provider<NetworkHelper> cacheProvider;

    public AllMatchesViewModelFactory(Provider<MainRepository> repositoryProvider, Provider<NetworkHelper> cacheProvider) {
        this.repositoryProvider = repositoryProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public AllMatchesViewModel create(SavedStateHandle handle) {
        // Both providers are queried on every create call; the SavedStateHandle is not passed on,
        // so the ViewModel gets no saved state through this path.
        MainRepository mainRepository = this.repositoryProvider.get();
        NetworkHelper networkHelper = this.cacheProvider.get();
        return new AllMatchesViewModel(mainRepository, networkHelper);
    }
}
