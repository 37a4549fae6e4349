/*
 * Injection entry point that the fragment's Hilt component is cast to, so it can bind
 * MatchesFragment.
 */
package app.matches;

import com.cytanex.ui.allMatchesPage.MatchesFragment;

public interface FragmentBinder {
    void bindFragment(MatchesFragment matchesFragment);
}
