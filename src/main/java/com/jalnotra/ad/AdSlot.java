/*
 * Builds an ad request from app, device and screen data, attaches a layout to the given container,
 * and starts a load task on the background executor, either with a freshly built query or with
 * response data cached in preferences. Once ad data is present, LoadDataTask calls loadImageAd or
 * loadHtmlAd, which size the ad, scale the server's click area from thousandths to pixels and post
 * a result code to the handler: 1 for an image, 4 for html and -1 for failure. Touches on the ad
 * views go through onTouch, which records press and release points and passes a qualifying click
 * to handleClick or onAdClick. adData, executor, clickConfig, viewListener and adListener are
 * inherited and shared with the tasks.
 */
package com.jalnotra.ad;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnotra.AdHelper;
import com.jalnotra.AdLoadTask;
import com.jalnotra.obj.AdRequest;
import com.jalnotra.util.AdUtils;
import com.jalnotra.util.LayoutBuilder;

import java.io.File;
import java.net.URLEncoder;

public class AdSlot extends AdHelper implements View.OnTouchListener {
    /**
     * Created only after the support-library check in the constructor succeeds; loadImageAd stores
     * each decoded bitmap here under the task's cache key.
     */
    android.support.v4.util.LruCache bitmapCache = null;
    AdRequest adRequest = null;
    /**
     * App key from the constructor, sent as the request's app id.
     */
    private String key = null;
    /**
     * The values 997, 998 and 996 select request modes 0, 1 and 2; any other value leaves the
     * request mode unset.
     */
    private int adType;
    /**
     * Replaced in the constructor by the real screen density; loadHtmlAd multiplies the server's
     * original sizes by it.
     */
    double density = 1.5D;
    Drawable logo = null;
    RelativeLayout parentLayout = null;
    LayoutBuilder layoutBuilder = null;
    /**
     * Click rectangle in pixels after scaleRect; while it is null, no tap on the ad counts as a
     * click, not even on views 70006 or 20005.
     */
    Rect clickArea = null;
    /**
     * Preferences file the constructor reads the last cache time and cached response from.
     */
    SharedPreferences prefs = null;
    /**
     * Receives the codes posted by the load methods, closeAd, onTouch and onAdClick.
     */
    AdHandler handler;

