/*
 * Binds activity_video_player to typed fields. inflate creates the tree and hands its root to
 * bind, which finds each required view by ID, casts it to its widget type and passes them all to
 * the private constructor. A caller therefore gets either a fully populated binding or an
 * exception. The final fields keep pointing at that one tree for the binding's lifetime.
 */
package com.elravik.socialmediadownloader.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.elravik.socialmediadownloader.R;

/**
 * Binds the player activity. Like the player fragment it has no nested item bindings, and it adds
 * a cast button and a progress bar.
 */
public final class ActivityVideoPlayerBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView btnCast;

  @NonNull
  public final ImageView btnPip;

  @NonNull
  public final ImageView btnResize;

  @NonNull
  public final ImageView btnRotate;

  @NonNull
  public final ImageView btnShare;

  /**
   * bind casts the view under playerView to the Media3 PlayerView, so the layout must declare that
   * class or bind throws ClassCastException.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ImageView btnCast, @NonNull ImageView btnPip,
      @NonNull ImageView btnResize, @NonNull ImageView btnRotate, @NonNull ImageView btnShare,
      @NonNull PlayerView playerView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnCast = btnCast;
    this.btnPip = btnPip;
    this.btnResize = btnResize;
    this.btnRotate = btnRotate;
    this.btnShare = btnShare;
    this.playerView = playerView;
    this.progressBar = progressBar;
  }

  /**
   * Returns the ConstraintLayout that bind was given, which is the inflated layout root and never
   * the parent.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * With no parent, the root's layout_ attributes are not applied against any container.
   */
  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that bind receives the new root rather than the parent. parent
   * must not be null if attachToParent is true.
   */
  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false still lets the inflater build layout params for the
    // root from parent, and addView then keeps them.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views in a fixed order and throws naming the first one absent. rootView must be a
   * ConstraintLayout for the final cast.
   */
  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ad_container;
      // findChildViewById looks below rootView for the ID. A null result leaves the block with id
      // still naming this view.
      FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        // break skips the remaining lookups, so later views are not checked once one is missing.
        break missingId;
      }

      id = R.id.btn_cast;
      ImageView btnCast = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnCast == null) {
        break missingId;
      }

      id = R.id.btn_pip;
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

      id = R.id.playerView;
      // A view with this ID but another class fails at the cast with ClassCastException, not with
      // the missing-view message.
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // rootView is cast only now, after all lookups, so a root that is not a ConstraintLayout
      // fails even when every child is present.
      return new ActivityVideoPlayerBinding((ConstraintLayout) rootView, adContainer, btnCast,
          btnPip, btnResize, btnRotate, btnShare, playerView, progressBar);
    }
    // getResourceName gives the full package:id/entry form, e.g. package:id/btn_share when only
    // btn_share is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
