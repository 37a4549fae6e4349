/*
 * Builds its WebView in code rather than from a layout; setting a plain WebViewClient keeps
 * navigation inside the view instead of handing links to a browser.
 */
package app.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

/**
 * Shows the page of its "url" argument in a WebView.
 */
public final class WebPlayerFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // requireArguments throws when the fragment has no arguments bundle.
        webView.loadUrl(requireArguments().getString("url"));
        return webView;
    }
}
