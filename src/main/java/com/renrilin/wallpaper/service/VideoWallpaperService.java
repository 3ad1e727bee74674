/*
 * A live wallpaper service that loops a saved video on the wallpaper surface. Each engine creates
 * its own MediaPlayer when the surface appears, reading the video location and sound mode from
 * WallpaperSetter's preferences. It releases that player when the surface is destroyed.
 */
package com.renrilin.wallpaper.service;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import unnamed.ErrorLogger;
import unnamed.WallpaperSetter;

/**
 * 视频动态壁纸：在壁纸 Surface 上循环播放 WallpaperSetter 保存的视频
 */
public class VideoWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    public class VideoEngine extends Engine {
        public MediaPlayer mediaPlayer;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            SharedPreferences prefs = getSharedPreferences(WallpaperSetter.PREFS, MODE_PRIVATE);
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setSurface(holder.getSurface());
                // The location must already be stored under KEY_VIDEO_URL. Errors from setting the
                // source are caught below and only logged, which leaves the surface without video.
                mediaPlayer.setDataSource(VideoWallpaperService.this, Uri.parse(prefs.getString(WallpaperSetter.KEY_VIDEO_URL, "")));
                mediaPlayer.setLooping(true);
                // Volume is 0 only when the saved type equals VIDEO_TYPE_MUTE. Any other value,
                // including DEFAULT_MODE when nothing was saved, plays at full volume.
                float volume = prefs.getInt(WallpaperSetter.KEY_VIDEO_TYPE, WallpaperSetter.DEFAULT_MODE) == WallpaperSetter.VIDEO_TYPE_MUTE ? 0f : 1f;
                mediaPlayer.setVolume(volume, volume);
                // Prepares asynchronously and starts playback from the prepared callback, so
                // surface creation does not wait for the video to load.
                mediaPlayer.setOnPreparedListener(MediaPlayer::start);
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                ErrorLogger.log(e.toString());
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            mediaPlayer.release();
            super.onSurfaceDestroyed(holder);
        }
    }
}
