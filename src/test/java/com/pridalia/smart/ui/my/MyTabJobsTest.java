/*
 * End-to-end tests of the My tab's flows. Each starts from MainActivity through myTab, clicks a
 * row, and uses follow to build the screen the click started, from the very same intent. Requests
 * go to StandInBackend, started before each test, whose recorded mail codes, accounts, feedback
 * and version settings let the tests read what the server received. Replies arrive off the main
 * thread, so results are waited for with await and awaitToast. logIn registers and logs in
 * straight through ApiService, giving a logged-in state without going through the UI.
 */
package com.pridalia.smart.ui.my;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.pridalia.smart.BuildConfig;
import com.pridalia.smart.MainActivity;
import com.pridalia.smart.R;
import com.pridalia.smart.SplashActivity;
import com.pridalia.smart.net.Api;
import com.pridalia.smart.net.ApiService;
import com.pridalia.smart.net.bean.account.LoginRequest;
import com.pridalia.smart.net.bean.account.RegisterRequest;
import com.pridalia.smart.net.bean.account.User;
import com.pridalia.smart.standin.StandInBackend;
import com.pridalia.smart.ui.view.CircleView;
import com.pridalia.smart.ui.view.pop.LoadingPop;
import com.pridalia.smart.ui.view.pop.SplashPromptDialog;
import com.pridalia.smart.ui.view.pop.VersionUpdateDialog;
import com.pridalia.smart.utils.RetrofitUtil;
import com.pridalia.smart.utils.SdCardUtil;
import com.pridalia.smart.utils.SharePreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The My tab's screens from the app's start against the stand-in backend: login (J2), account (J3),
 * version (J4), language (J5), feedback (J6) and the first start's privacy consent (J7).
 */
@RunWith(RobolectricTestRunner.class)
public class MyTabJobsTest {

    @Before
    public void startBackend() {
        // Tests use emails made unique with System.nanoTime() and read feedback by offset from its
        // earlier size, so none relies on the backend being empty.
        StandInBackend.start();
    }

    @Test
    public void loginScreenRegistersWithTheMailedCodeAndLogsIn() throws Exception {
        ActivityController<MainActivity> main = myTab();
        main.get().findViewById(R.id.ll_info).performClick();
        LoginActivity login = follow(main.get(), LoginActivity.class);
        assertEquals(login.getString(R.string.title_login), text(login, R.id.tv_title));
        // A fresh address on each run, so registering never meets an existing account.
        String email = "login" + System.nanoTime() + "@example.com";

        type(login, R.id.et_email, email);
        login.findViewById(R.id.btn_login).performClick();
        // With an email but no password, login is refused locally with a toast; no dialog has
        // appeared, so no loading popup ran and no request was sent.
        assertEquals(login.getString(R.string.tip_empty_email_password), ShadowToast.getTextOfLatestToast());
        assertNull("no request without a password", ShadowDialog.getLatestDialog());

        login.findViewById(R.id.btn_send_code).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // Sending the code shows a LoadingPop while the request runs; the wait needs both a code
        // recorded by the backend and the popup closed.
        assertTrue(loading instanceof LoadingPop && loading.isShowing());
        await(() -> StandInBackend.mailCode(email) != null && !loading.isShowing());
        type(login, R.id.et_password, "secret1");
        // The code is read back from StandInBackend, as a user would read it from the mail.
        type(login, R.id.et_code, StandInBackend.mailCode(email));
        login.findViewById(R.id.btn_register).performClick();
        awaitToast(login.getString(R.string.register_success));

        type(login, R.id.et_password, "wrong");
        login.findViewById(R.id.btn_login).performClick();
        // A wrong password reaches the server, comes back as the error_client_psw toast, and the
        // login screen stays open.
        awaitToast(login.getString(R.string.error_client_psw));
        assertFalse(login.isFinishing());

        type(login, R.id.et_password, "secret1");
        login.findViewById(R.id.btn_login).performClick();
        // A successful login finishes LoginActivity after storing the user.
        await(login::isFinishing);
        assertEquals(email, SharePreferencesUtil.getInstance().getUser().getEmail());
        main.pause().resume();
        assertEquals(email.substring(0, email.indexOf('@')), text(main.get(), R.id.tv_name));
    }

