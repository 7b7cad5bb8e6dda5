/*
 * Dialog that shows a message with a 20-second countdown and a positive button that cancels it.
 * setMessage supplies a format for the remaining seconds and a text for the end, both read later
 * by onStart and the timer. onStart starts a fresh VerifyCountDownTimer each time the dialog is
 * shown and onStop cancels it, so hiding and reshowing restarts the count. Each tick keeps the
 * button disabled; when the timer finishes the expired message appears and the button is enabled.
 */
package com.realsil.sdk.support.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.support.R;

import java.util.Locale;

public class TimeoutDialog extends AlertDialog {
    /**
     * Creates a timeout dialog.
     *
     * @param context the parent context
     */
    public TimeoutDialog(Context context) {
        super(context);
    }

    /**
     * Creates a timeout dialog.
     *
     * @param context the parent context
     */
    public TimeoutDialog(Context context, int theme) {
        super(context, theme);
    }

    public TimeoutDialog(Context context, boolean cancelable,
                         DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater
                .from(getContext());

        handler = new Handler();

        View view = inflater.inflate(R.layout.rtk_timeout_dialog, null);
        messageView = view.findViewById(R.id.message);
        positiveButton = view.findViewById(R.id.button_positive);
        // The button only cancels the dialog; while the ticks keep it disabled it cannot be
        // pressed.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeoutDialog.this.cancel();
            }
        });

        // setView must precede super.onCreate, which builds the dialog content from it.
        setView(view);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        showing = true;

        if (TextUtils.isEmpty(messageFormat)) {
            messageView.setText(null);
        } else {
            // The first text is formatted with 20000, the duration in milliseconds, until the
            // first tick rewrites it with whole seconds.
            int progress = 20 * 1000;
            messageView.setText(String.format(messageFormat, progress));
        }

        // Cancelling any earlier timer first keeps a single countdown running even if onStart runs
        // twice without onStop.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // 20000 ms in total, one tick every 1000 ms.
        countDownTimer = new VerifyCountDownTimer(20 * 1000, 1000);
        countDownTimer.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the callbacks once hidden, so no tick or finish reaches a stopped dialog.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        showing = false;
    }

    /**
     * Must be called before show for the first text to use the format, since onStart reads it;
     * onTick passes a long, so the format needs a matching integer conversion such as %d.
     */
    public void setMessage(final String format, String expiredMessage) {
        this.messageFormat = format;
        this.expiredMessage = expiredMessage;
    }

    public boolean showing;

    public Handler handler;

    public TextView messageView;
    public String messageFormat;
    public String expiredMessage;
    public Button positiveButton;
    public VerifyCountDownTimer countDownTimer = null;

    public class VerifyCountDownTimer extends CountDownTimer {
        public VerifyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Exceptions in timer callbacks are logged instead of thrown, for example an
            // IllegalFormatException from a format that does not fit a number.
            try {
                messageView.setText(expiredMessage);
                positiveButton.setEnabled(true);
            } catch (Exception e) {
                ZLogger.e(e.toString());
            }
        }

        @Override
        public void onTick(long l) {
            try {
                // l / 1000 truncates, so 19999 ms left shows 19. With no format the message stays
                // empty, as onStart leaves it.
                if (!TextUtils.isEmpty(messageFormat)) {
                    messageView.setText(String.format(Locale.US, messageFormat, l / 1000));
                }
                // Disabled on every tick, so the button stays unusable until onFinish enables it.
                positiveButton.setEnabled(false);
            } catch (Exception e) {
                ZLogger.e(e.toString());
            }
        }
    }
}
