/*
 * Gives typed access to the control widget layout: a button container, a text action button, a
 * toggle image, a collapsed-state image and an extra action image. bind() resolves them by id from
 * an already inflated root, while the constructor only stores what it is given.
 */
package com.renrilin.wallpaper.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renrilin.wallpaper.R;

public final class WidgetControlViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final ImageView toggleButton;

  @NonNull
  public final ImageView collapsedView;

  @NonNull
  public final ImageView actionExtraView;

  public WidgetControlViewBinding(@NonNull View rootView,
      @NonNull LinearLayout buttonsContainer,
      @NonNull TextView actionButton,
      @NonNull ImageView toggleButton,
      @NonNull ImageView collapsedView,
      @NonNull ImageView actionExtraView) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.actionButton = actionButton;
    this.toggleButton = toggleButton;
    this.collapsedView = collapsedView;
    this.actionExtraView = actionExtraView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetControlViewBinding bind(@NonNull View rootView) {
    // rootView must be the inflated control layout or an ancestor of it. In a larger tree the
    // first view with each id is taken, and absent ids become null.
    return new WidgetControlViewBinding(rootView,
        rootView.findViewById(R.id.buttons_container),
        rootView.findViewById(R.id.action_button),
        rootView.findViewById(R.id.toggle_button),
        rootView.findViewById(R.id.collapsed_view),
        rootView.findViewById(R.id.action_extra_view));
  }
}
