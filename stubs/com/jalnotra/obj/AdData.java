package com.jalnotra.obj;

import java.util.HashMap;

/**
 * Stand-in for the ad SDK's ad record (com.jalnotra.obj.AdData): one ad as the ad server describes
 * it, the slot and banner ads by their field names, the native ads by the short keys
 * NativeAdLoader.parseAds reads.
 */
public class AdData {

    private Integer adType;
    private String adId;
    private String imageUrl;
    private String imageUrls;
    private String landingUrl;
    private String content;
    private String html;
    private int template;
    private int layoutType;
    private int widthRatio;
    private int heightRatio;
    private Integer originalWidth;
    private Integer originalHeight;
    private Integer width;
    private Integer height;
    private Integer targetWidth;
    private Integer targetHeight;
    private int countdown;
    private int closeDelay;
    private String textColor;
    private String bgColor;
    private String clickArea;
    private Integer clickType;
    private Integer downloadType;
    private Integer downloadFlag;
    private Integer urlType;
    private int openType;
    private int clickable;
    private int minVersion;
    private String packageName;
    private String link;
    private String adTitle;
    private String adText;
    private long timestamp;
    private Integer downX;
    private Integer downY;
    private Integer upX;
    private Integer upY;
    private Integer clickX;
    private Integer clickY;
    private String adIcon;
    private String adInfo;
    private String adImage;
    private String adLink;
    private String abi;
    private String abc;
    private String atc;
    private String ast;
    private String serverUrl;
    private String giu;
    private Integer act;
    private String apn;
    private String adl;
    private String dan;
    private String dai;
    private String dpn;
    private Integer das;
    private Integer rlt;
    private Integer dlt;
    private String pta;
    private Long cet;
    private Integer sdt;
    private String fallback;
    private Integer vat;
    private Integer cnl;
    private String showMonitor;
    private String clickMonitor;
    private String xs;
    private Integer adWidth;
    private Integer adHeight;
    private String source;
    private String clickContent;
    private String impressionUrl;
    private HashMap<String, String[]> clickTrackers;
    private HashMap<String, String[]> impressionTrackers;
    private NativeAdBean nativeAd;

    public Integer getAdType() {
        return adType;
    }

