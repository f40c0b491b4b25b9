/*
 * Binds the bookmark tab layout: inflate builds R.layout.fragment_main_bookmark and hands the root
 * to bind, which finds the banner frame and then the list. With both present a binding is built
 * around the ConstraintLayout root; a missing one makes bind throw a NullPointerException naming
 * that id.
 */
package com.rallevio.busan.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallevio.busan.bus.R;

/**
 * Typed references to the bookmark tab views, all non-null after bind.
 */
public final class FragmentMainBookmarkBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flBanner;

    @NonNull
    public final RecyclerView rvList;

    /**
     * Private: bind calls it only after both views were found.
     */
    private FragmentMainBookmarkBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flBanner, @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.flBanner = flBanner;
        this.rvList = rvList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainBookmarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_main_bookmark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainBookmarkBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup, so after a break it names the missing view for the report
        // that follows.
        missingId: {
            id = R.id.fl_banner;
            FrameLayout flBanner = ViewBindings.findChildViewById(rootView, id);
            if (flBanner == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout, unlike the activity
            // bindings with LinearLayout roots; a mismatch throws ClassCastException.
            return new FragmentMainBookmarkBinding((ConstraintLayout) rootView, flBanner, rvList);
        }
        // Names the id by resource name, for example com.rallevio.busan.bus:id/rv_list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
