// Stand-in for the Realtek BeePro SDK class ModelClient (not served by any registry): base of the
// model clients (HearingAidBaseModelClient). It sends Commands through BeeProManager, receives the
// earbud's acks and events for them, and runs UserTasks one at a time on its own task thread.
//
// For subclasses:
//   setup(BeeProManager)              binds the client; call super.setup(..) when overriding
//   sendVendorData(Command)           writes one command to the earbud
//   onVendorAck(opcode, status)       the earbud's ack of a command (override)
//   onVendorEvent(eventId, payload)   an answer or report from the earbud (override)
//   execute(UserTask) / removeTask    the task queue
//   notifySubTaskComplete(status)     ends the step the running task waits on (0 = success)
package com.realsil.sdk.bbpro.internal;

import android.content.Context;

import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.bbpro.core.BeeError;
import com.realsil.sdk.bbpro.core.transportlayer.Command;
import com.realsil.sdk.core.logger.ZLogger;

import java.util.LinkedList;

public abstract class ModelClient {
    public static boolean DBG = true;

    protected Context mContext;
    protected BeeProManager mBeeProManager;

    private final LinkedList<UserTask> mTaskQueue = new LinkedList<>();
    private volatile UserTask mCurrentTask;
    private Thread mTaskThread;

    public ModelClient(Context context) {
        mContext = context;
    }

    public void setup(BeeProManager beeProManager) {
        if (mBeeProManager != null) {
            mBeeProManager.unregisterModelClient(this);
        }
        mBeeProManager = beeProManager;
        if (beeProManager != null) {
            beeProManager.registerModelClient(this);
        }
    }

    public BeeError sendVendorData(Command command) {
        if (mBeeProManager == null) {
            ZLogger.w("model client not set up");
            return new BeeError(BeeError.NOT_CONNECTED);
        }
        return mBeeProManager.sendVendorData(command);
    }

    public void onVendorAck(short opcode, byte status) {
    }

    public void onVendorEvent(short eventId, byte[] payload) {
    }

    /**
     * Queues the task; tasks run one after another on the task thread, and a task leaves the
     * queue when its run() returns (or earlier through removeTask).
     */
    public BeeError execute(UserTask task) {
        synchronized (mTaskQueue) {
            for (UserTask queued : mTaskQueue) {
                if (queued.getTaskId() == task.getTaskId()) {
                    ZLogger.w("a task of this kind is already queued: " + task.getTaskId());
                    return new BeeError(BeeError.BUSY);
                }
            }
            mTaskQueue.add(task);
            if (mTaskThread == null) {
                mTaskThread = new Thread(this::runTasks, getClass().getSimpleName() + "-tasks");
                mTaskThread.setDaemon(true);
                mTaskThread.start();
            }
        }
        return new BeeError(BeeError.SUCCESS);
    }

    public void removeTask(UserTask task) {
        synchronized (mTaskQueue) {
            mTaskQueue.remove(task);
        }
    }

    /** Ends the step the running task is waiting on. */
    protected void notifySubTaskComplete(int status) {
        UserTask task = mCurrentTask;
        if (task != null) {
            task.completeSubTask(status);
        }
    }

    private void runTasks() {
        while (true) {
            UserTask task;
            synchronized (mTaskQueue) {
                task = mTaskQueue.peek();
                if (task == null) {
                    mTaskThread = null;
                    return;
                }
            }
            mCurrentTask = task;
            try {
                task.run();
            } catch (RuntimeException e) {
                ZLogger.e("task failed: " + e);
            } finally {
                mCurrentTask = null;
                removeTask(task);
            }
        }
    }
}
