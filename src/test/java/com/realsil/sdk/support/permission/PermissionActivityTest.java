/*
 * Opens PermissionActivity the way callers do, through the Kotlin companion's newInstance, then
 * checks which cards the indicator reveals and which settings page each button opens. The intent
 * captured from the caller activity is fed to a new controller, so the extras newInstance wrote
 * are the ones the screen reads.
 */
package com.realsil.sdk.support.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.realsil.sdk.support.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The indicator bitmask picks the cards; each button opens its system settings page. */
@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    @Test
    public void storageAndBackgroundCardsForIndicator0x11() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionActivity.Companion.newInstance(caller, 0x11);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class, intent);
        PermissionActivity activity = controller.setup().get();
        // For 0x11 the storage and background-running cards are expected to show, with battery
        // optimisation hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.storageCardView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.backgroundRunningCardView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.batteryOptimizationCardView).getVisibility());

        activity.findViewById(R.id.btnSetLocation).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        activity.findViewById(R.id.btnSetNotification).performClick();
        Intent notification = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notification.getAction());
        // The notification settings page is per app, so the intent must name this package in
        // EXTRA_APP_PACKAGE.
        assertEquals(activity.getPackageName(), notification.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        activity.findViewById(R.id.btnSetBackgroundRunning).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // Runs the activity through the rest of its lifecycle so its teardown code runs inside the
        // test.
        controller.pause().stop().destroy();
    }
}
