/*
 * Shows the stops of one bus route, picked by the BUS_ID, BUS_NO and BUS_ROUTE extras, in a
 * RecyclerView, and lets the user bookmark the bus or open arrivals for a stop. Network work runs
 * on plain background threads. Each thread stores its result in a field or a Bundle, then posts a
 * code to the main-thread handler: 1 after the route list is fetched, -1 on failure, and 2 with a
 * stop's details after a row is tapped. The handler applies the result and then dismisses the
 * progress dialog that search() or the row click showed. The bookmark bottom sheet is built once
 * in onCreate and reused each time the menu item opens it.
 */
package com.rallevio.busan.bus;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.rallevio.busan.bus.databinding.ActivityRouteBinding;
import com.rallevio.busan.bus.helper.ADHelper;
import com.rallevio.busan.bus.helper.BimsHelper;
import com.rallevio.busan.bus.helper.BookmarkHelper;
import com.rallevio.busan.bus.ui.ProgressDialog;
import com.rallevio.busan.bus.view.ItemTouchHelperCallback;
import com.rallevio.busan.bus.view.ItemTouchHelperListener;
import com.rallevio.busan.bus.vo.ArrivalVo;
import com.rallevio.busan.bus.vo.BookmarkVo;
import com.rallevio.busan.bus.vo.RouteVo;
import com.rallevio.busan.bus.widget.BusWidgetHelper;

import java.util.ArrayList;
import java.util.List;

