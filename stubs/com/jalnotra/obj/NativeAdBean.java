package com.jalnotra.obj;

/**
 * Stand-in for the ad SDK's native ad (com.jalnotra.obj.NativeAdBean): the "native" part of an ad,
 * handed to the app.
 */
public class NativeAdBean {

    private String adId;
    private String icon;
    private String logo;
    private String images;
    private int ver;
    private String title;
    private String desc;
    private String ctaText;
    private String desc2;
    private String rating;
    private String likes;
    private String downloads;
    private String price;
    private String salePrice;
    private String phone;
    private String address;
    private String displayUrl;
    private String sponsored;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setCtaText(String ctaText) {
        this.ctaText = ctaText;
    }

    public void setDesc2(String desc2) {
        this.desc2 = desc2;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public void setDownloads(String downloads) {
        this.downloads = downloads;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDisplayUrl(String displayUrl) {
        this.displayUrl = displayUrl;
    }

    public void setSponsored(String sponsored) {
        this.sponsored = sponsored;
    }
}
