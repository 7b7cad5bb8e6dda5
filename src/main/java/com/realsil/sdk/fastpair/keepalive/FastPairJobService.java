/*
 * Runs each time the periodic job fires. It asks FastPairManager to start the Fast Pair service
 * without forcing it, then reports the job finished at once.
 */
package com.realsil.sdk.fastpair.keepalive;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.fastpair.FastPairManager;

/**
 * The periodic job of JobSchedulerManager: starts FastPairService if it isn't running.
 */
public class FastPairJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        ZLogger.v("FastPairJobService: check FastPairService");
        FastPairManager.startService(this, false);
        // False means no work continues on another thread, so jobFinished is never needed.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // False means the stopped run is not retried. The periodic schedule still continues.
        return false;
    }
}