public class RouteActivity extends AppCompatActivity {
    RouteAdapter adapter;
    private ActivityRouteBinding binding;
    ArrayList<String> bookmarkBusstopIdList;
    BottomSheetDialog bsdEdit;
    ItemTouchHelper helper;
    String id;
    ArrayList<RouteVo> list;
    String no;
    ProgressDialog progressDialog;
    String route;
    RecyclerView rvList;
    /**
     * Created with no looper argument, so it binds to the thread that constructs the activity,
     * which is the main thread. That is why adapter updates and startActivity can run here. Any
     * code other than -1, 1 and 2 only closes the progress dialog.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == -1) {
                    Toast.makeText(RouteActivity.this, "버스노선를 얻을 수 없습니다.", Toast.LENGTH_LONG).show();
                } else if (msg.what == 1) {
                    // The search thread writes the list field just before it posts code 1, so the
                    // field holds the fresh route when this runs.
                    RouteActivity.this.adapter.setAllItem(RouteActivity.this.list);
                } else if (msg.what == 2) {
                    // Code 2 carries the stop chosen in RouteViewHolder. Longitude and latitude
                    // arrive as strings, are empty when the location lookup failed, and are passed
                    // to ArrivalActivity unchanged.
                    Bundle param = msg.getData();
                    String busstopId = param.getString("BUSSTOP_ID");
                    String busstopName = param.getString("BUSSTOP_NAME");
                    String busstopNo = param.getString("BUSSTOP_NO");
                    String longitude = param.getString("BUSSTOP_LNG");
                    String latitude = param.getString("BUSSTOP_LAT");
                    Intent intent = new Intent(RouteActivity.this, ArrivalActivity.class);
                    intent.putExtra("BUSSTOP_ID", busstopId);
                    intent.putExtra("BUSSTOP_NAME", busstopName);
                    intent.putExtra("BUSSTOP_NO", busstopNo);
                    intent.putExtra("BUSSTOP_LNG", longitude);
                    intent.putExtra("BUSSTOP_LAT", latitude);
                    intent.putExtra("SEARCH_TYPE", ArrivalVo.SEARCH_TP_BUS);
                    RouteActivity.this.startActivity(intent);
                }
            } catch (Exception e) {
                // A failing branch is only logged. Control still reaches the dismiss below.
                Log.e("ERR", Log.getStackTraceString(e));
            }
            // Outside the try, so the dialog closes after every message, whether it is a success,
            // the -1 failure or a branch that threw.
            RouteActivity.this.progressDialog.dismiss();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before search() at the end of onCreate, which shows it.
        this.progressDialog = new ProgressDialog(this);
        Intent intent = getIntent();
        this.id = intent.getStringExtra("BUS_ID");
        this.no = intent.getStringExtra("BUS_NO");
        this.route = intent.getStringExtra("BUS_ROUTE");
        this.bookmarkBusstopIdList = BookmarkHelper.getBookmarkBusstopIdList(this);
        this.binding = ActivityRouteBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        ADHelper.settingAd(this, this.binding.flBanner);
        Toolbar toolbar = this.binding.toolbar;
        // The title is the bus number as received and the subtitle is the route text.
        // getStringExtra gives null for an absent extra.
        toolbar.setTitle(this.no);
        toolbar.setSubtitle(this.route);
        setSupportActionBar(toolbar);
        this.rvList = this.binding.rvList;
        this.adapter = new RouteAdapter();
        this.rvList.setAdapter(this.adapter);
        // Drag and swipe gestures go through ItemTouchHelperCallback to the adapter's onItemMove
        // and onItemSwipe. These only reorder or drop rows on screen, and a later search()
        // replaces them through setAllItem.
        this.helper = new ItemTouchHelper(new ItemTouchHelperCallback(this.adapter));
        this.helper.attachToRecyclerView(this.rvList);
        // Inflated without a parent because the BottomSheetDialog becomes its container. The child
        // views are then found through the dialog.
        View bottomSheetDashBoardLayout = getLayoutInflater().inflate(R.layout.bottom_sheet_edit_bookmark, null);
        this.bsdEdit = new BottomSheetDialog(this);
        this.bsdEdit.setContentView(bottomSheetDashBoardLayout);
        // Captured by the save listener. The menu handler writes into the same field before each
        // show.
        final TextView etEditName = this.bsdEdit.findViewById(R.id.et_edit_name);
        TextView tvEditCancel = this.bsdEdit.findViewById(R.id.tv_edit_cancel);
        tvEditCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteActivity.this.bsdEdit.dismiss();
            }
        });
        TextView tvEditSave = this.bsdEdit.findViewById(R.id.tv_edit_save);
        tvEditSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String bookmarkName = etEditName.getText().toString();
                // Only an exactly empty name is refused, and the sheet stays open. A name made of
                // spaces is accepted.
                if ("".equals(bookmarkName)) {
                    Toast.makeText(RouteActivity.this, "즐겨찾기를 입력하세요.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The bookmark combines the typed name with the bus id, number and route taken
                // from the launching intent.
                BookmarkVo vo = BookmarkVo.getInstanceForBus(bookmarkName, RouteActivity.this.id, RouteActivity.this.no, RouteActivity.this.route);
                BookmarkHelper.addBookmark(RouteActivity.this, vo);
                // Called only after addBookmark has stored the entry.
                BusWidgetHelper.sendBroadcast(RouteActivity.this);
                Toast.makeText(RouteActivity.this, "즐겨찾기가 등록되었습니다.", Toast.LENGTH_SHORT).show();
                // dismiss() closes the sheet's window; the dialog keeps its views, so the menu
                // handler can show it again.
                RouteActivity.this.bsdEdit.dismiss();
            }
        });
        // Starts the first route fetch last, once the adapter and dialog exist, since the handler
        // uses both.
        search();
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly rather than using the superclass back handling.
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_route, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // There are three outcomes: bookmark opens the sheet, refresh repeats search(), and any
        // other id goes to the superclass.
        int itemId = item.getItemId();
        if (itemId == R.id.menu_bookmark) {
            TextView etEditName = this.bsdEdit.findViewById(R.id.et_edit_name);
            // Prefills the name with the bus number each time, replacing whatever was typed
            // before.
            etEditName.setText(this.no);
            this.bsdEdit.show();
            return true;
        } else if (itemId != R.id.menu_refresh) {
            return super.onOptionsItemSelected(item);
        } else {
            // Refetches the whole route. setAllItem then replaces every row, which undoes any
            // earlier drags or swipes.
            search();
            return true;
        }
    }

    /**
     * Shows the progress dialog, then fetches the route on a new thread so the network call stays
     * off the UI thread. Each call starts its own thread.
     */
    private void search() {
        this.progressDialog.show();
        new Thread() {
            @Override
            public void run() {
                try {
                    // The result goes into the shared field first. The handler reads it only when
                    // code 1 arrives.
                    RouteActivity.this.list = BimsHelper.getRouteList(RouteActivity.this.id, RouteActivity.this.no);
                    RouteActivity.this.handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    Log.e("ERR", Log.getStackTraceString(e));
                    // Any exception in the fetch ends in code -1, which shows a toast and closes
                    // the dialog.
                    RouteActivity.this.handler.sendEmptyMessage(-1);
                }
            }
        }.start();
    }

    /**
     * Keeps its own list of rows. setAllItem copies the elements into items, so drags and swipes
     * change only this list and not RouteActivity.list.
     */
    class RouteAdapter extends RecyclerView.Adapter<RouteAdapter.RouteViewHolder> implements ItemTouchHelperListener {
        ArrayList<RouteVo> items = new ArrayList<>();

        RouteAdapter() {
        }

