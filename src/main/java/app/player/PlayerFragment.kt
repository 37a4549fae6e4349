/*
 * Plays a channel's stream inside a bottom sheet that opens fully expanded. Each start passes the
 * fragment's arguments to onNewIntent, which frees any player and runs RedirectTask. That task
 * reads the 302 Location header of the "uri" argument on a background thread, then builds or
 * reuses a SimpleExoPlayer on the main thread and prepares it with the rewritten address. Player
 * errors and failed lookups set hasError, which updateControls turns into a visible retry button
 * that repeats the same request. The full-screen button moves the player view between the sheet
 * and an OverlayDialog.
 */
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
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.cytanex.R
import com.cytanex.data.model.Channel
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.net.HttpURLConnection
import java.net.URL
import java.util.Collections
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PlayerFragment : BottomSheetDialogFragment(), Player.EventListener, PlayerControlView.VisibilityListener, View.OnClickListener {

    @JvmField var channel: Channel? = null
    private var player: SimpleExoPlayer? = null
    /**
     * Set when the player reports an error or no redirect is found, and cleared each time media is
     * prepared; updateControls reads it to show or hide the retry button.
     */
    private var hasError = false
    private var trackGroups: TrackGroupArray? = null
    /**
     * Each newly built player starts with this value; releasePlayer copies the player's own value
     * back, and onNewIntent sets it to true again.
     */
    private var playWhenReady: Boolean= true
    /**
     * Initialized only when ApiConstants.keyThree is non-null, so reading it in any other case
     * throws.
     */
    private lateinit var adView: AdView
    private  var webCastButton: FrameLayout? = null
    private  var openServiceButton: FrameLayout? = null
    private var fullScreenDialog: Dialog? = null
    /**
     * This flag outlives a pause, so onResume can move the player view into the fresh overlay
     * dialog again.
     */
    @JvmField var isFullScreen = false
    private lateinit var fullScreenButton: FrameLayout
    private lateinit var fullScreenIcon: ImageView
    private lateinit var binding: BaseVideoBinding
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        val view = View.inflate(context, R.layout.player_activity, null)
        binding = BaseVideoBinding.bind(view)
        dialog.setContentView(view)

        // The behavior is attached to the container the dialog wraps around the inflated view, not
        // to the view itself, hence the parent lookup.
        bottomSheetBehavior = BottomSheetBehavior.from(view.parent as View)
        bottomSheetBehavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
        // Resources.getSystem() measures the whole display rather than this window, so on a 1920
        // px tall screen the spacer is at least 960 px tall.
        binding.extraSpace.minimumHeight = Resources.getSystem().displayMetrics.heightPixels / 2

        val callback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(view: View, slideOffset: Float) {}

            override fun onStateChanged(view: View, newState: Int) {
                // Hiding the sheet by dragging it away calls dismiss(), so a hidden sheet never lingers.
                if (BottomSheetBehavior.STATE_HIDDEN == newState) {
                    dismiss()
                }
            }
        }
        // Replaces every registered callback with this one
        // The list is cleared directly, which drops every callback the library registered too;
        // after this only the local callback reacts to state changes.
        bottomSheetBehavior.setBottomSheetCallback(callback)
        binding.videoOptions.setOnClickListener(PlayerClickListener(action = 0, fragment = this))
        // Reads the channel from the "model" argument; the server menu uses it, and it stays null
        // when that argument is absent.
        val channel = arguments?.getParcelable<Channel>("model")
        this.channel = channel
        playWhenReady = true
        val mainHandler = Handler()
        // The cookie manager lives in the companion object, so every instance shares it, and the
        // identity check installs it only once as the process-wide default. HttpURLConnection
        // requests such as RedirectTask's then keep cookies only from the server that set them.
        if (CookieHandler.getDefault() !== cookieManager) {
            CookieHandler.setDefault(cookieManager)
        }
        binding.retryButton.setOnClickListener(this)
        binding.playerView.setControllerVisibilityListener(this)
        binding.playerView.requestFocus()
        // The ad and its close button are set up only when a key is present; the close button
        // becomes visible only after an ad has loaded.
        if (ApiConstants.keyThree != null) {
            adView = AdView(requireActivity())
            adView.setAdSize(AdSize.FLUID)
            adView.setAdUnitId(ApiConstants.keyThree)
            binding.adHolder.addView((this.adView))
            adView.loadAd(AdRequest.Builder().build())
            adView.setAdListener(object : AdListener() {
                override fun onAdLoaded() {
                    binding.closeAdButton.visibility = View.VISIBLE
                }
            })
            binding.closeAdButton.setOnClickListener(PlayerClickListener(action = 1, fragment = this))
        }

        return dialog
    }

    override fun onClick(view: View) {
        if (view == binding.retryButton) {
            // Retry asks the server again for the stored address, not the last resolved one. A
            // missing argument turns into the text "null", which fails URL parsing inside the task
            // and leads back to the error state.
            val uri = arguments?.getParcelable<Uri>("uri").toString()
            RedirectTask(uri).execute(uri)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewIntent(intent: Bundle) {
        // Releasing first stops the old stream while the new address resolves, and it leaves
        // player null, so onPostExecute builds a fresh player.
        releasePlayer()
        playWhenReady = true
        arguments = intent
        val uri = arguments?.getParcelable<Uri>("uri").toString()
        RedirectTask(uri).execute(uri)
    }

    /**
     * Resolves a server address to its redirect target off the main thread, then starts playback
     * with that target in onPostExecute.
     */
    internal inner class RedirectTask(secureUrl: String) : AsyncTask<String, Int, String>() {
        var redirectUrl: String = ""
        override fun onPreExecute() {
            super.onPreExecute()
        }

        // Extract the Location Header
        override fun doInBackground(vararg urls: String): String? {
            var redirectUrl: String? = null
            try {
                // Redirects are not followed, so the server's own response can be inspected. Only
                // an exact 302 yields its Location value; a 301, 307 or 200, or any exception
                // including a malformed URL, returns null.
                val urlConnection = URL(urls[0]).openConnection() as HttpURLConnection
                urlConnection.instanceFollowRedirects = false

                // Extract all the Header Fields
                val map = urlConnection.headerFields

                println("Printing Response Header...\n")
                for ((key, value) in map) {
                    println("Key : $key ,Value : $value")
                }

                println("\nGet Response Header By Key ...\n")
                val server = urlConnection.getHeaderField("Location")
                if (urlConnection.responseCode == 302) {
                    redirectUrl = server
                }
                urlConnection.disconnect()


            } catch (ex: Exception) {
                ex.printStackTrace()
            }


            return redirectUrl
        }

        // Prints the redirect URL and plays it
        override fun onPostExecute(redirectLocation: String?) {
            // A sheet that was dismissed or stopped meanwhile plays nothing; its next start asks again.
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return

            if (redirectLocation == null) {
                println("Key 'Server' is not found!")
                hasError = true
                updateControls()
            } else {
                println("Server - $redirectLocation")
            }

            println("\n Done")
            redirectLocation?.let {
                redirectUrl = redirectLocation.replace("_definst_/", "").also { resolvedUrl = it }
                val bundle = Bundle()
                bundle.putParcelable("uri", Uri.parse(redirectUrl))
                // The bundle holds the resolved address for the media item below; the arguments keep the
                // server's address, so a retry or a new start asks the server again.
                var mustInit = player == null
                // Each result prepares media exactly once. A new player is prepared by the block
                // below because mustInit is true. A reused player is prepared here, and hasError
                // is cleared, so the block below is skipped.
                if (mustInit) {
                    this@PlayerFragment.trackGroups = null
                    player = SimpleExoPlayer.Builder(requireActivity()).build()
                    player?.addListener(this@PlayerFragment)
                    player?.playWhenReady = playWhenReady
                    binding.playerView.setPlayer(player)
                    fullScreenDialog = OverlayDialog(this@PlayerFragment, requireActivity(), R.style.AppTheme_NoActionBar_FullScreen)
                    initFullScreenControls()

                    // These controller lookups and listeners run only when a player is built; the
                    // web-cast listener receives the resolvedUrl value as it stands at that
                    // moment.
                    openServiceButton = binding.playerView.findViewById<PlayerControlView>(R.id.exo_controller)!!
                        .findViewById<View>(R.id.open_service_dialog_player) as FrameLayout
                    openServiceButton!!.setOnClickListener(PermissionClickListener(this@PlayerFragment))

                    webCastButton = binding.playerView.findViewById<PlayerControlView>(R.id.exo_controller)!!
                        .findViewById<View>(R.id.web_cast) as FrameLayout
                    webCastButton!!.setOnClickListener(
                        WebVideoClickListener(
                            this@PlayerFragment,
                            resolvedUrl
                        )
                    )
                } else {
                    val mediaItems = arrayOfNulls<MediaItem>(1)
                    for (i in 0 until 1) {
                        mediaItems[i] = MediaItem.fromUri(bundle.getParcelable<Uri>("uri")!!)
                    }
                    player!!.setMediaItems(Collections.singletonList(mediaItems[0]!!))
                    player!!.prepare()
                    this@PlayerFragment.hasError = false
                    updateControls()
                }
                if (mustInit || this@PlayerFragment.hasError) {
                    val mediaItems = arrayOfNulls<MediaItem>(1)
                    for (i in 0 until 1) {
                        mediaItems[i] = MediaItem.fromUri(bundle.getParcelable<Uri>("uri")!!)
                    }
                    player!!.setMediaItems(Collections.singletonList(mediaItems[0]!!))
                    player!!.prepare()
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
        // A new overlay dialog is made on each resume because onPause dismisses the old one, and
        // initFullScreenControls rebinds the button so its clicks use this dialog.
        fullScreenDialog = OverlayDialog( this@PlayerFragment, requireActivity(), R.style.AppTheme_NoActionBar_FullScreen)
        initFullScreenControls()
        // Restores full screen after a pause; the view must leave its current parent before the
        // dialog can take it.
        if (isFullScreen){
            (binding.playerView.parent as ViewGroup).removeView(binding.playerView)
            fullScreenDialog!!.addContentView(binding.playerView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            fullScreenIcon.setImageDrawable(ContextCompat.getDrawable(requireActivity(),R.drawable.ic_fullscreen_skrink))

            fullScreenDialog!!.show()
        }
    }
    override fun onPause() {
        super.onPause()
        // From API 24 a paused window may still be visible, so the player is released in onStop
        // there and in onPause only on older versions; playback resumes on the next start through
        // onNewIntent.
        if (Util.SDK_INT <= 23) {
            releasePlayer()
        }
        fullScreenDialog?.dismiss()
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > 23) {
            releasePlayer()
        }
        EventBus.getDefault().unregister(this)
    }
    override fun onPlayerError(e: ExoPlaybackException) {
        // Stays null for errors that are not renderer errors and for renderer errors not caused by
        // decoder setup; those show no toast but still reveal the retry button.
        var errorString: String? = null
        // 1 marks a renderer error
        if (e.type == ExoPlaybackException.TYPE_RENDERER) {
            val cause = e.rendererException
            if (cause is MediaCodecRenderer.DecoderInitializationException) {
                // A null message means the decoder could not be chosen: either the decoder query
                // itself failed, or no decoder, or no secure decoder when one is required, exists
                // for the MIME type. A non-null message means a decoder was found but could not be
                // created.
                errorString = if (cause.message == null) {
                    if (cause.cause is MediaCodecUtil.DecoderQueryException) {
                        getString(R.string.error_querying_decoders)
                    } else {
                        if (cause.secureDecoderRequired)
                            getString(R.string.error_no_secure_decoder, cause.mimeType)
                        else getString(R.string.error_no_decoder, cause.mimeType)
                    }
                } else {
                    getString(R.string.error_instantiating_decoder, cause.message)

                }
            }
        }
        if (errorString != null) {
            val activity = context
            val toast = Toast.makeText(
                activity?.applicationContext,
                errorString,
                Toast.LENGTH_LONG)
            toast.show()

        }
        // Any playback error, with or without a toast, ends with the retry button shown and the
        // controls made visible.
        hasError = true
        updateControls()
        showControls()
    }

    override fun onLoadingChanged(isPlaying: Boolean) {}

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {

    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // At the end of the stream the controls are forced visible so the user is not left with a
        // blank view.
        if (playbackState == Player.STATE_ENDED) {
            showControls()
        }
        updateControls()
    }

    override fun onRepeatModeChanged(reason: Int) {}

    /**
     * Refreshes the controls first, then stores the latest track groups, which onPostExecute
     * clears before building a new player.
     */
    override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
        updateControls()
        if (trackGroups !== this.trackGroups)
            this.trackGroups = trackGroups
    }

    private fun initFullScreenControls() {
        val playerControlView: PlayerControlView = binding.playerView.findViewById(R.id.exo_controller)
        fullScreenIcon = playerControlView.findViewById(R.id.exo_fullscreen_icon)
        fullScreenButton = playerControlView.findViewById(R.id.exo_fullscreen_button)
        // One button toggles both ways: entering locks landscape and moves the view into the
        // dialog at full size, and leaving locks portrait and returns it to playerContainer. A
        // view can have only one parent, so it is always removed first.
        fullScreenButton.setOnClickListener {
            if (!isFullScreen){
                requireActivity().requestedOrientation = (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                (binding.playerView.parent as ViewGroup).removeView(binding.playerView)
                fullScreenDialog!!.addContentView(binding.playerView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                fullScreenIcon.setImageDrawable(ContextCompat.getDrawable(requireActivity(),R.drawable.ic_fullscreen_skrink))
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
                    fullScreenIcon.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_fullscreen_expand))
                }
                exitFullScreen()
            }
        }
    }
    private fun releasePlayer() {
        if (player != null) {
            // Saves the player's current play state before release so the next player built could
            // start with it.
            playWhenReady = player!!.playWhenReady
            player!!.release()
            player = null

        }
    }

    private fun showControls() {
        binding.controlsRoot.visibility = View.VISIBLE
    }

    private fun updateControls() {
        // The container is rebuilt each time so it holds only the retry button, whose visibility
        // follows hasError.
        binding.controlsRoot.removeAllViews()
        binding.retryButton.visibility = if (hasError) View.VISIBLE else View.GONE
        binding.controlsRoot.addView(binding.retryButton)
        val player = this.player ?: return

    }

    override fun onVisibilityChange(visibility: Int) {
        // Mirrors the player controller's visibility onto the retry container, so the retry button
        // shows and hides with the controls.
        binding.controlsRoot.visibility = visibility
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Holds the last address produced by RedirectTask after the path segment is removed; it is
         * shared by every instance.
         */
        @JvmField var resolvedUrl: String = ""

        private var cookieManager: CookieManager? = CookieManager().apply {
            setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
        }

        /**
         * Leaves full screen through the full-screen button, whose click does exactly that while
         * full screen is on (OverlayDialog calls this only then).
         */
        @JvmStatic
        fun exitFullScreen(fragment: PlayerFragment) {
            // Goes through the button's own listener, so orientation, view parent, icon and flag
            // all change together exactly as a user tap would change them.
            fragment.fullScreenButton.callOnClick()
        }
    }

    override fun onStart() {
        super.onStart()
        // The bus is registered here and unregistered in onStop, so events reach onNewIntent only
        // while the fragment is started. Each start also replays the current arguments, which
        // restarts playback after a stop.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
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
            // Any action other than 0 or 1 does nothing.
            when (action) {
                0 -> {
                    // The menu starts from the static resource. Each of the channel's servers is
                    // then added with its id as the item id and its title as the label, kept in
                    // the overflow. The chosen item is handled by MenuItemClickListener.
                    val popup = PopupMenu(fragment.requireActivity(), view)
                    val inflater: MenuInflater = popup.menuInflater
                    inflater.inflate(R.menu.menu, popup.menu)
                    val menu: Menu? = popup.menu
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
                    fragment.binding.adContainer.visibility = View.GONE
                }
            }
        }
    }
}
