/*
 * Selects the middle date tab at index (size - 1) / 2: seven dates pick tab 3, and an empty list
 * gives index 0. A missing tab returns null and is skipped.
 */
package app.matches;

import com.google.android.material.tabs.TabLayout;
import com.cytanex.ui.allMatchesPage.MatchesFragment;

public final class TabSelectRunnable implements Runnable {
    public final MatchesFragment fragment;

    public TabSelectRunnable(MatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        TabLayout.Tab tabAt = this.fragment.getBinding().dateSelectorTab.getTabAt((this.fragment.getDatesList().size() - 1) / 2);
        if (tabAt != null) {
            tabAt.select();
        }
    }
}
