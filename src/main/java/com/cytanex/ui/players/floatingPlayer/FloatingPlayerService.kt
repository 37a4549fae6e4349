/*
 * Shows a draggable overlay window that plays a looping video stream on top of other apps.
 * onCreate inflates the overlay, adds it to the window manager and binds its views and touch
 * handlers. Each onStartCommand then builds a fresh player for the "url" extra, starts it unmuted
 * and attaches it to the overlay's PlayerView. The lateinit view fields are filled in onCreate and
 * read in onStartCommand, so they rely on the system calling onCreate first. Close, open-app and
 * play clicks go through one listener class keyed by an integer code, and onDestroy releases the
 * player and removes the overlay.
 */
package com.cytanex.ui.players.floatingPlayer

import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import com.google.android.exoplayer2.ui.PlayerView
import com.cytanex.R
import com.cytanex.ui.MainActivity
import app.player.progress.PlayerStateListener
import app.player.progress.VolumeClickListener
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.MediaItem
import java.util.Collections

class FloatingPlayerService : Service() {

    /**
     * Assigned in onCreate and used again by the drag handler and by onDestroy to remove the
     * overlay.
     */
    var windowManager: WindowManager? = null
    private var floatingView: View? = null
    /**
     * Set from the inflated overlay in onCreate, so it is ready before any onStartCommand call.
     */
    lateinit var progressbar: ProgressBar
    lateinit var playButton: ImageView

    /**
     * Its player is replaced on every start, and onDestroy releases whichever player it holds
     * last.
     */
    lateinit var mainPayer: PlayerView


    /**
     * This is the state last passed to setVolume. Before the first start it is null, and
     * updateVolumeIcon then leaves the icon as it is.
     */
    var volumeState: VolumeState? = null


    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // A restart after the system killed the service brings no intent and no stream: it stops.
        if (intent == null) {
            stopSelf()
            return START_NOT_STICKY
        }
        // A new start replaces the stream, so the previous player is released first.
        mainPayer.player?.release()
        // video url
        val uri = intent?.extras?.getString("url", "") ?: ""

        val context = applicationContext
        // build the player
        val build = SimpleExoPlayer.Builder(context).build()

        build.playWhenReady = true
        // The playlist holds a single item, so REPEAT_MODE_ALL replays that one stream without
        // end.
        build.repeatMode = Player.REPEAT_MODE_ALL
        // The last video frame stays visible while the view's player is reset or swapped.
        mainPayer.setKeepContentOnPlayerReset(true)

        // disable controller
        mainPayer.useController = false
        // set control
        val smpControl = mainPayer.findViewById<PlayerControlView>(R.id.exo_controller)


        // get the volume control button
        val setVolume = smpControl.findViewById<View>(R.id.off_on_sound) as ImageView
        // Every new stream starts at full volume, whatever the previous stream's state was.
        setVolume(build, setVolume, VolumeState.ON)
        setVolume.setOnClickListener(VolumeClickListener(this, build))


        // add the url to player
        build.setMediaItems(Collections.singletonList(MediaItem.fromUri(Uri.parse(uri))))

        // prepare the player
        build.prepare()


        // set player
        mainPayer.player = build
        // The listener gets the overlay's play button and progress bar, so it can reflect this
        // player's state in them.
        build.addListener(
            PlayerStateListener(playButton, progressbar, build, mainPayer)
        )

