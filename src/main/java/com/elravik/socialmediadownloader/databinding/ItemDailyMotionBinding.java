/*
 * Wraps the item_daily_motion layout, whose LinearLayout root is the only view it holds. Both
 * inflate overloads end in bind, so every instance comes from a root that passed the null check
 * and the cast.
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

public final class ItemDailyMotionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ItemDailyMotionBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDailyMotionBinding inflate( @NonNull LayoutInflater inflater) {
        // With a null parent and a false flag, the root is inflated without parent layout params
        // and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDailyMotionBinding inflate( @NonNull LayoutInflater inflater,  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the root itself. The flag is applied by addView below, which
        // throws if it is true and parent is null.
        View root = inflater.inflate(R.layout.item_daily_motion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDailyMotionBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root that is not a LinearLayout fails here with ClassCastException.
        return new ItemDailyMotionBinding((LinearLayout) rootView);
    }
}
