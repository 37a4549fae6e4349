/*
 * Application base that owns the app-wide component and injects itself at startup. The manager
 * builds the component once, on the first generatedComponent() call, around this application and a
 * new ApplicationModule.
 */
package app.inject;

import android.app.Application;

import com.cytanex.App;
import com.cytanex.di.module.ApplicationModule;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {
    /**
     * Holds the lazily created application component that generatedComponent() returns.
     */
    public final ApplicationComponentManager injector = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new AppComponent(new ApplicationContextModule(BaseApplication.this), new ApplicationModule());
        }
    });

    @Override
    public final Object generatedComponent() {
        return this.injector.generatedComponent();
    }

    /**
     * Injection runs before super.onCreate(). This instance must be an App, or the cast throws
     * ClassCastException.
     */
    @Override
    public void onCreate() {
        ((AppInjector) generatedComponent()).inject((App) this);
        super.onCreate();
    }
}
