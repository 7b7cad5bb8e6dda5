/*
 * Gives typed access to the views of the view_settings_item layout. The inflate overloads build
 * the view tree and pass its root to bind. bind looks up each of the nine required children by id
 * and stores them, with the root, in a new instance through the constructor. A layout lacking any
 * of those ids makes bind throw, so a binding that bind returns always holds non-null references.
 */
package com.realsil.sdk.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.realsil.sdk.support.R;

/**
 * Fields are final and set once in the constructor; getRoot returns the same RelativeLayout held
 * in root.
 */
public final class ViewSettingsItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView ivArrowRight;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final View separateBottom;

    @NonNull
    public final View separateMiddle;

    @NonNull
    public final View separateTop;

    @NonNull
    public final TextView tvSecondTitle;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Performs no null checks of its own; bind is the path that guarantees every argument was
     * found.
     */
    public ViewSettingsItemBinding(@NonNull RelativeLayout root,
                                   @NonNull ImageView ivArrowRight,
                                   @NonNull ImageView ivLogo,
                                   @NonNull LinearLayout llContent,
                                   @NonNull View separateBottom,
                                   @NonNull View separateMiddle,
                                   @NonNull View separateTop,
                                   @NonNull TextView tvSecondTitle,
                                   @NonNull TextView tvSubTitle,
                                   @NonNull TextView tvTitle) {
        this.root = root;
        this.ivArrowRight = ivArrowRight;
        this.ivLogo = ivLogo;
        this.llContent = llContent;
        this.separateBottom = separateBottom;
        this.separateMiddle = separateMiddle;
        this.separateTop = separateTop;
        this.tvSecondTitle = tvSecondTitle;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * With no parent, the root's layout_ attributes from the XML are not turned into layout
     * parameters until some parent adds the view.
     */
    @NonNull
    public static ViewSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSettingsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so the parent only supplies layout parameters; attachment
        // happens below through addView, which needs a non-null parent whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.view_settings_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the children in a fixed order and stops at the first one not found, so only that id
     * is reported even if several are missing.
     */
    @NonNull
    public static ViewSettingsItemBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out with its id for the error message.
        int id;
        // Each failed lookup breaks out of this labelled block, skipping the return, and leaves id
        // holding the id just tried for the error path below.
        missingId:
        {
            id = R.id.iv_arrow_right;
            ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowRight == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.separate_bottom;
            View separateBottom = ViewBindings.findChildViewById(rootView, id);
            if (separateBottom == null) {
                break missingId;
            }

            id = R.id.separate_middle;
            View separateMiddle = ViewBindings.findChildViewById(rootView, id);
            if (separateMiddle == null) {
                break missingId;
            }

            id = R.id.separate_top;
            View separateTop = ViewBindings.findChildViewById(rootView, id);
            if (separateTop == null) {
                break missingId;
            }

            id = R.id.tv_second_title;
            TextView tvSecondTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondTitle == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast without a check, so a layout whose root is not a RelativeLayout
            // fails here with ClassCastException.
            return new ViewSettingsItemBinding((RelativeLayout) rootView, ivArrowRight, ivLogo,
                    llContent, separateBottom, separateMiddle, separateTop, tvSecondTitle, tvSubTitle,
                    tvTitle);
        }
        // getResourceName gives the full package:type/entry form, so a missing tv_title is
        // reported with a name ending in id/tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
