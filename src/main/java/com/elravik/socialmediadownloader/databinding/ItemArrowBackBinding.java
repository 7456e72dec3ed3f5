/*
 * Wraps the item_arrow_back layout, whose root is a ConstraintLayout, and holds no child
 * references. A caller either inflates the layout through inflate or passes an already inflated
 * view to bind. Both inflate overloads end in bind, which rejects null and casts the root.
 */
package com.elravik.socialmediadownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elravik.socialmediadownloader.R;

public final class ItemArrowBackBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ItemArrowBackBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemArrowBackBinding inflate( @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemArrowBackBinding inflate( @NonNull LayoutInflater inflater,  @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params here, because attaching is always left to addView
        // below. A true flag with a null parent throws at that call.
        View root = inflater.inflate(R.layout.item_arrow_back, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemArrowBackBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type fails this cast with ClassCastException.
        return new ItemArrowBackBinding((ConstraintLayout) rootView);
    }
}
