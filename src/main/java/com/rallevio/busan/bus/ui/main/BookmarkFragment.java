/*
 * Keeps the saved bookmarks in a RecyclerView and lets the user open, rename, reorder or remove
 * them. The adapter's items list is the copy being edited: onResume reloads it from
 * BookmarkHelper, and each rename, move or swipe changes it in place and then calls saveItems,
 * which writes the whole list back and notifies the widget. ItemTouchHelperCallback forwards drags
 * and swipes to onItemMove and onItemSwipe, and touching a row's handle starts a drag. The rename
 * sheet is built once per view; editPosition, set by a row's edit icon, tells the save button
 * which bookmark to rename.
 */
package com.rallevio.busan.bus.ui.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.rallevio.busan.bus.ArrivalActivity;
import com.rallevio.busan.bus.R;
import com.rallevio.busan.bus.RouteActivity;
import com.rallevio.busan.bus.databinding.FragmentMainBookmarkBinding;
import com.rallevio.busan.bus.helper.ADHelper;
import com.rallevio.busan.bus.helper.BookmarkHelper;
import com.rallevio.busan.bus.view.ItemTouchHelperCallback;
import com.rallevio.busan.bus.view.ItemTouchHelperListener;
import com.rallevio.busan.bus.vo.BookmarkVo;
import com.rallevio.busan.bus.widget.BusWidgetHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab of the saved bookmarks, routes and stops, newest first. A row opens its screen; rows can be
 * renamed, dragged by their handle to reorder and swiped away, and every change is saved and sent
 * to the widget.
 */
public class BookmarkFragment extends Fragment {

    /**
     * Holds the inflated layout; the banner container and the list are taken from it.
     */
    private FragmentMainBookmarkBinding binding;

    RecyclerView rvList;
    BookmarkAdapter adapter;

    /**
     * Kept as a field so that a view holder's handle can call startDrag on it.
     */
    ItemTouchHelper helper;

    //수정 BottomSheetDialog
    BottomSheetDialog bsdEdit;
    /**
     * Adapter position of the bookmark being renamed. The edit icon sets it and the save button
     * reads it, and it keeps its last value after the sheet closes.
     */
    int editPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentMainBookmarkBinding.inflate(inflater, container, false);

        ConstraintLayout root = binding.getRoot();

        // Puts an ad into the banner container of this tab.
        ADHelper.settingAd(getActivity(), binding.flBanner);

        /*
         * 즐겨찾기 Recycler View 등록
         * */
        rvList = binding.rvList;
        adapter = new BookmarkAdapter();
        rvList.setAdapter(adapter);

        /*
         * 드래그 앤 드롭 등록
         * */
        helper = new ItemTouchHelper(new ItemTouchHelperCallback(adapter));
        // Drags and swipes on rvList go through the callback to this adapter's onItemMove and
        // onItemSwipe.
        helper.attachToRecyclerView(rvList);

        /*
         * 이름 수정 바텀시트
         * */
        View bottomSheetView = inflater.inflate(R.layout.bottom_sheet_edit_bookmark, null);
        // One sheet is built per view and reused for every rename; only its text changes between
        // uses.
        bsdEdit = new BottomSheetDialog(getContext());
        bsdEdit.setContentView(bottomSheetView);
        // The save listener captures this view, and it is the same view the edit icon fills,
        // because both come from bsdEdit.
        TextView etEditName = bsdEdit.findViewById(R.id.et_edit_name);

