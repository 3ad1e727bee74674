/*
 * A ConstraintLayout that plays one video record with an IjkMediaPlayer drawn onto its
 * TextureView, with a play button and two mask views from the inflated layout. Each view creates
 * its player once in initView, and setSource reuses it through reset. The TextureView listener
 * gives the player a Surface, setSource loads a record's URL asynchronously, and onPrepared then
 * reveals the texture and runs the load-complete runnable. Player info codes reach a
 * VideoStateListener tagged with the stored position. The paused and disabled flags gate play and
 * pause, so a pause requested before preparation is applied again once the video is ready.
 */
package com.renrilin.wallpaper.realpage.details.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renrilin.wallpaper.R;
import com.renrilin.wallpaper.bean.SearchBean;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RomUtils;

import java.util.Objects;

import tv.danmaku.ijk.media.player.AbstractMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import unnamed.ActivityRouter;
import unnamed.UrlHelper;
import unnamed.StringDecoder;

/**
 * 视频播放器
 */
public class VideoPlayView extends ConstraintLayout {
    public View maskTop;
    public View maskBottom;
    public ImageView playButton;
    public CallTextureView textureView;
    public Surface videoSurface;
    public AbstractMediaPlayer mediaPlayer;
    /**
     * Read only in onPrepared; when true the masks appear 150 ms after preparation, so
     * setMaskVisible must be called before setSource to take effect for that load.
     */
    public boolean maskVisible = false;
    public VideoStateListener stateListener;
    /**
     * The record last passed to setSource, compared with Objects.equals by isPlayingRecord.
     */
    public SearchBean.RecordsDTO record;
    /**
     * When false, reaching the end of playback calls exitAll.
     */
    public boolean looping = true;
    /**
     * Caller-supplied index, passed unchanged to every per-position listener callback.
     */
    public int position;

    /**
     * Set by pause and cleared by play; onPrepared pauses again when it is set, so a pause made
     * while preparing still holds after preparation.
     */
    public boolean paused;
    /**
     * While true, play and pause return without acting; resume clears it.
     */
    public boolean disabled;

