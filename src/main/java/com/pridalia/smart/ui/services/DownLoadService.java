/*
 * Subclasses Media3's DownloadService and passes the notification id to the base constructor. All
 * three hooks return null, so no download manager, scheduler or foreground notification is
 * supplied.
 */
package com.pridalia.smart.ui.services;

import android.app.Notification;

import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadService;
import androidx.media3.exoplayer.scheduler.Scheduler;

import java.util.List;

public class DownLoadService extends DownloadService {
    /**
     * Protected, so only subclasses or code in the same package can construct it.
     */
    protected DownLoadService(int foregroundNotificationId) {
        super(foregroundNotificationId);
    }

    @Override
    protected DownloadManager getDownloadManager() {
        return null;
    }

    @Override
    protected Scheduler getScheduler() {
        return null;
    }

    @Override
    protected Notification getForegroundNotification(List<Download> downloads, int notMetRequirements) {
        return null;
    }
}
