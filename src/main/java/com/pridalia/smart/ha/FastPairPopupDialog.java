/*
 * Popup that mirrors the Fast Pair state. Each setState goes to the base class first. It then
 * reacts to a newly found device, starts or stops the auto-cancel timer, and redraws the name, the
 * state text and the Connect button. The views are found in onCreate, and redraws before that do
 * nothing.
 */
package com.pridalia.smart.ha;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pridalia.smart.R;
import com.realsil.sdk.fastpair.popup.BasePopupDialog;

/**
 * The Fast Pair popup FastPairService opens for a found earbud: its name, the pairing state, and
 * Connect / Close buttons.
 */
public class FastPairPopupDialog extends BasePopupDialog {

    private TextView tvName;
    private TextView tvState;
    private Button btnConnect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fastpair_popup_dialog);
        tvName = findViewById(R.id.tv_fastpair_name);
        tvState = findViewById(R.id.tv_fastpair_state);
        btnConnect = findViewById(R.id.btn_fastpair_connect);
        btnConnect.setOnClickListener(v -> connect());
        findViewById(R.id.btn_fastpair_close).setOnClickListener(v -> finishByUser());
        initialize();
        refreshViews();
    }

    @Override
    public void setState(int newState) {
        // Super runs first so the inherited state field is already updated when refreshViews reads
        // it.
        super.setState(newState);
        if (newState == STATE_FIND_NEW_DEVICE) {
            onNewDeviceFound();
        }
        // Only a prompt that waits for the user closes itself after 60 s.
        if (newState == STATE_PENDING_CONNECT) {
            startCancelTimer();
        } else {
            stopAutoCancelTimer();
        }
        refreshViews();
    }

    private void refreshViews() {
        // setState can arrive before onCreate has found the views. onCreate redraws afterwards
        // anyway.
        if (tvState == null) {
            return;
        }
        String name = getFastPairManager().getPrimaryHeadsetName();
        // A null or empty headset name shows the placeholder text instead.
        tvName.setText(TextUtils.isEmpty(name) ? getString(R.string.fastpair_popup_unknown_device) : name);
        int text;
        // Both connecting states share one text, and both error states share another. Every other
        // state, STATE_PENDING_CONNECT included, shows the pending text.
        switch (state) {
            case STATE_FIND_NEW_DEVICE:
                text = R.string.fastpair_popup_state_found;
                break;
            case STATE_PENDING_TO_ENTER_PAIRING_MODE:
                text = R.string.fastpair_popup_state_pairing_mode;
                break;
            case STATE_CONNECTING:
            case STATE_BACK_CONNECTING:
                text = R.string.fastpair_popup_state_connecting;
                break;
            case STATE_CONNECTED:
                text = R.string.fastpair_popup_state_connected;
                break;
            case STATE_CONNECT_ERROR:
            case STATE_ERROR:
                text = R.string.fastpair_popup_state_error;
                break;
            default:
                text = R.string.fastpair_popup_state_pending;
                break;
        }
        tvState.setText(text);
        // Connect is shown only while waiting for the user or after a connect error, so a failed
        // attempt can be retried from the same popup.
        boolean canConnect = state == STATE_PENDING_CONNECT || state == STATE_CONNECT_ERROR;
        btnConnect.setVisibility(canConnect ? View.VISIBLE : View.GONE);
    }
}
