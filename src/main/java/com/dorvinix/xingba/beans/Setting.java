/*
 * Holds one server setting, whether ads are shown; MainActivityCallback saves it as show_ad.
 */
package com.dorvinix.xingba.beans;

public class Setting {

    public Setting() {
    }

    public boolean getShowAd() {
        return showAd;
    }

    public void setShowAd(boolean showAd) {
        this.showAd = showAd;
    }

    private boolean showAd;
}
