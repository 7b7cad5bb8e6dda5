/*
 * Robolectric tests that drive the app's dialogs and popups inside a plain host Activity, clicking
 * their buttons and reading their views. Each test checks what a dialog shows, which callbacks
 * fire and whether the dialog stays open afterwards. Callbacks record tags into the shared calls
 * list, so assertions read either the whole list or only its last entry. JUnit builds a fresh
 * instance per test, so the list starts empty each time. Timed behaviour is driven by idling
 * Robolectric's paused main looper, which moves the fake clock forward and runs the messages that
 * fall due.
 */
package com.pridalia.smart.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridalia.smart.R;
import com.pridalia.smart.ui.view.pop.LanguageSelectListPop;
import com.pridalia.smart.ui.view.pop.LoadingPop;
import com.pridalia.smart.ui.view.pop.SplashPromptDialog;
import com.pridalia.smart.ui.view.pop.VersionUpdateDialog;
import com.realsil.sdk.support.ui.TimeoutDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The app's reusable prompt, progress, loading, consent, update, language and timeout dialogs. */
@RunWith(RobolectricTestRunner.class)
public class AppDialogsTest {

    /**
     * Every dialog is built on this Activity's context, so it has a window to attach to when
     * shown.
     */
    private Activity host;
    /**
     * Ordered log of callback tags, compared whole or read from its last element to see which
     * callback fired most recently.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() takes the Activity through create, start, resume and visible before any dialog
        // is shown on it.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** With no message format the button still stays disabled for the 20-second countdown. */
    @Test
    public void timeoutDialogWithoutAMessageKeepsItsButtonDisabledUntilTheCountdownEnds() {
        // The dialog gets a themed wrapper of the host rather than the bare Activity, so its
        // layout resolves the app theme's attributes.
        TimeoutDialog dialog = new TimeoutDialog(new ContextThemeWrapper(host, R.style.AppTheme));
        dialog.show();
        // idle() runs only the tasks already due without advancing the clock, so show-time work
        // has happened but the countdown has not passed.
        shadowOf(Looper.getMainLooper()).idle();
        View button = dialog.findViewById(com.realsil.sdk.support.R.id.button_positive);
        assertFalse(button.isEnabled());
        // 21 seconds carries the fake clock one second past the 20-second countdown, so the step
        // that enables the button has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertTrue(button.isEnabled());
    }

    /** Confirm runs the action and leaves closing to it; cancel without a listener closes. */
    @Test
    public void promptProgressAndLoadingDialogs() {
        AppPromptDialog prompt = new AppPromptDialog(host);
        // The listener only records and never dismisses, which is why the prompt is still showing
        // after confirm.
        prompt.setOnConfirmListener(() -> calls.add("confirm"));
        prompt.show();
        // The status text is set after show(), and the content view is read back to check that the
        // resource string reached it.
        prompt.setStatusText(R.string.earbud_volume_adjustment_reset_tips);
        assertEquals(host.getString(R.string.earbud_volume_adjustment_reset_tips),
                ((TextView) prompt.findViewById(R.id.tv_content_text)).getText().toString());
        prompt.findViewById(R.id.bt_confirm).performClick();
        assertEquals(Arrays.asList("confirm"), calls);
        assertTrue(prompt.isShowing());
        // Hiding cancel does not disable it, because performClick on a GONE view still runs its
        // listener; that is how the next lines check that cancel with no listener set closes the
        // prompt.
        prompt.setSingleButton();
        assertEquals(View.GONE, prompt.findViewById(R.id.bt_cancel).getVisibility());
        prompt.findViewById(R.id.bt_cancel).performClick();
        assertFalse(prompt.isShowing());

        AppProgressDialog progress = new AppProgressDialog(host);
        progress.show();
        // Setting a title is expected to make the title view visible, as the check below asserts.
        progress.setTitleText("Applying");
        progress.setStatusText("Please wait");
        assertEquals(View.VISIBLE, progress.findViewById(R.id.tv_title_text).getVisibility());
        assertEquals("Please wait", ((TextView) progress.findViewById(R.id.tv_content_text)).getText().toString());

        LoadingPop loading = new LoadingPop(host);
        loading.showStart();
        assertTrue(loading.isShowing());
        loading.dismiss();
        assertFalse(loading.isShowing());
    }

