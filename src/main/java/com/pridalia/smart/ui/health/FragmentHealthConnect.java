/*
 * Shows today's activity totals next to a small meditation sound player. When Google Play services
 * is available, it checks or requests read access to step, calorie and distance data in Health
 * Connect, then aggregates today's and this month's totals, caches them and shows them. Without
 * Play services it listens to the device step counter sensor while resumed. The player lists nine
 * sound items in a grid; tapping an item or pressing previous or next selects it and toggles
 * playback. Playback uses a local copy whose MD5 matches, and otherwise streams the URL while
 * downloading a fresh copy. A Handler countdown ticks the remaining time and seek bar once a
 * second, and each item's playing flag drives the grid highlight.
 */
package com.pridalia.smart.ui.health;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.health.connect.client.HealthConnectClient;
import androidx.health.connect.client.PermissionController;
import androidx.health.connect.client.aggregate.AggregateMetric;
import androidx.health.connect.client.aggregate.AggregationResult;
import androidx.health.connect.client.permission.HealthPermission;
import androidx.health.connect.client.records.DistanceRecord;
import androidx.health.connect.client.records.StepsRecord;
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord;
import androidx.health.connect.client.records.metadata.DataOrigin;
import androidx.health.connect.client.request.AggregateRequest;
import androidx.health.connect.client.time.TimeRangeFilter;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.pridalia.smart.R;
import com.pridalia.smart.base.BaseFragment;
import com.pridalia.smart.databinding.FragmentHealthBinding;
import com.pridalia.smart.log.LogUtils;
import com.pridalia.smart.ui.adapter.HealthAudioAdapter;
import com.pridalia.smart.ui.bean.AudioItem;
import com.pridalia.smart.ui.bean.StepData;
import com.pridalia.smart.ui.test.HealthConnectKtUtils;
import com.pridalia.smart.ui.view.pop.CommonPop;
import com.pridalia.smart.utils.DownLoadUtils;
import com.pridalia.smart.utils.FileUtils;
import com.pridalia.smart.utils.SdCardUtil;
import com.pridalia.smart.utils.SharePreferencesUtil;
import com.pridalia.smart.utils.TimeUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.util.CollectionUtils;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.GlobalScope;

/**
 * Fragment that holds the player state and the step state, and wires every view in init() because
 * that runs from onCreateView each time the view is built.
 */
public class FragmentHealthConnect extends BaseFragment {
    private FragmentHealthBinding binding;
    SensorManager sensorManager;
    Sensor stepCounter;
    SensorEventListener stepCounterListener;
    /**
     * Chooses the data path: true means Health Connect in onResume, false means the step counter
     * sensor is registered in onResume and unregistered in onDestroyView.
     */
    boolean isSupportGoogleService = true;
    CommonPop commonPop;
    /**
     * Permission prompt, created once on first need and then only re-shown when it is not already
     * visible.
     */
    CommonPop commonPopFit;

    /**
     * The three read permissions (steps, total calories, distance). Both the launcher result and
     * the granted-permission check require containsAll on this set, so a partial grant counts as
     * no grant.
     */
    Set<String> PERMISSIONS;

    /**
     * Spins the music wheel without end; started when playback is prepared and ended in stopPlay.
     */
    private AnimatorSet mAnimatorSet;
    private MediaPlayer mediaPlayer;
    private String mMusicTime = "00:00";
    /**
     * Remaining playback time in milliseconds. The countdown runnable lowers it by 1000 per tick
     * and stops once it is no longer above zero.
     */
    private int mMusicTimeStamp = 0;
    /**
     * Loaded from preferences on every resume and then changed in place by both aggregation
     * callbacks before each save.
     */
    private StepData stepData;
    List<AudioItem> datas = new ArrayList<>();
    private AudioItem mTempItem;
    /**
     * Never reassigned from -1, so every item is built with its playing flag false.
     */
    private int currentPlay = -1;
    /**
     * Index of the selected item in datas. The previous and next buttons clamp it to 0..size-1.
     */
    private int mTempItemIndex = 0;
    HealthAudioAdapter adapter;
    HealthConnectKtUtils healthConnectKtUtils = new HealthConnectKtUtils();

