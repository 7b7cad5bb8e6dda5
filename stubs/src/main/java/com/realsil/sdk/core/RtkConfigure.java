// Stand-in for the Realtek core SDK class RtkConfigure (not served by any registry): the options
// RtkCore.initialize applies (debug flags, and the log switch, level and tag ZLogger uses).
package com.realsil.sdk.core;

import android.util.Log;

public class RtkConfigure {
    private final boolean debugEnabled;
    private final boolean printLog;
    private final int globalLogLevel;
    private final String logTag;
    private final boolean devModeEnabled;

    private RtkConfigure(Builder builder) {
        this.debugEnabled = builder.debugEnabled;
        this.printLog = builder.printLog;
        this.globalLogLevel = builder.globalLogLevel;
        this.logTag = builder.logTag;
        this.devModeEnabled = builder.devModeEnabled;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public boolean isPrintLog() {
        return printLog;
    }

    public int getGlobalLogLevel() {
        return globalLogLevel;
    }

    public String getLogTag() {
        return logTag;
    }

    public boolean isDevModeEnabled() {
        return devModeEnabled;
    }

    public static class Builder {
        private boolean debugEnabled;
        private boolean printLog = true;
        private int globalLogLevel = Log.VERBOSE;
        private String logTag = "RtkCore";
        private boolean devModeEnabled;

        public Builder debugEnabled(boolean enabled) {
            this.debugEnabled = enabled;
            return this;
        }

        public Builder printLog(boolean printLog) {
            this.printLog = printLog;
            return this;
        }

        public Builder globalLogLevel(int level) {
            this.globalLogLevel = level;
            return this;
        }

        public Builder logTag(String tag) {
            this.logTag = tag;
            return this;
        }

        public Builder devModeEnabled(boolean enabled) {
            this.devModeEnabled = enabled;
            return this;
        }

        public RtkConfigure build() {
            return new RtkConfigure(this);
        }
    }
}
