/*
 * Shows one of four tab fragments at a time in a single container and connects the earbud that
 * comes back from the scanner. Each fragment is created the first time its tab is shown and then
 * kept in an array. Switching tabs swaps the stored fragment in synchronously. On creation the
 * activity also starts the Fast Pair service while it is in the foreground.
 */
package com.pridalia.smart;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.pridalia.smart.ha.PeripheralManager;
import com.pridalia.smart.log.LogUtils;
import com.pridalia.smart.ui.ai.FragmentAi;
import com.pridalia.smart.ui.health.FragmentHealthConnect;
import com.pridalia.smart.ui.home.FragmentHome;
import com.pridalia.smart.ui.my.FragmentMy;
import com.realsil.sdk.core.bluetooth.scanner.SpecScanRecord;
import com.realsil.sdk.fastpair.FastPairManager;
import com.realsil.sdk.support.base.BaseActivity;

/**
 * The launcher: tabs for Home, Health, My and AI. The Home tab's add-device entry opens the bundled
 * scanner through {@link #startBluetoothScanner}; the chosen earbud comes back here and is
 * connected through the BeeProManager.
 */
public class MainActivity extends BaseActivity {

    /**
     * Indexed by tab position 0 to 3. Each slot is filled the first time that tab is shown and
     * then reused, so later switches re-add the same object instead of a new one.
     */
    private final Fragment[] fragments = new Fragment[4];

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        TabLayout tabs = findViewById(R.id.tl_main_tabs);
        tabs.addTab(tabs.newTab().setText(R.string.tab_home));
        tabs.addTab(tabs.newTab().setText(R.string.tab_health));
        tabs.addTab(tabs.newTab().setText(R.string.tab_my));
        tabs.addTab(tabs.newTab().setText(R.string.tab_ai));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The first tab added to an empty TabLayout is selected without a callback, because the
        // listener is attached only after the tabs. So tab 0 is shown explicitly here.
        showTab(0);
        // From the foreground: on API 31+ the Fast Pair keepalive paths can't start it from the background.
        FastPairManager.startService(this, true);
    }

    /**
     * index must be 0 to 3: any other value past 2 picks FragmentAi, but 4 or more overruns the
     * array. commitNow runs the replace synchronously, so the fragment is in place when this
     * returns.
     */
    private void showTab(int index) {
        if (fragments[index] == null) {
            fragments[index] = index == 0 ? FragmentHome.newInstance()
                    : index == 1 ? FragmentHealthConnect.newInstance()
                    : index == 2 ? FragmentMy.newInstance() : FragmentAi.newInstance();
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_main_content, fragments[index])
                .commitNow();
    }

    @Override
    public void onBtScannerCallback(BluetoothDevice device, @Nullable SpecScanRecord scanRecord) {
        super.onBtScannerCallback(device, scanRecord);
        LogUtils.i("connect earbud : " + device.getAddress());
        // Runs after the base class has handled the scan result. The chosen device goes straight
        // to a connect with no pairing check here.
        PeripheralManager.getInstance().getBeeProManager().connect(device);
    }
}
