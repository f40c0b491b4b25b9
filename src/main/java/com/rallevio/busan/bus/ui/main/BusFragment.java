/*
 * Searches bus routes by keyword and lists them, and shows the recently viewed routes when the
 * search box is empty or cleared. A search starts from the search icon or from the keyboard's done
 * or Enter action. search() shows a progress dialog and runs BimsHelper.getBusList on a new
 * thread. That thread puts the result in the shared list field and posts 1 or -1 to the handler,
 * which fills the adapter or shows an error toast and then closes the dialog. The adapter is
 * handed to ItemTouchHelperCallback for reordering and removing rows. Tapping a row opens
 * RouteActivity and records the route with RecentResultHelper.
 */
package com.rallevio.busan.bus.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.rallevio.busan.bus.R;
import com.rallevio.busan.bus.RouteActivity;
import com.rallevio.busan.bus.databinding.FragmentMainBusBinding;
import com.rallevio.busan.bus.helper.ADHelper;
import com.rallevio.busan.bus.helper.BimsHelper;
import com.rallevio.busan.bus.helper.RecentResultHelper;
import com.rallevio.busan.bus.ui.ProgressDialog;
import com.rallevio.busan.bus.view.ItemTouchHelperCallback;
import com.rallevio.busan.bus.view.ItemTouchHelperListener;
import com.rallevio.busan.bus.vo.BusVo;

import java.util.ArrayList;
import java.util.List;

public class BusFragment extends Fragment {

    /**
     * View binding of the inflated layout, created in onCreateView; every listener and the handler
     * reach the views through it, so they need onCreateView to have run first.
     */
    private FragmentMainBusBinding binding;

    RecyclerView rvList;
    BusAdapter adapter;
    /**
     * Result of the latest lookup, written by the worker thread in search() and read by the
     * handler when message 1 arrives.
     */
    ArrayList<BusVo> list;

    /**
     * Shown when a search starts and dismissed by the handler; each search ends in exactly one
     * handler message, either 1 or -1, so each show is paired with one dismiss.
     */
    ProgressDialog progressDialog;

    /**
     * Connects drag and swipe gestures on rvList to the adapter.
     */
    ItemTouchHelper helper;


