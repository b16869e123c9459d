package com.dorvinix.xingba.beans;

/**
 * Published versions of the app; the newest one comes first when ordered by -versionCode.
 */
public class AppVersion extends BaseBean<AppVersion.AppVersionBean> {

    public static class AppVersionBean {
        /**
         * The "-versionCode" order sorts on this field, so the first result has the highest code.
         */
        private int versionCode;
        private String versionName;
        private String notes;
        private String downloadUrl;

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getNotes() {
            return notes;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}
