/*
 * Binds the views of the fragment_linkedin layout to final, typed fields. Both inflate methods
 * inflate the layout and end in bind, and bind can also be called on a root inflated elsewhere.
 * bind looks up the ten required child IDs in a fixed order and wraps the four included
 * sub-layouts in their own binding types. It calls the private constructor only when every lookup
 * succeeds; otherwise it throws, naming the first ID not found.
 */
package com.elravik.socialmediadownloader.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.elravik.socialmediadownloader.R;

public final class FragmentLinkedinBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ItemArrowBackBinding arrow;

  @NonNull
  public final ItemDownloadBinding downloadLayout;

  @NonNull
  public final EdtTextItemBinding layoutEdtLink;

  /**
   * Holds an ItemLinkedinBinding even though it is found under the ID layout_facebook; the field
   * name follows the ID, not the type.
   */
  @NonNull
  public final ItemLinkedinBinding layoutFacebook;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView statusMessage;

  @NonNull
  public final WebView webView;

  /**
   * Private, so every instance comes from bind after all ten views have been found.
   */
  private FragmentLinkedinBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ItemArrowBackBinding arrow,
      @NonNull ItemDownloadBinding downloadLayout, @NonNull EdtTextItemBinding layoutEdtLink,
      @NonNull ItemLinkedinBinding layoutFacebook, @NonNull ProgressBar progressBar,
      @NonNull Guideline rightGuideline, @NonNull Guideline startGuideline,
      @NonNull TextView statusMessage, @NonNull WebView webView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.arrow = arrow;
    this.downloadLayout = downloadLayout;
    this.layoutEdtLink = layoutEdtLink;
    this.layoutFacebook = layoutFacebook;
    this.progressBar = progressBar;
    this.rightGuideline = rightGuideline;
    this.startGuideline = startGuideline;
    this.statusMessage = statusMessage;
    this.webView = webView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public static FragmentLinkedinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinkedinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and attaches by hand afterwards, so the parent still
    // supplies layout params while bind always receives the inflated root rather than the parent
    // that an attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_linkedin, parent, false);
    // With attachToParent true the caller must pass a non-null parent, since addView is called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinkedinBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block to the throw below, with id still set to
    // the ID that failed; success returns from inside the block.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.arrow;
      View arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }
      // The found view is passed to the nested binding type so the included layout's own children
      // are resolved too.
      ItemArrowBackBinding binding_arrow = ItemArrowBackBinding.bind(arrow);

      id = R.id.download_layout;
      View downloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }
      ItemDownloadBinding binding_downloadLayout = ItemDownloadBinding.bind(downloadLayout);

      id = R.id.layout_edt_link;
      View layoutEdtLink = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdtLink == null) {
        break missingId;
      }
      EdtTextItemBinding binding_layoutEdtLink = EdtTextItemBinding.bind(layoutEdtLink);

      id = R.id.layout_facebook;
      View layoutFacebook = ViewBindings.findChildViewById(rootView, id);
      if (layoutFacebook == null) {
        break missingId;
      }
      ItemLinkedinBinding binding_layoutFacebook = ItemLinkedinBinding.bind(layoutFacebook);

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rightGuideline;
      Guideline rightGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.statusMessage;
      TextView statusMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusMessage == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Casting the root needs the layout's top element to be a ConstraintLayout; any other type
      // raises ClassCastException here.
      return new FragmentLinkedinBinding((ConstraintLayout) rootView, adContainer, binding_arrow,
          binding_downloadLayout, binding_layoutEdtLink, binding_layoutFacebook, progressBar,
          rightGuideline, startGuideline, statusMessage, webView);
    }
    // Example: if the WebView is absent, id still equals R.id.webView, getResourceName gives a
    // name of the form package:id/webView, and the message becomes Missing required view with ID:
    // followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
