/*
 * Background task that picks a loader by ad type: type 2 loads the single image unscaled, type 4
 * loads html content, and any other type loads the first entry of the image list, scaled to the
 * screen width. The string it is given becomes the bitmap cache key.
 */
package com.jalnotra.ad;

final class LoadDataTask implements Runnable {
    private AdSlot adView = null;
    private String cacheData = null;

    public LoadDataTask(AdSlot adView, String cacheData) {
        this.adView = adView;
        this.cacheData = cacheData;
    }

    @Override
    public final void run() {
        switch(this.adView.adData.getAdType()) {
            case 2:
                AdSlot.loadImageAd(this.adView, this.adView.adData.getImageUrl(), this.cacheData, false);
                break;
            case 4:
                AdSlot.loadHtmlAd(this.adView);
                break;
            default: {
                // A list "a,b" yields "a"; a list with no comma is used whole.
                String[] imageUrls = this.adView.adData.getImageUrls().split(",");
                AdSlot.loadImageAd(this.adView, imageUrls[0], this.cacheData, true);
                break;
            }
        }

    }
}
