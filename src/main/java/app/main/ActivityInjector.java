package app.main;

import com.cytanex.ui.MainActivity;

/**
 * Implemented by the generated activity component; BaseActivity casts its component to this type
 * to inject MainActivity.
 */
public interface ActivityInjector {

    /**
     * Inject activity.
     *
     * @param mainActivity Activity instance.
     */
    void inject(MainActivity mainActivity);
}
