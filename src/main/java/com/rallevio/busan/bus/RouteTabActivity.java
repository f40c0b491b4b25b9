/*
 * Shows a bus route as tabbed pages from SectionsPagerAdapter, with the same BUS_ID, BUS_NO and
 * BUS_ROUTE extras and bookmark bottom sheet as the single-list route screen. The sheet is built
 * once in onCreate and shown from the bookmark menu item. Saving stores a bus bookmark and calls
 * the widget broadcast. Refresh asks the page under the selected tab to search again when that
 * page is a RouteFragment.
 */
package com.rallevio.busan.bus;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.rallevio.busan.bus.databinding.ActivityTabRouteBinding;
import com.rallevio.busan.bus.helper.BookmarkHelper;
import com.rallevio.busan.bus.ui.bus.RouteFragment;
import com.rallevio.busan.bus.ui.bus.SectionsPagerAdapter;
import com.rallevio.busan.bus.vo.BookmarkVo;
import com.rallevio.busan.bus.widget.BusWidgetHelper;

public class RouteTabActivity extends AppCompatActivity {
    private ActivityTabRouteBinding binding;
    BottomSheetDialog bsdEdit;
    String id;
    String no;
    String route;
    SectionsPagerAdapter sectionsPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        this.id = intent.getStringExtra("BUS_ID");
        this.no = intent.getStringExtra("BUS_NO");
        this.route = intent.getStringExtra("BUS_ROUTE");
        this.binding = ActivityTabRouteBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        Toolbar toolbar = this.binding.toolbar;
        // The suffix is appended to the raw number. A missing extra would show null followed by
        // the suffix.
        toolbar.setTitle(this.no + "번");
        toolbar.setSubtitle(this.route);
        setSupportActionBar(toolbar);
        this.sectionsPagerAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager());
        ViewPager viewPager = this.binding.viewPager;
        viewPager.setAdapter(this.sectionsPagerAdapter);
        TabLayout tabs = this.binding.tabs;
        // setupWithViewPager makes one tab per adapter page. The loop indexes TAB_ICONS by tab
        // position, so it needs at least getTabCount() entries or it throws
        // ArrayIndexOutOfBoundsException.
        tabs.setupWithViewPager(viewPager);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).setIcon(SectionsPagerAdapter.TAB_ICONS[i]);
        }
        // Inflated without a parent. The dialog hosts it, and the child views are then found
        // through the dialog.
        View bottomSheetDashBoardLayout = getLayoutInflater().inflate(R.layout.bottom_sheet_edit_bookmark, null);
        this.bsdEdit = new BottomSheetDialog(this);
        this.bsdEdit.setContentView(bottomSheetDashBoardLayout);
        final TextView etEditName = this.bsdEdit.findViewById(R.id.et_edit_name);
        TextView tvEditCancel = this.bsdEdit.findViewById(R.id.tv_edit_cancel);
        tvEditCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteTabActivity.this.bsdEdit.dismiss();
            }
        });
        TextView tvEditSave = this.bsdEdit.findViewById(R.id.tv_edit_save);
        tvEditSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String bookmarkName = etEditName.getText().toString();
                // Only an exactly empty name is refused, and the sheet stays open for another try.
                if ("".equals(bookmarkName)) {
                    Toast.makeText(RouteTabActivity.this, "즐겨찾기를 입력하세요.", Toast.LENGTH_SHORT).show();
                    return;
                }
                BookmarkVo vo = BookmarkVo.getInstanceForBus(bookmarkName, RouteTabActivity.this.id, RouteTabActivity.this.no, RouteTabActivity.this.route);
                BookmarkHelper.addBookmark(RouteTabActivity.this, vo);
                BusWidgetHelper.sendBroadcast(RouteTabActivity.this);
                Toast.makeText(RouteTabActivity.this, "즐겨찾기가 등록되었습니다.", Toast.LENGTH_SHORT).show();
                RouteTabActivity.this.bsdEdit.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_route, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_bookmark) {
            TextView etEditName = this.bsdEdit.findViewById(R.id.et_edit_name);
            // Prefills the name with the same suffixed number as the title, overwriting earlier
            // input.
            etEditName.setText(this.no + "번");
            this.bsdEdit.show();
            return true;
        } else if (itemId != R.id.menu_refresh) {
            return super.onOptionsItemSelected(item);
        } else {
            int selectedPos = this.binding.tabs.getSelectedTabPosition();
            Fragment fg = this.sectionsPagerAdapter.getItem(selectedPos);
            // Only RouteFragment pages have search(). For any other page the refresh item is still
            // consumed, with no effect.
            if (fg instanceof RouteFragment) {
                ((RouteFragment) fg).search();
            }
            return true;
        }
    }
}
