/*
 * Hilt plumbing for MatchesFragment. On attach it wraps the host context, lazily builds a
 * FragmentComponentManager, and casts the resulting component to FragmentBinder to inject the
 * fragment. The wrapped context also backs getContext and the layout inflater, and ViewModels
 * default to Hilt's factory. Injection runs at most once per instance, and reattaching to a
 * different activity throws.
 */
package app.matches;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cytanex.ui.allMatchesPage.MatchesFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseMatchesFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public BaseMatchesFragment() {
    }

    public BaseMatchesFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        // The androidx Fragment.onAttach(Context) calls onAttach(Activity) when the host has an
        // activity, so injection normally happens there first; this call then finds contextWrapper
        // set and does nothing.
        super.onAttach(context);
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        boolean sameContext = true;
        super.onAttach(activity);
        // Only a reattach is checked: on the first attach contextWrapper is null and sameContext
        // stays true.
        Context context = this.contextWrapper;
        if (context != null) {
            Context baseContext = context;
            // Unwraps layers until an Activity or a non-wrapper is reached; the result must be the
            // very activity passed in, compared by reference.
            while ((baseContext instanceof ContextWrapper) && !(baseContext instanceof Activity)) {
                baseContext = ((ContextWrapper) baseContext).getBaseContext();
            }
            if (baseContext != activity) {
                sameContext = false;
            }
        }
        Object[] formatArgs = new Object[0];
        if (sameContext) {
            injectIfNeeded();
            return;
        }
        throw new IllegalStateException(String.format("onAttach called multiple times with different Context! Hilt Fragments should not be retained.", formatArgs));
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        return this.contextWrapper;
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field plus the lock ensure one manager is created
        // even if several threads ask at once.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflating through a wrapper tied to this fragment lets Hilt-injected views in its layout
        // reach the fragment's component.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(layoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultProviderFactory = DefaultViewModelFactories.getFragmentFactory(this);
        // Falls back to the framework default only when Hilt supplies no factory.
        if (defaultProviderFactory != null) {
            return defaultProviderFactory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    // Wraps the context and injects the fragment once.
    public final void injectIfNeeded() {
        if (this.contextWrapper == null) {
            // Setting the wrapper before binding is what makes later calls skip, and getContext
            // already returns the wrapper during injection.
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            ((FragmentBinder) generatedComponent()).bindFragment((MatchesFragment) this);
        }
    }
}
