package com.rallevio.busan.bus.ui.bus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.rallevio.busan.bus.R;

/**
 * The real-time tab of the tabbed route screen. Nothing gives it data yet: it shows its plain
 * layout.
 */
public class RealTimeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_real_time, container, false);
    }
}
