/*
 * On tab selection it shows the month of the tab's date, stores that date formatted as the
 * fragment's searchQuery, and launches LoadMatchesCoroutine for that query in the
 * AllMatchesViewModel's scope. Tab positions index straight into the fragment's dates list, so the
 * tabs and the list must stay in the same order and length.
 */
package app.matches;

import android.text.format.DateFormat;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.cytanex.ui.allMatchesPage.AllMatchesViewModel;
import com.cytanex.ui.allMatchesPage.MatchesFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final MatchesFragment fragment;

    public TabSelectedListener(MatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TextView textView = this.fragment.getBinding().monthName;
        ArrayList<Date> datesList = this.fragment.getDatesList();
        Intrinsics.checkNotNull(tab);
        // The MMM pattern gives the abbreviated month name in the default locale.
        textView.setText(DateFormat.format("MMM", datesList.get(tab.getPosition())));
        MatchesFragment matchesFragment = this.fragment;
        Date date = matchesFragment.getDatesList().get(tab.getPosition());
        if (date == null) {
            date = new Date();
        }
        // Locale.ENGLISH keeps the digits ASCII. The day is zero-padded, the month is not, and yyy
        // prints the full year, so day 5 of month 3 starts as "05/3/".
        String formattedDate = new SimpleDateFormat("dd/M/yyy", Locale.ENGLISH).format(date);
        matchesFragment.searchQuery = formattedDate;
        AllMatchesViewModel allMatchesViewModel = this.fragment.viewModelLazy.getValue();
        String query = this.fragment.searchQuery;
        // Runs in viewModelScope, so the load is cancelled when the ViewModel is cleared;
        // reselecting the same tab does not reload.
        BuildersKt.launch(ViewModelKt.getViewModelScope(allMatchesViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadMatchesCoroutine(allMatchesViewModel, query, null));
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
