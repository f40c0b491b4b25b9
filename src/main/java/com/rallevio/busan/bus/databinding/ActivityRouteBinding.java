/*
 * Binds the route screen layout: inflate builds R.layout.activity_route and passes the root to
 * bind, which looks up the banner frame, the list and the toolbar by id, in that order. All three
 * found means a new binding holding them and the root; the first one missing stops bind with a
 * NullPointerException naming its id.
 */
package com.rallevio.busan.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallevio.busan.bus.R;

/**
 * Typed references to the route screen views, all non-null after bind.
 */
public final class ActivityRouteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flBanner;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private: bind is the only caller, and only after every view was found.
     */
    private ActivityRouteBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flBanner, @NonNull RecyclerView rvList, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.flBanner = flBanner;
        this.rvList = rvList;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRouteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRouteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_route, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRouteBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Setting id before each lookup means that after a break it names the absent view, which
        // the lines after the block turn into the error.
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

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast fixes the layout's root type as LinearLayout; another type throws
            // ClassCastException.
            return new ActivityRouteBinding((LinearLayout) rootView, flBanner, rvList, toolbar);
        }
        // Reports the id by resource name, for example com.rallevio.busan.bus:id/fl_banner.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
