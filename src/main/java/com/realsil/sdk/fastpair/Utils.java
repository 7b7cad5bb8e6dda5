/*
 * Static helpers for a fast-pair client, with no shared state between calls. They list bonded
 * Bluetooth devices, inspect and raise tasks and services through ActivityManager, and
 * mask-compare scan record bytes. They also turn packed battery and status bits, some of them
 * carried inside a six-byte address, into a FastPairDeviceInfo or a re-encoded address. Other
 * helpers parse a colon-separated address string, create a notification channel and map a
 * percentage to a level from 0 to 5. isInPairedList builds on getBondedBluetoothDevices, and
 * moveToFront builds on getRunningTaskInfo.
 */
package com.realsil.sdk.fastpair;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Color;

import com.realsil.sdk.core.bluetooth.utils.BluetoothHelper;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.core.utility.DataConverter;
import com.realsil.sdk.fastpair.profile.FastPairDeviceInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class Utils {

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
        // example, 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, so the result is 5.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static List<BluetoothDevice> getBondedBluetoothDevices() {
        List<BluetoothDevice> devices = new ArrayList<>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Without an adapter the caller gets an empty list, not null, so callers can always
        // iterate the result.
        if (null == adapter) {
            ZLogger.v("adapter == null");
            return devices;
        }
        // Any exception from getBondedDevices is only printed, and whatever was copied so far is
        // returned, so an empty list can mean no bonds or a failed query.
        try {
            Set<BluetoothDevice> pairedDevices = adapter.getBondedDevices();
            for (BluetoothDevice device : pairedDevices) {
                devices.add(device);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return devices;
    }

    /**
     * get the running task by class name
     *
     * @param context
     * @param activityName
     * @return the matching TaskInfo, or null if none matches
     */
    public static ActivityManager.RunningTaskInfo getRunningTaskInfo(Context context, String activityName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asking for one task means only the topmost task is ever examined, so a matching activity
        // lower in the stack is not found.
        List<ActivityManager.RunningTaskInfo> mRunningTask = am.getRunningTasks(1);
        Iterator<ActivityManager.RunningTaskInfo> it = mRunningTask.iterator();

        while (it.hasNext()) {
            ActivityManager.RunningTaskInfo now = it.next();
            ComponentName cn = now.topActivity;
            ZLogger.v(">> topActivity is " + cn.getClassName());
            // The match is on the fully qualified class name, compared exactly.
            if (activityName.equals(cn.getClassName())) {
                return now;
            }
        }

        return null;
    }

    /**
     * check whether this activity is on top
     *
     * @param context
     * @param activityName
     * @return true, this activity is in the top of stack
     */
    public static boolean isActivityRunning(Context context, String activityName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> mRunningTask = am.getRunningTasks(1);

        // This is the same top-task check as getRunningTaskInfo, reduced to a boolean.
        if (mRunningTask != null && mRunningTask.size() > 0) {
            ComponentName cn = mRunningTask.get(0).topActivity;
            ZLogger.v(">> topActivity is " + cn.getClassName());
            if (activityName.equals(cn.getClassName())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns true if this device is already bonded.
     */
    public static boolean isInPairedList(BluetoothDevice device) {
        boolean exist = false;
        BluetoothDevice mLink;
        int count;
        // The bonded list is re-read on every call, so the answer reflects the current bonds.
        List<BluetoothDevice> devices = getBondedBluetoothDevices();
        count = devices.size();
        if (count > 0) {
            Iterator<BluetoothDevice> iterator = devices.iterator();

            while (iterator.hasNext()) {
                mLink = iterator.next();
                // A null device never matches, so the method returns false for it after scanning
                // the list.
                if (device != null) {
                    // BluetoothDevice.equals compares hardware addresses, so a different object
                    // for the same address still counts as bonded.
                    if (device.equals(mLink)) {
                        exist = true;
                        ZLogger.d("find exist device:" + device.getAddress());
                        break;
                    }
                }
            }
        } else {
            ZLogger.d("no connected device exist.");
        }

        return exist;
    }

    /**
     * check whether the service is running
     *
     * @param context      context
     * @param serviceClass class name of service
     * @return true, is running
     */
    public static boolean isServiceRunning(Context context, String serviceClass) {
        if (context == null || serviceClass == null) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }

        // Only the first 100 running services are searched, so a service past that limit reports
        // false.
        List<ActivityManager.RunningServiceInfo> infos = activityManager.getRunningServices(100);
        if (infos == null || infos.size() <= 0) {
            ZLogger.d("no RunningServiceInfo exist");
            return false;
        }

        for (ActivityManager.RunningServiceInfo info : infos) {
            if (info.service.getClassName().equals(serviceClass)) {
                ZLogger.d(serviceClass + " is running");
                return true;
            }
        }
        ZLogger.v("no find :" + serviceClass);

        return false;
    }

    /**
     * Returns true if the specified scanResult and data matches the filter.
     *
     * @param filter target
     * @param mask target
     * @param data full scan record
     * @return result
     */
    public static boolean matchesPartialData(byte[] filter, byte[] mask, byte[] data) {
        // Only the first filter.length bytes of data are compared, and any extra bytes are
        // ignored. filter must be non-null, and a non-null mask must be at least as long as
        // filter.
        if (data == null || data.length < filter.length) {
            return false;
        }

        // A null mask means every bit of each compared byte must match exactly.
        if (mask == null) {
            for (int i = 0; i < filter.length; i++) {
                if (data[i] != filter[i]) {
                    return false;
                }
            }
            return true;
        }

        for (int i = 0; i < filter.length; i++) {
            // Only bits set in the mask take part. For example, filter 0x12 and mask 0xF0 accept
            // data 0x1F, because both sides reduce to 0x10.
            if ((data[i] & mask[i]) != (filter[i] & mask[i])) {
                return false;
            }
        }

        return true;
    }

    /**
     * bring the activity to the foreground
     *
     * @param context          context
     * @param activityClassName target activity
     * @return success or fail
     */
    public static boolean moveToFront(Context context, String activityClassName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }

        // This goes through getRunningTaskInfo, so it succeeds only when the named activity
        // already tops the single task returned.
        ActivityManager.RunningTaskInfo runningTask = getRunningTaskInfo(context, activityClassName);
        if (null == runningTask) {
            ZLogger.v(String.format("%s is running", activityClassName));
            return false;
        } else {
            ZLogger.d(String.format("Try to move %s to front", runningTask.topActivity.getClassName()));
            // A flags value of 0 brings the task forward without extra options.
            am.moveTaskToFront(runningTask.id, 0);
            return true;
        }
    }

    public static FastPairDeviceInfo parseFastPairDevice(byte status1, byte status2, byte[] addr) {
        if (addr == null || addr.length < 6) {
            ZLogger.d("ignore, invalid data");
            return null;
        }
        // status1 becomes the high byte and status2 the low byte of a 16-bit word, for example
        // 0x4B and 0x31 give 0x4B31.
        int status = ((status1 << 8) & 0xFF00) | (status2 & 0x00FF);
        ZLogger.v(String.format(Locale.US, "enc_battery=0x%02X, enc_role=0x%02X," +
                "bat_role=0x%04X> %s", status1, status2, status, BluetoothHelper.convertMac(addr)));

        // swap bits between the status word and the address bytes
        for (int i = 0; i < 16; i++) {
            byte index;
            short shift, offset, firstByteIndex;
            short firstByte;
            byte temp;
            byte value;
            // Step i swaps bit (i % 8) of addr[i % 6] with bit (15 - i) of status, so all 16
            // status bits trade places with 16 address bits. For example, addr[0] exchanges its
            // bits 0, 6 and 4 at steps 0, 6 and 12. The writes go into the caller's array, so addr
            // is changed in place.
            offset = (short) (i % 8);
            firstByteIndex = (short) (i % 6);
            // The original address bit is read into temp before the byte is overwritten, so the
            // later write to status uses the pre-swap value.
            firstByte = addr[firstByteIndex];
            temp = (byte) (firstByte >> offset);
            temp = (byte) (temp & 0x01);
            index = (byte) (15 - i);
            value = (byte) (status >> index);
            value = (byte) (value & 0x01);
            if (value == 0x01) {
                shift = (short) (0x01 << offset);
                addr[firstByteIndex] = (byte) (firstByte | shift);
            } else {
                shift = (short) (0x01 << offset);
                addr[firstByteIndex] = (byte) (firstByte & (~shift));
            }
            if (temp == 1) {
                // The short cast sign-extends when bit 15 is set, but only the low 16 bits are
                // read afterwards.
                status = (short) (status | (0x00000001 << index));
            } else {
                status = (short) (status & (~(0x00000001 << index)));
            }
        }

        FastPairDeviceInfo deviceInfo = new FastPairDeviceInfo();
        byte role, eb, batteryLevel;

        eb = (byte) (status & 0x00FF);
        batteryLevel = (byte) (status >> 8 & 0x00ff);
        // A new array in reverse byte order replaces addr, so the caller's already modified array
        // stays in its original order.
        addr = new byte[]{addr[5], addr[4], addr[3], addr[2], addr[1], addr[0]};
        ZLogger.v(String.format("0x%08X > 0x%02X, %s", status, batteryLevel, BluetoothHelper.convertMac(addr)));
        // battery level is encoded in bits of one byte
        batteryLevel = (byte) (13 * (batteryLevel & 0x07) + ((batteryLevel & 0x18) >> 3) + ((batteryLevel & 0xC0) >> 4));
        deviceInfo.setLeftBudBattery(batteryLevel);

        // In the low status byte, bits 0-1 hold the role, bits 4-5 the connect state and bit 6 the
        // pair record.
        role = (byte) (eb & 0x03);
        deviceInfo.setRole(role);

        role = (byte) (eb & 0x30);
        role >>= 4;
        deviceInfo.setConnectState(role);

        role = (byte) (eb & 0x40);
        role >>= 6;
        deviceInfo.setPairRecord(role);

        // After the byte shift bit 7 becomes 0 or -1, so the bud is reported in the box only when
        // that bit is clear.
        role = (byte) (eb & 0x80);
        role >>= 7;
        deviceInfo.setLeftBudInBox(role == 0);

        deviceInfo.setBdAddr(addr);

        ZLogger.d(deviceInfo.toString());

        return deviceInfo;
    }

    /**
     * Expects the "XX:XX:XX:XX:XX:XX" form, taking hex pairs at offsets 0, 3, 6, 9, 12 and 15 in
     * order into bytes 0 to 5. A string shorter than 17 characters throws
     * StringIndexOutOfBoundsException.
     */
    public static byte[] convertAddress(String addr) {
        byte[] byteAddress = new byte[6];
        if (addr != null) {
            byteAddress[5] = (byte) ((Character.digit(addr.charAt(15), 16) << 4)
                    + Character.digit(addr.charAt(16), 16));
            byteAddress[4] = (byte) ((Character.digit(addr.charAt(12), 16) << 4)
                    + Character.digit(addr.charAt(13), 16));
            byteAddress[3] = (byte) ((Character.digit(addr.charAt(9), 16) << 4)
                    + Character.digit(addr.charAt(10), 16));
            byteAddress[2] = (byte) ((Character.digit(addr.charAt(6), 16) << 4)
                    + Character.digit(addr.charAt(7), 16));
            byteAddress[1] = (byte) ((Character.digit(addr.charAt(3), 16) << 4)
                    + Character.digit(addr.charAt(4), 16));
            byteAddress[0] = (byte) ((Character.digit(addr.charAt(0), 16) << 4)
                    + Character.digit(addr.charAt(1), 16));
        } else {
            // A null string yields six zero bytes.
            byteAddress[5] = byteAddress[4] = byteAddress[3] = byteAddress[2] = byteAddress[1] =
                    byteAddress[0] = 0;
        }

        return byteAddress;
    }

    /**
     * Unlike parseFastPairDevice, the status fields come straight from status and addr is left
     * untouched; the low byte of each input is packed into address bits instead.
     */
    public static FastPairDeviceInfo parseFastPairDevice2(short batteryRole, short status, byte[] addr) {
        if (addr == null || addr.length < 6) {
            ZLogger.d("ignore, invalid data");
            return null;
        }
        short batteryLevel;
        FastPairDeviceInfo deviceInfo = new FastPairDeviceInfo();

        ZLogger.v(String.format(Locale.US, "battery=0x%02X, status=0x%02X", batteryRole, status));
        // battery level is encoded in bits of one byte
        batteryLevel = (short) (13 * (batteryRole & 0x03) + (((batteryRole >> 3) & 0x1F)));
        deviceInfo.setLeftBudBattery(batteryLevel);

        deviceInfo.setRole((byte) (status & 0x03));
        deviceInfo.setConnectState((byte) ((status >> 4) & 0x03));
        deviceInfo.setPairRecord((byte) ((status >> 6) & 0x01));
        // In this format bit 7 of status means charging rather than in-box.
        deviceInfo.setLeftBudCharging((byte) ((status >> 7) & 0x01) == 1);

        byte[] bdAddr = new byte[6];
        // The output byte order is reversed, so bdAddr[5] comes from addr[0]. Each byte keeps the
        // input bits set in its mask, and the cleared positions take one bit each from batteryRole
        // and status, so all eight low bits of both inputs are written exactly once. Here 0xAE
        // clears bits 0, 4 and 6 for batteryRole bit 7, status bit 3 and batteryRole bit 1.
        bdAddr[5] = (byte) ((addr[0] & ((byte) 0xAE)) | ((batteryRole >> 7) & 0x01)
                | ((status >> 3) & 0x01) << 4 | ((batteryRole >> 1) & 0x01) << 6);
        bdAddr[4] = (byte) ((addr[1] & ((byte) 0x5D)) | ((batteryRole >> 6) & 0x01) << 1
                | ((status >> 2) & 0x01) << 5 | (batteryRole & 0x01) << 7);
        bdAddr[3] = (byte) ((addr[2] & 0xBA) | (status >> 7) & 0x01 | ((batteryRole >> 5) & 0x01) << 2
                | ((status >> 1) & 0x01) << 6);
        bdAddr[2] = (byte) (addr[3] & 0x75 | ((status >> 6) & 0x01) << 1 | ((batteryRole >> 4) & 0x01) << 3
                | ((status) & 0x01) << 7);
        bdAddr[1] = (byte) (addr[4] & 0xEB | ((status >> 5) & 0x01) << 2 | ((batteryRole >> 3) & 0x01) << 4);
        bdAddr[0] = (byte) (addr[5] & 0xD7 | ((status >> 4) & 0x01) << 3 | ((batteryRole >> 2) & 0x01) << 5);
        deviceInfo.setBdAddr(bdAddr);

        ZLogger.d(deviceInfo.toString());
        return deviceInfo;
    }

    /**
     * This is the same bit placement as parseFastPairDevice2, but it returns only the address
     * bytes. originAddress must hold at least six bytes, because there is no null or length check.
     */
    public static byte[] parseManaufactureData(short batteryRole, short status, byte[] originAddress) {
        ZLogger.d(String.format(Locale.US, "battery=0x%02X, percent=%d%%", batteryRole, 13 * (batteryRole & 0x03) + (((batteryRole >> 3) & 0x1F))));
        ZLogger.d(String.format(Locale.US, "status=0x%02X, plug=%d,  pair=%d, connect=%d, role=%d",
                status, (status >> 7) & 0x01, (status >> 6) & 0x01, (status >> 4) & 0x03, (status) & 0x03));
        byte[] reClacAddr = new byte[6];
        reClacAddr[5] = (byte) ((originAddress[0] & ((byte) 0xAE)) | ((batteryRole >> 7) & 0x01)
                | ((status >> 3) & 0x01) << 4 | ((batteryRole >> 1) & 0x01) << 6);
        reClacAddr[4] = (byte) ((originAddress[1] & ((byte) 0x5D)) | ((batteryRole >> 6) & 0x01) << 1
                | ((status >> 2) & 0x01) << 5 | (batteryRole & 0x01) << 7);
        reClacAddr[3] = (byte) ((originAddress[2] & 0xBA) | (status >> 7) & 0x01 | ((batteryRole >> 5) & 0x01) << 2
                | ((status >> 1) & 0x01) << 6);
        reClacAddr[2] = (byte) (originAddress[3] & 0x75 | ((status >> 6) & 0x01) << 1 | ((batteryRole >> 4) & 0x01) << 3
                | ((status) & 0x01) << 7);
        reClacAddr[1] = (byte) (originAddress[4] & 0xEB | ((status >> 5) & 0x01) << 2 | ((batteryRole >> 3) & 0x01) << 4);
        reClacAddr[0] = (byte) (originAddress[5] & 0xD7 | ((status >> 4) & 0x01) << 3 | ((batteryRole >> 2) & 0x01) << 5);
        ZLogger.v("addr: " + DataConverter.bytes2Hex(reClacAddr));
        return reClacAddr;
    }

    public static void createNotificationChannel(NotificationManager notificationManager, String channelId,
                                                 String channelName) {
        // NotificationChannel exists only from API 26, so callers must guard older platforms.
        NotificationChannel channel = new NotificationChannel(channelId, channelName,
                NotificationManager.IMPORTANCE_DEFAULT);
        channel.setLightColor(Color.GREEN);
        // VISIBILITY_PRIVATE hides the notification's content on a secure lock screen.
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * map a battery percentage to a level from 0 to 5
     */
    public static int getBatteryLevel(final int battery) {
        int level;

        // Each bound is exclusive, so 81 gives 5 but 80 gives 4, and 2 gives 1 while 1, 0 or a
        // negative value gives 0.
        if (battery > 80) {
            level = 5;
        } else if (battery > 60) {
            level = 4;
        } else if (battery > 40) {
            level = 3;
        } else if (battery > 20) {
            level = 2;
        } else if (battery > 1) {
            level = 1;
        } else {
            level = 0;
        }

        return level;
    }
}
