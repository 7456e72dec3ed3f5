/*
 * Wraps the item_linkedin layout, holding only its LinearLayout root. Both inflate overloads
 * inflate the layout and finish in bind, where the view is null-checked and cast.
 */
package com.elravik.socialmediadownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elravik.socialmediadownloader.R;

public final class ItemLinkedinBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ItemLinkedinBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLinkedinBinding inflate( @NonNull LayoutInflater inflater) {
        // Detached inflation with no parent, so no parent layout params apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLinkedinBinding inflate( @NonNull LayoutInflater inflater,  @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. The caller's flag is honoured by addView,
        // which throws if parent is null.
        View root = inflater.inflate(R.layout.item_linkedin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLinkedinBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of another type fails this cast with ClassCastException.
        return new ItemLinkedinBinding((LinearLayout) rootView);
    }
}
