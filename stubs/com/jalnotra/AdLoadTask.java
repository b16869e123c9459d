package com.jalnotra;

import com.jalnotra.obj.AdData;

import org.json.JSONObject;

/**
 * Stand-in for the ad SDK's ad load (com.jalnotra.AdLoadTask): requests one ad from the ad server
 * (or reads an answer given to it), reads the first ad of the answer and hands it to the view, or
 * tells the view that none came. The server's ad carries its values by AdData's field names, and
 * "notify_type" for the view's extras.
 */
public class AdLoadTask implements Runnable {
    private final AdHelper helper;
    private final String params;
    private final String url;
    private final String response;

    public AdLoadTask(AdHelper helper, String params, String url, int type) {
        this.helper = helper;
        this.params = params;
        this.url = url;
        this.response = null;
    }

    public AdLoadTask(AdHelper helper, String params, String url) {
        this(helper, params, url, 0);
    }

    public AdLoadTask(AdHelper helper, String response, int type) {
        this.helper = helper;
        this.params = null;
        this.url = null;
        this.response = response;
    }

    @Override
    public void run() {
        String answer = url != null ? AdHelper.request(url, params) : response;
        AdData ad = null;
        try {
            if (answer != null && AdHelper.isValidResponse(answer)) {
                JSONObject json = new JSONObject(answer).getJSONArray("ads").getJSONObject(0);
                helper.extras.putInt("notify_type", json.optInt("notify_type", 0));
                ad = parseAd(json);
            }
        } catch (Exception e) {
            ad = null;
        }
        if (ad != null) {
            // the views check the ad they hold
            helper.adData = ad;
            helper.data = ad;
        }
        if (ad != null && helper.isAdValid(ad)) {
            helper.onAdLoaded(ad);
        } else {
            helper.onAdFailed();
        }
    }

    private static AdData parseAd(JSONObject json) {
        AdData ad = new AdData();
        ad.setAdId(json.optString("adId", null));
        ad.setAdType(json.optInt("adType", 2));
        ad.setImageUrl(json.optString("imageUrl", null));
        ad.setImageUrls(json.optString("imageUrls", null));
        ad.setLandingUrl(json.optString("landingUrl", null));
        ad.setLink(json.optString("link", null));
        ad.setAdTitle(json.optString("adTitle", null));
        ad.setAdText(json.optString("adText", null));
        ad.setHtml(json.optString("html", null));
        ad.setContent(json.optString("html", null));
        ad.setTemplate(json.optInt("template", 0));
        ad.setLayoutType(json.optInt("layoutType", 0));
        ad.setWidthRatio(json.optInt("widthRatio", 0));
        ad.setHeightRatio(json.optInt("heightRatio", 0));
        ad.setOriginalWidth(json.optInt("originalWidth", 0));
        ad.setOriginalHeight(json.optInt("originalHeight", 0));
        ad.setCountdown(json.optInt("countdown", 0));
        ad.setCloseDelay(json.optInt("closeDelay", 0));
        ad.setTextColor(json.optString("textColor", null));
        ad.setBgColor(json.optString("bgColor", null));
        ad.setClickArea(json.optString("clickArea", null));
        ad.setClickType(json.optInt("clickType", 0));
        ad.setClickable(json.optInt("clickable", 0));
        ad.setOpenType(json.optInt("openType", 0));
        ad.setDownloadType(json.optInt("downloadType", 0));
        ad.setDownloadFlag(json.optInt("downloadFlag", 0));
        ad.setUrlType(json.optInt("urlType", 0));
        ad.setShowMonitor(json.optString("showMonitor", null));
        ad.setClickMonitor(json.optString("clickMonitor", null));
        ad.setTimestamp(System.currentTimeMillis());
        return ad;
    }
}
