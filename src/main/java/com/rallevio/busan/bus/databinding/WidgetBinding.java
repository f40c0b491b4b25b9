/*
 * Binds the widget layout, a LinearLayout root holding two image views, a title and a ListView, to
 * typed fields. inflate creates the tree from R.layout.widget and passes it to bind, which
 * resolves every child by id and builds the holder only when all four are present.
 */
package com.rallevio.busan.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallevio.busan.bus.R;

public final class WidgetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivHome;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ListView lvList;

    @NonNull
    public final TextView tvTitle;

    private WidgetBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHome,
            @NonNull ImageView ivIcon, @NonNull ListView lvList, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivHome = ivHome;
        this.ivIcon = ivIcon;
        this.lvList = lvList;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the caller gets a detached tree and adds it itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params; the view joins parent only when
        // attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id always holds the id being searched, so a miss exits with id pointing at that view.
        // lv_list, for instance, is searched only after both image views are found.
        missingId: {
            id = R.id.iv_home;
            ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
            if (ivHome == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.lv_list;
            ListView lvList = ViewBindings.findChildViewById(rootView, id);
            if (lvList == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout; otherwise this cast throws
            // ClassCastException rather than the missing-view exception.
            return new WidgetBinding((LinearLayout) rootView, ivHome, ivIcon, lvList, tvTitle);
        }
        // Builds the message from the resource name of the first absent view and reports it as
        // NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