    @Test
    public void accountScreenRenamesAndLogsOff() throws Exception {
        // The user is stored before MainActivity is built, so the account card opens
        // UserinfoActivity rather than login.
        User user = logIn();
        ActivityController<MainActivity> main = myTab();
        main.get().findViewById(R.id.ll_info).performClick();
        UserinfoActivity info = follow(main.get(), UserinfoActivity.class);
        assertEquals(user.getNikename(), text(info, R.id.tv_nickname));

        info.findViewById(R.id.ctl_nickname).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_name)).setText("Nova");
        // Confirming sends the rename. The wait ends when the screen shows the new name; both the
        // backend account and the locally stored user must then carry it.
        rename.findViewById(R.id.tv_confirm).performClick();
        await(() -> "Nova".equals(text(info, R.id.tv_nickname)));
        assertEquals("Nova", account(user).get("nikename").getAsString());
        assertEquals("Nova", SharePreferencesUtil.getInstance().getUser().getNikename());

        info.findViewById(R.id.ctl_logoff).performClick();
        // Confirms the logoff dialog; the screen finishes, the backend flags the account logOff,
        // and the stored user is cleared.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        await(info::isFinishing);
        assertTrue(account(user).get("logOff").getAsBoolean());
        assertNull(SharePreferencesUtil.getInstance().getUser());
    }

    @Test
    public void versionScreenOffersANewerReleaseAndDownloadsIt() throws Exception {
        // The backend's last version equals the installed VERSION_NAME, with no notes and an empty
        // apk, so the screen only reports version_latest instead of offering an update.
        StandInBackend.setLastVersion(BuildConfig.VERSION_NAME, "", new byte[0]);
        ActivityController<MainActivity> main = myTab();
        main.get().findViewById(R.id.ctl_ver).performClick();
        VersionActivity same = follow(main.get(), VersionActivity.class);
        assertEquals("V" + BuildConfig.VERSION_NAME, text(same, R.id.tv_version));
        awaitToast(same.getString(R.string.version_latest));

        byte[] apk = "new release".getBytes(StandardCharsets.UTF_8);
        // This version is set as the backend's last version, and the test expects it to count as
        // newer than the build. The dialog text is "V" plus the version, a newline, then the
        // notes.
        StandInBackend.setLastVersion("1.0.19", "Faster hearing test", apk);
        main.get().findViewById(R.id.ctl_ver).performClick();
        VersionActivity newer = follow(main.get(), VersionActivity.class);
        // The update dialog shows only after the version check answers, so the test waits for it.
        await(() -> ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("V1.0.19\nFaster hearing test", ((TextView) update.findViewById(R.id.tv_version_content)).getText().toString());
        update.findViewById(R.id.tv_start_update).performClick();
        awaitToast(newer.getString(R.string.download_success));
        // The download is saved as the package name followed by -1.0.19.apk under
        // SdCardUtil.getSdCardPath(2), and its bytes must equal those the backend served.
        File file = new File(SdCardUtil.getSdCardPath(2) + newer.getPackageName() + "-1.0.19.apk");
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void languageRowStoresTheCodeAndRestartsTheTabsInIt() {
        ActivityController<MainActivity> main = myTab();
        main.get().findViewById(R.id.ctl_lan).performClick();
        LanguageSetActivity language = follow(main.get(), LanguageSetActivity.class);
        // English is the selected language when the screen opens here.
        assertTrue(((CircleView) language.findViewById(R.id.cv_en)).isSelected());
        assertFalse(((CircleView) language.findViewById(R.id.cv_de)).isSelected());

        language.findViewById(R.id.ll_de).performClick();
        // Choosing German stores language code 3, finishes the screen, and starts MainActivity
        // with FLAG_ACTIVITY_CLEAR_TASK so the old task is replaced.
        assertEquals(3, SharePreferencesUtil.getInstance().getLanguage());
        assertTrue(language.isFinishing());
        Intent restart = shadowOf(language).getNextStartedActivity();
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // MainActivity built from the restart intent picks up the stored language, so its third
        // tab reads "Profil".
        MainActivity german = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        TabLayout tabs = german.findViewById(R.id.tl_main_tabs);
        assertEquals("Profil", tabs.getTabAt(2).getText().toString());
    }

    @Test
    public void feedbackGoesWithTheUserIdOnlyWhenLoggedIn() throws Exception {
        ActivityController<MainActivity> main = myTab();
        main.get().findViewById(R.id.ctl_feedback).performClick();
        FeedBackActivity anonymous = follow(main.get(), FeedBackActivity.class);
        assertEquals("V" + BuildConfig.VERSION_NAME, text(anonymous, R.id.tv_version));
        anonymous.findViewById(R.id.commit).performClick();
        // Empty content is refused with a toast before any request is made.
        assertEquals(anonymous.getString(R.string.tip_empty_feedback), ShadowToast.getTextOfLatestToast());

        // The feedback list only grows, so index before is this test's first entry and before + 1
        // its second.
        int before = StandInBackend.feedback().size();
        type(anonymous, R.id.content, "Crackles on the left");
        type(anonymous, R.id.tv_contact, "ann@example.com");
        anonymous.findViewById(R.id.commit).performClick();
        await(anonymous::isFinishing);
        assertEquals(anonymous.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
        List<JsonObject> feedback = StandInBackend.feedback();
        JsonObject sent = feedback.get(before);
        assertEquals("Crackles on the left", sent.get("content").getAsString());
        assertEquals("ann@example.com", sent.get("contact").getAsString());
        // Anonymous feedback leaves the userId field out altogether.
        assertFalse(sent.has("userId"));

        // After logIn, the same MainActivity opens a new FeedBackActivity that sees the stored
        // user, so its submission carries the user's id.
        User user = logIn();
        main.get().findViewById(R.id.ctl_feedback).performClick();
        FeedBackActivity known = follow(main.get(), FeedBackActivity.class);
        type(known, R.id.content, "Louder please");
        known.findViewById(R.id.commit).performClick();
        await(known::isFinishing);
        assertEquals(user.getUserId(), StandInBackend.feedback().get(before + 1).get("userId").getAsInt());
    }

    @Test
    public void firstStartAsksForConsentOnceBeforeTheTabs() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The app's launcher entry resolves to SplashActivity.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity refused = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_prompt_cancel).performClick();
        // Refusing consent finishes the splash and starts nothing.
        assertTrue(refused.isFinishing());
        assertNull(shadowOf(refused).getNextStartedActivity());

        // The refusal stored no agreement, so this second start shows the prompt again.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof SplashPromptDialog && prompt.isShowing());
        TextView tip = prompt.findViewById(R.id.tv_prompt_privacy_tip);
        ClickableSpan[] links = ((Spanned) tip.getText()).getSpans(0, tip.length(), ClickableSpan.class);
        // The last clickable span in the tip is the privacy link; clicking it starts WebActivity
        // with the policy url in its "url" extra.
        links[links.length - 1].onClick(tip);
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(Api.URL_PRIVACY_POLICY, page.getStringExtra("url"));
        // Confirming stores the agreement and starts MainActivity, which follow then builds.
        prompt.findViewById(R.id.btn_prompt_confirm).performClick();
        assertTrue(SharePreferencesUtil.getInstance().isPrivacyAgreed());
        follow(splash, MainActivity.class);

        SplashActivity later = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Once agreement is stored, no consent prompt is showing on this start and MainActivity is
        // started directly.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(MainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    /** MainActivity with its My tab selected, as a user opens it. */
    private static ActivityController<MainActivity> myTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TabLayout tabs = main.get().findViewById(R.id.tl_main_tabs);
        // Tab index 2 is the My tab. The idle lets the tab switch's posted work attach its
        // fragment, so rows such as ll_info can be found through the activity.
        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** A new account registered and logged in through ApiService, stored as LoginActivity does. */
    private static User logIn() throws Exception {
        ApiService api = RetrofitUtil.getApiService();
        String email = "user" + System.nanoTime() + "@example.com";
        // execute() runs each call synchronously on the test thread, so the code exists before it
        // is read back for registering.
        api.sendMailCode(email, 1).execute();
        RegisterRequest register = new RegisterRequest();
        register.setEmail(email);
        register.setPassword("pw");
        register.setCode(StandInBackend.mailCode(email));
        api.registerEmail(register).execute();
        LoginRequest login = new LoginRequest();
        login.setEmail(email);
        login.setPassword("pw");
        // The login reply's data is the User; saving it the way LoginActivity does makes screens
        // built afterwards treat the app as logged in.
        User user = api.login(login).execute().body().getData();
        SharePreferencesUtil.getInstance().saveUser(user);
        return user;
    }

    private static JsonObject account(User user) {
        // The backend keys accounts by email, so this returns the server-side JSON of the given
        // user.
        return StandInBackend.accounts().get(user.getEmail());
    }

    private static <T extends Activity> T follow(Activity from, Class<T> next) {
        // Consumes the started intent, checks its target, and builds that activity from the same
        // intent so its extras arrive.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void awaitToast(String text) throws InterruptedException {
        // Only the latest toast counts, so an earlier toast with the same text cannot satisfy a
        // later wait.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Runs the main looper until done holds: the app's calls answer on OkHttp's threads. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // 500 rounds with a 20 ms sleep give about ten seconds before the timeout.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            // The sleep gives background threads time to post replies, which the next idle runs on
            // the main looper.
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
