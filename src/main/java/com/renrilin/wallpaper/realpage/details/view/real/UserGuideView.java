/*
 * Drives a three-step guide overlay whose steps are chained through delayed Runnables on Scheduler
 * and gated by boolean flags kept in MMKV. setGuideEnabled(true, ...) may start showGuide, which
 * shows step one and after 4 s posts advanceTask. advance hides step one and 2 s later showDetails
 * shows step two; 4 s after that hide runs, and 2 s later showOnce shows step three. showGuide and
 * showDetails cancel every pending task through setGuideEnabled(false, ...) before posting their
 * own. The static guideState records the last step entered and is shared by every instance.
 */
package com.renrilin.wallpaper.realpage.details.view.real;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renrilin.wallpaper.R;
import com.renrilin.wallpaper.databinding.ViewUserGuideBinding;
import com.renrilin.wallpaper.utils.MMKV;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.PrefWriter;
import unnamed.Scheduler;
import unnamed.SharedPrefs;
import unnamed.StatusReporter;
import unnamed.StringDecoder;

public class UserGuideView extends ConstraintLayout {

    /**
     * Set by inflate in every constructor; all step views are reached through it, so the other
     * methods assume a constructor has already run.
     */
    public ViewUserGuideBinding binding;
    /**
     * Static, so one value serves all instances; set to 1 by showGuide, 2 by showDetails and 3 by
     * showOnce, and never reset in this class.
     */
    public static int guideState;

    /**
     * Stored by setGuideEnabled and passed back in its nested calls; only showOnce invokes it, and
     * a null listener is skipped.
     */
    public OnGuideShownListener listener;

    public interface OnGuideShownListener {
        void onGuideShown();
    }

    /**
     * Each task is kept in a final field so the instance posted is the same one that
     * setGuideEnabled later passes to removeCallbacks.
     */
    public final Runnable fadeOutTask = this::fadeOut;

    /**
     * Hides the overlay while keeping its layout space, then runs hide 2 s later.
     */
    private void fadeOut() {
        setVisibility(INVISIBLE);
        Scheduler.postDelayed(hideTask, 2000);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public final Runnable advanceTask = this::advance;

    /**
     * Ends step one and, 2 s later, runs showDetails to enter step two.
     */
    private void advance() {
        setVisibility(INVISIBLE);
        binding.stepOneGuide.setVisibility(GONE);
        Scheduler.postDelayed(showDetailsTask, 2000);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public UserGuideView(@NonNull Context context) {
        super(context);
        inflate(context);
    }

    public UserGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context);
    }

