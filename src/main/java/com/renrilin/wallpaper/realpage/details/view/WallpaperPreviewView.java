/*
 * Inflates the wallpaper preview layout into itself from each of its three constructors. It holds
 * two SimpleDateFormat instances and a Chinese-locale Calendar as public fields for formatting the
 * time and date.
 */
package com.renrilin.wallpaper.realpage.details.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renrilin.wallpaper.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import unnamed.StringDecoder;

/**
 * 壁纸预览
 */
public class WallpaperPreviewView extends ConstraintLayout {
    /**
     * Built with the default locale; SimpleDateFormat is not thread-safe, so these shared
     * instances should be used from one thread.
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat(StringDecoder.decode(""));
    public SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""));
    /**
     * Holds the time at which the view was created until it is changed.
     */
    public Calendar calendar = Calendar.getInstance(Locale.CHINESE);

    public WallpaperPreviewView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public WallpaperPreviewView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WallpaperPreviewView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Shared by all constructors, so every instance gets the same child views.
     */
    public final void initView(Context context) {
        inflate(context, R.layout.view_wallpaper_preview, this);
    }
}
