package com.jalnotra.obj;

/**
 * Stand-in for the ad SDK's ad request (com.jalnotra.obj.AdRequest): the device and app fields an
 * ad request sends.
 */
public class AdRequest {

    private String appId;
    private Integer platform;
    private Integer spreadType;
    private Integer orientation;
    private Integer deviceType;
    private Integer sdkVersion;
    private String appName;
    private String packageName;
    private String deviceId;
    private String model;
    private String timestamp;
    private Integer requestMode;
    private String deviceInfo;
    private String macAddress;
    private Integer apiLevel;
    private String networkType;
    private Integer networkCode;
    private String userAgent;
    private String language;
    private Integer versionFlag;
    private int width;
    private int height;
    private String adSize;
    private String sign;
    private String screenSize;
    private String mcc;
    private String cid;
    private String carrier;
    private String adId;
    private String deviceModel;
    private Double scale;
    private Integer screenType;
    private String flag;
    private String systemInfo;
    private String time;
    private String uuid;
    private String token;
    private String lat;
    private String lon;
    private String netType;
    private String source;
    private String androidId;
    private String html5;
    private String deny;
    private String blacklist;
    private String mac;
    private String deviceWidth;
    private String deviceHeight;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public Integer getPlatform() {
        return platform;
    }

    public void setPlatform(Integer platform) {
        this.platform = platform;
    }

    public Integer getSpreadType() {
        return spreadType;
    }

    public void setSpreadType(Integer spreadType) {
        this.spreadType = spreadType;
    }

    public Integer getOrientation() {
        return orientation;
    }

    public void setOrientation(Integer orientation) {
        this.orientation = orientation;
    }

    public Integer getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(Integer deviceType) {
        this.deviceType = deviceType;
    }

    public Integer getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(Integer sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public Integer getRequestMode() {
        return requestMode;
    }

    public void setRequestMode(Integer requestMode) {
        this.requestMode = requestMode;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setApiLevel(Integer apiLevel) {
        this.apiLevel = apiLevel;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public Integer getNetworkCode() {
        return networkCode;
    }

    public void setNetworkCode(Integer networkCode) {
        this.networkCode = networkCode;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public Integer getVersionFlag() {
        return versionFlag;
    }

    public void setVersionFlag(Integer versionFlag) {
        this.versionFlag = versionFlag;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getAdSize() {
        return adSize;
    }

    public void setAdSize(String adSize) {
        this.adSize = adSize;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getScreenSize() {
        return screenSize;
    }

    public void setScreenSize(String screenSize) {
        this.screenSize = screenSize;
    }

    public String getMcc() {
        return mcc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setScale(Double scale) {
        this.scale = scale;
    }

    public void setScreenType(Integer screenType) {
        this.screenType = screenType;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getSystemInfo() {
        return systemInfo;
    }

    public void setSystemInfo(String systemInfo) {
        this.systemInfo = systemInfo;
    }

    public String getTime() {
        return time;
    }

    public String getUuid() {
        return uuid;
    }

    public String getToken() {
        return token;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getNetType() {
        return netType;
    }

    public String getSource() {
        return source;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getHtml5() {
        return html5;
    }

    public String getDeny() {
        return deny;
    }

    public String getBlacklist() {
        return blacklist;
    }

    public String getMac() {
        return mac;
    }

    public String getDeviceWidth() {
        return deviceWidth;
    }

    public String getDeviceHeight() {
        return deviceHeight;
    }
}
