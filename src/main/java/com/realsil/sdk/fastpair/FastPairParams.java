/*
 * Holds the option set the Fast Pair module reads. A Builder collects values, build copies them
 * field by field into a new FastPairParams, and the getters and toString read them back. Each
 * Builder setter returns the builder so calls can chain, and a later call to the same setter
 * overwrites the earlier value. The uuid array and the filter list are kept as passed, not copied,
 * so changing their contents after build changes what these params report.
 */
package com.realsil.sdk.fastpair;

import com.realsil.sdk.core.bluetooth.scanner.compat.CompatScanFilter;
import com.realsil.sdk.core.utility.DataConverter;
import com.realsil.sdk.fastpair.popup.BasePopupDialog;

import java.util.List;
import java.util.Locale;

/**
 * Fast Pair options, fixed once built. Unset options keep the defaults of the Builder: fast pair,
 * foreground running, notifications and the case off; A2DP and HFP handled; no RSSI filter (-1000);
 * names may be empty.
 */
public final class FastPairParams {

    private final boolean debugEnabled;
    private final boolean a2dpEnabled;
    private final boolean hfpEnabled;
    private final boolean fastpairEnabled;
    private final boolean foreground;
    private final boolean connectedNotification;
    private final boolean caseEnabled;
    private final boolean popupStrictEnabled;
    private final boolean deviceNameNullable;
    private final int chipType;
    private final int rssiFilter;
    private final int manufacturerId;
    private final byte[] uuid;
    private final Class<?> notificationCls;
    private final String notificationContentTitle;
    private final String notificationContentText;
    private final int notificationIcon;
    private final Class<?> popupDialogClass;
    private final List<CompatScanFilter> scanFilters;