        TextView tvCancel = bsdEdit.findViewById(R.id.tv_edit_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bsdEdit.dismiss();
            }
        });

        TextView tvSave = bsdEdit.findViewById(R.id.tv_edit_save);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String editName = etEditName.getText().toString();

                // Only an empty name is refused, and the sheet stays open; a name made only of
                // spaces passes.
                if ("".equals(editName)) {
                    Toast.makeText(getActivity(), "즐겨찾기를 입력하세요.", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Renames the entry in place in items, so saveItems below stores the new name
                // along with the current order.
                adapter.getItem(editPosition).name = editName;
                adapter.notifyItemChanged(editPosition);
                adapter.saveItems();

                bsdEdit.dismiss();
            }
        });

        return root;
    }

    /**
     * Runs after onCreateView, so adapter exists. Because each change is saved when it is made,
     * reloading here drops nothing the user did.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Bookmarks made on the route and arrival screens show when the tab comes back.
        adapter.setAllItem(BookmarkHelper.getBookmarkList(getContext()));
    }


    /*
     * 즐겨찾기 RecyclerView Adapter
     * */
    class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.BookmarkViewHolder> implements ItemTouchHelperListener {

        /**
         * The shown order, which is also the stored order, since saveItems writes this list whole.
         */
        ArrayList<BookmarkVo> items = new ArrayList<>();

        @NonNull
        @Override
        public BookmarkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_main_bookmark_item, parent, false);
            return new BookmarkViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull BookmarkViewHolder holder, int position) {
            holder.onBind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Throws IndexOutOfBoundsException for a position outside items; callers check for
         * NO_POSITION first.
         */
        public BookmarkVo getItem(int position) {
            return items.get(position);
        }

        /**
         * Replaces the contents with a copy of the given list and redraws all rows.
         */
        public void setAllItem(List<BookmarkVo> list) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * Stores the rows as they stand and tells the widget.
         */
        void saveItems() {
            // Writes the full list each time and then notifies the widget, so the widget shows the
            // same names and order.
            BookmarkHelper.saveBookmarkList(getContext(), items);
            BusWidgetHelper.sendBroadcast(getActivity());
        }

        @Override
        public boolean onItemMove(int from, int to) {
            // Removing and then inserting shifts the rows in between: moving from 0 to 2 in [A, B,
            // C] gives [B, C] and then [B, C, A].
            BookmarkVo item = items.get(from);
            items.remove(from);
            items.add(to, item);
            notifyItemMoved(from, to);

            // ItemTouchHelper calls this for each step of a drag, so a long drag saves several
            // times.
            saveItems();
            // True tells ItemTouchHelper that the move was applied.
            return true;
        }

        @Override
        public void onItemSwipe(int position) {
            // The bookmark is removed and saved at once; the shown code has no undo.
            items.remove(position);
            notifyItemRemoved(position);

            saveItems();
        }


        /*
         * 즐겨찾기 각각의 row
         * */
        class BookmarkViewHolder extends RecyclerView.ViewHolder {

            public ImageView ivType;
            public TextView tvName;
            public TextView tvDesc;
            public ImageView ivEdit;
            public ImageView ivMove;

            @SuppressLint("ClickableViewAccessibility")
            public BookmarkViewHolder(View view) {

                super(view);

                /*
                 * row 클릭시 노선 또는 도착정보 화면으로
                 * */
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // NO_POSITION comes back when the row was just removed or a layout is
                        // pending; the tap is then ignored.
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        BookmarkVo item = getItem(position);

                        Intent intent;
                        // Any type other than TP_BUS is opened as a stop.
                        if (BookmarkVo.TP_BUS.equals(item.type)) {
                            intent = new Intent(getActivity(), RouteActivity.class);
                            intent.putExtra("BUS_ID", item.id);
                            intent.putExtra("BUS_NO", item.busNo);
                            intent.putExtra("BUS_ROUTE", item.busRoute);
                        } else {
                            // These are the same extras ArrivalActivityTest passes when it opens
                            // the arrival screen from the stop search.
                            intent = new Intent(getActivity(), ArrivalActivity.class);
                            intent.putExtra("BUSSTOP_ID", item.id);
                            intent.putExtra("BUSSTOP_NAME", item.busstopName);
                            intent.putExtra("BUSSTOP_NO", item.busstopNo);
                            intent.putExtra("BUSSTOP_LNG", item.busstopLng);
                            intent.putExtra("BUSSTOP_LAT", item.busstopLat);
                            intent.putExtra("SEARCH_TYPE", item.busstopSearchType);
                        }
                        startActivity(intent);
                    }
                });

                ivType = view.findViewById(R.id.iv_type);
                tvName = view.findViewById(R.id.tv_name);
                tvDesc = view.findViewById(R.id.tv_desc);
                ivEdit = view.findViewById(R.id.iv_edit);
                ivMove = view.findViewById(R.id.iv_move);

                /*
                 * 이름 수정
                 * */
                ivEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Stored before the check, so on NO_POSITION editPosition holds -1 but the
                        // sheet is not opened.
                        editPosition = getAdapterPosition();
                        if (editPosition == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // Fills the sheet with the current name each time, so text left over from
                        // an earlier rename is replaced.
                        TextView etEditName = bsdEdit.findViewById(R.id.et_edit_name);
                        etEditName.setText(getItem(editPosition).name);
                        bsdEdit.show();
                    }
                });

                /*
                 * 손잡이를 누르면 드래그 시작
                 * */
                ivMove.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        // The drag starts at touch-down, with no long press needed.
                        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                            helper.startDrag(BookmarkViewHolder.this);
                        }
                        // Returning false leaves the touch unconsumed, so other listeners still
                        // receive it.
                        return false;
                    }
                });
            }

            public void onBind(BookmarkVo item) {
                // The name is the user's label; the second line below shows the original route or
                // stop.
                tvName.setText(item.name);

                // The same icon and text as the widget's row.
                if (BookmarkVo.TP_BUS.equals(item.type)) {
                    ivType.setImageResource(R.drawable.bus);
                    tvDesc.setText(item.busNo + " (" + item.busRoute + ")");
                } else {
                    ivType.setImageResource(R.drawable.busstop);
                    tvDesc.setText(item.busstopName + " (" + item.busstopNo + ")");
                }
            }
        }
    }
}