    public UserGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context);
    }

    /**
     * Inflates the layout into this view and binds it; the root click listener set here is
     * replaced once showOnce reaches step three.
     */
    public final void inflate(Context context) {
        binding = ViewUserGuideBinding.bind(inflate(context, R.layout.view_user_guide, this));
        binding.getRoot().setOnClickListener(v -> {
            onGuideClicked(v);
        });
    }

    @SensorsDataInstrumented
    private void onGuideClicked(View view) {
        if (binding.getRoot().getVisibility() == INVISIBLE) {
            binding.getRoot().setVisibility(GONE);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final Runnable noopTask = () -> {
        for (int i = 0; i < 10; i++) {}
    };

    public final Runnable showOnceTask = this::showOnce;

    /**
     * Step three: returns at once if its stored flag is already set; otherwise it enters state 3,
     * shows the overlay and the step-three view, writes two flags so later calls return early, and
     * notifies the listener.
     */
    private void showOnce() {
        MMKV mmkv = MMKV.INSTANCE;
        if (mmkv.getBoolean(StringDecoder.decode(""))) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
            return;
        }
        if (!mmkv.getBoolean(StringDecoder.decode(""))) {
            guideState = 3;
            this.setVisibility(VISIBLE);
            StringDecoder.decode("");
            StringDecoder.decode("");
            mmkv.putBoolean(StringDecoder.decode(""), true);
            mmkv.putBoolean(StringDecoder.decode(""), true);

            if (listener != null) {
                listener.onGuideShown();
            }
            binding.stepThreeGuide.setVisibility(VISIBLE);
            // Replaces the listener set in inflate: a tap now closes step three, hides the whole
            // view, reports status 4 and stores a preference.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    getBinding(UserGuideView.this).stepThreeGuide.setVisibility(GONE);
                    UserGuideView.this.setVisibility(GONE);
                    StatusReporter.report(4);
                    SharedPrefs.put(StringDecoder.decode(""), true);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println(StringDecoder.decode(""));
                    }
                }
            });

            Scheduler.postDelayed(noopTask, 4000);
            SharedPrefs.put(StringDecoder.decode(""), false);
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Static accessor the anonymous click listener in showOnce uses to reach the binding of its
     * enclosing view.
     */
    public static ViewUserGuideBinding getBinding(UserGuideView userGuideView) {
        ViewUserGuideBinding viewUserGuideBinding = userGuideView.binding;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
        return viewUserGuideBinding;
    }

    public final Runnable hideForBrandTask = this::hideForBrand;

    /**
     * Like fadeOut, but also hides the step-two views before hide runs 2 s later.
     */
    private void hideForBrand() {
        setVisibility(INVISIBLE);
        binding.stepTwoGuide.setVisibility(GONE);
        binding.stepTwoExtra.setVisibility(GONE);
        Scheduler.postDelayed(hideTask, 2000);
        if (Build.BRAND.equals(StringDecoder.decode(""))
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public final Runnable hideTask = this::hide;

    /**
     * Closes step two fully with GONE and posts showOnce 2 s later, so step three always follows a
     * call here.
     */
    public void hide() {
        setVisibility(GONE);
        binding.stepTwoGuide.setVisibility(GONE);
        Scheduler.postDelayed(showOnceTask, 2000);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * With enabled false it hides the view and cancels all seven tasks, stopping any chain in
     * progress; with true it calls showGuide only while a stored flag is unset. The listener is
     * stored in both cases.
     */
    public void setGuideEnabled(boolean enabled, OnGuideShownListener listener) {
        this.listener = listener;
        if (!enabled) {
            setVisibility(GONE);
            Scheduler.removeCallbacks(advanceTask);
            Scheduler.removeCallbacks(fadeOutTask);
            Scheduler.removeCallbacks(hideForBrandTask);
            Scheduler.removeCallbacks(noopTask);
            Scheduler.removeCallbacks(showOnceTask);
            Scheduler.removeCallbacks(hideTask);
            Scheduler.removeCallbacks(showDetailsTask);
            if (Build.BRAND.equals(StringDecoder.decode(""))
                    && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
            return;
        }
        if (!MMKV.INSTANCE.getBoolean(StringDecoder.decode(""))) {
            showGuide();
        }
        for (int i = 0; i < 10; i++) {}
    }

    public void showGuide() {
        MMKV mmkv = MMKV.INSTANCE;
        if (!mmkv.getBoolean(StringDecoder.decode(""))) {
            mmkv.putBoolean(StringDecoder.decode(""), true);
            PrefWriter.write(StringDecoder.decode(""), true);
            // Cancels anything pending before advanceTask is posted below; calling it after the
            // post would remove advanceTask as well. It also sets visibility to GONE, which the
            // next lines undo.
            setGuideEnabled(false, listener);
            guideState = 1;
            this.setVisibility(VISIBLE);

            mmkv.putBoolean(StringDecoder.decode(""), true);
            mmkv.putBoolean(StringDecoder.decode(""), true);

            binding.stepOneGuide.setVisibility(VISIBLE);
            Scheduler.postDelayed(advanceTask, 4000);

            SharedPrefs.put(StringDecoder.decode(""), false);
        } else {
            // When the first checked flag is already set, step one is skipped: a flag is cleared
            // and step two is entered directly.
            mmkv.putBoolean(StringDecoder.decode(""), false);
            showDetails();
        }
        if (Build.BRAND.equals(StringDecoder.decode(""))
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public final Runnable showDetailsTask = this::showDetails;

    /**
     * Step two: if its flag is unset it marks it and, unless a second stored flag is set, shows
     * the step-two views and schedules hide after 4 s; if already marked it posts showOnce so step
     * three can still run.
     */
    public void showDetails() {
        MMKV mmkv = MMKV.INSTANCE;
        if (!mmkv.getBoolean(StringDecoder.decode(""))) {
            guideState = 2;
            mmkv.putBoolean(StringDecoder.decode(""), true);
            if (mmkv.getBoolean(StringDecoder.decode(""))) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println(StringDecoder.decode(""));
                }
                return;
            }
            // Same order as in showGuide: cancelling first lets the hideTask posted below survive.
            setGuideEnabled(false, listener);
            this.setVisibility(VISIBLE);
            binding.stepTwoGuide.setVisibility(VISIBLE);
            binding.stepTwoHint.setVisibility(VISIBLE);
            binding.stepTwoExtra.setVisibility(GONE);
            StringDecoder.decode("");
            StringDecoder.decode("");

            Scheduler.postDelayed(hideTask, 4000);
            SharedPrefs.put(StringDecoder.decode(""), false);
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
            Scheduler.post(showOnceTask);
        }
        if (Build.BRAND.equals(StringDecoder.decode(""))
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }
}
