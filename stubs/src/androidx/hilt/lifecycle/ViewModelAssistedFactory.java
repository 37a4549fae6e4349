// Stand-in for androidx.hilt's ViewModelAssistedFactory (androidx.hilt.lifecycle), library code that
// is not served here: builds one view model class from its SavedStateHandle.
package androidx.hilt.lifecycle;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public interface ViewModelAssistedFactory<T extends ViewModel> {
    T create(SavedStateHandle handle);
}
