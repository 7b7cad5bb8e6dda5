/*
 * Robolectric test that fills in the manual audiogram entry screen and follows the Intent it
 * starts into the confirm screen. It then renders that screen's audiogram into a bitmap and looks
 * for the typed points by colour. setUp initialises the hearing-aid SDK singletons, with Bluetooth
 * permissions granted, before either Activity is built. Native graphics mode makes drawing produce
 * real pixels, and colourNear samples them around the positions that AudiogramView itself computes
 * with xOfFreq and yOfDb.
 */
package com.pridalia.smart.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pridalia.smart.R;
import com.pridalia.smart.ui.home.ha.InputAudiogramActivity;
import com.pridalia.smart.ui.home.ha.InputConfirmActivity;
import com.realsil.sdk.audioconnect.hearingaid.HearingAidModelClient;
import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.bbpro.BeeProParams;
import com.realsil.sdk.core.RtkConfigure;
import com.realsil.sdk.core.RtkCore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

/**
 * Screen side: threshold rows go up to 20 and the 21st is refused with its toast;
 * the thresholds typed per ear reach InputConfirmActivity, whose audiogram plots them in each
 * ear's colour.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AudiogramEntryTest {

    /**
     * Matches rows by the text of their frequency field, not by position, and types the threshold
     * into the matching row's threshold field. A frequency that no row shows fails the test with
     * an AssertionError.
     */
    private static void typeThreshold(LinearLayout rows, int freq, int threshold) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            EditText etFreq = row.findViewById(R.id.et_freq);
            if (etFreq.getText().toString().equals(String.valueOf(freq))) {
                ((EditText) row.findViewById(R.id.et_threshold)).setText(String.valueOf(threshold));
                return;
            }
        }
        throw new AssertionError("no row for " + freq + " Hz");
    }

    /** True when some pixel within 2 px of (x, y) is close to the colour. */
    private static boolean colourNear(Bitmap bitmap, float x, float y, int colour) {
        // Scans the 5x5 block centred on the rounded point, which tolerates anti-aliasing and a
        // pixel or two of rounding between the view's coordinates and the drawn mark.
        for (int dx = -2; dx <= 2; dx++) {
            for (int dy = -2; dy <= 2; dy++) {
                // Callers must keep the point at least 2 px inside the bitmap, because getPixel
                // throws for coordinates outside it.
                int p = bitmap.getPixel(Math.round(x) + dx, Math.round(y) + dy);
                // Each channel must be within 39 of the target and alpha must be above 200, so
                // blended pixels and the transparent background do not count. For a target of
                // (255, 0, 0), a pixel of (230, 20, 10) matches, but (200, 0, 0) does not.
                if (Math.abs(Color.red(p) - Color.red(colour)) < 40
                        && Math.abs(Color.green(p) - Color.green(colour)) < 40
                        && Math.abs(Color.blue(p) - Color.blue(colour)) < 40
                        && Color.alpha(p) > 200) {
                    return true;
                }
            }
        }
        return false;
    }

    @Before
    public void setUp() {
        // The hearing-aid part of MyApplication.initRTK.
        Context app = RuntimeEnvironment.getApplication();
        // Permissions are granted first, so the SDK set-up below runs with Bluetooth access in
        // place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN);
        RtkCore.initialize(app, new RtkConfigure.Builder().debugEnabled(true).printLog(true)
                .globalLogLevel(android.util.Log.DEBUG).logTag("AudioConnect").devModeEnabled(true).build());
        BeeProManager.getInstance(app).initialize(new BeeProParams.Builder().syncDataWhenConnected(true)
                .connectA2dp(true).listenHfp(true)
                .uuid(UUID.fromString("6A24EEAB-4B65-4693-986B-3C26C352264F")).transport(1).build());
        HearingAidModelClient.initialize(app);
        // The hearing-aid client comes last because its setup takes the BeeProManager that was
        // initialised just before.
        HearingAidModelClient.getInstance().setup(BeeProManager.getInstance(app));
    }

    @Test
    public void rowsStopAtTwentyAndBothEarsReachTheAudiogram() {
        InputAudiogramActivity input = Robolectric.buildActivity(InputAudiogramActivity.class).setup().get();
        LinearLayout rows = input.findViewById(R.id.ll_threshold_group);
        View add = input.findViewById(R.id.btn_add_group);
        View remove = input.findViewById(R.id.btn_remove_group);
        assertEquals("seven default rows", 7, rows.getChildCount());

        // Thirteen adds take the seven default rows up to the 20-row cap.
        for (int i = 0; i < 13; i++) {
            add.performClick();
        }
        assertEquals(20, rows.getChildCount());
        // Earlier toasts are cleared so that the latest toast read below belongs to the refused
        // add.
        ShadowToast.reset();
        add.performClick();
        // Idle so the posted toast is shown before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals(20, rows.getChildCount());
        assertEquals("Maximum 20 group thresholds", ShadowToast.getTextOfLatestToast());

        // Back to the seven filled rows: the empty ones would fail the input check.
        for (int i = 0; i < 13; i++) {
            remove.performClick();
        }
        assertEquals(7, rows.getChildCount());

        // The left ear is the active side when the screen opens, so these two values go to the
        // left ear. Rows left untyped are expected to plot at 0 dB, as the 125 Hz check below
        // shows.
        typeThreshold(rows, 1000, 40);
        typeThreshold(rows, 4000, 60);
        // Switching to the right ear before typing again sends 1000 Hz and 8000 Hz to the right
        // ear. The left ear keeps its own 1000 Hz value of 40, so each side holds separate values
        // across the switch.
        input.findViewById(R.id.cb_eq_type_right).performClick();
        typeThreshold(rows, 1000, 20);
        typeThreshold(rows, 8000, 80);
        input.findViewById(R.id.tv_next).performClick();

        // The started Intent is read from the shadow rather than launched; the confirm screen
        // below is built from that same Intent, so it is all the audiogram receives.
        Intent next = shadowOf(input).getNextStartedActivity();
        assertEquals(InputConfirmActivity.class.getName(), next.getComponent().getClassName());
        InputConfirmActivity confirm = Robolectric.buildActivity(InputConfirmActivity.class, next).setup().get();
        AudiogramView audiogram = confirm.findViewById(R.id.view_audiogram);
        // Measuring and laying out at 600x400 by hand gives xOfFreq/yOfDb and the drawing the same
        // size as the bitmap.
        audiogram.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        audiogram.layout(0, 0, 600, 400);
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        audiogram.draw(new Canvas(bitmap));

        int left = confirm.getColor(R.color.common_left_ear_color);
        int right = confirm.getColor(R.color.common_right_ear_color);
        // Points are located through the view's own frequency and dB mapping, so the test does not
        // depend on how the axes are scaled.
        assertTrue("left 1000 Hz / 40 dB", colourNear(bitmap, audiogram.xOfFreq(1000), audiogram.yOfDb(40), left));
        assertTrue("left 4000 Hz / 60 dB", colourNear(bitmap, audiogram.xOfFreq(4000), audiogram.yOfDb(60), left));
        assertTrue("left 125 Hz / 0 dB", colourNear(bitmap, audiogram.xOfFreq(125), audiogram.yOfDb(0), left));
        assertTrue("right 1000 Hz / 20 dB", colourNear(bitmap, audiogram.xOfFreq(1000), audiogram.yOfDb(20), right));
        assertTrue("right 8000 Hz / 80 dB", colourNear(bitmap, audiogram.xOfFreq(8000), audiogram.yOfDb(80), right));
        // No mark of either colour at 1000 Hz / 100 dB, a level typed for neither ear, shows that
        // colourNear is not matching everywhere.
        assertFalse("nothing at 1000 Hz / 100 dB", colourNear(bitmap, audiogram.xOfFreq(1000), audiogram.yOfDb(100), left)
                || colourNear(bitmap, audiogram.xOfFreq(1000), audiogram.yOfDb(100), right));
        // Only the right ear was given 80 dB at 8000 Hz, so no left-coloured mark may appear
        // there; the two ears' points must not be mixed.
        assertFalse("the left ear is not drawn at 8000 Hz / 80 dB",
                colourNear(bitmap, audiogram.xOfFreq(8000), audiogram.yOfDb(80), left));
    }
}