    /** Both links in the tip call back; outside touches don't close it; Agree does. */
    @Test
    public void privacyConsentLinksAndAgree() {
        SplashPromptDialog dialog = new SplashPromptDialog(host);
        dialog.setOnAppPromptListener(new SplashPromptDialog.OnAppPromptListener() {
            @Override
            public void onConfirm() {
                calls.add("confirm");
            }

            @Override
            public void onCancel() {
                calls.add("cancel");
            }

            @Override
            public void userAgreement() {
                calls.add("agreement");
            }

            @Override
            public void privacyPolicy() {
                calls.add("privacy");
            }
        });
        dialog.show();
        TextView tip = dialog.findViewById(R.id.tv_prompt_privacy_tip);
        Spanned text = (Spanned) tip.getText();
        // The tip must be Spanned and carry exactly two ClickableSpans, one for each link.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String hint = text.toString();
        for (ClickableSpan link : links) {
            // The text each span covers decides which callback is expected: text containing
            // "Privacy" must fire privacyPolicy, and any other text must fire userAgreement. This
            // way the test does not depend on the order of the spans.
            String linked = hint.substring(text.getSpanStart(link), text.getSpanEnd(link));
            // Calling onClick directly skips touch handling, so only the span's callback wiring is
            // tested.
            link.onClick(tip);
            assertEquals(linked.contains("Privacy") ? "privacy" : "agreement", calls.get(calls.size() - 1));
        }
        // Both tags must be present, which rules out both spans being wired to the same callback.
        assertTrue(calls.containsAll(Arrays.asList("agreement", "privacy")));
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());

        // Unlike the prompt dialog's confirm above, this confirm must both report and dismiss.
        dialog.findViewById(R.id.btn_prompt_confirm).performClick();
        assertEquals("confirm", calls.get(calls.size() - 1));
        assertFalse(dialog.isShowing());
    }

    /** The newer version's text is shown; start-update closes and confirms. */
    @Test
    public void updatePromptShowsTextAndStartUpdateConfirms() {
        // The text passed to the constructor is expected to appear verbatim in the content view.
        VersionUpdateDialog dialog = new VersionUpdateDialog(host, "1.0.19: fixes");
        dialog.setOnSelectListener(new VersionUpdateDialog.OnAppVersionListener() {
            @Override
            public void onConfirm() {
                calls.add("update");
            }

            @Override
            public void onCancel() {
                calls.add("close");
            }
        });
        dialog.showStart();
        assertEquals("1.0.19: fixes", ((TextView) dialog.findViewById(R.id.tv_version_content)).getText().toString());
        dialog.findViewById(R.id.tv_start_update).performClick();
        // Only "update" is logged, so closing the dialog on start-update does not also fire
        // onCancel.
        assertEquals(Arrays.asList("update"), calls);
        assertFalse(dialog.isShowing());
    }

    /** The tapped row is the only one selected and is reported on confirm; sides exclude. */
    @Test
    public void languagePickerReportsTheTappedRowOnConfirm() {
        // English starts as the selected row. The test later reads isSelect on these same objects,
        // so the pop is expected to change the caller's items in place.
        List<LanguageSelectListPop.LanguagePopItem> items = new ArrayList<>(Arrays.asList(
                new LanguageSelectListPop.LanguagePopItem("English", true, 100),
                new LanguageSelectListPop.LanguagePopItem("Deutsch", false, 3),
                new LanguageSelectListPop.LanguagePopItem("Español", false, 4)));
        LanguageSelectListPop pop = new LanguageSelectListPop(host, "Language", 0, items);
        // One-element arrays let the lambda store results that the test reads afterwards; -1 means
        // nothing has been reported yet.
        LanguageSelectListPop.LanguagePopItem[] chosen = new LanguageSelectListPop.LanguagePopItem[1];
        int[] chosenPosition = {-1};
        pop.setOnSelectListener((position, model) -> {
            chosenPosition[0] = position;
            chosen[0] = model;
        });
        pop.show(null);
        // Idling after show lets work that the pop posted to the main looper run before its views
        // are read.
        shadowOf(Looper.getMainLooper()).idle();

        CheckBox left = pop.findViewById(R.id.pop_tv_translate_left);
        CheckBox right = pop.findViewById(R.id.pop_tv_translate_right);
        // Left starts checked, and clicking right must uncheck it, so the two sides act as a
        // mutually exclusive pair.
        assertTrue(left.isChecked());
        right.performClick();
        assertTrue(right.isChecked());
        assertFalse(left.isChecked());

        RecyclerView list = pop.findViewById(R.id.rv_list);
        // The list is measured and laid out by hand at 1080 wide and at most 1920 tall, so the
        // RecyclerView binds its rows. All three items fit, so there are three child views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        assertEquals(3, list.getChildCount());
        // Tapping the third row (position 2) moves the selection at once, but reporting it waits
        // for confirm.
        list.getChildAt(2).performClick();
        assertNull("nothing is reported before confirm", chosen[0]);
        assertFalse(items.get(0).isSelect);
        assertTrue(items.get(2).isSelect);

        // Confirm reports the selected position together with the same item object, then closes
        // the pop.
        pop.findViewById(R.id.pop_tv_confirm).performClick();
        assertEquals(2, chosenPosition[0]);
        assertSame(items.get(2), chosen[0]);
        assertFalse(pop.isShowing());
    }
}
