/*
 * Binds the views of the fragment_video layout to final, typed fields: a media3 PlayerView, four
 * ImageView buttons, a LinearLayout with ID layoutTopControls and a FrameLayout. Unlike the other
 * fragment bindings shown, it has no included sub-layouts, so every lookup is a plain cast. Both
 * inflate methods end in bind, which throws on the first of the seven IDs it cannot find.
 */
package com.elravik.socialmediadownloader.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.elravik.socialmediadownloader.R;

public final class FragmentVideoBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView btnPip;

  @NonNull
  public final ImageView btnResize;

  @NonNull
  public final ImageView btnRotate;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final LinearLayout layoutTopControls;

  /**
   * The only view type bound here that comes from androidx.media3.ui rather than the platform.
   */
  @NonNull
  public final PlayerView playerView;

  private FragmentVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ImageView btnPip, @NonNull ImageView btnResize,
      @NonNull ImageView btnRotate, @NonNull ImageView btnShare,
      @NonNull LinearLayout layoutTopControls, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnPip = btnPip;
    this.btnResize = btnResize;
    this.btnRotate = btnRotate;
    this.btnShare = btnShare;
    this.layoutTopControls = layoutTopControls;
    this.playerView = playerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so bind gets the root itself; the parent, if given, only
    // supplies layout params, and addView attaches the root on request.
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block to the throw, with id set to the failed ID.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.btn_pip;
      // Each cast assumes the layout declares this ID on that view type; a different type raises
      // ClassCastException.
      ImageView btnPip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnPip == null) {
        break missingId;
      }

      id = R.id.btn_resize;
      ImageView btnResize = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnResize == null) {
        break missingId;
      }

      id = R.id.btn_rotate;
      ImageView btnRotate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnRotate == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageView btnShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.layoutTopControls;
      LinearLayout layoutTopControls = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTopControls == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentVideoBinding((ConstraintLayout) rootView, adContainer, btnPip, btnResize,
          btnRotate, btnShare, layoutTopControls, playerView);
    }
    // Example: if btn_pip is absent, id still holds R.id.btn_pip and the message ends with a name
    // of the form package:id/btn_pip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
