/*
 * Binds the weather dialog layout: inflate builds R.layout.activity_arrival_weather_dialog and
 * forwards its root to bind, which resolves seven ids in a fixed order, two ImageViews and then
 * five TextViews. If every one is present, the private constructor stores them with the root.
 * Otherwise the first absent id is reported in a NullPointerException and no binding is returned.
 * getRoot returns the LinearLayout root, the view to show.
 */
package com.rallevio.busan.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallevio.busan.bus.R;

/**
 * Typed references to the weather dialog views, all non-null after bind.
 */
public final class ActivityArrivalWeatherDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivWeather;

    @NonNull
    public final ImageView ivWind;

    @NonNull
    public final TextView tvPcp;

    @NonNull
    public final TextView tvReh;

    @NonNull
    public final TextView tvSno;

    @NonNull
    public final TextView tvTemp;

    @NonNull
    public final TextView tvWsd;

    /**
     * Reached only from bind, once all seven views have been found, which is what lets every field
     * be final and non-null.
     */
    private ActivityArrivalWeatherDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivWeather, @NonNull ImageView ivWind, @NonNull TextView tvPcp, @NonNull TextView tvReh, @NonNull TextView tvSno, @NonNull TextView tvTemp, @NonNull TextView tvWsd) {
        this.rootView = rootView;
        this.ivWeather = ivWeather;
        this.ivWind = ivWind;
        this.tvPcp = tvPcp;
        this.tvReh = tvReh;
        this.tvSno = tvSno;
        this.tvTemp = tvTemp;
        this.tvWsd = tvWsd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityArrivalWeatherDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityArrivalWeatherDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_arrival_weather_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityArrivalWeatherDialogBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is updated before each lookup, so on a break it names the missing view; falling past
        // the block's end is the failure path, and the return inside is the only success path.
        missingId: {
            id = R.id.iv_weather;
            ImageView ivWeather = ViewBindings.findChildViewById(rootView, id);
            if (ivWeather == null) {
                break missingId;
            }

            id = R.id.iv_wind;
            ImageView ivWind = ViewBindings.findChildViewById(rootView, id);
            if (ivWind == null) {
                break missingId;
            }

            id = R.id.tv_pcp;
            TextView tvPcp = ViewBindings.findChildViewById(rootView, id);
            if (tvPcp == null) {
                break missingId;
            }

            id = R.id.tv_reh;
            TextView tvReh = ViewBindings.findChildViewById(rootView, id);
            if (tvReh == null) {
                break missingId;
            }

            id = R.id.tv_sno;
            TextView tvSno = ViewBindings.findChildViewById(rootView, id);
            if (tvSno == null) {
                break missingId;
            }

            id = R.id.tv_temp;
            TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
            if (tvTemp == null) {
                break missingId;
            }

            id = R.id.tv_wsd;
            TextView tvWsd = ViewBindings.findChildViewById(rootView, id);
            if (tvWsd == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so the layout must keep that root type or this
            // throws ClassCastException.
            return new ActivityArrivalWeatherDialogBinding((LinearLayout) rootView, ivWeather, ivWind, tvPcp, tvReh, tvSno, tvTemp, tvWsd);
        }
        // getResourceName gives the full package:id/name form, which makes the error point at the
        // exact missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
