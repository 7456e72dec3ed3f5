/*
 * Binding for the link-entry row. inflate builds edt_text_item and calls bind. The screen bindings
 * also call bind directly on the root of their included layout_edt_link, so this class checks that
 * row's children for them.
 */
package com.elravik.socialmediadownloader.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elravik.socialmediadownloader.R;

/**
 * Binding for edt_text_item: the link field and its paste icon, both required children of a
 * LinearLayout root.
 */
public final class EdtTextItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText edtTextLink;

    @NonNull
    public final ImageView icPasteLink;

    /**
     * Reached only from bind, once both children are found.
     */
    private EdtTextItemBinding(@NonNull LinearLayout rootView, @NonNull EditText edtTextLink,
                               @NonNull ImageView icPasteLink) {
        this.rootView = rootView;
        this.edtTextLink = edtTextLink;
        this.icPasteLink = icPasteLink;
    }

    /**
     * Satisfies ViewBinding while narrowing the root type to LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EdtTextItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EdtTextItemBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the layout root. attachToParent true with a null
        // parent throws at addView.
        View root = inflater.inflate(R.layout.edt_text_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EdtTextItemBinding bind(@NonNull View rootView) {
        // Leaving the block means a required view is missing; id names it.
        int id;
        missingId:
        {
            // Unlike the screen bindings, id is set only on the failing path. Definite assignment
            // still holds because every break comes after an assignment.
            EditText edtTextLink = (EditText) ViewBindings.findChildViewById(rootView, R.id.edt_text_link);
            if (edtTextLink == null) {
                id = R.id.edt_text_link;
                break missingId;
            }

            ImageView icPasteLink = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ic_paste_link);
            if (icPasteLink == null) {
                id = R.id.ic_paste_link;
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a LinearLayout, e.g.
            // when a screen's layout_edt_link points at some other view.
            return new EdtTextItemBinding((LinearLayout) rootView, edtTextLink, icPasteLink);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown straight to the caller. A screen binding calling bind does not catch it, so the
        // message names edt_text_link or ic_paste_link rather than layout_edt_link.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
