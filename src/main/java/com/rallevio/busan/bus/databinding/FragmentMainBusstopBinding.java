/*
 * Binds the bus stop search tab layout: inflate builds R.layout.fragment_main_busstop and passes
 * its root to bind, which resolves six views in a fixed order, from the search field to the list.
 * Success wraps them and the ConstraintLayout root in a new binding, and the first absent id ends
 * bind with a NullPointerException that names it. getRoot hands the root back to the caller.
 */
package com.rallevio.busan.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallevio.busan.bus.R;

/**
 * Typed references to the bus stop search tab views, all non-null after bind.
 */
public final class FragmentMainBusstopBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final FrameLayout flBanner;

    @NonNull
    public final ImageView ivClearText;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final LinearLayout llMsg;

    @NonNull
    public final RecyclerView rvList;

    /**
     * Reached only from bind, once every one of the six views has been found.
     */
    private FragmentMainBusstopBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearch, @NonNull FrameLayout flBanner, @NonNull ImageView ivClearText, @NonNull ImageView ivSearch, @NonNull LinearLayout llMsg, @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.flBanner = flBanner;
        this.ivClearText = ivClearText;
        this.ivSearch = ivSearch;
        this.llMsg = llMsg;
        this.rvList = rvList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainBusstopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainBusstopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_main_busstop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainBusstopBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is updated before each lookup, so a break leaves it on the missing view; control
        // leaves the block with a binding only when all six succeed.
        missingId: {
            id = R.id.et_search;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.fl_banner;
            FrameLayout flBanner = ViewBindings.findChildViewById(rootView, id);
            if (flBanner == null) {
                break missingId;
            }

            id = R.id.iv_clear_text;
            ImageView ivClearText = ViewBindings.findChildViewById(rootView, id);
            if (ivClearText == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.ll_msg;
            LinearLayout llMsg = ViewBindings.findChildViewById(rootView, id);
            if (llMsg == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a ConstraintLayout, or it throws
            // ClassCastException.
            return new FragmentMainBusstopBinding((ConstraintLayout) rootView, etSearch, flBanner, ivClearText, ivSearch, llMsg, rvList);
        }
        // Reports the id as a name like com.rallevio.busan.bus:id/ll_msg rather than a bare
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