    /**
     * The context must be an Activity, because density is read through a cast, and container must
     * be a ViewGroup.
     */
    public AdSlot(Context context, String key, View container, int type) {
        super(context);
        // 998 is only a default until type is stored below.
        this.adType = 998;
        this.handler = new AdHandler(this);
        this.adStyle = 4;
        // Must run before setWidth and setHeight further down, which copy adWidth and adHeight
        // into the request.
        this.calcAdSize();
        this.key = key;
        this.adType = type;
        this.density = AdUtils.getDensity((Activity)this.getContext());
        String source = this.getRequestSource(this.adType);
        int requestType = this.adType;
        int[] screenSize = AdUtils.getScreenSize(this.getContext(), false);
        // Seconds, not milliseconds.
        long timestamp = System.currentTimeMillis() / 1000L;
        String[] userAgentParts = AdUtils.getUserAgentParts(this.getContext());
        this.adRequest = new AdRequest();
        this.adRequest.setAppId(this.key);
        this.adRequest.setPlatform(Integer.valueOf(1));
        this.adRequest.setSpreadType(Integer.valueOf(4));
        this.adRequest.setOrientation(Integer.valueOf(0));
        this.adRequest.setDeviceType(Integer.valueOf(0));
        this.adRequest.setSdkVersion(Integer.valueOf(AdUtils.VERSION));
        this.adRequest.setAppName(AdUtils.getAppName(this.getContext()));
        this.adRequest.setPackageName(this.getContext().getPackageName());
        this.adRequest.setDeviceId(AdUtils.getDeviceId(this.getContext()));
        this.adRequest.setModel(AdUtils.getModel(this.getContext()));
        this.adRequest.setTimestamp(String.valueOf(timestamp));
        // Example: type 996 gives request mode 2.
        if(requestType == 997) {
            this.adRequest.setRequestMode(Integer.valueOf(0));
        } else if(requestType == 998) {
            this.adRequest.setRequestMode(Integer.valueOf(1));
        } else if(requestType == 996) {
            this.adRequest.setRequestMode(Integer.valueOf(2));
        }

        this.adRequest.setDeviceInfo(AdUtils.getDeviceInfo());
        this.adRequest.setMacAddress(AdUtils.getMacAddress());
        this.adRequest.setApiLevel(Integer.valueOf(27));
        this.adRequest.setNetworkType(AdUtils.getNetworkType(this.getContext()));
        this.adRequest.setNetworkCode(Integer.valueOf(AdUtils.getCarrierCode(this.getContext())));
        // Without user-agent parts, both fields become empty strings rather than null.
        if(userAgentParts != null) {
            this.adRequest.setUserAgent(URLEncoder.encode(userAgentParts[0]));
            this.adRequest.setLanguage(URLEncoder.encode(userAgentParts[1]));
        } else {
            this.adRequest.setUserAgent("");
            this.adRequest.setLanguage("");
        }

        this.adRequest.setVersionFlag(Integer.valueOf(0));
        this.adRequest.setWidth(this.adWidth);
        this.adRequest.setHeight(this.adHeight);
        // Joins two numbers as text with no separator: a 1080 by 1920 screen gives 1920 / 4 * 3 =
        // 1440, so "10801440".
        this.adRequest.setAdSize(screenSize[0] + "" + screenSize[1] / 4 * 3);
        // The signature is computed at this point, before screen size, mcc, cid, carrier and the
        // fields after them are set; moving this call changes what the signature is built from.
        this.adRequest.setSign(AdHelper.signRequest(this.adRequest));
        this.adRequest.setScreenSize(screenSize[0] + "" + screenSize[1]);
        int[] mccMnc = AdUtils.getMccMnc(this.getContext());
        // Without mcc and mnc values, mcc and cid stay unset.
        if(mccMnc != null) {
            this.adRequest.setMcc("" + mccMnc[0]);
            this.adRequest.setCid("" + mccMnc[1]);
        }

        this.adRequest.setCarrier(AdUtils.getCarrierName(this.getContext()));
        this.adRequest.setAdId(this.adId);
        // A null udid is sent as an empty string.
        this.adRequest.setDeviceModel(AdUtils.getUdid(this.getContext()) == null?"":AdUtils.getUdid(this.getContext()));
        this.adRequest.setScale(Double.valueOf(AdUtils.getDensity((Activity)this.getContext())));
        this.adRequest.setScreenType(Integer.valueOf(this.screenType));
        this.adRequest.setFlag(AdUtils.getFlag());
        this.adRequest.setSystemInfo(AdUtils.getSystemInfo());
        this.parentLayout = new RelativeLayout(context);
        this.layoutBuilder = new LayoutBuilder(this.getContext());
        ((ViewGroup)container).addView(this.layoutBuilder.build(this.parentLayout, this.getContext(), 0, 0, 0, true, 0));
        // Message 0 is handled later on the handler's thread, not during this constructor.
        this.handler.sendEmptyMessage(0);

        try {
            // the bitmap cache needs the support library
            if(Class.forName("android.support.v4.util.LruCache") != null) {
                Class.forName("android.support.v4.app.NotificationCompat");
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this.getContext(), "\u8bf7\u6dfb\u52a0\u6700\u65b0\u7248\u7684android-support-v4 \u6216 v13.jar", Toast.LENGTH_SHORT).show();
            // When either class is missing, the toast shows and the constructor stops here,
            // leaving bitmapCache and prefs null and starting no load task.
            return;
        }

        int maxMemory = (int)Runtime.getRuntime().maxMemory();
        // The cache gets a quarter of the maximum heap: a heap of 268435456 bytes gives 67108864.
        this.bitmapCache = new BitmapCache(this, maxMemory / 4);
        this.prefs = this.getContext().getSharedPreferences("sp_spread_info", Context.MODE_PRIVATE);
        long cacheTime = this.prefs.getLong("sp_cacheTime", 0L);
        // A stored cache time more than 5 seconds old starts a new query; with no stored time the
        // default 0 always does. Example: stored 1000 and now 1004 reuses the cached data.
        if(System.currentTimeMillis() / 1000L - cacheTime > 5L) {
            AdRequest request = this.adRequest;
            // Most values are joined with no separator; a few carry named keys such as lat, lon,
            // src and html5. The request source and ad style 4 go to the task with the query.
            this.executor.execute(new AdLoadTask(this, "" + request.getPackageName() + "" + request.getAppName() + "" + request.getPlatform() + "" + request.getSpreadType() + "" + request.getOrientation() + "" + request.getDeviceType() + "" + request.getSdkVersion() + "" + request.getAdSize() + "" + request.getDeviceId() + "" + request.getModel() + "" + request.getRequestMode() + "" + request.getTime() + "" + request.getUuid() + "" + request.getToken() + "" + request.getScreenSize() + "" + request.getDeviceInfo() + "" + request.getVersionFlag() + "" + request.getLanguage() + "&lat=" + request.getLat() + "&lon=" + request.getLon() + "" + request.getNetType() + "&src=" + request.getSource() + "" + request.getNetworkCode() + "" + request.getUserAgent() + "" + request.getCarrier() + "&andid=" + request.getAndroidId() + "&html5=" + request.getHtml5() + "&deny=" + request.getDeny() + "&blac=" + request.getBlacklist() + "" + request.getCid() + "" + request.getMcc() + "" + request.getMac(), source, 4));
        } else {
            // Passes the cached response, which is null if none was stored.
            this.executor.execute(new AdLoadTask(this, this.prefs.getString("sp_cacheData", null), 4));
        }
    }

