/*
 * Sets up the app process once at start, then tracks whether any activity is visible. onCreate
 * stores the instance and initialises the shared-preferences store first, because the language,
 * crash-report and device steps read from it. It then applies the saved locale, picks the storage
 * root, attaches crash-report data, and initialises the Bluetooth SDKs, the map privacy flags, the
 * utility singletons and the audio stack, in that order. A lifecycle callback counts started
 * activities and tells ProductManager when the app moves between foreground and background, and
 * isBackground reads the same counter. The three reminder services are started and stopped through
 * Intents kept in fields.
 */
package com.pridalia.smart;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import com.amap.api.location.AMapLocationClient;
import com.pridalia.smart.database.AppDataBase;
import com.pridalia.smart.ha.FastPairConfigure;
import com.pridalia.smart.ha.FastPairSettingsHelper;
import com.pridalia.smart.ha.PeripheralManager;
import com.pridalia.smart.jl.ProductManager;
import com.pridalia.smart.log.LogUtils;
import com.pridalia.smart.net.bean.account.User;
import com.pridalia.smart.ui.bean.DeviceSettings;
import com.pridalia.smart.ui.services.DrinkReminderService;
import com.pridalia.smart.ui.services.SedentaryReminderService;
import com.pridalia.smart.ui.services.TaskReminderService;
import com.pridalia.smart.utils.LocationUtils;
import com.pridalia.smart.utils.RetrofitUtil;
import com.pridalia.smart.utils.SdCardUtil;
import com.pridalia.smart.utils.SharePreferencesUtil;
import com.pridalia.smart.utils.SpeechUtils;
import com.jieli.bluetooth.bean.BluetoothOption;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.component.utils.ToastUtil;
import com.realsil.sdk.audioconnect.hearingaid.HearingAidModelClient;
import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.bbpro.BeeProParams;
import com.realsil.sdk.core.RtkConfigure;
import com.realsil.sdk.core.RtkCore;
import com.realsil.sdk.support.scanner.RtkBtSettings;
import com.realsil.sdk.support.settings.RtkSettings;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

public class MyApplication extends Application {
    /**
     * These levels are compared against HY_HEALTHY_VISION; only RELEASE_VISION turns LogUtils
     * debug output off in onCreate.
     */
    public static final int RELEASE_VISION = 2;
    public static final int DEBUG_RELEASE_VISION = 1;
    public static final int DEBUG_VISION = 0;
    /**
     * 0表示开发版 1 为内购灰度版 2 正式版
     */
    public static int HY_HEALTHY_VISION = DEBUG_RELEASE_VISION;
    /**
     * Set at the start of onCreate, so getInstance returns null until the application object has
     * been created.
     */
    private static MyApplication mApplication;
    private static String deviceModel = "GG";
    /**
     * Number of activities between onStart and onStop; zero means no activity is visible. The
     * lifecycle callback changes it on the main thread.
     */
    private int mActiveActivityCount = 0;
    /**
     * These hold the Intent from the last start call of each reminder service, so the matching
     * stop call can name the same service. Each stays null until its service is started.
     */
    private Intent sedentaryReminderService;
    private Intent drinkReminderService;
    private Intent taskReminderService;

