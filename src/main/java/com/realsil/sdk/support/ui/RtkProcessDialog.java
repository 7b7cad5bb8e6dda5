/*
 * Progress dialog showing a horizontal bar, a message and a progress number. Setters called before
 * onCreate store their values in fields (max, pendingProgress, indeterminate, pendingMessage) that
 * onCreate applies once the layout is inflated; afterwards they act on the views directly. The
 * number text is refreshed through progressHandler, and scheduleProgressUpdate keeps at most one
 * refresh queued. The showing flag, true between onStart and onStop, decides whether setProgress
 * touches the bar or stores the value.
 */
package com.realsil.sdk.support.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.realsil.sdk.support.R;

public class RtkProcessDialog extends AlertDialog {

    /**
     * Creates a progress dialog.
     *
     * @param context the parent context
     */
    public RtkProcessDialog(Context context) {
        super(context);
    }

    /**
     * Creates a progress dialog.
     *
     * @param context the parent context
     */
    public RtkProcessDialog(Context context, int theme) {
        super(context, theme);
    }

    public RtkProcessDialog(Context context, boolean cancelable,
                            DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater
                .from(getContext());

        // Each message rereads the bar and prints its raw progress followed by a percent sign:
        // progress 7 shows " 7%".
        progressHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Update the progress bar
                int progress = progressBar.getProgress();
                progressNumberView.setText(String.format("%2d%%", progress));
            }
        };

        // Serves setMessage(message, delayMillis), which posts the delayed cancel on it.
        dismissHandler = new Handler();

        View view = inflater.inflate(R.layout.rtk_horizontal_progress_dialog, null);
        progressBar = view.findViewById(R.id.progress);
        messageView = view.findViewById(R.id.message);
        progressNumberView = view.findViewById(R.id.progress_number);

        // setView must come before super.onCreate, which builds the dialog content from the view
        // given here; the pending values are applied once the views exist.
        setView(view);
        // Zero is treated as never set, so a pending max or progress of 0 is not applied.
        if (max > 0) {
            setMax(max);
        }
        if (pendingProgress > 0) {
            progressBar.setProgress(pendingProgress);
            scheduleProgressUpdate();
        }
        if (indeterminate) {
            setIndeterminate(true);
        }
        if (pendingMessage != null) {
            setMessage(pendingMessage);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        showing = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        showing = false;
    }

    /**
     * Sets whether this dialog is indeterminate.
     *
     * @param indeterminate true if the dialog should be - indeterminate
     */
    public void setIndeterminate(boolean indeterminate) {
        // Once the bar exists the field is no longer updated, so it only reflects calls made
        // before onCreate.
        if (progressBar != null) {
            progressBar.setIndeterminate(indeterminate);
        } else {
            this.indeterminate = indeterminate;
        }
    }

    /**
     * Sets the maximum allowed progress value.
     *
     * @param max the maximum value
     */
    public void setMax(int max) {
        if (progressBar != null) {
            progressBar.setMax(max);
            scheduleProgressUpdate();
        } else {
            this.max = max;
        }
    }

    @Override
    public void setMessage(final CharSequence message) {
        // progressBar serves as the sign that the layout, messageView included, has been inflated.
        if (progressBar != null) {
            messageView.setText(message);
        } else {
            pendingMessage = message;
        }
    }

    public void setMessage(final CharSequence message, final long delayMillis) {
        setMessage(message);
        if (dismissHandler == null) {
            dismissHandler = new Handler();
        }
        // Example: setMessage("Done", 2000) shows "Done" and cancels the dialog two seconds later;
        // the handler is created here if onCreate has not yet run.
        dismissHandler.postDelayed(this::cancel, delayMillis);
    }

    /**
     * Sets the current progress.
     *
     * @param value the current progress
     */
    public void setProgress(int value) {
        // Gated on showing rather than on progressBar, so a value set after onStop is stored in
        // pendingProgress instead of reaching the bar.
        if (showing) {
            progressBar.setProgress(value);
            scheduleProgressUpdate();
        } else {
            pendingProgress = value;
        }
    }

    /**
     * Force the dialog to update its progress.
     */
    public final void scheduleProgressUpdate() {
        // hasMessages(0) skips sending while a refresh is still queued, so rapid setProgress calls
        // collapse into one text update; before onCreate the handler is null and nothing is sent.
        if (progressHandler != null && !progressHandler.hasMessages(0)) {
            progressHandler.sendEmptyMessage(0);
        }
    }

    public int max;
    public ProgressBar progressBar;
    public TextView messageView;
    public TextView progressNumberView;
    public CharSequence pendingMessage;
    public int pendingProgress;
    public boolean indeterminate;
    public boolean showing;

    public String progressFormat = "%1d/%2d";

    public Handler progressHandler;
    public Handler dismissHandler;
}