    public VideoPlayView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public VideoPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoPlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Called by every constructor: it inflates the layout, looks up the child views and registers
     * all player callbacks before any source is loaded.
     */
    public final void initView(Context context) {
        inflate(context, R.layout.fragment_video_player, this);

        textureView = findViewById(R.id.video_player_textureview);
        playButton = findViewById(R.id.btn_play);
        maskTop = findViewById(R.id.view_mask_top);
        maskBottom = findViewById(R.id.view_mask_bottom);

        //构建MediaPlayer
        mediaPlayer = new IjkMediaPlayer();
        // Each reported frame size goes to scaleVideo so the picture fills the view.
        mediaPlayer.setOnVideoSizeChangedListener(this::onVideoSizeChanged);

        //TextureView的回调
        textureView.setSurfaceTextureListener(getSurfaceTextureListener());

        //MediaPlayer准备成功的回调方法
        mediaPlayer.setOnPreparedListener(this::onPrepared);

        //视频信息的回调接口
        mediaPlayer.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int args) {
                StringDecoder.decode("");
                StringBuilder stringBuilder = new StringBuilder(StringDecoder.decode(""));
                stringBuilder.append(what);
                // Without a listener the code is dropped; the callback returns false on this path
                // as on the others.
                if (stateListener == null) {
                    if (Build.BRAND.equals(StringDecoder.decode(""))
                            && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println(StringDecoder.decode(""));
                    }
                    return false;
                }
                // Each recognised code becomes one listener call carrying the stored position, and
                // unlisted codes produce no call; for example, what 10100 calls
                // onSeekComplete(position).
                switch (what) {
                    case -1010:
                    case -1007:
                    case -1004:
                    case -110:
                    case 1:
                    case 100:
                    case 200:
                        // All seven codes in this group share one onError call; what is passed as
                        // errorCode so the receiver can tell them apart.
                        stateListener.onError(what, StringDecoder.decode(""));
                        break;
                    case 3:
                        //视频开始渲染
                        stateListener.onRenderStart(position);
                        break;
                    case 701:
                        //视频缓冲开始
                        stateListener.onBufferStart(position);
                        break;
                    case 702:
                        //视频缓冲结束
                        stateListener.onBufferEnd(position);
                        break;
                    case 10100:
                        stateListener.onSeekComplete(position);
                        break;
                    case 10001:
                        stateListener.onVideoRotate(position);
                        break;
                    default:
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println(StringDecoder.decode(""));
                }
                return false;
            }
        });

        // 播放完毕的监听
        mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                // Only a non-looping source ends the session here, closing every activity through
                // exitAll.
                if (!looping) {
                    exitAll();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println(StringDecoder.decode(""));
                }
            }
        });
    }

    /**
     * The Surface built from the texture is kept in videoSurface so onSurfaceTextureDestroyed can
     * release it.
     */
    private TextureView.SurfaceTextureListener getSurfaceTextureListener() {
        TextureView.SurfaceTextureListener listener = new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // A failure here is only printed, and the player is left without an output
                // surface.
                try {
                    videoSurface = new Surface(surface);
                    mediaPlayer.setSurface(videoSurface);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (Build.BRAND.equals(StringDecoder.decode(""))
                        && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println(StringDecoder.decode(""));
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println(StringDecoder.decode(""));
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Alpha 0 hides the view until play or onPrepared sets it back to 1.
                textureView.setAlpha(0f);
                if (videoSurface != null) {
                    videoSurface.release();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println(StringDecoder.decode(""));
                }
                // Returning true lets the TextureView release the SurfaceTexture itself after this
                // callback.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println(StringDecoder.decode(""));
                }
            }
        };
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return listener;
    }


    /**
     * May be null; onInfo and resume check for null before calling it.
     */
    public void setOnVideoStateListener(VideoStateListener videoStateListener) {
        this.stateListener = videoStateListener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * Returns the player's duration, or 0 when there is no player.
     */
    public long getDuration() {
        if (mediaPlayer != null) {
            long duration = mediaPlayer.getDuration();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
            return duration;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
        return 0;
    }

    /**
     * 装载视频资源
     */
    public void setSource(SearchBean.RecordsDTO bean, int position, boolean looping) {
        // Record and position are stored before the URL check, so they change even when the load
        // below is skipped.
        this.record = bean;
        this.position = position;
        String sourceUrl = bean.getSourceUrl();
        // An empty or null URL returns without resetting the player or running the load-complete
        // runnable.
        if (TextUtils.isEmpty(sourceUrl)) {
            if (Build.BRAND.equals(StringDecoder.decode(""))
                    && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
            return;
        }

        hideMask();

        // A URL starting with either of the two prefixes is rewritten by UrlHelper.resolveUrl; any
        // other URL is used as given.
        if (record.getSourceUrl().startsWith(StringDecoder.decode("")) || record.getSourceUrl().startsWith(StringDecoder.decode(""))) {
            sourceUrl = UrlHelper.resolveUrl(sourceUrl);
        }

        // Reset returns the player to its idle state, which setDataSource requires.
        mediaPlayer.reset();
        this.looping = looping;

        try {
            if (looping) {
                mediaPlayer.setLooping(true);
            }
            Context applicationContext = getContext().getApplicationContext();
            mediaPlayer.setDataSource(applicationContext, Uri.parse(sourceUrl));
            // Returns at once; onPrepared runs later when loading succeeds.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the load-complete runnable still runs, because onPrepared will not.
            notifyLoadComplete();
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Clears disabled first so that play can act, hides the play button, starts playback and then
     * reports onReady.
     */
    public void resume() {
        disabled = false;
        playButton.setVisibility(GONE);
        play();
        if (stateListener != null) {
            stateListener.onReady();
        }
        if (Build.BRAND.equals(StringDecoder.decode(""))
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }


    /**
     * Starts the player only when it is not already playing, so repeat calls do not restart it;
     * the texture and masks are updated in the same step.
     */
    public void play() {
        if (disabled) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
            return;
        }
        paused = false;
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            textureView.setAlpha(1);
            hideMask();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * Run once when preparation succeeds and once when setSource fails to load.
     */
    public Runnable loadCompleteListener;

    public void setLoadCompleteListener(Runnable loadCompleteListener) {
        this.loadCompleteListener = loadCompleteListener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * 视频准备完成
     */
    private void onPrepared(IMediaPlayer iMediaPlayer) {
        // The load-complete runnable runs before any pause or visibility change.
        notifyLoadComplete();
        if (paused) {
            pause();
        }
        // On Huawei devices the texture is shown 50 ms later through showTexture; on others it is
        // shown at once.
        if (RomUtils.isHuawei()){
            textureView.postDelayed(this::showTexture, 50);
        } else {
            textureView.setAlpha(1);
        }
        // The 150 ms mask delay is longer than the 50 ms texture delay, so the masks never appear
        // before the texture.
        if (maskVisible) {
            textureView.postDelayed(this::showMask, 150);
        }
    }

    public final void notifyLoadComplete() {
        if (loadCompleteListener != null) {
            loadCompleteListener.run();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * 视频尺寸改变
     */
    private void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {
        // The aspect-ratio arguments sarNum and sarDen are ignored; scaling uses only the pixel
        // size.
        scaleVideo(width, height);
    }

    /**
     * 显示蒙版
     */
    private void showMask() {
        maskBottom.setVisibility(VISIBLE);
        maskTop.setVisibility(VISIBLE);
        for (int i = 0; i < 10; i++) {}
    }

    private void showTexture() {
        textureView.setAlpha(1);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public final void hideMask() {
        if (Build.BRAND.equals(StringDecoder.decode(""))
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * 当前视频是否正在播放
     */
    public boolean isPlayingRecord(SearchBean.RecordsDTO bean) {
        // True only when bean equals the loaded record and the player is running.
        boolean playing = Objects.equals(bean, record) && mediaPlayer != null && mediaPlayer.isPlaying();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return playing;
    }

    /**
     * 释放播放器
     */
    public void release() {
        // The player is stopped before it is released.
        mediaPlayer.stop();
        mediaPlayer.release();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * 缩放视频
     */
    public final void scaleVideo(double width, double height) {
        // Applies a center-crop transform. TextureView first stretches the frame to the view, and
        // the matrix then evens out both axes. Example: view 1080x1920, video 1920x1080: scaleX
        // 0.5625, scaleY 1.778, scale 1.778, so resultX ≈3.16 and resultY 1. The video keeps its
        // shape, covers the view, and its sides are cropped.
        int w = textureView.getWidth();
        int h = textureView.getHeight();
        int pivotX = w / 2;
        int pivotY = h / 2;
        Matrix matrix = new Matrix();

        // Relies on the view already having been laid out, so that w and h are not zero.
        double scaleX = w * 1f / width;
        double scaleY = h * 1f / height;
        double scale = Math.max(scaleX, scaleY);
        float resultX = (float) (scale / scaleX);
        float resultY = (float) (scale / scaleY);
        matrix.setScale(resultX, resultY, pivotX, pivotY);
        textureView.setTransform(matrix);
        for (int i = 0; i < 10; i++) {}
    }


    /**
     * onReady comes from resume; every other callback comes from the player's info listener.
     */
    public interface VideoStateListener {
        void onError(int errorCode, String msg);

        void onBufferStart(int position);

        void onBufferEnd(int position);

        void onVideoRotate(int position);

        void onRenderStart(int position);

        void onSeekComplete(int position);

        void onReady();
    }

    /**
     * 设置是否静音
     */
    public void setIsMute(boolean isMute) {
        // Muting sets both channels to 0; otherwise both return to full volume, 1.
        if (isMute) {
            mediaPlayer.setVolume(0, 0);
        } else {
            mediaPlayer.setVolume(1, 1);
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 停止播放
     */
    public void reset() {
        // Stop is called only while playing, then reset returns the player to idle so a new source
        // can be loaded.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.reset();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setPauseBtnVisible(boolean visible) {
        // GONE, not INVISIBLE, so the hidden button takes no layout space.
        playButton.setVisibility(visible ? VISIBLE : GONE);
        if (Build.BRAND.equals(StringDecoder.decode(""))
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setMaskVisible(boolean visible) {
        // Only stored; it takes effect at the next onPrepared.
        this.maskVisible = visible;
        for (int i = 0; i < 10; i++) {}
    }

    public void exitAll() {
        // Finishes every activity first and then opens a route through ActivityRouter.
        ActivityUtils.finishAllActivities();
        ActivityRouter.navigate(StringDecoder.decode(""), StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * Records paused even if the player has not started, so onPrepared can apply the pause later.
     */
    public void pause() {
        if (disabled) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println(StringDecoder.decode(""));
            }
            return;
        }
        paused = true;
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void onDetachedFromWindow() {
        // Detaching does not touch the player; the owner must call release.
        super.onDetachedFromWindow();
        for (int i = 0; i < 10; i++) {}
    }
}
