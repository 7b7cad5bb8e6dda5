package com.pridalia.smart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.pridalia.smart.standin.StandInBackend;
import com.pridalia.smart.standin.StandInSpeechServer;
import com.realsil.sdk.bbpro.StandInEarbud;

import java.io.File;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * "Starts the app" under Robolectric: boots MyApplication from the manifest, resolves the LAUNCHER
 * activity, runs it to RESUMED, prints what each tab shows and writes a screenshot of the Home tab.
 * With -Dstart.earbud=true the stand-in earbud is connected first, so Home shows the device panel.
 * The stand-in backend (StandInBackend) serves pridalia.api.base; the first start's privacy prompt
 * is agreed to as a user would.
 * With -Dpridalia.speech.endpoint=localhost:PORT the stand-in Speech server is started on that port.
 * Not matched by Surefire's default includes: run with `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInBackend.start();
        if (Boolean.getBoolean("start.earbud")) {
            StandInEarbud.connect(app);
            Thread.sleep(500);
        }
        // -Dpridalia.speech.endpoint=localhost:PORT: the stand-in Speech server (stubs/) listens there.
        String speech = System.getProperty("pridalia.speech.endpoint");
        if (speech != null) {
            StandInSpeechServer.start(Integer.parseInt(speech.substring(speech.lastIndexOf(':') + 1)));
            System.out.println("stand-in Speech server: " + speech);
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) throw new AssertionError("no LAUNCHER activity in the manifest");
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            consent.findViewById(R.id.btn_prompt_confirm).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            activity = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("app: " + app.getClass().getName() + " package=" + app.getPackageName());
        System.out.println("launcher: " + cls.getName() + " title=" + activity.getTitle());
        TabLayout tabs = activity.findViewById(R.id.tl_main_tabs);
        for (int i = tabs.getTabCount() - 1; i >= 0; i--) {
            tabs.getTabAt(i).select();
            shadowOf(Looper.getMainLooper()).idle();
            StringBuilder texts = new StringBuilder();
            collectTexts(activity.findViewById(R.id.fl_main_content), texts);
            System.out.println("tab " + tabs.getTabAt(i).getText() + ": " + texts);
        }
        File png = Screenshots.write(activity, System.getProperty("shot.path", "target/shot.png"));
        System.out.println("screenshot: " + png.getAbsolutePath() + " (" + png.length() + " bytes)");
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** java -cp <test class path> com.pridalia.smart.StartApp */
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(StartApp.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
