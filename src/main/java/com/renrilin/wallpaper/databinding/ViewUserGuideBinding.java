/*
 * Caches the five text views of the user guide layout: one per step, plus the second step's hint
 * and extra text. bind() looks them up once so callers can use plain field access.
 */
package com.renrilin.wallpaper.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renrilin.wallpaper.R;

public final class ViewUserGuideBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView stepOneGuide;

  @NonNull
  public final TextView stepTwoGuide;

  @NonNull
  public final TextView stepTwoHint;

  @NonNull
  public final TextView stepTwoExtra;

  @NonNull
  public final TextView stepThreeGuide;

  public ViewUserGuideBinding(@NonNull View rootView,
      @NonNull TextView stepOneGuide,
      @NonNull TextView stepTwoGuide,
      @NonNull TextView stepTwoHint,
      @NonNull TextView stepTwoExtra,
      @NonNull TextView stepThreeGuide) {
    this.rootView = rootView;
    this.stepOneGuide = stepOneGuide;
    this.stepTwoGuide = stepTwoGuide;
    this.stepTwoHint = stepTwoHint;
    this.stepTwoExtra = stepTwoExtra;
    this.stepThreeGuide = stepThreeGuide;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserGuideBinding bind(@NonNull View rootView) {
    // Each lookup searches the whole subtree under rootView. A missing id yields null despite the
    // @NonNull annotation, so the layout must define all five ids.
    return new ViewUserGuideBinding(rootView,
        rootView.findViewById(R.id.step_one_guide),
        rootView.findViewById(R.id.step_two_guide),
        rootView.findViewById(R.id.step_two_hint),
        rootView.findViewById(R.id.step_two_extra),
        rootView.findViewById(R.id.step_three_guide));
  }
}
