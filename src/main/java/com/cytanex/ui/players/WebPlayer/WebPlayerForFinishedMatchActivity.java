package com.cytanex.ui.players.WebPlayer;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.databinding.FinishedMatchBindingBase;
import app.player.WebPlayerFragment;

import com.cytanex.R;

import h.b.c.h_2;
import h.l.d;
import h.n.b.r;

import k.l.b.e_2;

/**
 * Shows a finished match: the "url" extra, if present, is loaded into a WebPlayerFragment;
 * otherwise the container is hidden.
 */
public final class WebPlayerForFinishedMatchActivity extends h_2 {
    public FinishedMatchBindingBase binding;
    public String url;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewDataBinding viewDataBinding = d.d(this, R.layout.activity_web_player_for_finished_match);
        e_2.d(viewDataBinding, "DataBindingUtil.setConte…layer_for_finished_match)");
        this.binding = (FinishedMatchBindingBase) viewDataBinding;
        this.url = getIntent().getStringExtra("url");
        // The "id" extra is read but its value is ignored.
        getIntent().getStringExtra("id");

        Toolbar toolbar = binding.toolbar;
        e_2.d(toolbar, "binding.toolbar");
        e_2.e(this, "mContext");
        e_2.e(toolbar, "toolbar");
        // The toolbar becomes the action bar before the title is hidden, so t() below sees it.
        s().z(toolbar);
        if (t() != null) {
            h.b.c.a t = t();
            e_2.c(t);
            t.m(false);
        }
        toolbar.setTitle("");
        toolbar.setSubtitle("");
        CharSequence charSequence = this.url;
        // An absent, empty or literal "null" URL hides the player instead of loading a blank page.
        if ((charSequence == null || charSequence.length() == 0) ||
                (this.url != null && this.url.equalsIgnoreCase("null"))) {
                    binding.contentMain.container1.setVisibility(View.GONE);
        } else {
            int containerId = R.id.container1;

            String pageUrl = this.url;
            e_2.c(pageUrl);
            e_2.e(pageUrl, "url");
            Bundle bundle1 = new Bundle();
            bundle1.putString("url", pageUrl);
            WebPlayerFragment webPlayerFragment = new WebPlayerFragment();
            // Hands the URL to the fragment as its arguments, so it survives fragment re-creation.
            webPlayerFragment.N0(bundle1);
            r fragmentManager = n();
            e_2.d(fragmentManager, "supportFragmentManager");
            h.n.b.a transaction = new h.n.b.a(fragmentManager);
            e_2.d(transaction, "mFragmentManager.beginTransaction()");
            transaction.f(containerId, webPlayerFragment);
            // The commit runs asynchronously; on re-creation a second fragment is added on top of
            // the restored one.
            transaction.d();
        }
    }
}
