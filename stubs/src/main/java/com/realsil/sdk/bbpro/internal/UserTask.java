// Stand-in for the Realtek BeePro SDK class UserTask (not served by any registry): one multi-step
// job run by ModelClient.execute on the client's task thread. Each step is
//     startSubTask(false); <send a command>; waitTaskComplete(); getTaskStatus() == 0 ?
// and the client ends the step when the earbud's answer arrives (ModelClient.notifySubTaskComplete).
package com.realsil.sdk.bbpro.internal;

import com.realsil.sdk.core.logger.ZLogger;

import java.util.Locale;

public abstract class UserTask implements Runnable {
    /** Status of a sub task still waiting for the earbud (also what a timed-out step keeps). */
    public static final int STATUS_PENDING = -1;
    /** How long waitTaskComplete waits for the earbud's answer to one step. */
    public static final long SUB_TASK_TIMEOUT_MS = 10_000;

    private final int priority;
    private final int taskId;
    private final Object mLock = new Object();
    private boolean subTaskRunning;
    private boolean waitWithoutTimeout;
    private int taskStatus;

    /**
     * @param priority not used for ordering here: tasks run in the order they were executed
     * @param taskId   kind of task; a client runs at most one task of each kind at a time
     */
    public UserTask(int priority, int taskId) {
        this.priority = priority;
        this.taskId = taskId;
    }

    public int getTaskId() {
        return taskId;
    }

    @Override
    public void run() {
        ZLogger.v(String.format(Locale.US, "run task 0x%04X (priority %d)", taskId, priority));
    }

    /**
     * Opens one step; call before sending its command.
     *
     * @param waitWithoutTimeout true to let waitTaskComplete wait until the answer comes, however
     *                           long; false to give up after SUB_TASK_TIMEOUT_MS
     */
    public void startSubTask(boolean waitWithoutTimeout) {
        synchronized (mLock) {
            this.waitWithoutTimeout = waitWithoutTimeout;
            subTaskRunning = true;
            taskStatus = STATUS_PENDING;
        }
    }

    /** Cancels the open step (its command could not be sent). */
    public void stopSubTask() {
        synchronized (mLock) {
            subTaskRunning = false;
            mLock.notifyAll();
        }
    }

    /** Blocks the task thread until the open step ends; returns at once if it already has. */
    public void waitTaskComplete() {
        synchronized (mLock) {
            long deadline = System.currentTimeMillis() + SUB_TASK_TIMEOUT_MS;
            while (subTaskRunning) {
                long left = deadline - System.currentTimeMillis();
                if (!waitWithoutTimeout && left <= 0) {
                    ZLogger.w(String.format(Locale.US, "task 0x%04X: no answer from the device", taskId));
                    subTaskRunning = false;
                    break;
                }
                try {
                    mLock.wait(waitWithoutTimeout ? 0 : left);
                } catch (InterruptedException e) {
                    ZLogger.w("task interrupted");
                    subTaskRunning = false;
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /** 0 when the last step succeeded. */
    public int getTaskStatus() {
        synchronized (mLock) {
            return taskStatus;
        }
    }

    /** Ends the open step with the earbud's status (0 = success). */
    void completeSubTask(int status) {
        synchronized (mLock) {
            if (!subTaskRunning) {
                return;
            }
            taskStatus = status;
            subTaskRunning = false;
            mLock.notifyAll();
        }
    }
}