    public static FragmentHealthConnect newInstance() {
        return new FragmentHealthConnect();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHealthBinding.inflate(getLayoutInflater());
        // Views are wired before the root is returned, so listeners exist as soon as the view is
        // attached.
        init();
        return binding.getRoot();
    }

    private void init() {

        // One full turn every 7 seconds, repeated without end, applied to the wheel view.
        ObjectAnimator rotate = ObjectAnimator.ofFloat(binding.clMusicWheel, "rotation", 0, 360);
        rotate.setRepeatCount(ObjectAnimator.INFINITE);
        rotate.setDuration(7000);

        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.play(rotate);

        // Only ConnectionResult.SUCCESS counts as support. Any other status routes step data to
        // the hardware sensor.
        isSupportGoogleService = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS;
        LogUtils.i("isSupportGoogleService : " + isSupportGoogleService);

        if (isSupportGoogleService) {
            initHealthConnect();
        }
        binding.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.d("onClick ");
            }
        });
        // Clears a pending countdown tick and releases any earlier player, because fields outlive
        // the view and init runs again when the view is recreated.
        countdownHandler.removeCallbacks(countdownRunnable);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();

        // Each item holds its position id, artwork, title, playing flag, stream URL and the MD5 a
        // cached local copy must match before it is played.
        AudioItem item1 = new AudioItem(0, R.drawable.meditation_rain, getString(R.string.meditation_rain),
                currentPlay == 0, "http://203.0.113.10/audio/1.mp3", "9e8e0540cf0922f090266605effec775");
        AudioItem item2 = new AudioItem(1, R.drawable.meditation_thunder, getString(R.string.meditation_thunder),
                currentPlay == 1, "http://203.0.113.10/audio/2.mp3", "4d5ef9c250f411a3a57d25e1dc8227ee");
        AudioItem item3 = new AudioItem(2, R.drawable.meditation_mdeditation, getString(R.string.meditation),
                currentPlay == 2, "http://203.0.113.10/audio/3.mp3", "e888042d53d00d63bee2b6d4be18c066");
        AudioItem item4 = new AudioItem(3, R.drawable.meditation_rivers, getString(R.string.meditation_rivers),
                currentPlay == 3, "http://203.0.113.10/audio/4.mp3", "ea53479b7c0b554c3dc6e1feed0e53db");
        AudioItem item5 = new AudioItem(4, R.drawable.meditation_sleep, getString(R.string.meditation_sleep),
                currentPlay == 4, "http://203.0.113.10/audio/5.mp3", "bfe2ebd3731df5f30a69b251c171dbac");
        AudioItem item6 = new AudioItem(5, R.drawable.meditation_fire, getString(R.string.meditation_fire),
                currentPlay == 5, "http://203.0.113.10/audio/6.mp3", "6753040b83a17cb71c10f7c6007f21ee");
        AudioItem item7 = new AudioItem(6, R.drawable.meditation_frog, getString(R.string.meditation_frog),
                currentPlay == 6, "http://203.0.113.10/audio/7.mp3", "54a57d95d66e02de93bb588bc1e7e090");
        AudioItem item8 = new AudioItem(7, R.drawable.meditation_wave, getString(R.string.meditation_wave),
                currentPlay == 7, "http://203.0.113.10/audio/8.mp3", "bf52cbe6006f2bf0fbad70bc1f2c8da1");
        AudioItem item9 = new AudioItem(8, R.drawable.meditation_forest, getString(R.string.meditation_forest),
                currentPlay == 8, "http://203.0.113.10/audio/9.mp3", "6e6bd5575604800a44df7468dd58e281");

        // Cleared first so a recreated view does not append a second set of nine items.
        datas.clear();
        datas.add(item1);
        datas.add(item2);
        datas.add(item3);
        datas.add(item4);
        datas.add(item5);
        datas.add(item6);
        datas.add(item7);
        datas.add(item8);
        datas.add(item9);

        // The first item is shown as the current track but is not playing until the user acts.
        mTempItem = item1;
        binding.tvMusicName.setText(mTempItem.getContent());
        binding.civRotateSmall.setImageResource(mTempItem.getDrawableId());


        adapter = new HealthAudioAdapter(datas);
        // Three columns, so the nine items form a 3×3 grid.
        binding.rvMusic.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.rvMusic.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<AudioItem>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<AudioItem, ?> adapter, @NonNull View view, int position) {
                LogUtils.d("audio onclick item " + position);
                // The tapped position becomes the current index, and any pending tick is dropped
                // so the old track's countdown does not keep running into the new one.
                mTempItemIndex = position;
                countdownHandler.removeCallbacks(countdownRunnable);
                mTempItem = datas.get(position);
                startStopPlay();
            }
        });

        sensorManager = (SensorManager) requireContext().getSystemService(Context.SENSOR_SERVICE);
        stepCounter = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        stepCounterListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // The step counter reports a cumulative count since reboot as a float, so the
                // label reads like "1234.0", not today's total.
                float steps = event.values[0];
                LogUtils.i("steps : " + steps);
                binding.tvStepValue.setText(steps + "");
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };

        binding.ivPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startStopPlay();
            }
        });

        binding.ivPreviousSong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrements, then clamps at 0. On the first item it reselects the same item, so
                // startStopPlay toggles it: a playing first item stops.
                mTempItemIndex--;
                countdownHandler.removeCallbacks(countdownRunnable);
                if (mTempItemIndex <= 0) {
                    mTempItemIndex = 0;
                }
                mTempItem = datas.get(mTempItemIndex);
                startStopPlay();
            }
        });
        binding.ivNextSong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Increments, then clamps at the last index (8 for nine items). Pressing next on
                // the last item therefore toggles that item.
                mTempItemIndex++;
                countdownHandler.removeCallbacks(countdownRunnable);
                if (mTempItemIndex >= datas.size()) {
                    mTempItemIndex = datas.size() - 1;
                }
                mTempItem = datas.get(mTempItemIndex);
                startStopPlay();
            }
        });

        binding.llSetNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(requireContext(), HealthReminderActivity.class));
            }
        });

        binding.rlSetCal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(requireContext(), HealthSetCalorieActivity.class));
            }
        });

        binding.rlSetDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(requireContext(), HealthSetKmActivity.class));
            }
        });
    }

    /**
     * Toggles the current item: if it is flagged playing, it stops; otherwise it stops any other
     * running track and starts this one. The flag loop then flips only the current index and
     * clears the rest. Example: item 2 playing, tap item 5, so item 2 becomes false and item 5
     * becomes true.
     */
    private void startStopPlay() {
        binding.tvMusicName.setText(mTempItem.getContent());
        binding.civRotateSmall.setImageResource(mTempItem.getDrawableId());
        // mTempItem is the same object as datas.get(mTempItemIndex), so its flag is the one the
        // loop below flips.
        if (mTempItem.isPlaying()) {
            stopPlay();
        } else {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                stopPlay();
            }
            playAudio(mTempItem.getUrl(), mTempItemIndex, mTempItem.getMd5());
        }

        for (int i = 0; i < datas.size(); i++) {
            if (i == mTempItemIndex) {
                datas.get(i).setPlaying(!datas.get(i).isPlaying());
            } else {
                datas.get(i).setPlaying(false);
            }
        }

        // A full refresh is needed because up to two items change their playing flag.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        setMainStatusBar();
        // Runs on every resume so cached values from today show at once, before any Health Connect
        // result arrives.
        initStepData();
        if (!isSupportGoogleService) {
            sensorManager.registerListener(stepCounterListener, stepCounter, SensorManager.SENSOR_DELAY_UI);
        } else {
            try {
                // Exceptions from the Health Connect calls are logged here so a failed read does
                // not end the resume.
                getHealthConnectData();
            } catch (Exception e) {
                LogUtils.i("getGoogleData err ：  " + e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the cached totals only when their timestamp falls on today. The same object is still
     * passed on to the aggregation callbacks, which overwrite its fields.
     */
    private void initStepData() {
        stepData = SharePreferencesUtil.getInstance().getGoogleStepData();
        LogUtils.i("step data : " + stepData + " ,isToday :  " + TimeUtils.isToday(stepData.getTime()));
        if (TimeUtils.isToday(stepData.getTime())) {
            updateStepData(stepData);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters only in the sensor path, matching the registration made in onResume.
        if (!isSupportGoogleService) {
            sensorManager.unregisterListener(stepCounterListener);
        }
    }

    ActivityResultLauncher activityResultLauncher;
    HealthConnectClient healthConnectClient;

    /**
     * Builds the permission set, exits early when the Health Connect SDK is unavailable or needs a
     * provider update, and otherwise creates the client and the permission launcher. Registration
     * happens from onCreateView, before the fragment starts, as the Activity Result API requires.
     */
    private void initHealthConnect() {
        PERMISSIONS = SetsKt.setOf(new String[]{HealthPermission.Companion.getReadPermission(Reflection.getOrCreateKotlinClass(StepsRecord.class)),
                HealthPermission.Companion.getReadPermission(Reflection.getOrCreateKotlinClass(TotalCaloriesBurnedRecord.class)),
                HealthPermission.Companion.getReadPermission(Reflection.getOrCreateKotlinClass(DistanceRecord.class))});


        int availabilityStatus = HealthConnectClient.getSdkStatus(requireContext());
        LogUtils.i("availabilityStatus : "+ availabilityStatus);
        // On either early return, healthConnectClient and activityResultLauncher stay unset.
        if (availabilityStatus == HealthConnectClient.SDK_UNAVAILABLE) {
            LogUtils.i("availabilityStatus SDK_UNAVAILABLE ");
            return; // early return as there is no viable integration
        }
        if (availabilityStatus == HealthConnectClient.SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED) {
            LogUtils.i("availabilityStatus SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED ");
            return;
        }

        healthConnectClient = HealthConnectClient.getOrCreate(requireContext());

        activityResultLauncher = registerForActivityResult(PermissionController.Companion.createRequestPermissionResultContract(), new ActivityResultCallback<Set<String>>() {
            @Override
            public void onActivityResult(Set<String> result) {
                LogUtils.i("onActivityResult : " + result);
                // A result missing any of the three permissions shows the prompt again instead of
                // reading.
                if (result.containsAll(PERMISSIONS)) {
                    // Permissions successfully granted
                    readData();
                } else {
                    LogUtils.e("not google permission");
                    requestPermission();
                }
            }
        });


        healthConnectKtUtils = new HealthConnectKtUtils();

    }

    /**
     * Posts to the UI thread because callers include coroutine continuations that may resume off
     * the main thread. Confirming launches the Health Connect permission request, whose result
     * returns to the launcher callback above; cancelling does nothing.
     */
    private void requestPermission() {
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (commonPopFit == null) {
                    commonPopFit = new CommonPop(requireContext(), getString(R.string.permission),
                            getString(R.string.permission_google_fit_tip), getString(R.string.confirm));
                    commonPopFit.setOnSelectListener(new CommonPop.OnSelectListener() {
                        @Override
                        public void onConfirm() {
                            activityResultLauncher.launch(PERMISSIONS);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    commonPopFit.showStart();
                } else if (!commonPopFit.isShowing()) {
                    commonPopFit.showStart();
                }
            }
        });
    }

    /**
     * Sends two independent aggregate requests and does not wait between them: today's steps,
     * calories and distance, then this month's step total. Each callback writes only its own
     * fields into the shared stepData, refreshes the labels and saves the whole object, so the
     * cache is complete whichever finishes last.
     */
    private void readData() {
        // read
        //read Today Total Count
        Calendar startOfDay = Calendar.getInstance();
        // Moves the calendar back to local midnight, so the range runs from today's start to now.
        startOfDay.set(Calendar.HOUR_OF_DAY, 0);
        startOfDay.set(Calendar.MINUTE, 0);
        startOfDay.set(Calendar.SECOND, 0);
        Instant startTime = startOfDay.toInstant();
        Instant endTime = Instant.now();
        TimeRangeFilter timeRangeFilter = TimeRangeFilter.between(startTime, endTime);

        //origin source
        Set originalSource = SetsKt.setOf(new DataOrigin[0]);
        Set dayMetrics = CollectionUtils.setOf(new AggregateMetric[]{StepsRecord.COUNT_TOTAL, TotalCaloriesBurnedRecord.ENERGY_TOTAL, DistanceRecord.DISTANCE_TOTAL});
        AggregateRequest aggregateRequest = new AggregateRequest(dayMetrics, timeRangeFilter, originalSource);

        healthConnectClient.aggregate(aggregateRequest, new Continuation<AggregationResult>() {
            @NonNull
            @Override
            public CoroutineContext getContext() {
                // Continuations resume in GlobalScope's context, not on the main thread, which is
                // why the UI update goes through runOnUiThread.
                return GlobalScope.INSTANCE.getCoroutineContext();
            }

            @Override
            public void resumeWith(@NonNull Object o) {
                LogUtils.i("AggregationResult resumeWith : " + o);
                try {
                    // On the JVM a success arrives as the value itself and a failure as a wrapped
                    // exception object. The instanceof test lets only a real AggregationResult
                    // through.
                    if (o instanceof AggregationResult) {
                        AggregationResult dayResult = (AggregationResult) o;
                        long stepCount = 0;
                        Double disCount = 0.0;
                        Double calories = 0.0;

                        Map<String, Long> longValues = dayResult.getLongValues();
                        // Results are looked up by metric key; a key missing from the map leaves
                        // the default of 0 or 0.0.
                        if (longValues != null && longValues.containsKey("Steps_count_total")) {
                            stepCount = longValues.get("Steps_count_total");
                            LogUtils.i("AggregationResult stepCount : " + stepCount);
                        }

                        Map<String, Double> doubleValues = dayResult.getDoubleValues();
                        if (doubleValues != null && doubleValues.containsKey("Distance_distance_total")) {
                            disCount = doubleValues.get("Distance_distance_total");
                            LogUtils.i("AggregationResult disCount : " + disCount);
                        }

                        if (doubleValues != null && doubleValues.containsKey("TotalCaloriesBurned_energy_total")) {
                            calories = doubleValues.get("TotalCaloriesBurned_energy_total");
                            LogUtils.i("AggregationResult calories : " + calories);
                        }

                        // Timestamping with now marks the cache as today's data for the next
                        // initStepData.
                        stepData.setTime(System.currentTimeMillis());
                        stepData.setTotalSteps((int) stepCount);
                        stepData.setTotalCalories(calories);
                        stepData.setTotalDistance(disCount);

                        updateStepData(stepData);
                        SharePreferencesUtil.getInstance().saveGoogleStepData(stepData);
                    } else {
                        LogUtils.i("aggregate failed  ");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        Set avgCategory = CollectionUtils.setOf(new AggregateMetric[]{StepsRecord.COUNT_TOTAL});

        Calendar startOfMonth = Calendar.getInstance();
        // Resets the date to day 1 at 00:00:00 of the current month and year.
        startOfMonth.set(startOfMonth.get(Calendar.YEAR), startOfMonth.get(Calendar.MONTH), 1, 0, 0, 0); //reset to first day of month
        TimeRangeFilter aggregationMonthFilter = TimeRangeFilter.between(startOfMonth.toInstant(), endTime);
        AggregateRequest aggregateMonthAvg = new AggregateRequest(avgCategory, aggregationMonthFilter, originalSource);
        healthConnectClient.aggregate(aggregateMonthAvg, new Continuation<AggregationResult>() {
            @NonNull
            @Override
            public CoroutineContext getContext() {
                return GlobalScope.INSTANCE.getCoroutineContext();
            }

            @Override
            public void resumeWith(@NonNull Object o) {
                LogUtils.i("AggregationAvgResult resumeWith : " + o);
                try {
                    if (o instanceof AggregationResult) {
                        AggregationResult monAvgResult = (AggregationResult) o;
                        long totalAvgSteps = 0;
                        Map<String, Long> longValues = monAvgResult.getLongValues();
                        if (longValues != null && longValues.containsKey("Steps_count_total")) {
                            totalAvgSteps = longValues.get("Steps_count_total");
                        }
                        // Divides by today's day of month, which counts today as a full day.
                        // Example: 9300 steps on the 3rd gives 3100.0, stored as 3100.
                        double averageSteps = (double) totalAvgSteps / startOfDay.get(Calendar.DATE);
                        LogUtils.i("totalAvgSteps：" + totalAvgSteps + " ， averageSteps：" + averageSteps);
                        stepData.setMontTotalSteps((int) totalAvgSteps);
                        stepData.setAvgMonSteps((int) averageSteps);

                        updateStepData(stepData);
                        SharePreferencesUtil.getInstance().saveGoogleStepData(stepData);
                    } else {
                        LogUtils.i("AggregationAvgResult failed  ");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void getHealthConnectData() {
        // Asks which permissions are already granted. If all three are, it reads at once;
        // otherwise it shows the permission prompt. A failed query only logs.
        healthConnectClient.getPermissionController().getGrantedPermissions(new Continuation<Set<String>>() {
            @Override
            public CoroutineContext getContext() {
                return GlobalScope.INSTANCE.getCoroutineContext();
            }

            @Override
            public void resumeWith(@NonNull Object o) {
                LogUtils.i("getHealthConnectData getGrantedPermissions " + o);
                if (o instanceof Set) {
                    Set getPermissionResult = (Set) o;
                    if (getPermissionResult.containsAll(PERMISSIONS)) {
                        LogUtils.i("Permissions already granted; proceed with inserting or reading data ");
                        readData();
                    } else {
                        LogUtils.i("no permission ");
                        requestPermission();
                    }
                } else {
                    LogUtils.i("getGrantedPermissions failed  ");
                }
            }
        });
    }

    /**
     * Renders stepData on the UI thread. Calories are truncated, so 245.9 shows 245. Distance goes
     * from meters to kilometers at two decimals with HALF_UP rounding: 1235 m shows 1.24 and 1234
     * m shows 1.23.
     */
    private void updateStepData(StepData stepData) {
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.tvStepValue.setText("" + stepData.getTotalSteps());
                binding.tvCalValue.setText("" + (int) (stepData.getTotalCalories()));
                BigDecimal distance = (new BigDecimal(stepData.getTotalDistance())).divide(new BigDecimal("1000"), 2, RoundingMode.HALF_UP);
                binding.tvDistanceValue.setText("" + distance);
                binding.tvAvgStepValue.setText(stepData.getAvgMonSteps() + "");
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * No-arg Handler, tied to the looper of the thread that creates the fragment. All countdown
     * ticks run there.
     */
    private Handler countdownHandler = new Handler();

    /**
     * Each tick removes one second from the remaining time, updates the label and moves the seek
     * bar to the player's real position, then re-posts itself. Example: 2500 ms goes to 1500, then
     * 500, then -500, and the next tick sees no time left and stops. A null player also ends the
     * chain.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (mMusicTimeStamp > 0) {
                if (mediaPlayer != null) {
                    mMusicTimeStamp -= 1000;
                    mMusicTime = FileUtils.getMusicTime(mMusicTimeStamp);
                    binding.tvMusicTime.setText(mMusicTime);
                    LogUtils.i("countdownRunnable-->" + mMusicTimeStamp + "  " + mMusicTime);

                    binding.sbMusic.setProgress(mediaPlayer.getCurrentPosition());

                    countdownHandler.postDelayed(this, 1000);
                }
            }
        }
    };

    ObjectAnimator mpAnimator;

    /**
     * Always starts from a fresh MediaPlayer. It plays the local file for this index when its MD5
     * matches the expected one; otherwise it streams the URL and downloads a replacement copy.
     * Playback itself starts only in the prepared listener.
     */
    private void playAudio(String url, int index, String md5) {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            } else {
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
            }

            LogUtils.i("playAudio url : " + url);
            // The file name follows the position: index 0 maps to "1.mp3" and index 8 to "9.mp3",
            // under the directory returned for code 5.
            String localFilePath = SdCardUtil.getSdCardPath(5) + (index + 1) + ".mp3";
            File file = new File(localFilePath);
            boolean exists = FileUtils.isFile(file);

            LogUtils.i("playAudio localFilePath : " + localFilePath + " , exists : " + exists);
            if (exists) {
                String fileMd5 = FileUtils.getFileMD5(file);
                LogUtils.i("playAudio fileMd5 : " + fileMd5 + " , localMd5 : " + md5 + " , ");
                // A null hash or any mismatch, such as a partial download, treats the file as
                // absent, so it is streamed instead of played.
                if (fileMd5 == null || !fileMd5.equals(md5)) {
                    exists = false;
                }
            }

            // Tilts the arm view 25 degrees over half a second; stopPlay reverses this same
            // animator.
            mpAnimator = ObjectAnimator.ofFloat(binding.ivMp, View.ROTATION, 0f, 25f);
            mpAnimator.setDuration(500);
            mpAnimator.start();
            LogUtils.i("playAudio isExists : " + exists);
            if (exists) {
                // Local files are prepared synchronously, so the duration and seek bar maximum are
                // known before the first tick is posted.
                mediaPlayer.setDataSource(localFilePath);

                mediaPlayer.prepare();
                mMusicTimeStamp = mediaPlayer.getDuration();
                mMusicTime = FileUtils.getMusicTime(mMusicTimeStamp);
                binding.tvMusicTime.setText(mMusicTime);
                binding.sbMusic.setMax(mMusicTimeStamp);

                countdownHandler.postDelayed(countdownRunnable, 500);
                LogUtils.i("playAudio mMusicTime : " + mMusicTime);
            } else {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(url);
                // Prepared asynchronously; the prepared listener fills in the duration if it is
                // not known yet.
                mediaPlayer.prepareAsync();
                mMusicTimeStamp = mediaPlayer.getDuration();
                mMusicTime = FileUtils.getMusicTime(mMusicTimeStamp);
                binding.tvMusicTime.setText(mMusicTime);
                binding.sbMusic.setMax(mMusicTimeStamp);

                countdownHandler.postDelayed(countdownRunnable, 500);

                // Deletes the rejected or missing copy first, then downloads to the same path, so
                // a later play can use the file once its MD5 matches. The callbacks only log.
                FileUtils.deleteFile(localFilePath);
                DownLoadUtils.downloadFile(url, localFilePath, new DownLoadUtils.DownloadCallback() {
                    @Override
                    public void onSuccess() {
                        LogUtils.i("downloadFile health onSuccess : " + localFilePath);
                    }

                    @Override
                    public void onFailed() {
                        LogUtils.i("downloadFile health onFailed : " + localFilePath);
                    }

                    @Override
                    public void onComplete() {
                        LogUtils.i("downloadFile health onComplete : " + localFilePath);
                    }
                });
            }


            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    LogUtils.i("playAudio health onPrepared");
                    // When the duration was not available earlier (0 or below), it is read here,
                    // and the countdown is restarted so only one tick chain runs.
                    if (mMusicTimeStamp <= 0) {
                        mMusicTimeStamp = mediaPlayer.getDuration();
                        mMusicTime = FileUtils.getMusicTime(mMusicTimeStamp);
                        binding.tvMusicTime.setText(mMusicTime);
                        binding.sbMusic.setMax(mMusicTimeStamp);
                        countdownHandler.removeCallbacks(countdownRunnable);
                        countdownHandler.postDelayed(countdownRunnable, 500);
                    }
                    // Starts audio, swaps the play icon and starts the wheel spin together.
                    mediaPlayer.start();
                    binding.ivPlayPause.setImageResource(R.drawable.ic_play_song);
                    mAnimatorSet.start();
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    LogUtils.i("playAudio health onCompletion");
                    // At the end of a track, every playing flag is cleared and the time resets to
                    // 00:00. stopPlay then releases the player, and the grid is refreshed so
                    // nothing stays highlighted.
                    for (int i = 0; i < datas.size(); i++) {
                        datas.get(i).setPlaying(false);
                    }
                    mMusicTimeStamp = 0;
                    mMusicTime = "00:00";
                    binding.tvMusicTime.setText(mMusicTime);
                    stopPlay();
                    adapter.notifyDataSetChanged();
                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    LogUtils.i("playAudio health onError");
                    // Returning false means the platform also calls the completion listener after
                    // an error, which resets the player UI the same way.
                    return false;
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the spin, reverses the arm tilt and shows the paused icon, then stops and releases the
     * player. Setting it to null makes repeat calls do nothing and makes playAudio build a new
     * player.
     */
    private void stopPlay() {
        if (mediaPlayer != null) {
            mAnimatorSet.end();
            mpAnimator.reverse();
            binding.ivPlayPause.setImageResource(R.drawable.ic_pause_song);
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending countdown tick, so none runs after the fragment is
        // gone.
        countdownHandler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
