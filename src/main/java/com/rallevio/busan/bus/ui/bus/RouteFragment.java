/*
 * Loads the stops of the route named by the hosting activity's BUS_ID and BUS_NO extras and shows
 * them in a RecyclerView. onCreateView creates the progress dialog and adapter and then calls
 * search. search shows the dialog and fetches the stops with BimsHelper.getRouteList on a new
 * thread, stores them in the list field and posts code 1, or code -1 on failure. The handler runs
 * on the looper of the thread that built the fragment; it hands list to the adapter or shows a
 * toast, and then closes the dialog.
 */
package com.rallevio.busan.bus.ui.bus;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rallevio.busan.bus.R;
import com.rallevio.busan.bus.databinding.FragmentRouteItemBinding;
import com.rallevio.busan.bus.helper.BimsHelper;
import com.rallevio.busan.bus.ui.ProgressDialog;
import com.rallevio.busan.bus.vo.RouteVo;

import java.util.ArrayList;
import java.util.List;

/**
 * The route tab of the tabbed route screen: the stops of the activity's BUS_ID and BUS_NO, as the
 * route screen lists them.
 */
public class RouteFragment extends Fragment {

    RecyclerView rvList;
    RouteAdapter adapter;
    /**
     * Written by the worker thread in search and read by the handler only after code 1 arrives; it
     * holds the most recent fetched result.
     */
    ArrayList<RouteVo> list;

    /**
     * Created in onCreateView, shown by search and dismissed by the handler, so search must not
     * run before onCreateView.
     */
    ProgressDialog progressDialog;

    /**
     * Codes: -1 the route lookup failed, 1 list is ready.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Code -1 comes from the catch in search's worker thread.
                if (msg.what == -1) {
                    Toast.makeText(getActivity(), "버스노선를 얻을 수 없습니다.", Toast.LENGTH_LONG).show();
                } else if (msg.what == 1) {
                    // Code 1 is sent only after list has been assigned, so the adapter gets the
                    // freshly fetched stops.
                    adapter.setAllItem(list);
                }
            } catch (Exception e) {
                // Errors while showing the result are only logged, so the dismiss below still
                // runs.
                Log.e("ERR", Log.getStackTraceString(e));
            }

            // Dismissed after both outcomes, which is what ends the loading dialog; it cannot be
            // cancelled by the user.
            progressDialog.dismiss();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Must exist before the call to search below, which shows it.
        progressDialog = new ProgressDialog(getContext());

        View root = inflater.inflate(R.layout.fragment_route, container, false);

        rvList = root.findViewById(R.id.rv_list);
        adapter = new RouteAdapter();
        rvList.setAdapter(adapter);

        // The lookup runs again each time the fragment's view is created.
        search();

        return root;
    }

    /**
     * Loads the route's stops off the main thread.
     */
    public void search() {
        // Missing extras come back as null and are passed to getRouteList as they are.
        Intent intent = getActivity().getIntent();
        final String id = intent.getStringExtra("BUS_ID");
        final String no = intent.getStringExtra("BUS_NO");

        progressDialog.show();

        // Each call starts its own thread; nothing cancels an earlier one still running.
        new Thread() {
            @Override
            public void run() {
                try {
                    list = BimsHelper.getRouteList(id, no);
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    Log.e("ERR", Log.getStackTraceString(e));
                    // A failure leaves list holding its previous value; only the toast is shown.
                    handler.sendEmptyMessage(-1);
                }
            }
        }.start();
    }

    class RouteAdapter extends RecyclerView.Adapter<RouteAdapter.RouteViewHolder> {

        ArrayList<RouteVo> items = new ArrayList<>();

        @NonNull
        @Override
        public RouteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RouteViewHolder(FragmentRouteItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RouteViewHolder holder, int position) {
            holder.onBind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Copies the given rows into items and redraws every row; later changes to the passed list
         * do not reach the adapter.
         */
        public void setAllItem(List<RouteVo> list) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }

        class RouteViewHolder extends RecyclerView.ViewHolder {

            FragmentRouteItemBinding binding;

            public RouteViewHolder(FragmentRouteItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            public void onBind(RouteVo item) {
                // White and light grey rows tell the two travel directions apart.
                if (item.isGoUp) {
                    binding.llRow.setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    binding.llRow.setBackgroundColor(Color.parseColor("#f5f5f5"));
                }
                // The bus badge keeps its space where no bus is, so the rows stay aligned.
                if (item.busNumber == null || "".equals(item.busNumber)) {
                    binding.llRouteBus.setVisibility(View.INVISIBLE);
                } else {
                    binding.llRouteBus.setVisibility(View.VISIBLE);
                    binding.tvBusNumber.setText(item.busNumber);
                }
                // Tints the stop icon with the row's own colour value.
                binding.ivRouteBusstop.setColorFilter(item.color);
                binding.tvBusstopName.setText(item.busstopName);
                // The second line joins the stop number and the start/end time with a space.
                binding.tvBusstopDesc.setText(item.busstopNo + " " + item.startEndTime);
            }
        }
    }
}
