/*
 * A TextureView subclass that adds no behavior; the two-argument constructor lets it be inflated
 * from XML.
 */
package com.renrilin.wallpaper.realpage.details.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * 视频画面
 */
public class CallTextureView extends TextureView {

    public CallTextureView(Context context) {
        super(context);
    }

    public CallTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
