/*
 * Shows live bus arrivals for one stop, with a map of the stop and a short-term weather strip.
 * onCreate reads the stop from intent extras, builds the views and calls search. search fetches
 * and sorts arrivals on a worker thread, then posts code 1 to handler, which fills ArrivalAdapter
 * on the main thread. Once the map is ready and the coordinates parse, searchWeather fetches
 * weather in the background and posts code 2. The worker threads hand results to the handler
 * through the list and weatherList fields, which they assign before sending each message.
 */
package com.rallevio.busan.bus;

import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.rallevio.busan.bus.databinding.ActivityArrivalBinding;
import com.rallevio.busan.bus.databinding.ActivityArrivalWeatherDialogBinding;
import com.rallevio.busan.bus.helper.ADHelper;
import com.rallevio.busan.bus.helper.BimsHelper;
import com.rallevio.busan.bus.helper.BookmarkHelper;
import com.rallevio.busan.bus.helper.ConfHelper;
import com.rallevio.busan.bus.helper.WeatherHelper;
import com.rallevio.busan.bus.ui.ProgressDialog;
import com.rallevio.busan.bus.view.ItemTouchHelperCallback;
import com.rallevio.busan.bus.view.ItemTouchHelperListener;
import com.rallevio.busan.bus.vo.ArrivalVo;
import com.rallevio.busan.bus.vo.BookmarkVo;
import com.rallevio.busan.bus.vo.WeatherVo;
import com.rallevio.busan.bus.widget.BusWidgetHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

/**
 * 버스도착정보
 */
public class ArrivalActivity extends AppCompatActivity {

    /**
     * View binding inflated in onCreate; the handler, listeners and worker threads all reach views
     * through it, so it must be set before search is first called.
     */
    private ActivityArrivalBinding binding;

    /**
     * Stop fields come from intent extras in onCreate and are reused by search, the map callback
     * and the bookmark save button.
     */
    String id;
    String name;
    String no;
    /**
     * Coordinates are kept as strings and parsed only in onMapReady; a missing or non-numeric
     * value throws there and sends the map to the fallback location.
     */
    String lng;
    String lat;
    String searchType;

    RecyclerView rvList;
    ArrivalAdapter adapter;
    /**
     * Result of the latest search; the worker thread replaces it before sending code 1, and
     * setAllItem copies its elements into the adapter's own list.
     */
    ArrayList<ArrivalVo> list;

    /**
     * Built around ArrivalAdapter, which implements the listener methods onItemMove and
     * onItemSwipe for drag and swipe on the arrival rows.
     */
    ItemTouchHelper helper;

    //수정 BottomSheetDialog
    BottomSheetDialog bsdEdit;

    /**
     * search shows this dialog, and the handler dismisses it for codes -1 and 1; weather results
     * (code 2) leave it untouched.
     */
    ProgressDialog progressDialog;

    /**
     * Bookmarked bus ids, loaded once in onCreate; both sort comparators and onBind test
     * membership against this list, so a bookmark change is not seen until the activity is
     * recreated.
     */
    ArrayList<String> bookmarkBusIdList;

    /**
     * Fallback camera centre, used when the stop coordinates cannot be parsed.
     */
    double dLat = 35.179665;
    double dLng = 129.0747635;

    /**
     * Forecast entries written by the searchWeather thread just before it sends code 2.
     */
    ArrayList<WeatherVo> weatherList;

