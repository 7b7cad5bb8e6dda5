package com.realsil.sdk.fastpair.keepalive;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import com.realsil.sdk.core.logger.ZLogger;

/**
 * Schedules FastPairJobService every 15 minutes (the shortest period the system allows) so that a
 * FastPairService stopped by the system gets started again.
 */
public final class JobSchedulerManager {
    public static final int JOB_ID = 0x1115;
    public static final long PERIOD_MS = 15 * 60 * 1000L;

    private static volatile JobSchedulerManager instance;
    private final Context context;

    private JobSchedulerManager(Context context) {
        this.context = context;
    }

    public static JobSchedulerManager getInstance(Context context) {
        if (instance == null) {
            synchronized (JobSchedulerManager.class) {
                if (instance == null) {
                    instance = new JobSchedulerManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Schedules the job unless it is already pending. Returns false when the scheduler refuses it.
     */
    public boolean startJobScheduler() {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler == null) {
            return false;
        }
        if (scheduler.getPendingJob(JOB_ID) != null) {
            return true;
        }
        JobInfo job = new JobInfo.Builder(JOB_ID, new ComponentName(context, FastPairJobService.class))
                .setPeriodic(PERIOD_MS)
                .build();
        try {
            // Throws when the job service is not declared in the manifest.
            return scheduler.schedule(job) == JobScheduler.RESULT_SUCCESS;
        } catch (Exception e) {
            ZLogger.w("startJobScheduler: " + e);
            return false;
        }
    }
}