        // START_STICKY lets the system restart the service after killing it. The restart can pass
        // a null intent, which stops the service at the top.
        return START_STICKY
    }

    /**
     * Chooses the icon from volumeState instead of from an argument, so callers must set
     * volumeState first. bringToFront raises the icon above its siblings, which keeps it over the
     * video.
     */
    fun updateVolumeIcon(volumeControl: ImageView) {

        volumeControl.bringToFront()
        when (volumeState) {
            VolumeState.ON -> {
                Glide.with(volumeControl.context).load(R.drawable.ic_volume_up_grey_24dp).into(volumeControl)
            }
            VolumeState.OFF -> {
                Glide.with(volumeControl.context).load(R.drawable.ic_volume_off_grey_24dp).into(volumeControl)
            }
            else -> {
            }
        }
    }

    /**
     * Width in pixels of the current display, for example 1080 on a 1080-pixel-wide screen.
     */
    fun getScreenWidth(): Int{
        return applicationContext.resources.displayMetrics.widthPixels
    }

    /**
     * Records the state and then applies it: OFF sets the player volume to 0 and ON sets it to 1.
     * The icon is refreshed last because it reads the stored volumeState.
     */
    fun setVolume(
        smpPlayer: SimpleExoPlayer,
        setOff: ImageView,
        vol: VolumeState
    ) {

        this.volumeState = vol
        var volume = 0f
        when (vol) {
            VolumeState.OFF -> {
                volume = 0f
                smpPlayer.volume = volume
                updateVolumeIcon(setOff)
            }
            VolumeState.ON -> {
                volume = 1f
                smpPlayer.volume = volume
                updateVolumeIcon(setOff)
            }
        }

    }


    override fun onCreate() {
        super.onCreate()

        val inflater = LayoutInflater.from(this)
        // The root is null because the view is attached straight to the window manager instead of
        // to a parent layout.
        floatingView = inflater.inflate(R.layout.layout_floating_widget, null)

        //WindowManager.LayoutParams takes a lot of parameters to set the
        //the parameters of the layout. One of them is Layout_gravity.
        var LAYOUT_FLAG: Int = WindowManager.LayoutParams.TYPE_PHONE;
        // From Android O onward, overlay windows must use TYPE_APPLICATION_OVERLAY, so the
        // TYPE_PHONE default applies only to older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        // Both sides derive from the screen width. A 1080-pixel width gives a window of 972 by 756
        // pixels. FLAG_NOT_FOCUSABLE leaves key input with the window underneath.
        val params = WindowManager.LayoutParams(
            (getScreenWidth() * .9).toInt(),
            (getScreenWidth() * .7).toInt(),
            LAYOUT_FLAG,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )

        //Specify the view position
        params.gravity = Gravity.TOP or Gravity.LEFT //Initially view will be added to top-left corner
        params.x = 0
        // Offsets are in pixels from the top-left gravity corner, so the window starts 100 pixels
        // below the top edge.
        params.y = 100

        //Add the view to the window
        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager!!.addView(floatingView, params)


        val close = floatingView!!.findViewById<View>(R.id.close) as ImageView
        val openApp = floatingView!!.findViewById<View>(R.id.open_app) as ImageView
        // Codes map to actions in ControlClickListener: 0 closes, 1 opens the app and 2 resumes
        // playback.
        close.setOnClickListener(ControlClickListener(0, this))
        openApp.setOnClickListener(ControlClickListener(1, this))
        progressbar = floatingView!!.findViewById<View>(R.id.progressBar) as ProgressBar
        playButton = floatingView!!.findViewById<View>(R.id.playVideoImage) as ImageView
        mainPayer = floatingView!!.findViewById<View>(R.id.item_video_exoplayer) as PlayerView
        playButton.setOnClickListener(ControlClickListener(2, this))

        //Drag and move floating view using user's touch action.
        floatingView!!.findViewById<View>(R.id.root_container)
            .setOnTouchListener(object : View.OnTouchListener {
                // The window position and finger position are captured on ACTION_DOWN, and every
                // later MOVE measures from them.
                private var initialX = 0
                private var initialY = 0
                private var initialTouchX = 0f
                private var initialTouchY = 0f
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {


                            //remember the initial position.
                            initialX = params.x
                            initialY = params.y

                            //get the touch location
                            initialTouchX = event.rawX
                            initialTouchY = event.rawY
                            // Returning true on DOWN is what makes the view receive the following
                            // MOVE and UP events.
                            return true
                        }
                        MotionEvent.ACTION_UP -> {

                            val Xdiff = (event.rawX - initialTouchX).toInt()
                            val Ydiff = (event.rawY - initialTouchY).toInt()

                            return true
                        }
                        // The new position is the start position plus the finger's travel. A
                        // window at (0,100), touched at (200,300) and dragged to (250,280), moves
                        // to (50,80).
                        MotionEvent.ACTION_MOVE -> {

                            //Calculate the X and Y coordinates of the view.
                            params.x = initialX + (event.rawX - initialTouchX).toInt()
                            params.y = initialY + (event.rawY - initialTouchY).toInt()


                            //Update the layout with new X & Y coordinates
                            windowManager!!.updateViewLayout(floatingView, params)
                            return true
                        }
                    }
                    // Any other action is not consumed.
                    return false
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is stopped, released and detached, so no decoder stays alive after the
        // service ends.
        if(mainPayer.player != null){
            mainPayer.player?.stop()
            mainPayer.player?.release()
            mainPayer.player = null
        }

        // Without removeView the overlay window would stay on screen after the service stops.
        if (floatingView != null) {
            windowManager!!.removeView(floatingView)
        }
    }

    enum class VolumeState {
        ON, OFF
    }


    /**
     * One listener class serves all three overlay buttons, with action picking the behaviour.
     */
    class ControlClickListener(private val action: Int, private val service: FloatingPlayerService) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            when (action) {
                2 -> {
                    service.mainPayer.player?.playWhenReady = true
                }
                1 -> {
                    val intent = Intent(service, MainActivity::class.java)
                    // A service has no task of its own, so starting an activity from it needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    service.startActivity(intent)
                    // Stopping the service runs onDestroy, which takes the overlay down once the
                    // app is open.
                    service.stopSelf()

                }
                0 -> {
                    service.stopSelf()
                }
                else -> {
                    throw NullPointerException()
                }
            }
        }

    }

}