    /**
     * Takes the path remembered for the url in "sp_bitmap_local" if that file still exists;
     * otherwise it resolves a local path and remembers it only when it decodes. Returns null for a
     * null url, a failed decode or any exception, and scales to the screen width only when asked.
     */
    private Bitmap loadBitmap(String url, boolean scaleToScreen) {
        Bitmap bitmap;
        try {
            int[] screenSize = AdUtils.getScreenSize(this.getContext(), true);
            if(url == null) {
                bitmap = null;
            } else {
                int screenWidth = screenSize[0];
                SharedPreferences localBitmaps = this.getContext().getSharedPreferences("sp_bitmap_local", Context.MODE_PRIVATE);
                String cachedPath = localBitmaps.getString(url, null);
                if(cachedPath != null && (new File(cachedPath)).exists()) {
                    bitmap = BitmapFactory.decodeFile(cachedPath);
                } else {
                    String localPath = (String)AdUtils.resolveLocalPath(this.getContext(), url, 1);
                    bitmap = BitmapFactory.decodeFile(localPath);
                    if(bitmap != null) {
                        SharedPreferences.Editor editor = localBitmaps.edit();
                        editor.putString(url, localPath);
                        editor.commit();
                    }
                }

                if(bitmap == null) {
                    AdUtils.logEvent("CREATE_BITMAP_FAILED");
                    bitmap = null;
                } else if(scaleToScreen) {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // Example: a 720 by 480 bitmap on a 1080 wide screen gives scale 1.5 and a
                    // 1080 by 720 result.
                    float scale = (float)screenWidth / width;
                    Matrix matrix = new Matrix();
                    matrix.reset();
                    // height * scale / height equals scale, so both axes grow by the same ratio
                    // and the aspect ratio is kept.
                    matrix.postScale(scale, height * scale / height);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }

        return bitmap;
    }

    // maps a click area given in thousandths onto the ad rectangle
    private static Rect scaleRect(Rect adRect, Rect area) {
        // Multiplies before dividing to keep precision: area (100, 200, 900, 800) on a 1080 by 900
        // ad gives (108, 180, 972, 720). Returns null if either rectangle is null.
        return adRect != null && area != null ?new Rect(area.left * adRect.right / 1000, area.top * adRect.bottom / 1000, area.right * adRect.right / 1000, area.bottom * adRect.bottom / 1000):null;
    }

    private ImageView getLogoView() {
        // Null until a view with id 70002 is inside parentLayout.
        return (ImageView)this.parentLayout.findViewById(70002);
    }

    public static void setAdListener(AdListener listener) {
        // Static, so one listener serves every AdSlot.
        adListener = listener;
    }

    /**
     * Runs on the executor via LoadDataTask. An empty or null content posts -1; otherwise the size
     * is the original size times density, so 320 by 50 at density 2 gives 640 by 100, and code 4
     * is posted.
     */
    static void loadHtmlAd(AdSlot adView) {
        String content = adView.adData.getContent();
        Message message = new Message();
        if(content != null && content.length() > 0) {
            Rect adRect = null;

            try {
                Double height = adView.adData.getOriginalHeight().intValue() * adView.density;
                Double width = adView.adData.getOriginalWidth().intValue() * adView.density;
                adView.adWidth = width.intValue();
                adView.adHeight = height.intValue();
                adView.adData.setWidth(Integer.valueOf(width.intValue()));
                adView.adData.setHeight(Integer.valueOf(height.intValue()));
                adRect = new Rect(0, 0, width.intValue(), height.intValue());
                if(adView.adData.getClickArea() != null) {
                    // Expects text such as "(100, 200, 900, 800)"; any other count of values
                    // leaves clickArea as it was.
                    String[] bounds = adView.adData.getClickArea().replace("(", "").replace(")", "").split(",");
                    if(bounds.length == 4) {
                        adView.clickArea = AdUtils.createRect(Integer.valueOf(bounds[0].trim()).intValue(), Integer.valueOf(bounds[1].trim()).intValue(), Integer.valueOf(bounds[2].trim()).intValue(), Integer.valueOf(bounds[3].trim()).intValue());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A parse error only clears the click area; code 4 is still posted below.
                adView.clickArea = null;
            }

            // If the sizes failed to parse, adRect is null and so the click area becomes null.
            adView.clickArea = scaleRect(adRect, adView.clickArea);
            message.what = 4;
            message.obj = adView;
            adView.handler.sendMessage(message);
        } else {
            message.what = -1;
            message.obj = adView;
            adView.handler.sendMessage(message);
        }
    }

    static void setRoundBackground(AdSlot adView, TextView view) {
        if(view != null) {
            int[] screenSize = AdUtils.getScreenSize(adView.getContext(), true);
            int color = Color.parseColor("");
            // Every corner gets x and y radii of one eighth of the screen width, so a 1080 wide
            // screen gives 135.
            float[] radii = {screenSize[0] / 8, screenSize[0] / 8, screenSize[0] / 8, screenSize[0] / 8, screenSize[0] / 8, screenSize[0] / 8, screenSize[0] / 8, screenSize[0] / 8};
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(color);
            drawable.setCornerRadii(radii);
            view.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Caches the bitmap under cacheKey, then posts 1, or -1 when no bitmap could be made. Scaled
     * images report their own size; unscaled ones report a fixed frame of screen width by five
     * sixths of it.
     */
    static void loadImageAd(AdSlot adView, String url, String cacheKey, boolean scaleToScreen) {
        int[] screenSize = AdUtils.getScreenSize(adView.getContext(), true);
        Message message = new Message();
        Bitmap bitmap;
        if(url != null) {
            bitmap = adView.loadBitmap(url, scaleToScreen);
        } else {
            bitmap = null;
        }

        if(bitmap != null) {
            adView.bitmapCache.put(cacheKey, bitmap);
            // Example: an unscaled image on a 1080 wide screen uses a 1080 by 900 frame for the
            // click area.
            Rect adRect = scaleToScreen ? new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()) : new Rect(0, 0, screenSize[0], screenSize[0] * 5 / 6);
            // These take the bitmap's size even when the request and ad data get the frame size
            // below.
            adView.adWidth = bitmap.getWidth();
            adView.adHeight = bitmap.getHeight();
            if(scaleToScreen) {
                adView.adRequest.setWidth(adView.adWidth);
                adView.adRequest.setHeight(adView.adHeight);
                adView.adData.setWidth(Integer.valueOf(adView.adWidth));
                adView.adData.setHeight(Integer.valueOf(adView.adHeight));
            } else {
                adView.adRequest.setWidth(screenSize[0]);
                adView.adRequest.setHeight(screenSize[0] * 5 / 6);
                adView.adData.setWidth(Integer.valueOf(screenSize[0]));
                adView.adData.setHeight(Integer.valueOf(screenSize[0] * 5 / 6));
            }

            try {
                if(adView.adData.getClickArea() != null) {
                    String[] bounds = adView.adData.getClickArea().replace("(", "").replace(")", "").split(",");
                    if(bounds.length == 4) {
                        adView.clickArea = AdUtils.createRect(Integer.valueOf(bounds[0].trim()).intValue(), Integer.valueOf(bounds[1].trim()).intValue(), Integer.valueOf(bounds[2].trim()).intValue(), Integer.valueOf(bounds[3].trim()).intValue());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                adView.clickArea = null;
            }

            adView.clickArea = scaleRect(adRect, adView.clickArea);
            message.what = 1;
            message.obj = adView;
            adView.handler.sendMessage(message);
        } else {
            message.what = -1;
            message.obj = adView;
            adView.handler.sendMessage(message);
        }
    }

    public final RelativeLayout getParentLayout() {
        return this.parentLayout;
    }

    @Override
    protected final void handleMessage(Message message) {
        // Code 0 starts LoadDataTask, with the landing url as its cache key, only for ad types 2,
        // 4 and 5; code 1 ends by posting -1 back to the handler.
        switch(message.what) {
            case 0:
                switch(this.adData.getAdType()) {
                    case 2:
                    case 4:
                    case 5:
                        this.executor.execute(new LoadDataTask(this, this.adData.getLandingUrl()));
                        return;
                    default:
                        return;
                }
            case 1:
                try {
                    if(message.obj == null) {
                        message.obj = "";
                    }
                } catch (Exception e) {
                } finally {
                    Message failedMessage = new Message();
                    failedMessage.what = -1;
                    failedMessage.obj = this;
                    this.handler.sendMessage(failedMessage);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected final void onAdClick(MotionEvent event, int x, int y, String url) {
        // Records the click before opening the url, so the record keeps the incoming event and
        // coordinates.
        this.recordClick(event, x, y, this.adRequest, this.adData, this.clickConfig);
        this.openAdUrl(this.getContext(), this.adData, url);
        // Click type 1 also posts code 7.
        if(this.adData.getClickType().intValue() == 1) {
            Message message = new Message();
            message.what = 7;
            message.obj = this;
            this.handler.sendMessage(message);
        }

        if(this.viewListener != null) {
            this.viewListener.onAdClicked(this);
        }

        // For any click type except 2, pending messages with codes 0 to 3 are dropped.
        if(this.adData.getClickType().intValue() != 2) {
            this.handler.removeMessages(0);
            this.handler.removeMessages(1);
            this.handler.removeMessages(3);
            this.handler.removeMessages(2);
        }

    }

    @Override
    protected final boolean isAdValid(Object data) {
        boolean valid = true;
        switch(this.adData.getAdType()) {
            case 2:
                if(this.adData.getImageUrl() != null && !this.adData.getImageUrl().trim().equals("")) {
                    break;
                }
                // without a single image the image list decides
            default:
                if(this.adData.getImageUrls() == null || this.adData.getImageUrls().trim().equals("")) {
                    valid = false;
                }
                break;
        }

        return valid;
    }

    public final void closeAd() {
        try {
            Message message = new Message();
            // Code 6, the same code a release on view 70008 posts.
            message.what = 6;
            message.obj = this;
            this.handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean handled = false;
        // A press records its point and falls through to the default, returning true for every
        // action except release, which returns false.
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.adData.setDownX(Integer.valueOf((int)event.getX()));
                this.adData.setDownY(Integer.valueOf((int)event.getY()));
            default:
                handled = true;
                break;
            case MotionEvent.ACTION_UP:
                switch(view.getId()) {
                    case 70008:
                        Message message = new Message();
                        message.what = 6;
                        message.obj = this;
                        this.handler.sendMessage(message);
                        break;
                    default:
                        this.adData.setClickX(Integer.valueOf((int)event.getX()));
                        this.adData.setClickY(Integer.valueOf((int)event.getY()));
                        // All conditions must hold: a click area exists, the point is inside it or
                        // the view is 70006 or 20005, the download service and activity are
                        // available, isClickValid accepts the press time, and the download and ad
                        // checks pass.
                        if(this.clickArea != null && (this.clickArea.contains((int)event.getX(), (int)event.getY()) || view.getId() == 70006 || view.getId() == 20005) && AdUtils.isComponentAvailable(this.getContext(), "com.kyview.DownloadService", PackageManager.GET_SERVICES) && AdUtils.isComponentAvailable(this.getContext(), "", PackageManager.GET_ACTIVITIES) && this.isClickValid(this.adData, event.getEventTime() - event.getDownTime()) && AdUtils.canDownload(this.getContext(), this.adData.getDownloadType().intValue(), this.adData.getLandingUrl()) && AdUtils.isAdAvailable(this.adData, true)) {
                            if(view.getId() == 70006) {
                                // For view 70006 the event is moved to -999, -999 before it is
                                // passed on, and the target height becomes a quarter of the ad
                                // height, so 900 gives 225.
                                event.setLocation(-999.0F, -999.0F);
                                this.adData.setTargetWidth(this.adData.getWidth());
                                this.adData.setTargetHeight(Integer.valueOf(this.adData.getHeight().intValue() / 4));
                            }

                            // Mode 1 passes the click to handleClick; any other mode passes it to
                            // onAdClick with the recorded click point.
                            if(this.clickConfig.getMode() == 1) {
                                this.handleClick(this.getContext(), this.adData, null, true);
                            } else {
                                this.onAdClick(event, this.adData.getClickX().intValue(), this.adData.getClickY().intValue(), null);
                            }
                        }
                }
        }

        return handled;
    }

    @Override
    public void setBackgroundColor(int color) {
        // Routed through setBackgroundDrawable, so it also lands on parentLayout.
        this.setBackgroundDrawable(new ColorDrawable(color));
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        // Calls made while parentLayout is still null do nothing.
        if(this.parentLayout != null) {
            this.parentLayout.setBackgroundDrawable(drawable);
        }

    }

    public final void setLogo(Drawable logo) {
        // A null logo is ignored; a non-null one is kept even when no logo view exists yet.
        if(logo != null) {
            this.logo = logo;
            if(this.getLogoView() != null) {
                this.getLogoView().setImageDrawable(logo);
            }
        }

    }
}