    /*
     * 검색된 정보를 어댑터에 반영하기 위한 핸들러
     * */
    Handler handler = new Handler(){
        // Message codes: -1 means the lookup threw, and 1 means list holds a fresh result. On 1,
        // setAllItem clears the adapter's rows and copies in the contents of list, and the message
        // area that searchRecent made visible is hidden. An exception here is only logged, so the
        // code after the try still runs.
        public void handleMessage(Message msg) {
            try{
                if(msg.what == -1){
                    Toast.makeText(BusFragment.this.getActivity(), "버스정보를 얻을 수 없습니다.", Toast.LENGTH_LONG).show();
                }else if(msg.what == 1){
                    adapter.setAllItem(list);
                    binding.llMsg.setVisibility(View.GONE);
                }
            }catch(Exception e){
                Log.e("ERR", Log.getStackTraceString(e));
            }

            // Outside the try, so the dialog closes on both codes and also when updating the rows
            // fails.
            progressDialog.dismiss();
        };
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        progressDialog = new ProgressDialog(getContext());

        binding = FragmentMainBusBinding.inflate(inflater, container, false);

        ConstraintLayout root = binding.getRoot();

        ADHelper.settingAd(getActivity(), binding.flBanner);

        /*
         * 검색 결과 출력 Recycler View 등록
         * */
        rvList = binding.rvList;
        // Starts with no rows; the searchRecent() call at the end of onCreateView gives it its
        // first rows.
        adapter = new BusAdapter();
        rvList.setAdapter(adapter);


        /*
         * 드래그 앤 드롭 등록
         * */
        helper = new ItemTouchHelper(new ItemTouchHelperCallback(adapter));
        // The callback gets the adapter, so drags and swipes reach its onItemMove and onItemSwipe.
        helper.attachToRecyclerView(rvList);


        /*
         * 검색 텍스트창 엔터이벤트 설정
         * */
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The IME done action and an Enter key both start a search. Other IME actions come
                // with no key event. Enter comes as key-down and key-up: the down searches, and
                // returning true consumes both.
                if(actionId == EditorInfo.IME_ACTION_DONE || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
                    if(keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN){
                        String keyword = binding.etSearch.getText().toString();

                        search(keyword);
                    }

                    return true;
                }
                return false;
            }
        });

        /*
         * 검색 텍스트창 텍스트변경 이벤트 설정
         * */
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the box holds text. The setText("") in the
                // clear handler also fires this, so the icon hides itself after a clear.
                if(s.toString().length() == 0){
                    binding.ivClearText.setVisibility(View.GONE);
                }else{
                    binding.ivClearText.setVisibility(View.VISIBLE);
                }
            }
        });

        /*
         * 검색 텍시트창 지우기 이미지 초기설정 및
         * 이미지 클릭 이벤트 설정
         * */
        binding.ivClearText.setVisibility(View.GONE);
        binding.ivClearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the box puts the recent routes back in place of any search result.
                binding.etSearch.setText("");
                searchRecent();
            }
        });

        /*
         * 검색 이미지 클릭 이벤트 설정
         * */
        binding.ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String keyword = binding.etSearch.getText().toString();
                // The icon and the keyboard action both go through search(), so the empty-keyword
                // check applies to each.
                search(keyword);
            }
        });

        /*
         * 최근 버스검색조회 결과 출력
         * */
        searchRecent();

        return root;
    }


    @Override
    public void onPause() {
        // Hides the keyboard whenever the fragment pauses, for example when RouteActivity opens
        // over it.
        hideSoftKeyboad(binding.etSearch);
        super.onPause();
    }


    /*
     * 최근 버스검색조회 결과 읽어오기
     * */
    private void searchRecent(){
        binding.llMsg.setVisibility(View.VISIBLE);
        // setAllItem copies the stored routes into the adapter's own list. Later drags and swipes
        // change only that copy.
        adapter.setAllItem(RecentResultHelper.getBusList(getContext()));
    }


    /*
     * 버스조회
     * */
    private void search(String keyword){
        /*
         * 버스 조회 키워드 없을 시
         * */
        if("".equals(keyword)){
            // Only an exactly empty string is stopped here. A keyword of a single space is not
            // equal to "" and still goes to the lookup.
            Toast.makeText(getActivity(), "버스노선을 입력 후 검색하세요.", Toast.LENGTH_SHORT).show();
            return;
        }
        /*
         * 검색시 소프트키보드를 감춤
         * */
        hideSoftKeyboad(binding.etSearch);
        /*
         * 로딩 다이얼로그 활성화
         * */
        progressDialog.show();
        /*
         * 버스 조회 데이터 읽어오기
         * */
        new Thread(){
            // Runs the lookup on a new thread. The result is passed back through the list field,
            // and the outcome is passed back as message 1 or -1.
            public void run(){
                try {
                    // If getBusList throws, the success message is never sent. The catch logs the
                    // exception and posts -1 instead.
                    list = BimsHelper.getBusList(keyword);
                    handler.sendEmptyMessage(1);
                }catch(Exception e){
                    Log.e("ERR", Log.getStackTraceString(e));
                    handler.sendEmptyMessage(-1);
                }
            }
        }.start();
    }


    /*
     * 소프트키보드 감추기
     * */
    private void hideSoftKeyboad(View view){
        ((InputMethodManager)getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                view.getWindowToken(), 0
        );
    }
    /**
     * toggleSoftInput with SHOW_FORCED shows the keyboard if it is hidden and hides it if it is
     * shown.
     */
    private void showSoftKeyboad(){
        ((InputMethodManager)getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE)).toggleSoftInput(
                InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY
        );
    }


    /*
     * 버스 RecyclerView Adapter
     * */
    class BusAdapter extends RecyclerView.Adapter<BusAdapter.BusViewHolder> implements ItemTouchHelperListener {

        /**
         * The adapter's own rows, separate from the list field. setAllItem refills it, and
         * onItemMove and onItemSwipe change it in place.
         */
        ArrayList<BusVo> items = new ArrayList<>();

        @NonNull
        @Override
        public BusAdapter.BusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_main_bus_item, parent, false);
            return new BusViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull BusAdapter.BusViewHolder holder, int position) {
            holder.onBind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Returns the live list, not a copy. A caller's changes alter the rows without any notify
         * call.
         */
        public ArrayList<BusVo> getItems(){
            return items;
        }

        public BusVo getItem(int position){
            return items.get(position);
        }

        public void addItem(BusVo vo){
            items.add(vo);
            notifyDataSetChanged();
        }

        public void setAllItem(List<BusVo> list){
            items.clear();
            // Clears first, so the new rows replace the old ones rather than being appended. An
            // empty argument leaves the adapter with no rows.
            items.addAll(list);
            notifyDataSetChanged();
        }

        public void addAllItem(List<BusVo> list){
            items.addAll(list);
            notifyDataSetChanged();
        }

        public void clearAllItem(){
            items.clear();
            notifyDataSetChanged();
        }

        @Override
        public boolean onItemMove(int from, int to) {
            // Removes the row at from and reinserts it at to, so the rows between shift by one.
            // With [A,B,C,D], from=0 and to=2, removing gives [B,C,D] and inserting gives
            // [B,C,A,D].
            BusVo item = items.get(from);
            items.remove(from);
            items.add(to, item);

            notifyItemMoved(from, to);
            return true;
        }

        @Override
        public void onItemSwipe(int position) {
            // Drops the row from the adapter only; the list field and the stored recent routes
            // stay unchanged.
            items.remove(position);
            notifyItemRemoved(position);
        }


        /*
         * 버스 각각의 row
         * */
        class BusViewHolder extends RecyclerView.ViewHolder {

            public TextView tvNo;
            public TextView tvRoute;

            /**
             * The click listener is set once per holder rather than in onBind, because
             * RecyclerView reuses holders for different rows.
             */
            public BusViewHolder(View view) {

                super(view);

                /*
                 * 버스정보 row 클릭시 이벤트 설정
                 * */
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Position is read at click time, because drag, swipe or a new list can
                        // change it after binding; while that happens it is unknown.
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        BusVo item = getItem(position);

                        /*
                         * 버스 노선 액티비티로 넘어가기
                         * */
                        Intent intent = new Intent(BusFragment.this.getActivity(), RouteActivity.class);
                        intent.putExtra("BUS_NO", item.no);
                        intent.putExtra("BUS_ID", item.id);
                        intent.putExtra("BUS_ROUTE", item.route);
                        // The route is recorded as recent only after RouteActivity has been
                        // started, and only for rows tapped in this list.
                        BusFragment.this.getActivity().startActivity(intent);
                        /*
                         * 최근 버스검색조회 목록 추가
                         * (버스검색조회로 노선확인시 최근 버스검색조회 목록에 추가)
                         * */
                        RecentResultHelper.addBus(getContext(), item);
                    }
                });


                /*
                 * 데이터 위젯 등록
                 * */
                tvNo = view.findViewById(R.id.tv_no);
                tvRoute = view.findViewById(R.id.tv_route);

            }

            /**
             * Sets both texts on every bind, because a reused holder may still show another row's
             * values.
             */
            public void onBind(BusVo item){
                tvNo.setText(item.no);
                tvRoute.setText(item.route);
            }
        }


    }


}
