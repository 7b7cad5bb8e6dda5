package com.pridalia.smart.net.bean.account;

import com.pridalia.smart.net.bean.CommonResponse;

/**
 * Reply of ApiService.getLastVersion: data is the latest Android release.
 */
public class AppVersionResponse extends CommonResponse {
    private AppVersion data;

    public AppVersion getData() {
        return data;
    }

    /**
     * version is "major.minor.patch" (SystemUtils.compareVersions), content the update text, url
     * the file to download.
     */
    public static class AppVersion {
        private String version;
        private String content;
        private String url;

        public String getVersion() {
            return version;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