        @Override
        public RouteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.activity_route_item, parent, false);
            return new RouteViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RouteViewHolder holder, int position) {
            RouteVo item = this.items.get(position);
            holder.onBind(item);
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        public ArrayList<RouteVo> getItems() {
            return this.items;
        }

        public RouteVo getItem(int position) {
            return this.items.get(position);
        }

        /**
         * Every bulk or single change calls notifyDataSetChanged, which redraws all rows rather
         * than animating one.
         */
        public void addItem(RouteVo item) {
            this.items.add(item);
            notifyDataSetChanged();
        }

        public void setAllItem(List<RouteVo> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        public void addAllItem(List<RouteVo> items) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        public void clearAllItem() {
            this.items.clear();
            notifyDataSetChanged();
        }

        /**
         * Removes the row and reinserts it at the target index. For example, with [A,B,C] and a
         * move from 0 to 2, removing A leaves [B,C] and adding at 2 gives [B,C,A]. Returning true
         * accepts the move.
         */
        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {
            RouteVo item = this.items.get(fromPosition);
            this.items.remove(fromPosition);
            this.items.add(toPosition, item);
            notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onItemSwipe(int position) {
            // The row is dropped only from the adapter and nothing is stored, so the next search()
            // brings it back.
            this.items.remove(position);
            notifyItemRemoved(position);
        }

        class RouteViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout llRow;
            public LinearLayout llRouteBus;
            public TextView tvBusNumber;
            public ImageView ivBus;
            public ImageView ivRouteBusstop;
            public TextView tvBusstopName;
            public TextView tvBusstopDesc;

            public RouteViewHolder(View view) {
                super(view);
                // The listener is attached once per holder and reused as the holder is rebound to
                // other rows.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read at click time, so the position reflects any earlier drags or
                        // swipes. It is unknown while the list is being replaced or a row removed.
                        int pos = RouteViewHolder.this.getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // The item is read on the UI thread before the worker starts, so the
                        // thread keeps this stop even if the rows change meanwhile.
                        RouteVo vo = RouteAdapter.this.getItem(pos);
                        RouteActivity.this.progressDialog.show();
                        new Thread() {
                            @Override
                            public void run() {
                                LatLng location = null;
                                try {
                                    // A failed lookup is only logged. The location stays null, and
                                    // the arrival screen still opens, with empty coordinate
                                    // strings.
                                    location = BimsHelper.getBusstopLocation(vo.busstopId, ArrivalVo.SEARCH_TP_BUS);
                                } catch (Exception e) {
                                    Log.e("ERR", Log.getStackTraceString(e));
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("BUSSTOP_ID", vo.busstopId);
                                bundle.putString("BUSSTOP_NAME", vo.busstopName);
                                bundle.putString("BUSSTOP_NO", vo.busstopNo);
                                bundle.putString("BUSSTOP_LNG", location == null ? "" : String.valueOf(location.longitude));
                                bundle.putString("BUSSTOP_LAT", location == null ? "" : String.valueOf(location.latitude));
                                bundle.putString("SEARCH_TYPE", ArrivalVo.SEARCH_TP_BUS);
                                // The worker builds the message instead of starting the activity
                                // itself, so that startActivity runs on the handler's main thread.
                                Message message = new Message();
                                message.what = 2;
                                message.setData(bundle);
                                RouteActivity.this.handler.sendMessage(message);
                            }
                        }.start();
                    }
                });
                this.llRow = view.findViewById(R.id.ll_row);
                this.llRouteBus = view.findViewById(R.id.ll_route_bus);
                this.tvBusNumber = view.findViewById(R.id.tv_bus_number);
                this.ivBus = view.findViewById(R.id.iv_bus);
                this.ivRouteBusstop = view.findViewById(R.id.iv_route_busstop);
                this.tvBusstopName = view.findViewById(R.id.tv_busstop_name);
                this.tvBusstopDesc = view.findViewById(R.id.tv_busstop_desc);
            }

            public void onBind(RouteVo item) {
                // Rows with isGoUp get a white background and the rest a light grey one, so the
                // two directions of the route can be told apart.
                if (item.isGoUp) {
                    this.llRow.setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    this.llRow.setBackgroundColor(Color.parseColor("#f5f5f5"));
                }
                if (item.busNumber == null || "".equals(item.busNumber)) {
                    // INVISIBLE, so the bus badge keeps its space and the rows stay aligned.
                    this.llRouteBus.setVisibility(View.INVISIBLE);
                } else {
                    this.llRouteBus.setVisibility(View.VISIBLE);
                    this.tvBusNumber.setText(item.busNumber);
                }
                // Tints the stop icon with the row's color value.
                this.ivRouteBusstop.setColorFilter(item.color);
                this.tvBusstopName.setText(item.busstopName);
                // Joins the stop number and time with one space. A null part prints as the word
                // null, per Java string concatenation.
                this.tvBusstopDesc.setText(item.busstopNo + " " + item.startEndTime);
            }
        }
    }
}