    public void setAdType(Integer adType) {
        this.adType = adType;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(String imageUrls) {
        this.imageUrls = imageUrls;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public int getTemplate() {
        return template;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public int getWidthRatio() {
        return widthRatio;
    }

    public void setWidthRatio(int widthRatio) {
        this.widthRatio = widthRatio;
    }

    public int getHeightRatio() {
        return heightRatio;
    }

    public void setHeightRatio(int heightRatio) {
        this.heightRatio = heightRatio;
    }

    public Integer getOriginalWidth() {
        return originalWidth;
    }

    public void setOriginalWidth(Integer originalWidth) {
        this.originalWidth = originalWidth;
    }

    public Integer getOriginalHeight() {
        return originalHeight;
    }

    public void setOriginalHeight(Integer originalHeight) {
        this.originalHeight = originalHeight;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setTargetWidth(Integer targetWidth) {
        this.targetWidth = targetWidth;
    }

    public void setTargetHeight(Integer targetHeight) {
        this.targetHeight = targetHeight;
    }

    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public int getCloseDelay() {
        return closeDelay;
    }

    public void setCloseDelay(int closeDelay) {
        this.closeDelay = closeDelay;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getClickArea() {
        return clickArea;
    }

    public void setClickArea(String clickArea) {
        this.clickArea = clickArea;
    }

    public Integer getClickType() {
        return clickType;
    }

    public void setClickType(Integer clickType) {
        this.clickType = clickType;
    }

    public Integer getDownloadType() {
        return downloadType;
    }

    public void setDownloadType(Integer downloadType) {
        this.downloadType = downloadType;
    }

    public Integer getDownloadFlag() {
        return downloadFlag;
    }

    public void setDownloadFlag(Integer downloadFlag) {
        this.downloadFlag = downloadFlag;
    }

    public Integer getUrlType() {
        return urlType;
    }

    public void setUrlType(Integer urlType) {
        this.urlType = urlType;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public int getClickable() {
        return clickable;
    }

    public void setClickable(int clickable) {
        this.clickable = clickable;
    }

    public int getMinVersion() {
        return minVersion;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdText() {
        return adText;
    }

    public void setAdText(String adText) {
        this.adText = adText;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public Integer getDownX() {
        return downX;
    }

    public void setDownX(Integer downX) {
        this.downX = downX;
    }

    public Integer getDownY() {
        return downY;
    }

    public void setDownY(Integer downY) {
        this.downY = downY;
    }

    public void setUpX(Integer upX) {
        this.upX = upX;
    }

    public Integer getUpY() {
        return upY;
    }

    public void setUpY(Integer upY) {
        this.upY = upY;
    }

    public Integer getClickX() {
        return clickX;
    }

    public void setClickX(Integer clickX) {
        this.clickX = clickX;
    }

    public Integer getClickY() {
        return clickY;
    }

    public void setClickY(Integer clickY) {
        this.clickY = clickY;
    }

    public void setAdIcon(String adIcon) {
        this.adIcon = adIcon;
    }

    public String getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(String adInfo) {
        this.adInfo = adInfo;
    }

    public String getAdImage() {
        return adImage;
    }

    public void setAdImage(String adImage) {
        this.adImage = adImage;
    }

    public String getAdLink() {
        return adLink;
    }

    public void setAdLink(String adLink) {
        this.adLink = adLink;
    }

    public void setAbi(String abi) {
        this.abi = abi;
    }

    public void setAbc(String abc) {
        this.abc = abc;
    }

    public void setAtc(String atc) {
        this.atc = atc;
    }

    public void setAst(String ast) {
        this.ast = ast;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setGiu(String giu) {
        this.giu = giu;
    }

    public Integer getAct() {
        return act;
    }

    public void setAct(Integer act) {
        this.act = act;
    }

    public void setApn(String apn) {
        this.apn = apn;
    }

    public void setAdl(String adl) {
        this.adl = adl;
    }

    public void setDan(String dan) {
        this.dan = dan;
    }

    public void setDai(String dai) {
        this.dai = dai;
    }

    public void setDpn(String dpn) {
        this.dpn = dpn;
    }

    public void setDas(Integer das) {
        this.das = das;
    }

    public void setRlt(Integer rlt) {
        this.rlt = rlt;
    }

    public void setDlt(Integer dlt) {
        this.dlt = dlt;
    }

    public void setPta(String pta) {
        this.pta = pta;
    }

    public void setCet(Long cet) {
        this.cet = cet;
    }

    public void setSdt(Integer sdt) {
        this.sdt = sdt;
    }

    public void setFallback(String fallback) {
        this.fallback = fallback;
    }

    public void setVat(Integer vat) {
        this.vat = vat;
    }

    public Integer getCnl() {
        return cnl;
    }

    public void setCnl(Integer cnl) {
        this.cnl = cnl;
    }

    public String getShowMonitor() {
        return showMonitor;
    }

    public void setShowMonitor(String showMonitor) {
        this.showMonitor = showMonitor;
    }

    public String getClickMonitor() {
        return clickMonitor;
    }

    public void setClickMonitor(String clickMonitor) {
        this.clickMonitor = clickMonitor;
    }

    public void setXs(String xs) {
        this.xs = xs;
    }

    public Integer getAdWidth() {
        return adWidth;
    }

    public void setAdWidth(Integer adWidth) {
        this.adWidth = adWidth;
    }

    public Integer getAdHeight() {
        return adHeight;
    }

    public void setAdHeight(Integer adHeight) {
        this.adHeight = adHeight;
    }

    public String getSource() {
        return source;
    }

    public String getClickContent() {
        return clickContent;
    }

    public String getImpressionUrl() {
        return impressionUrl;
    }

    public HashMap<String, String[]> getClickTrackers() {
        return clickTrackers;
    }

    public void setClickTrackers(HashMap<String, String[]> clickTrackers) {
        this.clickTrackers = clickTrackers;
    }

    public HashMap<String, String[]> getImpressionTrackers() {
        return impressionTrackers;
    }

    public void setImpressionTrackers(HashMap<String, String[]> impressionTrackers) {
        this.impressionTrackers = impressionTrackers;
    }

    public NativeAdBean getNativeAd() {
        return nativeAd;
    }

    public void setNativeAd(NativeAdBean nativeAd) {
        this.nativeAd = nativeAd;
    }
}
