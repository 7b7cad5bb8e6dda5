package com.pridalia.smart.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalia.smart.base.BaseFragment;
import com.pridalia.smart.databinding.FragmentHomeBinding;
import com.pridalia.smart.ha.PeripheralManager;
import com.pridalia.smart.ui.home.ha.ListeningModeActivity;
import com.realsil.sdk.bbpro.BumblebeeCallback;
import com.realsil.sdk.support.base.BaseActivity;
import com.realsil.sdk.support.scanner.LeScannerActivity;

/**
 * The Home tab: the no-device panel until the earbud is connected, then the device panel, whose
 * hearing-aid entry opens the listening-mode hub.
 */
public class FragmentHome extends BaseFragment {

    private FragmentHomeBinding binding;

    private final BumblebeeCallback bumblebeeCallback = new BumblebeeCallback() {
        @Override
        public void onStateChanged(int state) {
            super.onStateChanged(state);
            if (binding != null) {
                binding.getRoot().post(FragmentHome.this::refresh);
            }
        }
    };

    public static FragmentHome newInstance() {
        return new FragmentHome();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        binding.layoutNone.llAddDevice.setOnClickListener(v -> ((BaseActivity) requireActivity())
                .startBluetoothScanner(new Intent(requireContext(), LeScannerActivity.class)));
        binding.layoutDevice.llHearingAid.setOnClickListener(v ->
                startActivity(new Intent(requireContext(), ListeningModeActivity.class)));
        PeripheralManager.getInstance().getBeeProManager().addManagerCallback(bumblebeeCallback);
        refresh();
        return binding.getRoot();
    }

    private void refresh() {
        boolean connected = PeripheralManager.getInstance().getActiveDevice() != null;
        binding.layoutNone.getRoot().setVisibility(connected ? View.GONE : View.VISIBLE);
        binding.layoutDevice.getRoot().setVisibility(connected ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        PeripheralManager.getInstance().getBeeProManager().removeManagerCallback(bumblebeeCallback);
        binding = null;
    }
}
