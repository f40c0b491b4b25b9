/*
 * Main screen: onCreate inflates the layout through the binding, makes the toolbar the action bar,
 * wires the tab strip to a pager fed by SectionsPagerAdapter, and prepares the rectangle ad.
 * Pressing back opens a quit dialog that shows that ad, and onDestroy releases it, so the ad lasts
 * only as long as this activity.
 */
package com.rallevio.busan.bus;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.rallevio.busan.bus.databinding.ActivityMainBinding;
import com.rallevio.busan.bus.helper.ADHelper;
import com.rallevio.busan.bus.ui.main.SectionsPagerAdapter;

/**
 * The start: bookmark, bus and bus stop tabs. Back asks whether to quit, over the shared
 * rectangle ad.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Holds the inflated views; assigned in onCreate before any of them is used.
     */
    private ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);

        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager());
        ViewPager viewPager = binding.viewPager;
        viewPager.setAdapter(sectionsPagerAdapter);
        TabLayout tabs = binding.tabs;
        tabs.setupWithViewPager(viewPager);
        // Icons are set after setupWithViewPager, which builds the tabs from the adapter's pages;
        // TAB_ICONS needs an entry for every tab, or the loop throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).setIcon(SectionsPagerAdapter.TAB_ICONS[i]);
        }

        // 종료 다이얼로그 광고는 미리 불러둠
        ADHelper.initRectangleAd(this);
    }

    /**
     * Replaces the default back behaviour: super is not called, so the activity closes only
     * through the dialog's quit button.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("종료하시겠습니까?");
        builder.setView(ADHelper.getRectangleAd(this));
        builder.setPositiveButton("종료", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setNegativeButton("취소", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    protected void onDestroy() {
        // The quit ad was built on this screen: it goes with it, and a new screen builds its own.
        ADHelper.releaseRectangleAd();
        super.onDestroy();
    }
}
