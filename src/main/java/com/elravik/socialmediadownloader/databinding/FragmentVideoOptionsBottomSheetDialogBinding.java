/*
 * Binds the fragment_video_options_bottom_sheet_dialog layout, a LinearLayout root holding three
 * LinearLayout views, to final fields. The inflate methods end in bind, which throws naming the
 * first of the three IDs it cannot find.
 */
package com.elravik.socialmediadownloader.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elravik.socialmediadownloader.R;

public final class FragmentVideoOptionsBottomSheetDialogBinding {
  /**
   * Unlike the fragment bindings, the root here is a LinearLayout, so getRoot returns that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout delete;

  @NonNull
  public final LinearLayout playNow;

  @NonNull
  public final LinearLayout share;

  private FragmentVideoOptionsBottomSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout delete, @NonNull LinearLayout playNow, @NonNull LinearLayout share) {
    this.rootView = rootView;
    this.delete = delete;
    this.playNow = playNow;
    this.share = share;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoOptionsBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoOptionsBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false; the explicit addView below attaches instead, and it needs
    // a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_video_options_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoOptionsBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Breaking out skips the return and reaches the throw, with id at the failed lookup.
    missingId: {
      id = R.id.delete;
      LinearLayout delete = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.play_now;
      LinearLayout playNow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (playNow == null) {
        break missingId;
      }

      id = R.id.share;
      LinearLayout share = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new FragmentVideoOptionsBottomSheetDialogBinding((LinearLayout) rootView, delete,
          playNow, share);
    }
    // Example: if play_now is missing, id still holds R.id.play_now and the message ends with a
    // name of the form package:id/play_now.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
