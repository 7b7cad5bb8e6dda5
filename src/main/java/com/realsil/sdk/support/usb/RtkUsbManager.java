/*
 * Lists attached USB devices through the system UsbManager, optionally filtered by vendor and
 * product ID, behind a lazily created process-wide instance. getInstance builds that one instance
 * from the application context. getDeviceList walks the system's device map, logging each device
 * and keeping those that pass both filters. parseClass turns a device class code into a short
 * label for display.
 */
package com.realsil.sdk.support.usb;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.realsil.sdk.core.logger.ZLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class RtkUsbManager {
    /**
     * PRODUCT_NA and VENDOR_NA (-1) mean "do not filter on this ID"; USB IDs are 16-bit unsigned,
     * so -1 never equals a real device's ID.
     */
    public static final int PRODUCT_NA = -1;
    public static final int VENDOR_ID_REALTEK = 3034;
    public static final int VENDOR_NA = -1;

    /**
     * volatile is required for the double-checked locking in getInstance, so another thread never
     * sees a half-built instance.
     */
    public static volatile RtkUsbManager instance;
    public Context context;
    public UsbManager usbManager;

    public RtkUsbManager(Context context) {
        this.context = context;
        this.usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
    }

    /**
     * Any class code other than the three handled, for example a mass-storage device, yields "--".
     */
    public static String parseClass(int classID) {
        if (classID == UsbConstants.USB_CLASS_PER_INTERFACE) {
            return "PER_INTERFACE";
        } else if (classID == UsbConstants.USB_CLASS_HID) {
            return "HID";
        } else if (classID == UsbConstants.USB_CLASS_HUB) {
            return "HUB";
        } else {
            return "--";
        }
    }

    /**
     * Only the first caller's context is used; later calls return the same instance whatever they
     * pass. Keeping the application context stops the singleton from holding an Activity.
     */
    public static RtkUsbManager getInstance(Context context) {
        if (instance == null) {
            synchronized (RtkUsbManager.class) {
                if (instance == null) {
                    instance = new RtkUsbManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * @return usb device list
     */
    public List<UsbDevice> getDeviceList() {
        return getDeviceList(VENDOR_NA, PRODUCT_NA);
    }

    /**
     * Returns null only when the USB service was unavailable; otherwise a new list, possibly
     * empty. Example: getDeviceList(VENDOR_NA, 0x1234) keeps a device from any vendor whose
     * product ID is 0x1234. Rejected devices are logged at verbose level and kept ones at debug
     * level.
     */
    public List<UsbDevice> getDeviceList(int vendorID, int productID) {
        if (usbManager == null) {
            return null;
        }
        List<UsbDevice> devices = new ArrayList<>();
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        for (String key : deviceList.keySet()) {
            UsbDevice usbDevice = deviceList.get(key);
            if (null == usbDevice) {
                continue;
            }
            if (vendorID != VENDOR_NA && usbDevice.getVendorId() != vendorID) {
                ZLogger.v(usbDevice.toString());
                continue;
            }
            if (productID != PRODUCT_NA && usbDevice.getProductId() != productID) {
                ZLogger.v(usbDevice.toString());
                continue;
            }
            ZLogger.d(usbDevice.toString());
            devices.add(usbDevice);
        }
        return devices;
    }
}
