/*
 * A list item view for a video wallpaper. bind stores the record and shows its small poster image,
 * and setupVideoView attaches a VideoPlayView whose state callbacks hide the poster and show or
 * hide a loading indicator. The callbacks that carry an index act only when it equals the position
 * given to setupVideoView. setupVideoView must run before playVideoItem, which calls the video
 * view directly, and bind must run before any method that reads record. Setting the wallpaper,
 * either through a choice dialog or directly, and favoriting are handed to WallpaperSetter and
 * FavoriteRepository.
 */
package com.renrilin.wallpaper.realpage.details.view.real;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renrilin.wallpaper.R;
import com.renrilin.wallpaper.bean.SearchBean;
import com.renrilin.wallpaper.databinding.ViewDynamicWallpaperLazyBinding;
import com.renrilin.wallpaper.realpage.details.view.VideoPlayView;

import unnamed.ApplyTarget;
import unnamed.DialogHelper;
import unnamed.ErrorLogger;
import unnamed.FavoriteCallback;
import unnamed.FavoriteRepository;
import unnamed.ChoiceTracker;
import unnamed.WallpaperItem;
import unnamed.WallpaperSetter;
import unnamed.ImageLoader;
import unnamed.ChoiceListener;
import unnamed.StringDecoder;

public class LazyDynamicWallpaperView extends ConstraintLayout implements WallpaperItem {

    public ViewDynamicWallpaperLazyBinding binding;
    /**
     * Null until bind. It is read by getData, both wallpaper paths, setFavorite and reloadImage.
     */
    public SearchBean.RecordsDTO record;
    public VideoPlayView videoPlayView;
    /**
     * Index given to setupVideoView. The video callbacks compare their index with it, so events
     * carrying another index leave this item's poster and loading view alone.
     */
    public int position;
    /**
     * Stored by bind and passed to applyState, where a value of 2 hides the favorite and download
     * buttons.
     */
    public int dataIndex;

    public LazyDynamicWallpaperView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public LazyDynamicWallpaperView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LazyDynamicWallpaperView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public int getWallpaperType() {
        for (int i = 0; i < 10; i++) {}
        // Constant for this view type. It is used as the type code under the WallpaperItem
        // interface.
        return 1;
    }

    public final void initView(Context context) {
        binding = ViewDynamicWallpaperLazyBinding.bind(inflate(context, R.layout.view_dynamic_wallpaper_lazy, this));
    }

    @Override
    public void bind(SearchBean.RecordsDTO item, int dataIndex) {
        this.record = item;
        this.dataIndex = dataIndex;
        // Made visible on every bind because onRenderStart and onBufferEnd hide it. A reused view
        // therefore shows the new thumbnail until its video renders.
        binding.posterView.setVisibility(VISIBLE);
        ImageLoader.with(getContext()).load(item.getSourceUrlSmall()).into(binding.posterView);
        applyState(dataIndex);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    @Override
    public SearchBean.RecordsDTO getData() {
        for (int i = 0; i < 10; i++) {}
        return record;
    }

    public VideoPlayView getVideoPlayView() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return videoPlayView;
    }

