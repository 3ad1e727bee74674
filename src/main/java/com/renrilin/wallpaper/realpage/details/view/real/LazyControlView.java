/*
 * A ConstraintLayout that inflates a control widget, puts a separately inflated row of setting
 * buttons into its buttons container and wires click listeners on the action, toggle, download and
 * set-wallpaper views. The toggle switches between a collapsed view and the expanded controls.
 * resetControls returns the collapsed view and the buttons container to their expanded visibility.
 * Favorite state changes go through MainThread.runOnUiThread, and turning a favorite on also plays
 * a Lottie animation when one is in the button row. SensorsDataAutoTrackHelper.trackViewOnClick is
 * called on every path through each click handler.
 */
package com.renrilin.wallpaper.realpage.details.view.real;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renrilin.wallpaper.R;
import com.renrilin.wallpaper.databinding.WidgetControlViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.MainThread;
import unnamed.StatusReporter;
import unnamed.StringDecoder;

public class LazyControlView extends ConstraintLayout {
    /**
     * Set once in init and bound to this view's own layout. The button row's views are held in
     * separate fields because the row is not part of that layout when bind runs.
     */
    public WidgetControlViewBinding binding;
    public ImageView favoriteIcon;
    public ImageView downloadIcon;
    public ImageView setWallpaperIcon;
    public TextView favoriteText;
    public TextView downloadText;
    public TextView setWallpaperText;

    public LazyControlView(@NonNull Context context) {
        super(context);
        // Each constructor ends in init, so the layout and listeners exist however the view is
        // created.
        init();
    }

    public LazyControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LazyControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {

        // With this as the parent, the layout is attached to this view, and the returned root is
        // this view itself.
        View root = inflate(getContext(), R.layout.widget_control_view, this);
        // Inflated with no parent, so it is attached only by the addView below, and the layout
        // params of its XML root are dropped. Without that addView the buttons would never appear.
        View settingButtons = inflate(getContext(), R.layout.layout_setting_buttons_real, null);
        binding = WidgetControlViewBinding.bind(root);
        binding.buttonsContainer.addView(settingButtons);
        // These lookups must search settingButtons, because the row's ids are outside the binding.
        favoriteIcon = settingButtons.findViewById(R.id.iv_favorite);
        downloadIcon = settingButtons.findViewById(R.id.iv_download);
        setWallpaperIcon = settingButtons.findViewById(R.id.iv_set_wallpaper);
        favoriteText = settingButtons.findViewById(R.id.tv_favorite);
        downloadText = settingButtons.findViewById(R.id.tv_download);
        setWallpaperText = settingButtons.findViewById(R.id.tv_set_wallpaper);
        binding.actionButton.setOnClickListener(v -> {
            StatusReporter.reportAction();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The favorite icon gets no click listener here; its state comes only from setFavoriteView
        // and setFavorite.
        downloadIcon.setOnClickListener(this::onDownloadClick);
        setWallpaperIcon.setOnClickListener(this::onSetWallpaperClick);
        binding.toggleButton.setOnClickListener(this::toggleControls);
    }

    public void setFavoriteView(boolean isFavorite) {
        // Changes only the selected state, with no animation, and runs the change through
        // MainThread.runOnUiThread rather than inline.
        MainThread.runOnUiThread(() -> setFavoriteIconSelected(isFavorite));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setFavorite(boolean isFavorite) {
        // Same thread handoff as setFavoriteView, but turning a favorite on also plays the
        // animation.
        MainThread.runOnUiThread(() -> applyFavorite(isFavorite));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    private void setFavoriteIconSelected(boolean isFavorite) {
        favoriteIcon.setSelected(isFavorite);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    private void applyFavorite(boolean isFavorite) {
        if (isFavorite) {
            // Looked up inside the added button row. If the row has no such view, the animation is
            // skipped and the icon is still updated below.
            LottieAnimationView lottieView = binding.buttonsContainer.findViewById(R.id.lottie_view);
            if (lottieView != null) {
                lottieView.setVisibility(View.VISIBLE);
                // The listener hides the view when the animation ends and then removes itself, so
                // repeated favorites do not pile up listeners on the same animation view.
                lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        lottieView.setVisibility(GONE);
                        lottieView.removeAnimatorListener(this);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println(StringDecoder.decode(""));
                        }
                    }
                });
                lottieView.playAnimation();
            }

        }
        // Runs for both values, so false just deselects the icon with no animation.
        favoriteIcon.setSelected(isFavorite);
        if (Build.BRAND.equals(StringDecoder.decode(""))
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    @SensorsDataInstrumented
    private void toggleControls(View v) {
        // Any state other than VISIBLE (GONE or INVISIBLE) counts as expanded, so the first tap
        // collapses and reports 1. The next tap expands and reports 0.
        if (binding.collapsedView.getVisibility() != View.VISIBLE) {
            StatusReporter.reportControlsToggle(1);
            binding.collapsedView.setVisibility(View.VISIBLE);
            binding.buttonsContainer.setVisibility(View.GONE);
            binding.actionButton.setVisibility(View.GONE);
            binding.actionExtraView.setVisibility(View.GONE);
        } else {
            StatusReporter.reportControlsToggle(0);
            binding.collapsedView.setVisibility(View.GONE);
            binding.buttonsContainer.setVisibility(View.VISIBLE);
            binding.actionButton.setVisibility(View.VISIBLE);
            binding.actionExtraView.setVisibility(View.VISIBLE);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Hides the favorite and download icons and labels, and leaves set-wallpaper visible. Nothing
     * in this class shows them again.
     */
    public void hideActionButtons() {
        favoriteIcon.setVisibility(GONE);
        favoriteText.setVisibility(GONE);
        downloadIcon.setVisibility(GONE);
        downloadText.setVisibility(GONE);
        if (Build.BRAND.equals(StringDecoder.decode(""))
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * Only restores collapsedView and buttonsContainer. Unlike the expand branch of
     * toggleControls, it leaves actionButton and actionExtraView with whatever visibility they
     * have.
     */
    public void resetControls() {
        if (binding.collapsedView.getVisibility() == View.VISIBLE) {
            binding.collapsedView.setVisibility(GONE);
            binding.buttonsContainer.setVisibility(VISIBLE);
        }
        for (int i = 0; i < 10; i++) {}
    }

    @SensorsDataInstrumented
    private void onDownloadClick(View v) {
        // With no context, the click is still tracked but not reported.
        if (getContext() == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        StatusReporter.reportDownload();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    @SensorsDataInstrumented
    public void onSetWallpaperClick(View v) {
        if (getContext() == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        StatusReporter.reportSetWallpaper(3);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
