/*
 * Holds one reference per view of the arrival layout. inflate builds R.layout.activity_arrival and
 * passes the root to bind, which looks up six ids in turn inside it and, if all are found, hands
 * them with the root to the private constructor. The first id not found ends the search and
 * becomes a NullPointerException that names it. getRoot gives the LinearLayout root back, for
 * setContentView or a parent.
 */
package com.rallevio.busan.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallevio.busan.bus.R;

/**
 * Typed references to the arrival screen views, all non-null after bind.
 */
public final class ActivityArrivalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flBanner;

    @NonNull
    public final GridView gvWeather;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final SwitchCompat swArrivalSort;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvNoLocation;

    /**
     * Private, so an instance only comes from bind, after every lookup has succeeded.
     */
    private ActivityArrivalBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flBanner, @NonNull GridView gvWeather, @NonNull RecyclerView rvList, @NonNull SwitchCompat swArrivalSort, @NonNull Toolbar toolbar, @NonNull TextView tvNoLocation) {
        this.rootView = rootView;
        this.flBanner = flBanner;
        this.gvWeather = gvWeather;
        this.rvList = rvList;
        this.swArrivalSort = swArrivalSort;
        this.toolbar = toolbar;
        this.tvNoLocation = tvNoLocation;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityArrivalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityArrivalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_arrival, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityArrivalBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores the id before searching, so a break leaves id holding the view that was
        // not found; leaving the block means failure, and reaching the return means all six were
        // found.
        missingId: {
            id = R.id.fl_banner;
            FrameLayout flBanner = ViewBindings.findChildViewById(rootView, id);
            if (flBanner == null) {
                break missingId;
            }

            id = R.id.gv_weather;
            GridView gvWeather = ViewBindings.findChildViewById(rootView, id);
            if (gvWeather == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.sw_arrival_sort;
            SwitchCompat swArrivalSort = ViewBindings.findChildViewById(rootView, id);
            if (swArrivalSort == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_no_location;
            TextView tvNoLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvNoLocation == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new ActivityArrivalBinding((LinearLayout) rootView, flBanner, gvWeather, rvList, swArrivalSort, toolbar, tvNoLocation);
        }
        // Turns the numeric id into its resource name, so the message reads like
        // com.rallevio.busan.bus:id/rv_list instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