    public static MyApplication getInstance() {
        return mApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before any other setup, so getInstance is usable from here on.
        mApplication = this;

        // Any level other than RELEASE_VISION keeps debug logging on, including the current
        // default DEBUG_RELEASE_VISION.
        if (HY_HEALTHY_VISION == RELEASE_VISION) {
            LogUtils.setDEBUG(false);
        } else {
            LogUtils.setDEBUG(true);
        }

        //SharedPreferences单例初始化
        SharePreferencesUtil.init(this);

        //初始化语言和内存卡路径
        initLanguage();
        // initPath gives LogUtils its context and sets SdCardUtil.filePath. The language step
        // above depends on SharePreferencesUtil having been initialised first.
        initPath();
        setServerLanguage();
        /**
         * bugly
         */
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        // Runs only after the crash reporter is initialised, because it attaches user data to it.
        initCrashExtraInfo();
        LogUtils.e("phone model:" + android.os.Build.MODEL + " , " + android.os.Build.BRAND + " , " + android.os.Build.VERSION.SDK_INT + " , BuildConfig.DEBUG : " );

        // Used only to log the version name; if the lookup fails, the stack trace is printed and
        // start-up continues.
        PackageInfo packInfo = null;
        try {
            packInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            LogUtils.e("app version:" + packInfo.versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Starts the started-activity counting that drives ProductManager's foreground and
        // background calls.
        registerLifecycle(this);

        /**
         * 初始化杰理sdk
         */
        initJLSDK();
        /**
         * 地图初始化
         */
        initAMap();
        /**
         * 初始化工具类
         */
        initUtils();

        initRTK();
    }

    /**
     * Builds the Realtek configuration with debug logs and developer mode on, then initialises
     * RtkCore before RtkSettings reads RtkCore.DEBUG. BeeProManager must be initialised with its
     * parameters before HearingAidModelClient.setup receives that same manager instance. The
     * fast-pair helpers come last, with MainActivity passed to the filter.
     */
    private void initRTK() {
        //初始化RtkConfigure
        RtkConfigure rtkConfigure = new RtkConfigure.Builder()
                .debugEnabled(true)
                .printLog(true)
                .globalLogLevel(android.util.Log.DEBUG)
                .logTag("AudioConnect")
                .devModeEnabled(true)                     //开启开发者模式
                .build();
        //在此处初始化RtkCore
        RtkCore.initialize(this, rtkConfigure);
        // The bundled support screens (base activity permission callbacks, scanner) read these.
        RtkSettings.initialize(this, RtkCore.DEBUG);
        RtkBtSettings.initialize(this);
        PeripheralManager.initialize(this);
        // Connection parameters: sync data on connect, also connect A2DP, listen to HFP, and use
        // the given service UUID with transport value 1.
        BeeProParams.Builder builder = new BeeProParams.Builder()
                .syncDataWhenConnected(true)
                .connectA2dp(true)
                .listenHfp(true)
                .uuid(UUID.fromString("6A24EEAB-4B65-4693-986B-3C26C352264F"))
                .transport(1);
        BeeProManager.getInstance(this).initialize(builder.build());
        HearingAidModelClient.initialize(this);
        HearingAidModelClient.getInstance().setup(BeeProManager.getInstance(this));
        FastPairSettingsHelper.Companion.initialize(this);

        FastPairConfigure.INSTANCE.updateFilter(this, MainActivity.class, true);
    }

    /**
     * Maps the saved language code to a locale: 100 is English, and 1 to 8 are Chinese, Japanese,
     * German, Spanish, Italian, Dutch, Korean (with country KR) and Russian. Any other value falls
     * back to English; for example, a stored 4 gives new Locale("es"). The locale is then pushed
     * into the application Resources, so strings loaded through them afterwards use it.
     */
    public void initLanguage() {
        int language = SharePreferencesUtil.getInstance().getLanguage();
        Configuration configuration = new Configuration();
        if (language == 100) {
            configuration.locale = Locale.ENGLISH;
        } else if (language == 1) {
            configuration.locale = Locale.CHINESE;
        } else if (language == 2) {
            configuration.locale = Locale.JAPANESE;
        } else if (language == 3) {
            configuration.locale = Locale.GERMAN;
        } else if (language == 4) {
            configuration.locale = new Locale("es");
        } else if (language == 5) {
            configuration.locale = Locale.ITALIAN;
        } else if (language == 6) {
            configuration.locale = new Locale("nl");
        } else if (language == 7) {
            configuration.locale = Locale.KOREA;
        } else if (language == 8) {
            configuration.locale = new Locale("ru");
        } else {
            configuration.locale = Locale.ENGLISH;
        }

        createConfigurationContext(configuration);
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
    }

    /**
     * Initialises the location, toast, HTTP, database and text-to-speech helpers with the
     * application context. The result of AppDataBase.getInstance is discarded.
     */
    private void initUtils() {

        LocationUtils.getInstance().init(this);

        ToastUtil.init(this);

        RetrofitUtil.initHttpClient(this);

        AppDataBase.getInstance(this);

        SpeechUtils.getInstance().initTextSpeech(this);
    }

    /**
     * Records the location SDK privacy notice as shown and as agreed, with true for every flag.
     * This runs before initUtils, where LocationUtils is initialised.
     */
    private void initAMap() {
        AMapLocationClient.updatePrivacyShow(this,true,true);
        AMapLocationClient.updatePrivacyAgree(this,true);
    }

    /**
     * Initialises the RCSP controller only if it is not yet initialised, using priority 0 and
     * device authentication. ProductManager gets the context before its callback is registered for
     * RCSP events. The callback is added on every call, whether or not init ran.
     */
    private void initJLSDK() {

        if (!RCSPController.isInit()) {
            RCSPController.init(this,
                    BluetoothOption
                            .createDefaultOption()
                            .setPriority(0)
                            .setUseDeviceAuth(true));
        }

        ProductManager.getInstance().setContext(this);

        RCSPController.getInstance().addBTRcspEventCallback(ProductManager.getInstance().getCallback());
    }

    /**
     * Only logs the current resource language, which here is the locale applied by initLanguage.
     */
    private void setServerLanguage() {
        LogUtils.e(" app start current language = " + getResources().getConfiguration().locale.getLanguage());
    }

    /**
     * Adds crash-report key/value data for the device model, locale, saved user and bound devices.
     * The user entry is added only when a saved user has a non-empty email. Each bound device gets
     * its own key by index; for example, the second device goes under "bindDeviceInfo1: ". Any
     * exception is logged and swallowed, so start-up continues.
     */
    private void initCrashExtraInfo() {
        try {
            LogUtils.e("phone model:" + android.os.Build.MODEL + " , " + android.os.Build.BRAND + " , " + android.os.Build.VERSION.SDK_INT);
            CrashReport.putUserData(this, "phoneInfo", " model : " + android.os.Build.MODEL + " , BRAND: " + android.os.Build.BRAND + " , SDK_INT:" + android.os.Build.VERSION.SDK_INT);
            Locale locale = getResources().getConfiguration().locale;
            String language = locale.getLanguage();
            String country = locale.getCountry();
            CrashReport.putUserData(this, "language", language);
            CrashReport.putUserData(this, "country", country);

            User user = SharePreferencesUtil.getInstance().getUser();
            if (user != null && user.getEmail() != null && !user.getEmail().isEmpty())
                CrashReport.putUserData(this, "user", user.toString());
            List<DeviceSettings> devicess = SharePreferencesUtil.getInstance().getDevicess();
            if (devicess != null && !devicess.isEmpty()) {
                for (int i = 0; i < devicess.size(); i++) {
                    DeviceSettings deviceSettings = devicess.get(i);
                    CrashReport.putUserData(this, "bindDeviceInfo" + i + ": ", deviceSettings.toString());
                }
            }
        } catch (Exception e) {
            LogUtils.e("initCrashExtraInfo Exception :" + e);
        }
    }

    /**
     * Each call makes a new Intent and replaces the stored one. Starting a service that is already
     * running sends it another start request rather than creating a second instance.
     */
    public void startSedentaryService() {
        sedentaryReminderService = new Intent(MyApplication.this, SedentaryReminderService.class);
        startService(sedentaryReminderService);
    }

    /**
     * Does nothing unless startSedentaryService has run in this process. The drink and task pairs
     * below follow the same pattern.
     */
    public void stopSedentaryService() {
        if (sedentaryReminderService != null) {
            stopService(sedentaryReminderService);
        }
    }

    public void startDrinkService() {
        drinkReminderService = new Intent(MyApplication.this, DrinkReminderService.class);
        startService(drinkReminderService);
    }

    public void stopDrinkService() {
        if (drinkReminderService != null) {
            stopService(drinkReminderService);
        }
    }


    public void startTaskReminderService() {
        taskReminderService = new Intent(MyApplication.this, TaskReminderService.class);
        startService(taskReminderService);
    }

    public void stopTaskReminderService() {
        if (taskReminderService != null) {
            stopService(taskReminderService);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        LogUtils.i("MyApplication onTerminate");
    }

    @Override
    public void onLowMemory() {
        LogUtils.i("MyApplication onLowMemory");
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        LogUtils.i("MyApplication onTrimMemory ");
        super.onTrimMemory(level);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LogUtils.i("MyApplication onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        LogUtils.i("attachBaseContext");
    }

    /**
     * Counts started activities to detect app-level foreground and background changes. When one
     * activity opens another, the new one starts before the old one stops, so the count goes 1→2→1
     * and no background switch is reported. Only the first start (0→1) and the last stop (1→0)
     * call ProductManager.
     */
    private void registerLifecycle(Context context) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                LogUtils.i("onActivityCreated");
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Checked before incrementing, so only the 0→1 transition reports foreground.
                if (mActiveActivityCount == 0) {
                    LogUtils.i("后台切换到前台 " +  "活跃的activity数量 =" + mActiveActivityCount);
                    ProductManager.getInstance().setJLForeground();
                }
                mActiveActivityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                LogUtils.i("registerLifecycle onActivityResumed ");
            }

            @Override
            public void onActivityPaused(Activity activity) {
                LogUtils.i("registerLifecycle onActivityPaused ");
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Decremented first, so the 1→0 transition reports background.
                mActiveActivityCount--;

                if (mActiveActivityCount == 0) {
                    LogUtils.i("前台切换到后台  " +  "活跃的activity数量 =" + mActiveActivityCount);
                    ProductManager.getInstance().setJlBackground();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                LogUtils.i("onActivitySaveInstanceState");
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                LogUtils.i("onActivityDestroyed");
            }
        });
    }

    /**
     * Returns true when the started-activity count is zero or less, and false while any activity
     * is between onStart and onStop.
     */
    public boolean isBackground() {
        if (mActiveActivityCount <= 0) {
            LogUtils.e("启动前台服务 ");
            return true;
        } else {
            LogUtils.e("启动普通服务 ");
            return false;
        }
    }

    /**
     * Uses internal app storage only when external storage is both unmounted and removable;
     * otherwise it uses the app's external files directory, and requireNonNull throws if that
     * directory is unavailable. filePath must be set before the getSdCardPath calls, which run
     * with arguments 1, 3, 4, 5 and 2 in that order.
     */
    private void initPath() {
        LogUtils.setContext(this);
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) {
            SdCardUtil.filePath = getFilesDir().getAbsolutePath();
        } else {
            SdCardUtil.filePath = Objects.requireNonNull(getExternalFilesDir(null)).getAbsolutePath();
        }
        SdCardUtil.getSdCardPath(1);
        SdCardUtil.getSdCardPath(3);
        SdCardUtil.getSdCardPath(4);
        SdCardUtil.getSdCardPath(5);
        SdCardUtil.getSdCardPath(2);
    }
}
