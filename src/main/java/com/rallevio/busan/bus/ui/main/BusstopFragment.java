/*
 * Searches bus stops by keyword and lists them, and shows the recently viewed stops when the box
 * is empty or cleared. search() shows a progress dialog and runs BimsHelper.getBusstopList on a
 * new thread. On that thread the result is grouped by stop name and then stored in the shared list
 * field, and the thread posts 1 or -1 to the handler. The handler fills the adapter or shows a
 * toast, and then closes the dialog. The adapter's onItemMove and onItemSwipe reorder or drop
 * rows. Tapping a row opens ArrivalActivity with the stop's id, name, number and coordinates, and
 * records the stop with RecentResultHelper.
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

import com.rallevio.busan.bus.ArrivalActivity;
import com.rallevio.busan.bus.R;
import com.rallevio.busan.bus.databinding.FragmentMainBusstopBinding;
import com.rallevio.busan.bus.helper.ADHelper;
import com.rallevio.busan.bus.helper.BimsHelper;
import com.rallevio.busan.bus.helper.RecentResultHelper;
import com.rallevio.busan.bus.ui.ProgressDialog;
import com.rallevio.busan.bus.view.ItemTouchHelperCallback;
import com.rallevio.busan.bus.view.ItemTouchHelperListener;
import com.rallevio.busan.bus.vo.ArrivalVo;
import com.rallevio.busan.bus.vo.BusstopVo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class BusstopFragment extends Fragment {

    /**
     * Binding of the stop-search layout, created in onCreateView; the handler and every listener
     * use it, so none may run before onCreateView.
     */
    private FragmentMainBusstopBinding binding;

    RecyclerView rvList;
    BusstopAdapter adapter;
    /**
     * Sorted result of the latest stop lookup. The worker thread assigns it only after sorting,
     * and the handler reads it on message 1.
     */
    ArrayList<BusstopVo> list;

    /**
     * Shown by search() and closed by the handler. Each search posts exactly one of 1 or -1, so
     * each show is matched by one dismiss.
     */
    ProgressDialog progressDialog;

    ItemTouchHelper helper;


    /*
     * 검색된 정보를 어댑터에 반영하기 위한 핸들러
     * */
    Handler handler = new Handler(){
        // -1 means the lookup or the sort threw, and 1 means list is ready. On 1 the adapter
        // copies list's contents, and the message area shown with recent stops is hidden.
        // Exceptions are only logged, so the dismiss below still runs.
        public void handleMessage(Message msg) {
            try{
                if(msg.what == -1){
                    Toast.makeText(BusstopFragment.this.getActivity(), "버스정보를 얻을 수 없습니다.", Toast.LENGTH_LONG).show();
                }else if(msg.what == 1){
                    adapter.setAllItem(list);
                    binding.llMsg.setVisibility(View.GONE);
                }
            }catch(Exception e){
                Log.e("ERR", Log.getStackTraceString(e));
            }

            // Kept outside the try so the dialog closes whichever code arrived, even if filling
            // the adapter failed.
            progressDialog.dismiss();
        };
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        progressDialog = new ProgressDialog(getContext());

        binding = FragmentMainBusstopBinding.inflate(inflater, container, false);

        ConstraintLayout root = binding.getRoot();

        ADHelper.settingAd(getActivity(), binding.flBanner);

        /*
         * 검색 결과 출력 Recycler View 등록
         * */
        rvList = binding.rvList;
        // Empty until searchRecent() at the end of onCreateView loads the recent stops.
        adapter = new BusstopAdapter();
        rvList.setAdapter(adapter);


        /*
         * 드래그 앤 드롭 등록
         * */
        helper = new ItemTouchHelper(new ItemTouchHelperCallback(adapter));
        // Passing the adapter to the callback lets drag and swipe gestures reach onItemMove and
        // onItemSwipe.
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
                // Keeps the clear icon visible only while there is text. Clearing with setText("")
                // triggers this too, so the icon hides itself again.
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
                // Emptying the box swaps any search result back to the recent stops.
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
                // Shares search() with the keyboard action, so both are subject to the same empty
                // check.
                search(keyword);
            }
        });

        /*
         * 최근 정류소검색조회 결과 출력
         * */
        searchRecent();

        return root;
    }


    /*
     * 최근 정류소검색조회 결과 읽어오기
     * */
    private void searchRecent(){
        binding.llMsg.setVisibility(View.VISIBLE);
        // The adapter takes its own copy of the stored stops, so reordering or swiping rows leaves
        // the stored list as it was.
        adapter.setAllItem(RecentResultHelper.getBusstopList(getContext()));
    }


    /*
     * 버스정류소 조회
     * */
    private void search(String keyword){
        /*
         * 조회 키워드 없을 시
         * */
        if("".equals(keyword)){
            // Only "" is refused. A keyword made of spaces is passed on to the lookup unchanged.
            Toast.makeText(getActivity(), "정류소를 입력 후 검색하세요.", Toast.LENGTH_SHORT).show();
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
         * 정류소 조회 데이터 읽어오기
         * */
        new Thread(){
            // Lookup and sort both run on a new thread. Any exception from either ends in message
            // -1, and success ends in message 1.
            public void run(){
                try {
                    // Sorted in this thread's own list, so another search can't change it midway.
                    // A null result throws below, which is caught and reported as -1.
                    ArrayList<BusstopVo> result = BimsHelper.getBusstopList(keyword);
                    // Holds each distinct stop name once, in the order it first appears. A name's
                    // index here is its group's rank in the sort. For [(X,"-"), (Y,"7"),
                    // (X,"101")], names becomes [X, Y]. Both contains and indexOf scan the list
                    // from the start.
                    final List<String> names = new ArrayList<>();
                    for (BusstopVo vo : result) {
                        if (!names.contains(vo.name)) {
                            names.add(vo.name);
                        }
                    }

                    // Stops with the same name stand together where the name first comes, and put
                    // a "-" number after numbered ones. List.sort is stable, so the rest keep the
                    // lookup's order. For example, [(X,"-"), (Y,"7"), (X,"101")] becomes
                    // [(X,"101"), (X,"-"), (Y,"7")].
                    result.sort(new Comparator<BusstopVo>() {
                        @Override
                        public int compare(BusstopVo arg0, BusstopVo arg1) {
                            // Within one name group, a "-" number sorts after any other number.
                            // Two numbered stops, or two "-" stops, skip both branches and compare
                            // equal by index, so the stable sort keeps their lookup order.
                            if (arg0.name.equals(arg1.name)) {
                                if ("-".equals(arg0.no) && !"-".equals(arg1.no)) {
                                    return 1;
                                } else if (!"-".equals(arg0.no) && "-".equals(arg1.no)) {
                                    return -1;
                                }
                            }
                            // Different names are ordered by where the name first appeared, so
                            // every X comes before every Y. A null name throws at the equals call
                            // above, and the catch turns that into message -1.
                            return Integer.compare(names.indexOf(arg0.name), names.indexOf(arg1.name));
                        }
                    });
                    // Assigned only once sorting has finished, so the handler reads the fully
                    // ordered result.
                    list = result;

                    // Sent only after list is set, so the handler on message 1 reads this search's
                    // result.
                    handler.sendEmptyMessage(1);
                }catch(Exception e){
                    Log.e("ERR", Log.getStackTraceString(e));
                    handler.sendEmptyMessage(-1);
                }
            }
        }.start();
    }


    @Override
    public void onPause() {
        // Hides the keyboard whenever the fragment pauses, such as when ArrivalActivity opens over
        // it.
        hideSoftKeyboad(binding.etSearch);
        super.onPause();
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
     * toggleSoftInput with SHOW_FORCED reverses the keyboard's current state instead of always
     * showing it.
     */
    private void showSoftKeyboad(){
        ((InputMethodManager)getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE)).toggleSoftInput(
                InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY
        );
    }


    /*
     * 정류소 RecyclerView Adapter
     * */
    class BusstopAdapter extends RecyclerView.Adapter<BusstopAdapter.BusstopViewHolder> implements ItemTouchHelperListener {

        /**
         * The rows on screen, separate from the list field. setAllItem replaces its contents, and
         * the touch callbacks edit it in place.
         */
        ArrayList<BusstopVo> items = new ArrayList<>();

        @NonNull
        @Override
        public BusstopAdapter.BusstopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_main_busstop_item, parent, false);
            return new BusstopViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull BusstopAdapter.BusstopViewHolder holder, int position) {
            holder.onBind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Hands out the live list, so a caller's edits change the rows with no notify call.
         */
        public ArrayList<BusstopVo> getItems(){
            return items;
        }

        public BusstopVo getItem(int position){
            return items.get(position);
        }

        public void addItem(BusstopVo vo){
            items.add(vo);
            notifyDataSetChanged();
        }

        /**
         * Clear then addAll, so the given stops replace the current rows rather than being
         * appended.
         */
        public void setAllItem(List<BusstopVo> list){
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }

        public void addAllItem(List<BusstopVo> list){
            items.addAll(list);
            notifyDataSetChanged();
        }

        public void clearAllItem(){
            items.clear();
            notifyDataSetChanged();
        }

        @Override
        public boolean onItemMove(int from, int to) {
            // Moves one row and shifts the rows between. With [A,B,C,D], from=3 and to=1, removing
            // gives [A,B,C] and inserting gives [A,D,B,C].
            BusstopVo item = items.get(from);
            items.remove(from);
            items.add(to, item);

            notifyItemMoved(from, to);
            return true;
        }

        @Override
        public void onItemSwipe(int pos) {
            // Removes the row from the adapter only; the list field and the stored recent stops
            // keep it.
            items.remove(pos);
            notifyItemRemoved(pos);
        }


        /*
         * 정류소 각각의 row
         * */
        class BusstopViewHolder extends RecyclerView.ViewHolder {

            public TextView tvName;
            public TextView tvNo;

            /**
             * The click listener is attached once per holder, since a holder is reused for many
             * rows; the row's position is looked up at click time.
             */
            public BusstopViewHolder(View view) {

                super(view);

                /*
                 * 버스정류소 row 클릭시 이벤트 설정
                 * */
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Read at click time, because drag, swipe or a new list can shift the row
                        // after binding; while that happens it is unknown.
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        BusstopVo item = getItem(position);

                        /*
                         * 버스 도착정보 액티비티로 넘어가기
                         * */
                        Intent intent = new Intent(BusstopFragment.this.getActivity(), ArrivalActivity.class);
                        intent.putExtra("BUSSTOP_ID", item.id);
                        intent.putExtra("BUSSTOP_NAME", item.name);
                        intent.putExtra("BUSSTOP_NO", item.no);
                        // Marks the request as a search by stop for ArrivalActivity, using the
                        // constant defined in ArrivalVo.
                        intent.putExtra("SEARCH_TYPE", ArrivalVo.SEARCH_TP_BUSSTOP);

                        // The stop's longitude and latitude travel with its id, name and number.
                        intent.putExtra("BUSSTOP_LNG", item.lng);
                        intent.putExtra("BUSSTOP_LAT", item.lat);

                        // The stop is added to the recent list after ArrivalActivity is started,
                        // each time a row is tapped here.
                        BusstopFragment.this.getActivity().startActivity(intent);

                        /*
                         * 최근 정류소검색조회 목록 추가
                         * (정류소검색조회로 버스도착보기시 한번 추가)
                         * */
                        RecentResultHelper.addBusstop(getContext(), item);
                    }
                });


                /*
                 * 데이터 위젯 등록
                 * */
                tvName = view.findViewById(R.id.tv_name);
                tvNo = view.findViewById(R.id.tv_no);

            }

            /**
             * Sets both texts on every bind so that a reused holder never keeps an earlier stop's
             * name or number.
             */
            public void onBind(BusstopVo item){
                tvName.setText(item.name);
                tvNo.setText(item.no);
            }
        }

    }


}
