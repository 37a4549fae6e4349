/*
 * Opens the web page named by the "player_path" extra in a full-screen WebView that keeps the
 * screen on. When the extra is missing the activity finishes at once. When no network is connected
 * it shows an error dialog whose button closes the activity. While a page loads, a progress bar is
 * visible, and PlayerWebViewClient hides it when loading ends. The WebView is paused and resumed
 * along with the activity.
 */
package com.cytanex.ui.players.super_fast_player

import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.cytanex.R
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

class WebPlayerActivity : AppCompatActivity() {

    /**
     * Both are assigned in onCreate before any early return, so onPause and onResume can rely on
     * them.
     */
    var wv1: WebView? = null
    var progressBar: ProgressBar? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // keep the screen on
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_web_player)

        progressBar = findViewById<View>(R.id.progressBar) as ProgressBar
        wv1 = findViewById<View>(R.id.webview) as WebView

        // The bar stays hidden until a page load actually starts.
        progressBar!!.visibility = View.GONE

        val playerPath = intent.getStringExtra("player_path")
        if (playerPath == null) {
            finish()
            return
        }

        val manager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when no default network exists, and that case goes to the
        // dialog branch.
        val networkInfo: NetworkInfo? = manager.activeNetworkInfo
        if (networkInfo != null && networkInfo.isConnectedOrConnecting) {
            progressBar!!.visibility = View.VISIBLE

            // Setting the client keeps followed links inside this WebView.
            wv1!!.webViewClient = PlayerWebViewClient()
            val webSettings = wv1!!.settings
            webSettings.loadsImagesAutomatically = true
            wv1!!.settings.javaScriptEnabled = true
            wv1!!.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY

            wv1!!.loadUrl(playerPath)
        } else {
            val mAlertDialog = AlertDialog.Builder(this).create()
            mAlertDialog.setTitle("خطأ!")
            mAlertDialog.setMessage("تأكد من التوصل بالانترنت")



            mAlertDialog.setButton(
                DialogInterface.BUTTON_NEUTRAL,
                "موافق",
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        dialog?.dismiss()
                        finish()
                    }

                },
            )

            mAlertDialog.show()
        }
    }

    inner class PlayerWebViewClient : WebViewClient() {

        /**
         * Loads every clicked link in the same WebView and returns true, so no outside browser
         * opens.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)

            // Runs after each finished page, so the bar also hides after pages reached through
            // links.
            progressBar!!.visibility = View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses the WebView's extra processing, such as JavaScript, while the activity is not in
        // front.
        wv1!!.onPause()

    }

    override fun onResume() {
        super.onResume()
        wv1!!.onResume()
    }

}
