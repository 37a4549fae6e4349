package app.player

import android.app.Dialog
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import app.databinding.BaseVideoBinding
import app.util.ApiConstants
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.cytanex.R
import com.cytanex.data.model.Channel
import e.d.b.b.b1
import e.d.b.b.b2.s0
import e.d.b.b.d2.k_2
import e.d.b.b.e1
import e.d.b.b.e2.i_2
import e.d.b.b.e2.j_2
import e.d.b.b.g2.b0
import e.d.b.b.k0
import e.d.b.b.n1
import e.d.b.b.y1.p_2
import e.d.b.b.y1.r
import h.i.c.a
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.net.HttpURLConnection
import java.net.URL
import java.util.Collections
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PlayerFragment : e.d.b.d.h.d(), e1.a, i_2.d, View.OnClickListener {

    private var channel: Channel? = null
    private var player: n1? = null
    private var hasError = false
    private var trackGroups: s0? = null
    private var playWhenReady: Boolean= true
    private lateinit var adView: e.d.b.c.a.e_2
    private  var webCastButton: FrameLayout? = null
    private  var openServiceButton: FrameLayout? = null
    private var fullScreenDialog: Dialog? = null
    private var isFullScreen = false
    private lateinit var fullScreenButton: FrameLayout
    private lateinit var fullScreenIcon: ImageView
    private lateinit var binding: BaseVideoBinding
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = e.d.b.d.h.c(context, theme)
        val view = View.inflate(context, R.layout.player_activity, null)
        binding = BaseVideoBinding.bind(view)
        dialog.setContentView(view)

        bottomSheetBehavior = BottomSheetBehavior.H(view.parent as View)
        bottomSheetBehavior.K(BottomSheetBehavior.PEEK_HEIGHT_AUTO)
        // Half the physical screen height, taken from the system Resources, keeps the sheet tall
        // enough to show the player regardless of its content.
        binding.extraSpace.minimumHeight = Resources.getSystem().displayMetrics.heightPixels / 2

        val callback = object : BottomSheetBehavior.d() {
            override fun a(view: View, slideOffset: Float) {}

            override fun b(view: View, newState: Int) {
                // Hiding the sheet by dragging it away calls T0, so a hidden sheet never lingers.
                if (BottomSheetBehavior.STATE_HIDDEN == newState) {
                    T0()
                }
            }
        }
        // Replaces every registered callback with this one
        Log.w("BottomSheetBehavior",
            "BottomSheetBehavior now supports multiple callbacks. `setBottomSheetCallback()` removes all existing callbacks, including ones set internally by library authors, which may result in unintended behavior. This may change in the future. Please use `addBottomSheetCallback()` and `removeBottomSheetCallback()` instead to set your own callbacks.")
        // The list is cleared directly, which drops every callback the library registered too;
        // after this only the local callback reacts to state changes.
        bottomSheetBehavior.I.clear()
        bottomSheetBehavior.I.add(callback)
        binding.videoOptions.setOnClickListener(PlayerClickListener(action = 0, fragment = this))
        val channel = j?.getParcelable<Channel>("model")
        this.channel = channel
        playWhenReady = true
        val mainHandler = Handler()
        // The same companion CookieManager is installed as the process-wide default only once. The
        // identity check avoids replacing it on every dialog creation, and later HttpURLConnection
        // requests share its cookies.
        if (CookieHandler.getDefault() !== cookieManager) {
            CookieHandler.setDefault(cookieManager)
        }
        binding.retryButton.setOnClickListener(this)
        binding.playerView.setControllerVisibilityListener(this)
        binding.playerView.requestFocus()
        // The ad view is created only when an ad unit id exists. Otherwise adView stays
        // uninitialized and must not be touched.
        if (ApiConstants.keyThree != null) {
            adView = e.d.b.c.a.e_2(requireActivity())
            adView.setAdSize(e.d.b.c.a.d.h)
            adView.setAdUnitId(ApiConstants.keyThree)
            binding.adHolder.addView((this.adView))
            var adRequest = e.d.b.c.a.c.a().a()
            adView.a(adRequest)
            adView.setAdListener(object : e.d.b.c.a.a() {
                // The close button stays hidden until this listener callback fires.
                override fun e() {
                    binding.closeAdButton.visibility = View.VISIBLE
                }
            })
            binding.closeAdButton.setOnClickListener(PlayerClickListener(action = 1, fragment = this))
        }

        return dialog
    }

    override fun onClick(view: View) {
        if (view == binding.retryButton) {
            val uri = j?.getParcelable<Uri>("uri").toString()
            RedirectTask(uri).execute(uri)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewIntent(intent: Bundle) {
        releasePlayer()
        playWhenReady = true
        N0(intent)
        // A missing "uri" gives the text "null", which the redirect task then fails to open as a
        // URL.
        val uri = j?.getParcelable<Uri>("uri").toString()
        RedirectTask(uri).execute(uri)
    }

    internal inner class RedirectTask(secureUrl: String) : AsyncTask<String, Int, String>() {
        var redirectUrl: String = ""
        override fun onPreExecute() {
            super.onPreExecute()
        }

        // Extract the Location Header
        override fun doInBackground(vararg urls: String): String? {
            var redirectUrl: String? = null
            try {
                val urlConnection = URL(urls[0]).openConnection() as HttpURLConnection
                // Redirects are not followed, so a 302 stays visible here and its Location header
                // can be read instead of the target's body.
                urlConnection.instanceFollowRedirects = false

                // Extract all the Header Fields
                val map = urlConnection.headerFields

                println("Printing Response Header...\n")
                for ((key, value) in map) {
                    println("Key : $key ,Value : $value")
                }

                println("\nGet Response Header By Key ...\n")
                val server = urlConnection.getHeaderField("Location")
                // Only a 302 is accepted. Any other status, including 301 or 307, leaves the
                // result null, and then onPostExecute does nothing.
                if (urlConnection.responseCode == 302) {
                    redirectUrl = server
                }


            } catch (ex: Exception) {
                ex.printStackTrace()
            }


            // Null when the request throws or the response is not a 302.
            return redirectUrl
        }

        // Prints the redirect URL and plays it
        override fun onPostExecute(redirectLocation: String?) {

            // A null result leaves the player and its current item untouched; the retry button
            // stays the only way to try again.
            if (redirectLocation == null) {
                println("Key 'Server' is not found!")
            } else {
                println("Server - $redirectLocation")
            }

            println("\n Done")
            redirectLocation?.let {
                redirectUrl = redirectLocation.replace("_definst_/", "").also { resolvedUrl = it }
                val bundle = Bundle()
                bundle.putParcelable("uri", Uri.parse(redirectUrl))
                // N0 receives a fresh Bundle whose "uri" is the resolved address; the media item
                // below reads "uri" back through j, so this call has to come first.
                N0(bundle)
                var mustInit = player == null
                if (mustInit) {
                    this@PlayerFragment.trackGroups = null
                    val builder = n1.b(requireActivity())
                    j_2.g(!builder.o)
                    builder.o = true
                    player = n1(builder)
                    player?.j0(this@PlayerFragment)
                    player?.T(playWhenReady)
                    binding.playerView.setPlayer(player)
                    fullScreenDialog = OverlayDialog(this@PlayerFragment, requireActivity(), R.style.AppTheme_NoActionBar_FullScreen)
                    initFullScreenControls()

                    openServiceButton = binding.playerView.findViewById<i_2>(R.id.exo_controller)!!
                        .findViewById<View>(R.id.open_service_dialog_player) as FrameLayout
                    openServiceButton!!.setOnClickListener(PermissionClickListener(this@PlayerFragment))

                    webCastButton = binding.playerView.findViewById<i_2>(R.id.exo_controller)!!
                        .findViewById<View>(R.id.web_cast) as FrameLayout
                    webCastButton!!.setOnClickListener(
                        WebVideoClickListener(
                            fragment = this@PlayerFragment,
                            url = resolvedUrl
                        )
                    )
                } else {
                    val mediaItems = arrayOfNulls<e.d.b.b.s0>(1)
                    for (i in 0 until 1) {
                        val uri = j?.getParcelable<Uri>("uri")!!
                        mediaItems[i] = e.d.b.b.s0.b(uri)
                    }
                    player!!.t()
                    player!!.c.c(Collections.singletonList(mediaItems[0]!!))
                    player!!.j()
                    this@PlayerFragment.hasError = false
                    updateControls()
                }
                // Runs on first creation and again after an error. When the player already existed
                // and had no error, the else branch has just prepared the new item, so this block
                // is skipped.
                if (mustInit || this@PlayerFragment.hasError) {
                    val mediaItems = arrayOfNulls<e.d.b.b.s0>(1)
                    for (i in 0 until 1) {
                        val uri = j?.getParcelable<Uri>("uri")!!
                        mediaItems[i] = e.d.b.b.s0.b(uri)
                    }
                    player!!.t()
                    player!!.c.c(Collections.singletonList(mediaItems[0]!!))
                    player!!.j()
                    this@PlayerFragment.hasError = false
                    updateControls()
                }

            }
        }

        override fun onProgressUpdate(vararg progress: Int?) {}

        init {
            this.redirectUrl = secureUrl
        }
    }


    override fun onResume() {
        super.onResume()
        // A new fullscreen dialog is made on each resume because onPause dismisses the previous
        // one. If fullscreen was active, the player view moves into the new dialog.
        fullScreenDialog = OverlayDialog( fragment = this@PlayerFragment, context = requireActivity(), themeResId = R.style.AppTheme_NoActionBar_FullScreen)
        initFullScreenControls()
        if (isFullScreen){
            (binding.playerView.parent as ViewGroup).removeView(binding.playerView)
            fullScreenDialog!!.addContentView(binding.playerView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            fullScreenIcon.setImageDrawable(a.c(requireActivity(),R.drawable.ic_fullscreen_skrink))

            fullScreenDialog!!.show()
        }
    }
    override fun onPause() {
        super.onPause()
        // On API 23 and below the player is released when the fragment pauses; on later levels it
        // lives until onStop. The two checks are complementary, so exactly one of them releases
        // the player.
        if (b0.a_4 <= 23) {
            releasePlayer()
        }
        fullScreenDialog?.dismiss()
    }

    override fun onStop() {
        super.onStop()
        // Mirror of the onPause check: above API 23 release waits until stop, so playback keeps
        // running while the fragment is paused but still visible.
        if (b0.a_4 > 23) {
            releasePlayer()
        }
        EventBus.getDefault().unregister(this)
    }
    override fun p(e: k0) {
        var errorString: String? = null
        // 1 marks a renderer error
        if (e.f == 1) {
            val cause = e.n as Exception
            if (cause is p_2.a) {
                errorString = if (cause.message == null) {
                    if (cause.cause is r.c) {
                        U(R.string.error_querying_decoders)
                    } else {
                        val decoderInitializationException = cause as p_2.a
                        if (decoderInitializationException.g)
                            V(R.string.error_no_secure_decoder, decoderInitializationException.f)
                        else V(R.string.error_no_decoder, decoderInitializationException.f)
                    }
                } else {
                    V(R.string.error_instantiating_decoder, cause.message)

                }
            }
        }
        if (errorString != null) {
            val activity = t()
            val toast = Toast.makeText(
                activity?.applicationContext,
                errorString,
                Toast.LENGTH_LONG)
            toast.show()

        }
        // Every error, with or without a toast, sets the flag that shows the retry button and
        // makes the next redirect prepare the item again.
        hasError = true
        updateControls()
        showControls()
    }

    override fun h(isPlaying: Boolean) {}

    override fun O(playbackParameters: b1) {

    }

    override fun g(playWhenReady: Boolean, playbackState: Int) {
        // 4 is the ended state
        if (playbackState == 4) {
            // When playback ends the controls stay visible, so the user can act without tapping
            // the view.
            showControls()
        }
        updateControls()
    }

    override fun o(reason: Int) {}

    override fun J(trackGroups: s0, trackSelections: k_2) {
        updateControls()
        // Only the reference is compared; an equal but distinct object still replaces the stored
        // one.
        if (trackGroups !== this.trackGroups)
            this.trackGroups = trackGroups
    }

    private fun initFullScreenControls() {
        val playerControlView: i_2 = binding.playerView.findViewById(R.id.exo_controller)
        fullScreenIcon = playerControlView.findViewById(R.id.exo_fullscreen_icon)
        fullScreenButton = playerControlView.findViewById(R.id.exo_fullscreen_button)
        fullScreenButton.setOnClickListener {
            if (!isFullScreen){
                requireActivity().requestedOrientation = (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                (binding.playerView.parent as ViewGroup).removeView(binding.playerView)
                fullScreenDialog!!.addContentView(binding.playerView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                fullScreenIcon.setImageDrawable(a.c(requireActivity(),R.drawable.ic_fullscreen_skrink))
                isFullScreen = true
                fullScreenDialog!!.show()
            }
            else{
                fun exitFullScreen() {
                    requireActivity().requestedOrientation = (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    (binding.playerView.parent as ViewGroup).removeView(binding.playerView)
                    binding.playerContainer.addView(binding.playerView)
                    isFullScreen = false
                    fullScreenDialog!!.dismiss()
                    fullScreenIcon.setImageDrawable(a.c(requireActivity(), R.drawable.ic_fullscreen_expand))
                }
                exitFullScreen()
            }
        }
    }
    private fun releasePlayer() {
        if (player != null) {
            // The current play/pause state is kept before release, so the next player created in
            // onPostExecute starts in the same state.
            playWhenReady = player!!.a0()
            player!!.a()
            // Clearing the reference makes the next resolved redirect build a new player instead
            // of reusing this one.
            player = null

        }
    }

    private fun showControls() {
        binding.controlsRoot.visibility = View.VISIBLE
    }

    private fun updateControls() {
        // The container is rebuilt each time and holds only the retry button, which is visible
        // exactly when hasError is set.
        binding.controlsRoot.removeAllViews()
        binding.retryButton.visibility = if (hasError) View.VISIBLE else View.GONE
        binding.controlsRoot.addView(binding.retryButton)
        val player = this.player ?: return

    }

    override fun m(visibility: Int) {
        binding.controlsRoot.visibility = visibility
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        var resolvedUrl: String = ""

        /**
         * ACCEPT_ORIGINAL_SERVER keeps only cookies whose domain matches the host that sent them.
         */
        private var cookieManager: CookieManager? = CookieManager().apply {
            setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
        }
    }

    override fun onStart() {
        super.onStart()
        // The sheet is expanded on every start, and the bus registration here is balanced by the
        // unregister in onStop.
        bottomSheetBehavior.L(BottomSheetBehavior.STATE_EXPANDED)
        EventBus.getDefault().register(this)

        val intent = requireArguments()
        onNewIntent(intent)
    }

    // action 0 opens the server menu, action 1 hides the ad container
    class PlayerClickListener(
        private val action: Int,
        private val fragment: PlayerFragment
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            when (action) {
                0 -> {
                    val popup = PopupMenu(fragment.requireActivity(), view)
                    val inflater: MenuInflater = popup.menuInflater
                    inflater.inflate(R.menu.menu, popup.menu)
                    val menu: Menu? = popup.menu
                    // A server entry is added to the inflated menu for each server, with the
                    // server id as the item id so the click listener can tell them apart. With no
                    // channel or no servers, only the static menu items appear.
                    fragment.channel?.let { channel ->
                        channel.servers?.let {
                            it.forEach { server ->
                                menu?.add(Menu.NONE, server.id, Menu.NONE, server.title)?.apply {
                                    setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
                                }
                            }
                        }
                    }
                    popup.setOnMenuItemClickListener(MenuItemClickListener(fragment))
                    popup.show()
                }
                1 -> {
                    // This only hides the container; the ad view itself is kept.
                    fragment.binding.adContainer.visibility = View.GONE
                }
            }
        }
    }
}