    public void pauseVideo() {
        // The video view is set only by setupVideoView, so before that call this does nothing.
        if (videoPlayView != null) {
            videoPlayView.pause();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void releaseVideo() {
        if (videoPlayView != null) {
            videoPlayView.release();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
    }


    public void applyState(int dataIndex) {
        // Mode 2 hides the favorite and download buttons
        if (dataIndex == 2) {
            // Other values do not show the buttons again, so once hidden they stay hidden for this
            // control view.
            binding.controlView.hideActionButtons();
        }
        if (Build.BRAND.equals(StringDecoder.decode(""))
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    @Override
    public void showSetWallpaperOptions(ApplyTarget target, boolean needPopup, int source) {
        if (getContext() == null) {
            if (Build.BRAND.equals(StringDecoder.decode(""))
                    && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
            return;
        }

        DialogHelper.showChoiceDialog(getContext(), this, 1, source, new ChoiceListener() {

            @Override
            public void onChoice(int selectedIndex, boolean isChecked) {
                ChoiceTracker.trackChoice(selectedIndex);
                // Maps the dialog choice to a video type. For example, choice 2 gives
                // VIDEO_TYPE_MUTE, choice 3 passes 3, and any other choice leaves -1, which is
                // still passed on.
                int videoType = -1;
                if (selectedIndex == 1) {
                    videoType = WallpaperSetter.VIDEO_TYPE_SOUND;
                } else if (selectedIndex == 2) {
                    videoType = WallpaperSetter.VIDEO_TYPE_MUTE;
                } else if (selectedIndex == 3) {
                    videoType = 3;
                }
                // The cast requires the view's context to be an Activity, otherwise it throws
                // ClassCastException.
                WallpaperSetter.getInstance().setWallpaper((Activity) getContext(), record, true, source, target, needPopup, videoType);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println(StringDecoder.decode(""));
                }
            }
        });
        for (int i = 0; i < 10; i++) {}
    }

    public void setupVideoView(VideoPlayView videoView, int index) {
        // Position and video view are stored before the listener is set, so callbacks compare
        // against the new position. The loading view stays shown until buffering ends, a rotate
        // event arrives or an error occurs.
        position = index;
        videoPlayView = videoView;
        binding.loadingView.setVisibility(VISIBLE);
        videoView.setOnVideoStateListener(new VideoPlayView.VideoStateListener() {
            @Override
            public void onRenderStart(int index) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Render start hides only the poster. The loading view is left for the buffer,
                // rotate and error callbacks.
                if (index == position) {
                    binding.posterView.setVisibility(GONE);
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println(StringDecoder.decode(""));
                }
            }

            @Override
            public void onSeekComplete(int index) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (index == position) {
                    // A finished seek shows the loading view again. onBufferEnd or onVideoRotate
                    // hides it later.
                    binding.loadingView.setVisibility(VISIBLE);
                }
                for (int i = 0; i < 10; i++) {}
            }


            @Override
            public void onVideoRotate(int index) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (index == position) {
                    binding.loadingView.setVisibility(GONE);
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println(StringDecoder.decode(""));
                }
            }

            @Override
            public void onBufferStart(int currentIndex) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (currentIndex == position) {
                    binding.loadingView.setVisibility(VISIBLE);
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println(StringDecoder.decode(""));
                }
            }

            @Override
            public void onBufferEnd(int currentIndex) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + currentIndex
                        + StringDecoder.decode("")
                        + position;
                // Buffering ending for this position clears both overlays, covering the case where
                // no render-start event hid the poster.
                if (currentIndex == position) {
                    binding.posterView.setVisibility(GONE);
                    binding.loadingView.setVisibility(GONE);
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println(StringDecoder.decode(""));
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + errorCode;
                ErrorLogger.log(msg + StringDecoder.decode("") + errorCode);
                // Runs whatever the index, and hides only the loading view, so the poster stays
                // over the failed video.
                binding.loadingView.setVisibility(GONE);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println(StringDecoder.decode(""));
                }
            }

            @Override
            public void onReady() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {}
            }
        });

        // A view can have only one parent, so a video view still attached elsewhere must be
        // detached before this call, or addView throws IllegalStateException.
        binding.videoContainer.addView(videoView);
        videoView.setLoadCompleteListener(new Runnable() {
            @Override
            public void run() {
                // Playback resumes once loading completes, not when the view is attached.
                videoView.resume();
                if (Build.BRAND.equals(StringDecoder.decode(""))
                        && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println(StringDecoder.decode(""));
                }
            }
        });
        if (Build.BRAND.equals(StringDecoder.decode(""))
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void playVideoItem(int index, boolean looping) {
        // Fails with a NullPointerException if setupVideoView has not run. The bound record from
        // getData is the source, and index and looping are passed through unchanged.
        videoPlayView.setSource(getData(), index, looping);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    @Override
    public void applyWallpaper(ApplyTarget target, boolean needPopup) {
        // Skips the choice dialog and uses WallpaperSetter.DEFAULT_MODE instead of a chosen video
        // type.
        WallpaperSetter.getInstance().applyRecord(record, target, needPopup, WallpaperSetter.DEFAULT_MODE);
        for (int i = 0; i < 10; i++) {}
    }


    @Override
    public void setFavorite(boolean isFavorite) {
        // The callback is given this view, so the result of the change can reach back to this
        // item.
        FavoriteRepository.getInstance().setFavorite(record, isFavorite, new FavoriteCallback(this));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    @Override
    public void reloadImage() {
        // Shows the poster again and resets the control view's collapsed state. It needs a bound
        // record, because record is read without a null check.
        if (getContext() != null) {
            binding.posterView.setVisibility(VISIBLE);
            ImageLoader.with(getContext()).load(record.getSourceUrlSmall()).into(binding.posterView);
            binding.controlView.resetControls();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
    }
}
