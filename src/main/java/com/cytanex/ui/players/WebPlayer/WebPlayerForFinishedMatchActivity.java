/*
 * Screen that plays a finished match in a web player. It reads the page URL from the launching
 * intent and hides the toolbar title. It then either embeds a WebPlayerFragment carrying that URL
 * in the first container, or hides the container when no usable URL exists.
 */
package com.cytanex.ui.players.WebPlayer;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.databinding.FinishedMatchBindingBase;
import app.player.WebPlayerFragment;

import com.cytanex.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;


public final class WebPlayerForFinishedMatchActivity extends AppCompatActivity {
    public FinishedMatchBindingBase binding;
    public String url;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Data binding sets the content view. The result is cast to the binding class, which must
        // match this layout.
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_web_player_for_finished_match);
        this.binding = (FinishedMatchBindingBase) viewDataBinding;
        this.url = getIntent().getStringExtra("url");
        getIntent().getStringExtra("id");

        Toolbar toolbar = binding.toolbar;
        // The toolbar becomes the action bar before the title is hidden, so getSupportActionBar() sees it.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setTitle("");
        toolbar.setSubtitle("");
        CharSequence charSequence = this.url;
        // A null, empty or literal "null" URL in any letter case (for example, "NULL") counts as
        // missing, so the container is hidden instead of loading a page.
        if ((charSequence == null || charSequence.length() == 0) ||
                (this.url != null && this.url.equalsIgnoreCase("null"))) {
                    binding.contentMain.container1.setVisibility(View.GONE);
        } else {
            int containerId = R.id.container1;

            String pageUrl = this.url;
            Bundle bundle1 = new Bundle();
            bundle1.putString("url", pageUrl);
            WebPlayerFragment webPlayerFragment = new WebPlayerFragment();
            // The URL is passed as a fragment argument, so it survives fragment re-creation.
            webPlayerFragment.setArguments(bundle1);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(containerId, webPlayerFragment);
            // The commit runs asynchronously; on re-creation a new fragment replaces
            // the restored one.
            transaction.commit();
        }
    }
}
