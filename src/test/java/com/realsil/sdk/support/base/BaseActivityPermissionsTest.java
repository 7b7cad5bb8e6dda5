package com.realsil.sdk.support.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pridalia.smart.MainActivity;
import com.realsil.sdk.support.R;
import com.realsil.sdk.support.settings.RtkSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * The launcher (a realsil BaseActivity) asks for its Bluetooth, storage and location
 * permissions; all granted is recorded, a refusal is recorded and offers the app settings or
 * closing the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityPermissionsTest {

    private static void answer(MainActivity activity, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void grantedIsRecordedAndARefusalOffersSettingsOrClose() {
        // MyApplication initialised the settings for the first test's Application; each test has its own.
        RtkSettings.instance = null;
        RtkSettings.initialize(RuntimeEnvironment.getApplication(), false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.requestPermissions();
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(android.Manifest.permission.BLUETOOTH_SCAN));
        answer(activity, PackageManager.PERMISSION_GRANTED);
        assertTrue(RtkSettings.getInstance().isPermissionsAllGranted());
        assertFalse(RtkSettings.getInstance().isPermissionsDenied());

        // A new screen: one permission request per activity is in flight at a time.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.requestPermissions();
        answer(activity, PackageManager.PERMISSION_DENIED);
        assertFalse(RtkSettings.getInstance().isPermissionsAllGranted());
        assertTrue(RtkSettings.getInstance().isPermissionsDenied());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.rtksdk_permission_denied, ""),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
