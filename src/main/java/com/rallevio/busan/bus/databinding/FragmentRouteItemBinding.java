/*
 * Holds typed references to the views of the route row layout, so callers skip repeated id
 * lookups. inflate builds the view tree from R.layout.fragment_route_item and passes its root to
 * bind. bind resolves each required child by id and either constructs the holder or throws, naming
 * the first view it could not find. The root itself must be a LinearLayout, and it is exposed both
 * through getRoot and as llRow.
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

public final class FragmentRouteItemBinding implements ViewBinding {
    /**
     * Refers to the same view as llRow; getRoot returns it already typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBus;

    @NonNull
    public final ImageView ivRouteBusstop;

    @NonNull
    public final LinearLayout llRouteBus;

    @NonNull
    public final LinearLayout llRow;

    @NonNull
    public final TextView tvBusNumber;

    @NonNull
    public final TextView tvBusstopDesc;

    @NonNull
    public final TextView tvBusstopName;

    private FragmentRouteItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBus,
            @NonNull ImageView ivRouteBusstop, @NonNull LinearLayout llRouteBus,
            @NonNull LinearLayout llRow, @NonNull TextView tvBusNumber,
            @NonNull TextView tvBusstopDesc, @NonNull TextView tvBusstopName) {
        this.rootView = rootView;
        this.ivBus = ivBus;
        this.ivRouteBusstop = ivRouteBusstop;
        this.llRouteBus = llRouteBus;
        this.llRow = llRow;
        this.tvBusNumber = tvBusNumber;
        this.tvBusstopDesc = tvBusstopDesc;
        this.tvBusstopName = tvBusstopName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRouteItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout attributes have no container to resolve against
        // until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRouteItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent lets the inflater build layout params for it, but the view is
        // attached only here by addView. So parent must be non-null whenever attachToParent is
        // true, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_route_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRouteItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup stores its id first, so a null result breaks out with id naming that view.
        // For example, if iv_bus is found but iv_route_busstop is not, the exception below carries
        // the resource name of iv_route_busstop, and later views are never searched.
        missingId: {
            id = R.id.iv_bus;
            ImageView ivBus = ViewBindings.findChildViewById(rootView, id);
            if (ivBus == null) {
                break missingId;
            }

            id = R.id.iv_route_busstop;
            ImageView ivRouteBusstop = ViewBindings.findChildViewById(rootView, id);
            if (ivRouteBusstop == null) {
                break missingId;
            }

            id = R.id.ll_route_bus;
            LinearLayout llRouteBus = ViewBindings.findChildViewById(rootView, id);
            if (llRouteBus == null) {
                break missingId;
            }

            // The row container is the root itself, so it needs no lookup and cannot be missing. A
            // root of any other type fails this cast with ClassCastException.
            LinearLayout llRow = (LinearLayout) rootView;

            id = R.id.tv_bus_number;
            TextView tvBusNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvBusNumber == null) {
                break missingId;
            }

            id = R.id.tv_busstop_desc;
            TextView tvBusstopDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvBusstopDesc == null) {
                break missingId;
            }

            id = R.id.tv_busstop_name;
            TextView tvBusstopName = ViewBindings.findChildViewById(rootView, id);
            if (tvBusstopName == null) {
                break missingId;
            }

            return new FragmentRouteItemBinding((LinearLayout) rootView, ivBus, ivRouteBusstop,
                    llRouteBus, llRow, tvBusNumber, tvBusstopDesc, tvBusstopName);
        }
        // Reached only through a break; getResourceName turns the numeric id into a readable name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