    /**
     * Created as a field initializer on the main thread, so this no-argument Handler binds to the
     * main looper, and worker threads use it to get back onto the UI thread. Code -1 shows an
     * error toast, 1 loads list into the adapter, and 2 swaps in a weather adapter built from
     * weatherList.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            try {
                if(msg.what == -1) {
                    //에러
                    Toast.makeText(ArrivalActivity.this, "도착정보를 얻을 수 없습니다.", Toast.LENGTH_LONG).show();
                } else if (msg.what == 1) {
                    //일반
                    adapter.setAllItem(list);

                } else if (msg.what == 2) {
                    //날씨

                    WeatherAdapter weatherAdapter = new WeatherAdapter(ArrivalActivity.this, weatherList);
                    // Replaces the placeholder adapter from onCreate; the grid click listener
                    // reads getAdapter each time, so it picks up the new entries.
                    binding.gvWeather.setAdapter(weatherAdapter);
                }
            } catch (Exception e) {
                Log.e("ERR", Log.getStackTraceString(e));
            }

            //날씨 프로그레스는 dismiss 아님
            if(msg.what != 2) {
                // Sits outside the try, so the dialog still closes when an exception is thrown
                // while handling codes -1 or 1.
                progressDialog.dismiss();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before the search call at the end of onCreate, which shows it immediately.
        progressDialog = new ProgressDialog(this);

        // 인텐트
        Intent intent = getIntent();
        this.id = intent.getStringExtra("BUSSTOP_ID");
        this.name = intent.getStringExtra("BUSSTOP_NAME");
        this.no = intent.getStringExtra("BUSSTOP_NO");
        this.lng = intent.getStringExtra("BUSSTOP_LNG");
        this.lat = intent.getStringExtra("BUSSTOP_LAT");
        this.searchType = intent.getStringExtra("SEARCH_TYPE");

        // Loaded before the first search so that the initial sort can already place bookmarked
        // buses on top.
        this.bookmarkBusIdList = BookmarkHelper.getBookmarkBusIdList(this);

        // 화면 정의
        binding = ActivityArrivalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ADHelper.settingAd(this, binding.flBanner);

        // 툴바
        Toolbar toolbar = binding.toolbar;
        toolbar.setTitle(name);
        toolbar.setSubtitle(no);
        setSupportActionBar(toolbar);

        //날씨
        WeatherAdapter weatherAdapter = new WeatherAdapter(this, WeatherHelper.getEmptyWeatherList());
        // Placeholder entries from getEmptyWeatherList fill the grid until the weather fetch
        // succeeds; if it never does, they stay.
        binding.gvWeather.setAdapter(weatherAdapter);
        binding.gvWeather.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WeatherAdapter weatherAdapter = (WeatherAdapter) binding.gvWeather.getAdapter();
                WeatherVo weatherVo = weatherAdapter.getItem(position);

                // Placeholder entries carry no forecast, so tapping them opens nothing.
                if(weatherVo.isEmpty) return;
                ActivityArrivalWeatherDialogBinding weatherDialogBinding = ActivityArrivalWeatherDialogBinding.inflate(getLayoutInflater());

                weatherDialogBinding.ivWeather.setImageResource(weatherVo.getWeatherIconRes());
                weatherDialogBinding.tvTemp.setText(weatherVo.getTmp());
                weatherDialogBinding.tvPcp.setText(weatherVo.getPcp());
                weatherDialogBinding.tvSno.setText(weatherVo.getSno());
                weatherDialogBinding.tvReh.setText(weatherVo.getReh());
                // rotationBy is relative to the arrow's current rotation; the dialog view is
                // freshly inflated, so vec is applied once from the layout's starting angle, in
                // degrees.
                weatherDialogBinding.ivWind.animate()
                        .rotationBy((float)weatherVo.vec)
                        .start();
                weatherDialogBinding.tvWsd.setText(weatherVo.getWsd());

                AlertDialog.Builder builder = new AlertDialog.Builder(ArrivalActivity.this);
                // The first two characters of time are used as the hour, e.g. a time of "1500"
                // gives a title ending in 15.
                builder.setMessage("날씨예보 (" + weatherVo.time.substring(0, 2) + "시)");
                builder.setView(weatherDialogBinding.getRoot());

                builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.show();
            }
        });

        //도착순 정렬 토글 버튼
        binding.swArrivalSort.setChecked(ConfHelper.isArrivalSort(this));
        binding.swArrivalSort.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                //새로고침
                search(id, searchType);

                ConfHelper.saveIsArrivalSort(ArrivalActivity.this, isChecked);
            }
        });

        // RV 목록
        rvList = binding.rvList;
        adapter = new ArrivalAdapter();
        rvList.setAdapter(adapter);

        //아이템터치
        helper = new ItemTouchHelper(new ItemTouchHelperCallback(adapter));
        // Gestures on rvList act on the adapter's items list directly; the field list is not
        // changed.
        helper.attachToRecyclerView(rvList);

        // 지도
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.mapview);
        // The camera, marker and weather lookup all wait for the map, so weather is fetched only
        // after the map is ready.
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(@NonNull GoogleMap googleMap) {

                googleMap.getUiSettings().setZoomControlsEnabled(true);
                googleMap.getUiSettings().setRotateGesturesEnabled(false);
                googleMap.getUiSettings().setMapToolbarEnabled(false);

                try {
                    // Double.parseDouble throws on a null or non-numeric extra, which sends
                    // control to the catch block below.
                    double _lng = Double.parseDouble(lng);
                    double _lat = Double.parseDouble(lat);

                    // Zoom level 17 is also used for the fallback view.
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(_lat, _lng), 17));

                    // The marker is added only once the map has finished loading, at the same
                    // parsed coordinates as the camera.
                    googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                        @Override
                        public void onMapLoaded() {
                            // 붉은색 마커
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(new LatLng(_lat, _lng));
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_red));
                            googleMap.addMarker(markerOptions);
                        }
                    });

                    //버스정류장 위치가 정상일 경우
                    searchWeather(_lng, _lat);

                    binding.tvNoLocation.setVisibility(View.GONE);
                } catch (Exception e) {
                    Log.e("ERR", Log.getStackTraceString(e));
                    // Falls back to the dLat/dLng centre and shows the no-location notice instead
                    // of a marker.
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(dLat, dLng), 17));

                    binding.tvNoLocation.setVisibility(View.VISIBLE);
                }
            }
        });

        //수정 바텀시트
        View bottomSheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_edit_bookmark, null);
        bsdEdit = new BottomSheetDialog(this);
        bsdEdit.setContentView(bottomSheetView);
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

                // Only an exactly empty name is rejected; a name made only of spaces passes and is
                // saved.
                if("".equals(editName)) {
                    Toast.makeText(ArrivalActivity.this, "즐겨찾기를 입력하세요.", Toast.LENGTH_SHORT).show();
                    return;
                }

                //즐겨찾기에 추가
                BookmarkVo saveVo = BookmarkVo.getInstanceForBusstop(editName, id, name, no, lng, lat, searchType);
                BookmarkHelper.addBookmark(ArrivalActivity.this, saveVo);

                //위젯에 반영
                BusWidgetHelper.sendBroadcast(ArrivalActivity.this);

                Toast.makeText(ArrivalActivity.this, "즐겨찾기가 등록되었습니다.", Toast.LENGTH_SHORT).show();

                bsdEdit.dismiss();
            }
        });

        // 조회
        search(this.id, this.searchType);
    }

    @Override
    public void onBackPressed() {

        // Finishes this activity directly instead of calling super.
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_arrival, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        int itemId = item.getItemId();

        // Opens the bookmark sheet with the stop name as the suggested label; saving happens in
        // the sheet's save listener.
        if (itemId == R.id.menu_bookmark) {
            //즐겨찾기
            TextView etEditName = bsdEdit.findViewById(R.id.et_edit_name);
            etEditName.setText(this.name);

            bsdEdit.show();

            return true;
        } else if (itemId == R.id.menu_refresh) {
            //새로고침
            search(this.id, this.searchType);

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }



    }



    // 조회
    private void search(final String strId, final String strSearchType) {

        // The worker sends 1 on success or -1 when it catches an exception, and the handler
        // dismisses this dialog for both codes.
        progressDialog.show();

        new Thread() {
            @Override
            public void run() {
                try {
                    // The fetch happens off the main thread; the field is replaced before any
                    // message reaches the handler.
                    list = BimsHelper.getArrivalList(strId, strSearchType);

                    // With arrival sort on, bookmarked buses come first, then earlier arrivals.
                    // Non-digits are stripped from arrivalTime1 before parsing, so "5" sorts
                    // before "12". A null or digit-less value fails to parse and keeps 99999999,
                    // placing that bus last within its group.
                    if(binding.swArrivalSort.isChecked()) {
                        //도착순 정렬

                        //북마크 상단 배치
                        list.sort(new Comparator<ArrivalVo>() {
                            @Override
                            public int compare(ArrivalVo o1, ArrivalVo o2) {

                                int o1Time = 99999999;
                                int o2Time = 99999999;

                                try {
                                    o1Time = Integer.parseInt(o1.arrivalTime1.replaceAll("[^0-9]", ""));
                                } catch (Exception e) {
                                }

                                try {
                                    o2Time = Integer.parseInt(o2.arrivalTime1.replaceAll("[^0-9]", ""));
                                } catch (Exception e) {
                                }

                                // Bookmark membership decides first; arrival time only breaks ties
                                // between two bookmarked or two unbookmarked buses.
                                if(bookmarkBusIdList.contains(o1.busId) && !bookmarkBusIdList.contains(o2.busId)) {
                                    return -1;
                                } else if(!bookmarkBusIdList.contains(o1.busId) && bookmarkBusIdList.contains(o2.busId)) {
                                    return 1;
                                } else {

                                    if(o1Time < o2Time) {
                                        return -1;
                                    } else if(o1Time > o2Time) {
                                        return 1;
                                    } else {
                                        return 0;
                                    }
                                }

                            }
                        });
                    } else {
                        //원본정렬 유지

                        //북마크 상단 배치
                        list.sort(new Comparator<ArrivalVo>() {
                            @Override
                            public int compare(ArrivalVo o1, ArrivalVo o2) {

                                if(bookmarkBusIdList.contains(o1.busId) && !bookmarkBusIdList.contains(o2.busId)) {
                                    return -1;
                                } else if(!bookmarkBusIdList.contains(o1.busId) && bookmarkBusIdList.contains(o2.busId)) {
                                    return 1;
                                } else {
                                    return 0;
                                }
                            }
                        });
                    }

                    // Sent only after list is assigned and sorted, which is the order the
                    // handler's setAllItem(list) relies on.
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    Log.e("ERR", Log.getStackTraceString(e));
                    handler.sendEmptyMessage(-1);
                }


            }
        }.start();
    }

    /**
     * Tries up to three times: failCnt takes the values 0, 1 and 2, and the loop leaves at the
     * first success. If all three fail, nothing is sent and the grid keeps its placeholders.
     * Parameters are longitude first, matching the call in onMapReady.
     */
    private void searchWeather(final double lng, final double lat) {

        new Thread() {
            @Override
            public void run() {

                int failCnt = 0;

                while (failCnt < 3) {

                    try {
                        // Longitude and latitude are converted to a grid cell, and its x and y are
                        // what the forecast request takes.
                        WeatherHelper.Grid grid = WeatherHelper.calLonLatToGrid(lng, lat);
                        weatherList = WeatherHelper.getShortWeatherList(grid.x, grid.y);

                        handler.sendEmptyMessage(2);
                        break;
                    } catch (Exception e) {
                        Log.e("ERR", Log.getStackTraceString(e));
                    }

                    failCnt++;
                }

            }
        }.start();

    }

