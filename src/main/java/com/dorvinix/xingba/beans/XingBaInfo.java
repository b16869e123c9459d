/*
 * Response envelope whose results carry the app's share text and about text; MainActivityCallback
 * reads only the first entry. XingBaInfoBean is a non-static inner class, so each of its instances
 * belongs to an enclosing XingBaInfo.
 */
package com.dorvinix.xingba.beans;

public class XingBaInfo extends BaseBean<XingBaInfo.XingBaInfoBean> {
    public XingBaInfo(){}

    public class XingBaInfoBean{

        public String getShareText() {
            return shareText;
        }

        public void setShareText(String shareText) {
            this.shareText = shareText;
        }

        public String getAbout() {
            return about;
        }

        public void setAbout(String about) {
            this.about = about;
        }

        private String shareText;
        private String about;
    }
}
