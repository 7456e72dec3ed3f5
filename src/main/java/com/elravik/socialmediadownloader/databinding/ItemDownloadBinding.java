/*
 * Wraps the item_download layout: a ConstraintLayout root plus the child LinearLayout with id
 * download. inflate builds the view tree and hands it to bind. bind looks up the child and either
 * returns a binding that holds both views or throws NullPointerException naming the missing id.
 */
package com.elravik.socialmediadownloader.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elravik.socialmediadownloader.R;

public final class ItemDownloadBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout download;

    private ItemDownloadBinding(@NonNull ConstraintLayout rootView,
                                @NonNull LinearLayout download) {
        this.rootView = rootView;
        this.download = download;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching waits for addView below, which needs a
        // non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.item_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDownloadBinding bind(@NonNull View rootView) {
        // Leaving the block means a required view is missing; id names it.
        int id;
        missingId:
        {
            // A null result means the layout has no view with this id. A view with the id that is
            // not a LinearLayout throws ClassCastException here instead.
            LinearLayout download = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.download);
            if (download == null) {
                id = R.id.download;
                break missingId;
            }

            // The root cast runs only after the child was found.
            return new ItemDownloadBinding((ConstraintLayout) rootView, download);
        }
        // getResourceName turns the int id into its full resource name, so the message shows a
        // readable name rather than a number. It throws Resources.NotFoundException if the id is
        // not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
