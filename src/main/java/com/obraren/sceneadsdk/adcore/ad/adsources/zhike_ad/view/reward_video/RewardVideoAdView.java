/*
 * Plays a reward video ad in a SurfaceView, counts down its award time and then shows a result
 * page built from the ad's material. setAdData stores the plan and callback, seeds the
 * CountdownPresenter, posts startVideo and arms a 10 s timeout. Once the surface exists,
 * preparePlayer prepares a looping MediaPlayer asynchronously, and onPrepared starts playback and
 * the countdown. The presenter calls back updateCountdown every second; it swaps the counter for a
 * skip control on full-screen plans and, at 0, releases the player. The timeout, the skip, the
 * countdown's end and playback completion all lead to showResultPage, and taps on the view go to
 * onClick.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_video;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.controller.ZhikeDownloadManager;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.MaterialDto;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_feed.RewardFeedView;
import com.obraren.sceneadsdk.adcore.core.launch.LaunchUtils;
import com.obraren.sceneadsdk.adcore.installReminder.InstallReminderManager;
import com.obraren.sceneadsdk.adcore.installReminder.data.InstallAppData;
import com.obraren.sceneadsdk.adcore.utils.graphics.PxUtils;
import com.obraren.sceneadsdk.adcore.utils.graphics.StatusBarUtil;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.IOException;

import unnamed.ThreadUtils;
import unnamed.ZhikeRewardVideoLoader;

public class RewardVideoAdView extends FrameLayout implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener,
        View.OnClickListener, CountdownListener {

    /*
     * 显示区域
     */
    private SurfaceView surfaceView;
    /**
     * Shown by startVideo while the player prepares and hidden by playVideo.
     */
    private ProgressBar loadingBar;
    private TextView countdownText;
    private TextView actionButton;
    private ImageView logoView;
    private TextView videoTitle;
    private TextView videoSubTitle;
    /**
     * Panel of logo, titles and action button; startVideo shows it and showResultPage hides it.
     */
    private View videoExtView;
    /*
     * control flags/variables.
     */
    private boolean windowVisible;
    /**
     * Set only by onPrepared and cleared by startVideo. It decides whether the timeout fires, what
     * surfaceCreated does and whether onCompletion acts.
     */
    private boolean prepared;
    /**
     * Lets showResultPage, which several paths can reach, inflate the result stub and start the
     * swing animation only once.
     */
    boolean resultInflated = false;

    private SurfaceHolder surfaceHolder;
    private MediaPlayer mediaPlayer;
    private ZhikeRewardVideoLoader.RewardVideoCallback listener;
    private AdPlanDto adPlan;
    private MaterialDto material;
    /**
     * Written by timeoutTask and read by onPrepared so that a preparation that finishes late
     * cannot start playback behind the result page. volatile makes the write visible to whichever
     * thread runs onPrepared.
     */
    private volatile boolean timedOut = false;

    /**
     * Set on completion so that later surface recreation or visibility changes do not restart the
     * video.
     */
    private boolean finished;
    private String videoUrl;
    /**
     * Package-private so CloseClickListener can stop the countdown.
     */
    CountdownPresenter presenter;
    /**
     * Set only by the RewardFeedView constructor and null otherwise, which CloseClickListener
     * checks.
     */
    RewardFeedView feedView;

    /**
     * Posted by setAdData to run after 10 s. If the player has not prepared by then, it marks the
     * timeout, discards the player and goes straight to the result page.
     */
    private Runnable timeoutTask = new Runnable() {

        @Override
        public void run() {
            if (prepared) {
                return;
            }

            timedOut = true;
            releasePlayer();
            showResultPage();
        }

    };

    /**
     * 监听SurfaceHolder的变化
     */
    private SurfaceHolder.Callback2 surfaceCallback = new SurfaceHolder.Callback2() {

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                int height) {
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            LogUtils.logd(null, "dddddd====");
            try {
                // On first creation there is no player yet, so one is prepared. On a later
                // recreation, the display is reattached to the new holder and a prepared, paused,
                // unfinished video resumes.
                if (mediaPlayer == null && !prepared) {
                    preparePlayer(RewardVideoAdView.this);
                } else if (prepared && mediaPlayer != null && !mediaPlayer.isPlaying() && !finished) {
                    mediaPlayer.setDisplay(surfaceView.getHolder());
                    mediaPlayer.start();
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onVideoFail(e.getMessage());
                }
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            LogUtils.logd(null, "surfaceDestroyed====");
        }

        @Override
        public void surfaceRedrawNeeded(SurfaceHolder holder) {
        }
    };

    /**
     * Reads material, so it must run only after setAdData has stored a non-null plan.
     */
    private void showResultPage() {
        videoExtView.setVisibility(GONE);

        findViewById(R.id.tv_close).setVisibility(View.VISIBLE);
        // The close control appears only on the result page, or when setAdData rejects the data.
        findViewById(R.id.tv_close).setOnClickListener(new CloseClickListener(this));

        // After inflate() the ViewStub is replaced in the hierarchy, so looking it up again would
        // return null and inflating a second time would throw.
        if (!resultInflated) {
            ((ViewStub)findViewById(R.id.view_stub_result)).inflate();
            resultInflated = true;

            View middleBtn = findViewById(R.id.result_middle_btn);
            // The swing is 0→5° (300 ms), then 5→-5° (600 ms), then -5→0° (300 ms). When
            // swingAcross ends, ResultAnimationListener starts swingBack and restarts swingOut 2 s
            // later.
            RotateAnimation swingOut = new RotateAnimation(
                    0, 5, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            RotateAnimation swingAcross = new RotateAnimation(
                    5, -5, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            RotateAnimation swingBack = new RotateAnimation(
                    -5, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

            swingBack.setDuration(300);
            swingBack.setRepeatCount(0);
            swingAcross.setDuration(600);
            swingAcross.setRepeatCount(0);
            swingOut.setRepeatCount(0);
            swingOut.setDuration(300);
            swingOut.setAnimationListener(new SwingAnimationListener(this, middleBtn, swingAcross));
            swingAcross.setAnimationListener(new ResultAnimationListener(this, middleBtn, swingBack, swingOut));
            middleBtn.startAnimation(swingOut);
        }

        // Sizes the result page's status-bar spacer to the device's real status-bar height.
        findViewById(R.id.status_bar).getLayoutParams().height = StatusBarUtil.getStatusBarHeight(getContext().getResources());
        ImageView topImageView = findViewById(R.id.result_top_image);
        Glide.with(getContext()).load(material.getImage()).into(topImageView);

        ImageView iconImage = findViewById(R.id.result_logo);
        Glide.with(logoView).load(material.getIcons()).into(iconImage);
        // The label fills both the top and the middle title. An empty label hides only the top
        // title.
        if (!TextUtils.isEmpty(material.getLabel())) {
            TextView titleText = findViewById(R.id.result_title);
            titleText.setText(material.getLabel());
            TextView midTitle = findViewById(R.id.result_middle_title);
            midTitle.setText(material.getLabel());
        } else {
            findViewById(R.id.result_title).setVisibility(GONE);
        }

        // With no button text, both result buttons keep the text from the layout.
        if (!TextUtils.isEmpty(material.getButton())) {
            TextView bottomBtn = findViewById(R.id.result_bottom_btn);
            bottomBtn.setText(material.getButton());
            TextView midBtn = findViewById(R.id.result_middle_btn);
            midBtn.setText(material.getButton());
        }

        // The detail text fills both subtitles. An empty detail hides only the top subtitle.
        if (!TextUtils.isEmpty(material.getDetail())) {
            TextView subTitleText = findViewById(R.id.result_sub_title);
            subTitleText.setText(material.getDetail());
            TextView midSubTitle = findViewById(R.id.result_middle_sub_title);
            midSubTitle.setText(material.getDetail());
        } else {
            findViewById(R.id.result_sub_title).setVisibility(GONE);
        }

    }

    public RewardVideoAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated before the presenter is created. The presenter reports to this view,
     * which must already hold its child views.
     */
    public RewardVideoAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        presenter = new CountdownPresenter(this);
    }

    /**
     * Takes the feed's host context and keeps the feed so the close control can close it.
     */
    public RewardVideoAdView(RewardFeedView feedView) {
        this(feedView.getHostContext(), null);
        this.feedView = feedView;
    }

    /**
     * 初始化布局
     *
     * @param context
     */
    private void initViews(@NonNull Context context) {
        // attachToRoot is true, so the layout's views become children of this FrameLayout and
        // findViewById can find them directly.
        LayoutInflater.from(context).inflate(R.layout.scenesdk_zhike_reward_video_view, this, true);
        surfaceView = findViewById(R.id.surfaceView);
        loadingBar = findViewById(R.id.loading);
        countdownText = findViewById(R.id.countdown_tv);
        findViewById(R.id.video);
        videoExtView = findViewById(R.id.video_ext);
        logoView = findViewById(R.id.video_logo);
        videoSubTitle = findViewById(R.id.video_sub_title);
        videoTitle = findViewById(R.id.video_title);
        actionButton = findViewById(R.id.tv_btn);
    }

    /**
     * 跳过按钮的点击
     *
     * @param v
     */
    private void onSkipClick(View v) {
        // Skipping hides the counter, releases the player, shows the result page and only then
        // tells the callback.
        countdownText.setVisibility(GONE);
        releasePlayer();
        showResultPage();
        if (listener != null) {
            listener.onAdSkip();
        }
    }

    /**
     * 释放资源
     */
    private void releasePlayer() {
        // A playing player is stopped first; any player, prepared or not, is released.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // Unregistering the callback stops a later surface creation from preparing or restarting a
        // player that has already been released.
        surfaceView.getHolder().removeCallback(surfaceCallback);
    }

    /**
     * Runs from the post in setAdData. Registering surfaceCallback is what leads, once the surface
     * is created, to preparePlayer.
     */
    private void startVideo() {
        videoExtView.setVisibility(VISIBLE);
        LogUtils.loge(null, "视频链接：" + material.getVideo());
        loadingBar.setVisibility(VISIBLE);
        // Clearing prepared makes surfaceCreated take its prepare branch for the new ad.
        prepared = false;
        surfaceView.setVisibility(View.VISIBLE);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setKeepScreenOn(true);
        surfaceHolder.addCallback(surfaceCallback);

        Glide.with(logoView).load(material.getIcons()).into(logoView);
        if (!TextUtils.isEmpty(material.getLabel())) {
            videoSubTitle.setText(material.getLabel());
            videoSubTitle.setVisibility(VISIBLE);
        } else {
            videoSubTitle.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(material.getButton())) {
            actionButton.setText(material.getButton());
        }

        if (!TextUtils.isEmpty(material.getDetail())) {
            videoTitle.setText(material.getDetail());
            videoTitle.setVisibility(VISIBLE);
        } else {
            videoTitle.setVisibility(GONE);
        }

        // Shows the full award time until the first countdown tick replaces it.
        countdownText.setText(adPlan.getAwardTime() + "");
        if (listener != null) {
            listener.onShow();
        }
    }

    /**
     * onVideoLoading is reported even when the URL is empty. In that case no player is built, so
     * only the 10 s timeout moves the view on to the result page.
     */
    static void preparePlayer(RewardVideoAdView videoAdView) throws IOException {
        if (videoAdView.listener != null) {
            videoAdView.listener.onVideoLoading();
        }

        if (TextUtils.isEmpty(videoAdView.videoUrl)) {
            LogUtils.loge(null, "视频连接为空");
        } else {
            // An existing player is reused with its listeners; only a new one is configured.
            if (videoAdView.mediaPlayer == null) {
                videoAdView.mediaPlayer = new MediaPlayer();
                videoAdView.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                // Looping keeps the video running until the countdown or the skip ends it.
                videoAdView.mediaPlayer.setLooping(true);
                videoAdView.mediaPlayer.setOnBufferingUpdateListener(videoAdView);
                videoAdView.mediaPlayer.setOnCompletionListener(videoAdView);
                videoAdView.mediaPlayer.setOnPreparedListener(videoAdView);
                videoAdView.mediaPlayer.setOnVideoSizeChangedListener(videoAdView);
                videoAdView.mediaPlayer.setOnErrorListener(videoAdView);
            }

            videoAdView.mediaPlayer.setDataSource(videoAdView.videoUrl);
            // Returns at once; onPrepared is called when the player is ready.
            videoAdView.mediaPlayer.prepareAsync(); // prepare自动播放
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }

    /**
     * <p>点击视频广告，进入落地页<p/>
     * @param v
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Needs adPlan, which setAdData assigns before it registers this listener.
        if (listener != null) {
            listener.onAdClick();
        }

        // Only download plans with a package name record download info and queue an
        // install-reminder scan. The origin ad fields are copied when present, with the placement
        // turned into a string.
        if (adPlan.isDownload() && adPlan.getResourceDto().getPackageName() != null) {
            ZhikeDownloadManager.getInstance(getContext()).recordDownloadInfo(adPlan.getResourceDto().getPackageName(), adPlan);
            InstallAppData appData = new InstallAppData();
            appData.setPackageName(adPlan.getResourceDto().getPackageName());
            if (adPlan.getOriginAdInfo() != null) {
                appData.setAdType(adPlan.getOriginAdInfo().getAdType());
                appData.setAdSource(adPlan.getOriginAdInfo().getAdSource());
                appData.setAdResourceId(adPlan.getOriginAdInfo().getAd_source_id());
                appData.setAdPlacement(adPlan.getOriginAdInfo().getAdPlacement() + "");
            }
            InstallReminderManager.getInstance().scan(appData);
        }
        // The resource's launch target is opened for every click, whether or not the plan is a
        // download.
        LaunchUtils.launch(this.getContext(), adPlan.getResourceDto().getLaunch());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        LogUtils.logd(null, "onCompletion====");
        // Acts only on a prepared player that is no longer playing. It marks the video finished,
        // shows the result page and reports the finish.
        if (prepared && !mp.isPlaying()) {
            finished = true;
            showResultPage();
            if (listener != null) {
                listener.onVideoFinish();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releasing on detach frees the player and unregisters the surface callback when the view
        // leaves the window.
        releasePlayer();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false tells MediaPlayer the error was not handled, so it goes on to call
        // onCompletion, which acts only if prepared and not playing.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // After a timeout the result page is already shown, so a late preparation is ignored.
        if (timedOut) {
            return;
        }

        prepared = true;
        if (listener != null) {
            listener.onVideoLoaded();
        }
        // Playback starts before the countdown so that the first tick follows a started video.
        playVideo();
        presenter.startCountdown();
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Playback is gated on windowVisible, so a player prepared while hidden stays stopped.
        windowVisible = visibility == View.VISIBLE;
        // A hidden window, or a finished video, pauses a playing player together with the
        // countdown.
        if (visibility != View.VISIBLE || finished) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                presenter.pauseCountdown();
            }
        } else if (prepared && mediaPlayer != null && !mediaPlayer.isPlaying()) {
            presenter.startCountdown();
        }
    }

    /*
     * 暂停视频
     */
    public void pauseVideo() {
        // Pauses only the player, not the countdown.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause(); // 暂停
            } else {
                LogUtils.loge(null, " media is not in playing");
            }
        } else {
            LogUtils.loge(null, "No media can play");
        }
    }

    /**
     * 播放视频
     */
    public void playVideo() {
        if (loadingBar != null) {
            loadingBar.setVisibility(GONE);
        }

        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                LogUtils.logd(null, " media is playing");
            } else {
                // The player starts from position 0 only while the window is visible. onVideoPlay
                // is reported either way.
                if (windowVisible) {
                    mediaPlayer.setDisplay(surfaceView.getHolder());
                    mediaPlayer.start();
                    mediaPlayer.seekTo(0);
                }

                if (listener != null) {
                    listener.onVideoPlay();
                }
            }
        } else {
            LogUtils.loge(null, "No media can play");
        }
    }

    /**
     * Rewinds to the start and starts the player if it is not already playing.
     */
    public void replay() {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(0);
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        } else {
            LogUtils.loge(null, "No media can stop");
        }
    }

    /**
     * 数据设置
     *
     * @param adPlan
     * @param listener
     */
    public void setAdData(AdPlanDto adPlan, ZhikeRewardVideoLoader.RewardVideoCallback listener) {
        // finished and timedOut are reset so a reused view can play again.
        this.listener = listener;
        finished = false;
        timedOut = false;

        // A missing plan or material is reported as a failure and the close control is shown.
        // Nothing is played and no timeout is armed.
        if (adPlan == null || adPlan.getMaterialDto() == null) {
            LogUtils.loge(null, "Ad data is Null");
            if (this.listener != null) {
                this.listener.onVideoFail("视频材料数据为空");
            }

            findViewById(R.id.tv_close).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_close).setOnClickListener(new CloseClickListener(this));

            return;
        }

        // adPlan must be assigned before bindAdPlan, because bindAdPlan at once calls
        // updateCountdown, which reads adPlan. An award time of 0 or less goes straight to its end
        // branch, releasing the player and showing the result page.
        this.adPlan = adPlan;
        material = adPlan.getMaterialDto();
        presenter.bindAdPlan(adPlan);

        videoUrl = material.getVideo();

        setOnClickListener(this);
        // Posting defers startVideo to the view's message queue rather than running it inside this
        // call.
        post(this::startVideo);
        // The timeout is armed for every ad with valid data and fires whether or not playback has
        // begun; timeoutTask itself ignores a prepared player.
        ThreadUtils.postDelayed(timeoutTask, /** milliseconds */10000);
    }

    /**
     * Stops a playing player but keeps it; releasePlayer is what frees it.
     */
    public void stopVideo() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            } else {
                LogUtils.loge(null, " media is not in playing");
            }
        } else {
            LogUtils.loge(null, "No media can stop");
        }
    }

    @Override
    public void updateCountdown(int countdown) {
        // On full-screen plans, the skip control appears once elapsed time exceeds skipTime. With
        // award 30 and skip 5, countdown 25 gives 5, which is not more than 5, so it shows "25";
        // countdown 24 gives 6, so the skip control appears. After that each tick repeats this
        // setup.
        if (countdown > 0) {
            if (TextUtils.equals(adPlan.getUseWith(), "全屏视频")
                    && adPlan.getAwardTime() - countdown > adPlan.getSkipTime()) {
                countdownText.setText("跳过");
                countdownText.setBackgroundResource(R.drawable.scenesdk_zhike_reward_video_skip_bg);

                ViewGroup.LayoutParams params = countdownText.getLayoutParams();
                if (params != null) {
                    // The skip control is 55×30 dp, converted to pixels.
                    params.width = PxUtils.dip2px(55);
                    params.height= PxUtils.dip2px(30);
                    countdownText.setLayoutParams(params);
                }

                countdownText.setOnClickListener((View v) -> {
                    RewardVideoAdView.this.onSkipClick(v);
                });
            } else {
                countdownText.setText(countdown + "");
            }
        } else {
            // At 0 the counter hides and playback ends on the result page; unlike onCompletion,
            // this does not call onVideoFinish.
            countdownText.setVisibility(GONE);
            releasePlayer();
            showResultPage();
        }
    }

    /**
     * 声音设置
     *
     * @param open
     */
    public void voice(boolean open) {
        if (mediaPlayer != null) {
            // Sets both channels to full volume or to mute. Without a player it only logs, and the
            // setting is not kept for a later player.
            float v = open ? 1.0f : 0.0f;
            mediaPlayer.setVolume(v, v);
        } else {
            LogUtils.loge(null, "No media");
        }
    }
}
