package app.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.cytanex.ui.MainActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * A lightweight class from which to extend your activities (Mainly that inject dependencies).
 */
public abstract class BaseActivity extends AppCompatActivity
        implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Prefer the Hilt activity factory so ViewModels receive injected dependencies; fall back
        // to the default factory only when it returns null.
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getActivityFactory(this);
        if (factory != null) {
            return factory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    /**
     * Get the generated component of this activity, creating its manager on first use.
     *
     * @return The generated component for this activity.
     */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking creates at most one manager even if threads race on first use;
        // volatile makes the fully built manager visible to the unsynchronized check.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager =
                            new ActivityComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    /**
     * Inject this activity.
     */
    @Override
    public void onCreate(Bundle b) {
        // Injection must run before super.onCreate so injected fields are set before restored
        // fragments use them; any subclass other than MainActivity fails this cast.
        ActivityInjector injector = (ActivityInjector) generatedComponent();
        injector.inject((MainActivity) BaseActivity.this);
        super.onCreate(b);
    }
}
