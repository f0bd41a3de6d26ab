/*
 * Plays a video whose location arrives in the "path" intent extra, looping it with ExoPlayer
 * inside a PlayerView, and lets the user go home, open the customer-service screen, or save that
 * video. init runs once from onCreate after the views are bound and builds and starts the player.
 * onPause, onResume and onDestroy then pause, resume and release that same exoPlayer field, so
 * they rely on init having run. Saving is gated on isVip() and isFastDoubleClick() from
 * BaseActivity. It copies the video through ApiService.saveDownload into a timestamped .mp4 file
 * and asks the media scanner to index the result.
 */
package com.braredor.photo.new1;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.jess.statisticslib.click.MoveActionClick;
import com.jk.fufeicommon.utils.FufeiCommonKFUtil;
import com.braredor.photo.photorestoration.Okhttp.ApiService;
import com.braredor.photo.photorestoration.R;
import com.braredor.photo.photorestoration.basic.activities.BaseActivity;
import com.braredor.photo.photorestoration.util.ActivityUtil;
import com.braredor.photo.photorestoration.util.FileUtil;
import com.braredor.photo.photorestoration.util.TimeUtil;
import com.braredor.photo.photorestoration.util.ToastUtil;

import java.io.File;

public class DTRepairDetailActivity extends BaseActivity {


    @BindView(R.id.exo_play_view)
    PlayerView exoPlayView;
    /**
     * Created in init, then released and set to null in onDestroy; the pause and resume callbacks
     * in between use it without a null check.
     */
    private SimpleExoPlayer exoPlayer;
    /**
     * Source location of the video, read once from the intent; it is both the playback URI and the
     * download source when saving.
     */
    private String path;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dt_repair_detail);
        // Binding must happen before init, because init uses exoPlayView.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        getStatusBottomLines().setVisibility(View.GONE);
        getCenterTxt().setText("照片动态修复");

        getLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Uri.parse below expects the caller to have put a "path" string extra on the intent.
        path= getIntent().getStringExtra("path");
        exoPlayer = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(this), new DefaultTrackSelector(), new DefaultLoadControl());
        Uri uri = Uri.parse(path);
        // ExtractorMediaSource reads the container straight from the URI, and
        // DefaultDataSourceFactory picks a file, asset, content or HTTP source from its scheme,
        // sending the given user-agent for HTTP.
        ExtractorMediaSource mediaSource = new ExtractorMediaSource.Factory(new DefaultDataSourceFactory(this, Util.getUserAgent(this, "qxvedio"))).createMediaSource(uri);
        exoPlayView.setPlayer(exoPlayer);
        // prepare starts loading, and with playWhenReady true playback begins once enough is
        // buffered; REPEAT_MODE_ALL restarts the clip at its end so it loops.
        exoPlayer.prepare(mediaSource);
        exoPlayer.setPlayWhenReady(true);
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
    }



    @OnClick({R.id.tv_home, R.id.tv_custom, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_home:{
            ActivityUtil.intentActivity(this, MainActivity.class);
            break;
        }
            case R.id.tv_custom:
                FufeiCommonKFUtil.openCustom(this);
                break;
            case R.id.tv_save: {
                // The click is reported before the VIP check, so it is counted whether or not the
                // user goes on to pay.
                MoveActionClick.getInstance().advertClick(this,"oldphoto","0","40015");
            if (!isVip()) {
                toPay();
            } else {
                if (!isFastDoubleClick()) {
                    // The file name is FileUtil's root folder plus TimeUtil's date string plus
                    // ".mp4", so two saves collide only if that date string repeats.
                    String SavePath = FileUtil.getRootFilePath(this, getString(com.lihang.R.string.app_name)) + TimeUtil.getStringDateFile() + ".mp4";

                    showLoadingDialog("保存中.....");
                            ApiService.saveDownload(path, SavePath, new ApiService.DownloadListener() {
                                    @Override
                                    public void onLoading(int progress) {

                                    }

                                    @Override
                                    public void onSuccess(String path) {
                                        // Uses the outer SavePath, not this callback's path
                                        // argument, which shadows the field. The broadcast asks
                                        // the media scanner to index the new file so it appears in
                                        // the gallery.
                                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + new File(SavePath).getAbsolutePath())));
                                        ToastUtil.toast("已保存到相册");
                                        dismissDialog();
                                    }

                                    @Override
                                    public void onFailure(String e) {
                                        ToastUtil.toast("保存失败");
                                        dismissDialog();
                                    }
                                });

                        }
            }

            }
            break;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        //如果正在播放则暂停
        if (exoPlayer.getPlayWhenReady()){
            exoPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //如果不是播放状态则开始播放
        if (!exoPlayer.getPlayWhenReady()){
            exoPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the field after release means any later call to this method skips the block.
        if (exoPlayer != null){
            exoPlayer.stop();
            exoPlayer.release();
            exoPlayer = null;
        }
    }
}
