/*
 * Plays one video in a looping player and lets a logged-in VIP user save a copy of it to the app's
 * folder. onCreate reads the "ActivityType" and "path" extras from the launching Intent, then
 * setView wires the click handlers and builds, prepares and starts the ExoPlayer on that path.
 * onDestroy stops and releases the same player, so setView must have run first. The right title
 * action is gated in order: login dialog, then payment, then a double-click guard, then the file
 * copy and a media-scanner broadcast.
 */
package com.braredor.photo.new1

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.jk.fufeicommon.utils.FufeiCommonKFUtil
import com.braredor.photo.photorestoration.R
import com.braredor.photo.photorestoration.basic.activities.BaseActivity
import com.braredor.photo.photorestoration.util.ActivityUtil
import com.braredor.photo.photorestoration.util.FileUtil
import com.braredor.photo.photorestoration.util.ImagineSizeFitUtils
import com.braredor.photo.photorestoration.util.TimeUtil
import com.braredor.photo.photorestoration.util.ToastUtil
import com.braredor.photo.photorestoration.util.UIUtils
import com.braredor.photo.photorestoration.util.UtilsStatusBarColor

import java.io.File

class PhotoDyDetailActivity: BaseActivity(), View.OnClickListener {
    /**
     * Defaults to 0 when the extra is absent; only used to pick the title text through
     * getTypeName.
     */
    var ActivityType=0

    /**
     * Source of both playback and the saved copy, so the player and FileUtil.copy read the same
     * location.
     */
    var path=""

    /**
     * Created in setView and released in onDestroy; being lateinit, any access before setView
     * throws.
     */
    lateinit var exoPlayer: SimpleExoPlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UIUtils.setTranslucentStatus(this, false)
        UtilsStatusBarColor.setStatusTextColor(true, this)
        setContentView(R.layout.activity_dy_detail)
        initToolBar(R.layout.activity_title_base_restore)
        ActivityType=intent.getIntExtra("ActivityType", 0)
        path = intent.getStringExtra("path").toString()
        // Runs after both extras are read because it uses path and ActivityType immediately.
        setView()

    }

    private fun setView() {
        leftImg.setOnClickListener(this)
        centerTxt.text= ImagineSizeFitUtils.get().getTypeName(ActivityType)

        statusBottomLines.visibility = View.GONE
        findViewById<TextView>(R.id.back_home).setOnClickListener(this)
        findViewById<TextView>(R.id.custom_tv).setOnClickListener(this)
        rightTxt.setOnClickListener(this)
        exoPlayer= ExoPlayerFactory.newSimpleInstance(DefaultRenderersFactory(this), DefaultTrackSelector(), DefaultLoadControl());

        val url = path
        // DefaultDataSourceFactory picks a source by URI scheme, so both local files and network
        // URLs can be played.
        val dataSourceFactory: DataSource.Factory = DefaultDataSourceFactory(this, Util.getUserAgent(this, "qxvedio"))
        // Extractor sources handle single progressive files such as an .mp4, not adaptive streams.
        val videoSource: MediaSource = ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url))

        val playerView=findViewById<PlayerView>(R.id.exo_play_view)
        playerView.player=exoPlayer
        // prepare starts loading, and playWhenReady makes playback begin as soon as enough data is
        // buffered.
        exoPlayer.prepare(videoSource)
        exoPlayer.playWhenReady=true
//循环播放
        exoPlayer!!.setRepeatMode(Player.REPEAT_MODE_ALL);

    }

    override fun onDestroy() {
        // Release frees the decoders and surfaces; super is called last so the player is gone
        // before the base teardown.
        exoPlayer.stop()
        exoPlayer.release()
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.iv_basetitle_leftbackimg -> {
                finish()
            }
            // Starts MainActivity on top without finishing this screen.
            R.id.back_home -> {
                startActivity(Intent(this, MainActivity::class.java))
            }
            R.id.custom_tv -> {
                FufeiCommonKFUtil.openCustom(this@PhotoDyDetailActivity )
            }
            R.id.tv_basetitle_righttxt -> {
                // Checks run in order: not logged in opens the login dialog, logged in but not VIP
                // goes to payment, and only a VIP reaches the save.
                if (!UIUtils.isLogin(this)){
                    ActivityUtil.toDialogLogin(this)
                }else{
                    if (!isVip()){
                        toPay()
                    }else{
                        if (isFastDoubleClick()==false) {

                            // Name is root folder + timestamp + ".mp4".
                            var destPaht: String =
                                    FileUtil.getRootFilePath(this, getString(R.string.app_name)) + TimeUtil.getStringDateFile() + ".mp4"

                            // Rebuilds the name until no file exists there, so an earlier save is
                            // never overwritten; if the timestamp repeats, the loop spins until it
                            // changes.
                            while (File(destPaht).exists()) {
                                destPaht =
                                    FileUtil.getRootFilePath(this, getString(R.string.app_name)) + TimeUtil.getStringDateFile() + ".mp4"
                            }
                            FileUtil.copy(path, destPaht)
                            // Asks the media scanner to index the new file so the gallery shows
                            // it.
                            sendBroadcast(
                                Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.parse("file://" + File(destPaht).absolutePath)
                                )
                            )
                            ToastUtil.toast("已保存到相册")
                        }

                    }
                }
            }
        }
    }
}
