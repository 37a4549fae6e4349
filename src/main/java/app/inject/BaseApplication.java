package app.inject;

import android.app.Application;

import com.cytanex.App;

public abstract class BaseApplication extends Application implements i.a.b.b<Object> {
    /**
     * Holds the lazily created application component that j() returns.
     */
    public final i.a.a.b.c.c injector = new i.a.a.b.c.c(new i.a.a.b.c.d() {
    });

    @Override
    public final Object j() {
        return this.injector.j();
    }

    /**
     * Injection runs before super.onCreate(), so injected fields are set before the framework's
     * application start-up continues.
     */
    @Override
    public void onCreate() {
        ((AppInjector) j()).inject((App) this);
        super.onCreate();
    }
}
