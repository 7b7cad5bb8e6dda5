/*
 * Hosts FragmentMy inside a plain FragmentActivity and drives it through its views. The first test
 * saves a user parsed from JSON into SharePreferencesUtil and checks the shown name, the logout
 * row and the account card's target. It then confirms logout through the latest dialog and checks
 * that the stored user is gone and the card now leads to login. The second test follows the
 * privacy row into WebActivity, built from the same intent, and checks the url its WebView loaded
 * and its title.
 */
package com.pridalia.smart.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.pridalia.smart.R;
import com.pridalia.smart.net.Api;
import com.pridalia.smart.net.bean.account.User;
import com.pridalia.smart.utils.SharePreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The My tab shows the stored user's nickname; confirming logout deletes the stored user and
 * switches to "login now"; the account card opens user info or login.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentMyTest {

    @Test
    public void showsStoredUserAndLogoutDeletesIt() {
        Application app = RuntimeEnvironment.getApplication();
        // The preferences singleton may already be set up by the app or an earlier test, so init
        // runs only when it is absent.
        if (SharePreferencesUtil.getInstance() == null) {
            SharePreferencesUtil.init(app);
        }
        // The JSON key is spelled "nikename" to match the User field that getNikename reads and
        // tv_name shows.
        User user = new Gson().fromJson("{\"email\":\"ann@example.com\",\"nikename\":\"Ann\"}", User.class);
        SharePreferencesUtil.getInstance().saveUser(user);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentMy fragment = FragmentMy.newInstance();
        // commitNow attaches the fragment synchronously so requireView works at once; the idle
        // then runs posted main-looper work before the views are read.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        TextView name = fragment.requireView().findViewById(R.id.tv_name);
        View logout = fragment.requireView().findViewById(R.id.logout);
        assertEquals("Ann", name.getText().toString());
        assertEquals(View.VISIBLE, logout.getVisibility());
        fragment.requireView().findViewById(R.id.ll_info).performClick();
        // This consumes the user info intent, so the check after logout sees only the intent from
        // the second click.
        assertEquals(UserinfoActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        logout.performClick();
        // The latest dialog is the logout confirmation that the click just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Runs any work the confirmation posted, so the views are updated before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        // With no stored user, the name falls back to the login_now string and the logout row is
        // hidden.
        assertNull(SharePreferencesUtil.getInstance().getUser());
        assertEquals(app.getString(R.string.login_now), name.getText().toString());
        assertEquals(View.GONE, logout.getVisibility());
        // The same card now routes to LoginActivity, because the choice follows whether a user is
        // stored.
        fragment.requireView().findViewById(R.id.ll_info).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The privacy link opens WebActivity, which loads the url it is given.
     */
    @Test
    public void privacyLinkOpensWebActivityOnThePolicyUrl() {
        if (SharePreferencesUtil.getInstance() == null) {
            SharePreferencesUtil.init(RuntimeEnvironment.getApplication());
        }
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentMy fragment = FragmentMy.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // No user is saved here; the privacy row is checked regardless of login state.
        fragment.requireView().findViewById(R.id.ctl_privacy).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());

        // The intent is passed unchanged, so WebActivity reads its url and title as it would in
        // the app.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView webView = web.findViewById(R.id.wb);
        // The shadow's last loaded url shows that the policy url from the intent reached the
        // WebView.
        assertEquals(Api.URL_PRIVACY_POLICY, shadowOf(webView).getLastLoadedUrl());
        TextView title = web.findViewById(R.id.tv_title);
        assertEquals(web.getString(R.string.privacy), title.getText().toString());
    }
}