    // =================================================================================================================================
    // ARRIVAL ADAPTER BEGIN
    // =================================================================================================================================
    class ArrivalAdapter extends RecyclerView.Adapter<ArrivalAdapter.ArrivalViewHolder> implements ItemTouchHelperListener {

        /**
         * The adapter's own backing list; setAllItem clears it and copies in the references from
         * the activity's list, so removals here leave the field list intact.
         */
        ArrayList<ArrivalVo> items = new ArrayList<>();

        @NonNull
        @Override
        public ArrivalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_arrival_item, parent, false);

            return new ArrivalViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ArrivalViewHolder viewHolder, int position) {

            // Binding reads through items, so only the adapter's list affects what is shown.
            viewHolder.onBind(items.get(position));
        }

        @Override
        public int getItemCount() {

            return items.size();
        }

        //ArrayList 조작
        public ArrayList<ArrivalVo> getItems() {
            return items;
        }
        public ArrivalVo getItem(int position) {
            return items.get(position);
        }
        public void addItem(ArrivalVo item) {
            this.items.add(item);
            // notifyDataSetChanged redraws every row, even for a single insertion.
            this.notifyDataSetChanged();
        }

        public void setAllItem(List<ArrivalVo> list) {
            items.clear();
            items.addAll(list);
            this.notifyDataSetChanged();
        }

        public void addAllItem(List<ArrivalVo> list) {
            items.addAll(list);
            this.notifyDataSetChanged();
        }

        public void clearAllItem() {
            items.clear();
            this.notifyDataSetChanged();
        }

        // ItemTouchHelper
        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {
            // Remove then insert at toPosition moves the item, e.g. from 0 to 2: [A,B,C] becomes
            // [B,C] then [B,C,A]. The new order lasts until the next search.
            ArrivalVo item = items.get(fromPosition);
            items.remove(fromPosition);
            items.add(toPosition, item);
            this.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onItemSwipe(int position) {
            // The swiped bus is removed only from the display; a refresh fetches it again.
            items.remove(position);
            this.notifyItemRemoved(position);
        }

        //ARRIVAL ViewHolder
        class ArrivalViewHolder extends RecyclerView.ViewHolder {

            public TextView tvBusNo;
            public TextView tvDir;
            public TextView tvArrivalInfo;

            public ImageView ivBookmark;

            public ArrivalViewHolder(@NonNull View itemView) {
                super(itemView);

                //클릭이벤트
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Skips clicks while the row is not bound to an adapter position, e.g.
                        // during a removal animation.
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // Reads through the activity's adapter field, which is the same instance
                        // that owns this holder.
                        ArrivalVo arrivalVo = adapter.getItem(position);

                        Intent arrivalIntent = new Intent(ArrivalActivity.this, RouteActivity.class);

                        arrivalIntent.putExtra("BUS_ID", arrivalVo.busId);                              //버스ID
                        arrivalIntent.putExtra("BUS_NO", arrivalVo.busNo);                              //버스번호
                        // The route name is sent empty; only the bus id and number come from the
                        // row.
                        arrivalIntent.putExtra("BUS_ROUTE", "");                                        //버스경로명

                        startActivity(arrivalIntent);
                    }
                });

                tvBusNo = itemView.findViewById(R.id.tv_bus_no);
                tvDir = itemView.findViewById(R.id.tv_dir);
                tvArrivalInfo = itemView.findViewById(R.id.tv_arrival_info);

                ivBookmark = itemView.findViewById(R.id.iv_bookmark);
            }

            public void onBind(ArrivalVo item) {

                Log.d("BUS", item.toString());

                tvBusNo.setText(item.busNo);
                tvDir.setText(item.dir);

                String arrivalInfo;

                // A null arrivalTime1 shows a no-info message; otherwise the minutes and the
                // number of stops left, arrivalBusstop1, are joined into one line.
                if(item.arrivalTime1 == null) {
                    arrivalInfo = "도착정보 없음";
                } else {
                    arrivalInfo = item.arrivalTime1 + "분후 도착 (" + item.arrivalBusstop1 + "구간 전)";
                }

                tvArrivalInfo.setText(arrivalInfo);


                // The star icon uses the same bookmarkBusIdList as the sort, so icon and ordering
                // agree.
                if(bookmarkBusIdList.contains(item.busId)) {
                    ivBookmark.setVisibility(View.VISIBLE);
                } else {
                    ivBookmark.setVisibility(View.GONE);
                }
            }
        }

    }
    // =================================================================================================================================
    // ARRIVAL ADAPTER END
    // =================================================================================================================================

    // =================================================================================================================================
    // WEATHER ADAPTER BEGIN
    // =================================================================================================================================
    class WeatherAdapter extends BaseAdapter {

        Context context;
        ArrayList<WeatherVo> items;
        Calendar today;

        /**
         * The caller's list is stored as given; the adapter keeps no copy of its own.
         */
        public WeatherAdapter(Context context, ArrayList<WeatherVo> items) {
            this.context = context;
            this.items = items;
            this.today = Calendar.getInstance();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public WeatherVo getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the grid click listener looks entries up by position
            // instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Each call inflates a new row and ignores convertView.
            View weatherView = getLayoutInflater().inflate(R.layout.activity_arrival_weather_item, null);

            TextView timeView = weatherView.findViewById(R.id.tv_time);
            ImageView iconView = weatherView.findViewById(R.id.iv_weather);
            TextView tempView = weatherView.findViewById(R.id.tv_temp);

            WeatherVo weatherVo = items.get(position);

            if(weatherVo.isEmpty) {
                timeView.setText("");
                iconView.setImageResource(R.drawable.weather_empty);
                tempView.setText("");
            } else {
                // Shows only the hour, the first two characters of time, followed by the hour
                // suffix.
                timeView.setText(weatherVo.time.substring(0, 2) + "시");
                iconView.setImageResource(weatherVo.getWeatherIconRes());
                tempView.setText(weatherVo.getTmp());

                // Temperature colour is relative to the first entry: colder shows blue, warmer
                // magenta, equal grey, e.g. a first entry of 10 and this entry at 8 gives blue.
                WeatherVo firstWeatherVo = items.get(0);

                if(firstWeatherVo.getTmpValue() > weatherVo.getTmpValue()) {
                    tempView.setTextColor(Color.parseColor("#1E90FF"));
                } else if(firstWeatherVo.getTmpValue() < weatherVo.getTmpValue()) {
                    tempView.setTextColor(Color.parseColor("#C71585"));
                } else {
                    tempView.setTextColor(Color.parseColor("#555555"));
                }
            }

            return weatherView;
        }
    }
    // =================================================================================================================================
    // WEATHER ADAPTER END
    // =================================================================================================================================

}
