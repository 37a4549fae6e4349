/*
 * Declares the injection hook the application component runs for App.
 */
package app.inject;

import com.cytanex.App;

public interface AppInjector {
    void inject(App application);

}