    /**
     * Copies every builder field once. Setter calls on the builder after build do not reach this
     * object, except through the shared array and list contents.
     */
    private FastPairParams(Builder builder) {
        debugEnabled = builder.debugEnabled;
        a2dpEnabled = builder.a2dpEnabled;
        hfpEnabled = builder.hfpEnabled;
        fastpairEnabled = builder.fastpairEnabled;
        foreground = builder.foreground;
        connectedNotification = builder.connectedNotification;
        caseEnabled = builder.caseEnabled;
        popupStrictEnabled = builder.popupStrictEnabled;
        deviceNameNullable = builder.deviceNameNullable;
        chipType = builder.chipType;
        rssiFilter = builder.rssiFilter;
        manufacturerId = builder.manufacturerId;
        uuid = builder.uuid;
        notificationCls = builder.notificationCls;
        notificationContentTitle = builder.notificationContentTitle;
        notificationContentText = builder.notificationContentText;
        notificationIcon = builder.notificationIcon;
        popupDialogClass = builder.popupDialogClass;
        scanFilters = builder.scanFilters;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public boolean isA2dpEnabled() {
        return a2dpEnabled;
    }

    public boolean isHfpEnabled() {
        return hfpEnabled;
    }

    public boolean isFastpairEnabled() {
        return fastpairEnabled;
    }

    public boolean isForeground() {
        return foreground;
    }

    public boolean isConnectedNotification() {
        return connectedNotification;
    }

    public boolean isCaseEnabled() {
        return caseEnabled;
    }

    /** In strict mode a charging advert pops up the dialog only while both buds charge. */
    public boolean isPopupStrictEnabled() {
        return popupStrictEnabled;
    }

    public boolean isDeviceNameNullable() {
        return deviceNameNullable;
    }

    public int getChipType() {
        return chipType;
    }

    /**
     * Returned as given to rssiFilter. The default is -1000 when the setter is never called.
     */
    public int getRssiFilter() {
        return rssiFilter;
    }

    /**
     * 0 unless set. toString prints it as at least four hex digits, e.g. 1234 becomes "0x04D2".
     */
    public int getManufacturerId() {
        return manufacturerId;
    }

    /** Activity a tap on the notifications opens; null sends the tap to FastPairReceiver. */
    public Class<?> getNotificationCls() {
        // Null unless the notification setter was given a class.
        return notificationCls;
    }

    public String getNotificationContentTitle() {
        return notificationContentTitle;
    }

    public String getNotificationContentText() {
        return notificationContentText;
    }

    public int getNotificationIcon() {
        return notificationIcon;
    }

    /** Activity shown as the pairing popup. */
    public Class<?> getPopupDialogClass() {
        return popupDialogClass;
    }

    /** Class name of the popup activity, looked for on top of the task to tell it is showing. */
    public String getActiveClassName() {
        // Calls getName directly, so popupDialog must not be set to null. Both this getter and
        // toString would then throw NullPointerException.
        return popupDialogClass.getName();
    }

    public List<CompatScanFilter> getScanFilters() {
        return scanFilters;
    }

    @Override
    public String toString() {
        // Null-safe only for the notification class and the filter list. A missing notification
        // class prints "null", and a missing filter list prints a count of 0.
        return String.format(Locale.US, "FastPairParams{debug=%b, fastpair=%b, foreground=%b, connectedNotification=%b,"
                        + " case=%b, popupStrict=%b, a2dp=%b, hfp=%b, chipType=%d, rssiFilter=%d,"
                        + " manufacturerId=0x%04X, uuid=%s, nameNullable=%b, notification=%s, popup=%s, filters=%d}",
                debugEnabled, fastpairEnabled, foreground, connectedNotification, caseEnabled, popupStrictEnabled,
                a2dpEnabled, hfpEnabled, chipType, rssiFilter, manufacturerId, DataConverter.bytes2Hex(uuid),
                deviceNameNullable, notificationCls == null ? null : notificationCls.getName(),
                popupDialogClass.getName(), scanFilters == null ? 0 : scanFilters.size());
    }

    public static final class Builder {
        private boolean debugEnabled = false;
        private boolean a2dpEnabled = true;
        private boolean hfpEnabled = true;
        private boolean fastpairEnabled = false;
        private boolean foreground = false;
        private boolean connectedNotification = false;
        private boolean caseEnabled = false;
        private boolean popupStrictEnabled = false;
        private boolean deviceNameNullable = true;
        private int chipType = 0;
        private int rssiFilter = -1000;
        private int manufacturerId = 0;
        /**
         * Null until uuid is called.
         */
        private byte[] uuid;
        /**
         * Null by default. The only setter is notification, which sets it together with title,
         * text and icon.
         */
        private Class<?> notificationCls;
        private String notificationContentTitle = "";
        private String notificationContentText = "";
        /**
         * The platform Bluetooth status icon is used unless notification supplies another
         * resource.
         */
        private int notificationIcon = android.R.drawable.stat_sys_data_bluetooth;
        /**
         * BasePopupDialog is the popup unless popupDialog replaces it.
         */
        private Class<?> popupDialogClass = BasePopupDialog.class;
        private List<CompatScanFilter> scanFilters;

        public Builder debugEnabled(boolean enabled) {
            this.debugEnabled = enabled;
            return this;
        }

        /**
         * Sets all four notification values at once. Passing null for the title or text replaces
         * the empty-string defaults with null.
         */
        public Builder notification(Class<?> cls, String title, String text, int iconRes) {
            this.notificationCls = cls;
            this.notificationContentTitle = title;
            this.notificationContentText = text;
            this.notificationIcon = iconRes;
            return this;
        }

        public Builder connectedNotification(boolean enabled) {
            this.connectedNotification = enabled;
            return this;
        }

        public Builder foreground(boolean foreground) {
            this.foreground = foreground;
            return this;
        }

        /**
         * Stored without any range check. 0 is kept when the setter is never called.
         */
        public Builder chipType(int chipType) {
            this.chipType = chipType;
            return this;
        }

        public Builder rssiFilter(int rssiFilter) {
            this.rssiFilter = rssiFilter;
            return this;
        }

        public Builder caseEnabled(boolean enabled) {
            this.caseEnabled = enabled;
            return this;
        }

        public Builder fastpair(boolean enabled) {
            this.fastpairEnabled = enabled;
            return this;
        }

        public Builder manufacturerId(int manufacturerId) {
            this.manufacturerId = manufacturerId;
            return this;
        }

        /**
         * The array reference is kept, not copied.
         */
        public Builder uuid(byte[] uuid) {
            this.uuid = uuid;
            return this;
        }

        public Builder popupDialog(Class<?> cls) {
            this.popupDialogClass = cls;
            return this;
        }

        /**
         * Null is allowed. toString then reports 0 filters.
         */
        public Builder popupFilter(List<CompatScanFilter> filters) {
            this.scanFilters = filters;
            return this;
        }

        /**
         * Defaults to true.
         */
        public Builder popupFilterNameNullable(boolean nullable) {
            this.deviceNameNullable = nullable;
            return this;
        }

        /**
         * Can be called repeatedly. Each call builds a new object from the builder's values at
         * that moment.
         */
        public FastPairParams build() {
            return new FastPairParams(this);
        }
    }
}
