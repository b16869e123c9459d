/*
 * Drives one ad slot's life on the main thread by reacting to integer message codes: request
 * failure, a request timer, image or HTML rendering, countdown ticks, automatic close, user close
 * and impression reports. The slot is held softly, and each entry point rebuilds the reference
 * from msg.obj when it has been cleared, so senders are expected to put the AdSlot in msg.obj. A
 * render (code 1 or 4) runs showAdView, then startCountdown, then updateLabel, which schedules
 * code 3 after the countdown. Code 3 in turn arms the auto-close code 2 after the close delay. The
 * closed flag, set by code 2, stops later render messages from drawing.
 */
package com.jalnotra.ad;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotra.AdHelper;
import com.jalnotra.view.AdWebView;

import java.lang.ref.SoftReference;

/**
 * 主handle类
 */
final class AdHandler extends Handler {

    /**
     * Soft reference, so the garbage collector may clear it under memory pressure; it is declared
     * raw, so every read casts back to AdSlot after checking get() and restoring from msg.obj.
     */
    SoftReference adRef = null;

    public AdHandler(AdSlot adSlot) {
        // Bound to the main looper, so every message, listener callback and view change below runs
        // on the UI thread whichever thread built the handler.
        super(Looper.getMainLooper());
        this.adRef = new SoftReference<>(adSlot);
    }

    /**
     * Static and given the handler explicitly, but recovers the slot the same way; any exception,
     * including a missing slot, is printed and swallowed so it never reaches the sender.
     */
    static void notifyAdClicked(AdHandler handler, Message msg) {
        try {
            if (handler.adRef.get() == null)
                handler.adRef = new SoftReference<>((AdSlot) msg.obj);
            AdSlot adClass = (AdSlot) handler.adRef.get();
            if (adClass.listener != null)
                adClass.listener.onAdClicked(adClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reason passed is "failed" for code -1 and "REQUEST_TIMEOUT" for a code 3 whose arg2 is
     * -1.
     */
    private void notifyConnectFailed(String reason, Message msg) {
        try {
            if (adRef.get() == null)
                adRef = new SoftReference<>((AdSlot) msg.obj);
            AdSlot adClass = (AdSlot) adRef.get();
            if (adClass.listener != null)
                adClass.listener.onConnectFailed(adClass, reason);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null when the layout has no view with that id or the lookup throws, so every caller
     * null-checks the result.
     */
    private View findAdView(int viewType, Message msg) {
        View view = null;
        try {
            if (adRef.get() == null) {
                adRef = new SoftReference<>((AdSlot) msg.obj);
            }
            AdSlot adClass = (AdSlot) adRef.get();
            view = adClass.parentLayout.findViewById(viewType);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Set only by code 2 and never reset here, so once true, codes 1 and 4 skip rendering for the
     * rest of this handler's life.
     */
    private boolean closed = false;

	/**
	 * The impression is tracked even when no listener is set; the listener, when present, hears of
	 * it first.
	 */
	private void reportDisplayed(Message msg) {

        try {
            if (adRef.get() == null)
                adRef = new SoftReference<>((AdSlot) msg.obj);
            AdSlot adClass = (AdSlot) adRef.get();
            if (adClass.listener != null)
                adClass.listener.onDisplayed(adClass);
            AdHelper.trackImpression(adClass.adData, adClass.adSource, adClass.trackData);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (adRef.get() == null)
            adRef = new SoftReference<>((AdSlot) msg.obj);
        // The slot is recovered before the switch, so the cases below use adClass directly.
        AdSlot adClass = (AdSlot) adRef.get();

        switch (msg.what) {
            case -1:// 请求失败
                // Cancelling pending codes 3 and 2 keeps a failed request from later showing the
                // close view, reporting a timeout or firing an auto-close.
                removeMessages(3);
                removeMessages(2);
                notifyConnectFailed("failed", msg);
                break;
            case 0:// 请求超时计时
                // arg2 of -1 marks this code 3 as a timeout; arg1 stays 0, so it never shows the
                // close view. Any render reaching updateLabel removes code 3 first, which cancels
                // this timer.
                Message m = new Message();
                m.what = 3;
                m.arg2 = -1;
                sendMessageDelayed(m, 3 * 1000);
                break;
            case 1:// 图片广告
                if (closed)
                    break;
                // The image is loaded on this thread; when it is null, nothing is shown but
                // updateLabel still runs with a null label, so code 3 is still scheduled.
                Bitmap bitmap = (Bitmap) adClass.imageLoader.load(adClass.adData.getImageUrl());
                String label = null;
                if (bitmap != null) {
                    label = AdSlot.resolveUrl(adClass.adData);
                    showAdView(label, bitmap.getWidth(), bitmap.getHeight(), msg);

                    ImageView splashImageView = (ImageView) findAdView(70010, msg);
                    ImageView spotImageView = (ImageView) findAdView(70001, msg);

                    // Template 2 draws the bitmap as the background of view 70010; every other
                    // template sets it as the image of view 70001.
                    if (adClass.adData.getTemplate() == 2) {
                        if (splashImageView != null) {
                            splashImageView.setBackgroundDrawable(new BitmapDrawable(adClass.getResources(), bitmap));
                        }
                    } else {
                        if (spotImageView != null) {
                            spotImageView.setImageBitmap(bitmap);
                        }
                    }
                    startCountdown(msg);
                    // Outside CPM pricing the display is reported at once if any of the three ad
                    // views is visible; under CPM it waits for code 3 after the countdown.
                    if (AdHelper.pricingType != AdHelper.PricingType.CPM
                            && ((spotImageView != null && spotImageView.isShown())
                            || (splashImageView != null && splashImageView.isShown())
                            || (findAdView(70007, msg) != null && findAdView(70007, msg).isShown()))) {

                        reportDisplayed(msg);
                    }

                }
                updateLabel(label, msg);
                break;
            case 4:// html广告
                if (closed)
                    break;
                String htmlLabel = AdSlot.resolveUrl(adClass.adData);
                // Height comes from integer arithmetic on the width. For example, screenWidth 720
                // with a width:height ratio of 6:5 gives 720*5/6 = 600. A widthRatio of 0 throws
                // ArithmeticException here, outside any try.
                showAdView(htmlLabel, adClass.screenWidth, adClass.screenWidth * adClass.adData.getHeightRatio() / adClass.adData
                        .getWidthRatio(), msg);
                // When no view with this id exists, nothing is loaded and no countdown starts, yet
                // updateLabel still schedules code 3.
                AdWebView webView = (AdWebView) findAdView(70007, msg);

                if (webView != null) {
                    // Both the web client and the click tracker get this handler, so page events
                    // can post messages back into this switch.
                    webView.setWebViewClient(new AdWebClient(this, adClass));
                    webView.init(adClass.getContext(), adClass.adData);
                    webView.setClickHandler(new ClickTracker(this, adClass.getContext(), adClass.adData, adClass.adSource,
                            adClass.trackData, adClass, msg));
                    // The encoding argument is null because the charset is declared in the MIME
                    // type string.
                    webView.loadData(adClass.adData.getHtml(), "text/html; charset=UTF-8", null);
                    startCountdown(msg);
                    if (AdHelper.pricingType != AdHelper.PricingType.CPM
                            && findAdView(70007, msg) != null
                            && findAdView(70007, msg).isShown()) {
                        reportDisplayed(msg);
                    }
                }
                updateLabel(htmlLabel, msg);
                break;
            case 7:
                // Code 7 reports the display with no visibility or pricing check.
                reportDisplayed(msg);
                break;
            case 3:
                TextView btn_ad_close = (TextView) findAdView(70008, msg);
                // 显示右上角的关闭按钮
                if (msg.arg1 == 2 && btn_ad_close != null) {
                    btn_ad_close.setOnTouchListener((View.OnTouchListener) adRef.get());
                    btn_ad_close.setVisibility(View.VISIBLE);
                }

                // 请求超时， 会走这
                if (msg.arg2 == -1)
                    notifyConnectFailed("REQUEST_TIMEOUT", msg);

                // 如果不手动关闭，启动定时关闭
                sendEmptyMessageDelayed(2,
                        adClass.adData == null ? 1L : adClass.adData.getCloseDelay() * 1000L);
                // The auto-close above fires after closeDelay seconds, for example 5 gives 5000
                // ms, or after 1 ms with no ad data. Under CPM pricing the impression is reported
                // here, once the countdown has passed, if any ad view is visible.
                if (AdHelper.pricingType == AdHelper.PricingType.CPM &&
                        ((findAdView(70001, msg) != null && findAdView(70001, msg).isShown())
                                ||
                                (findAdView(70010, msg) != null && findAdView(70010, msg).isShown())
                                ||
                                (findAdView(70007, msg) != null && findAdView(70007, msg).isShown()))) {
                    reportDisplayed(msg);
                }
                break;

            case 5:// 更新倒计时
                // arg1 is the seconds left and arg2 the notify_type chosen in startCountdown.
                TextView tv = (TextView) findAdView(70008, msg);
                switch (msg.arg2) {
                    case 1:// 每秒更新倒计时数字
                        // Each tick shows the number and posts arg1 - 1 one second later; at 0 the
                        // chain stops and the text is left unchanged. With arg1 = 8 the view shows
                        // 8 down to 1 over about eight seconds.
                        if (msg.arg1 > 0) {
                            if (tv != null)
                                tv.setText("" + msg.arg1);
                            Message mn = new Message();
                            mn.what = 5;
                            mn.arg1 = msg.arg1 - 1;
                            mn.arg2 = 1;
                            sendMessageDelayed(mn, 1 * 1000);
                        }
                        break;
                    case 2:
                        // Type 2 sets fixed text once and posts no further ticks.
                        if (tv != null)
                            tv.setText("\u8df3\u8fc7");
                        break;
                    case 3:// 交给回调自行处理倒计时
                        try {
                            if (adRef.get() == null)
                                adRef = new SoftReference<>((AdSlot) msg.obj);
                            AdSlot adClass2 = (AdSlot) adRef.get();
                            // The listener gets the container with id 70009 plus the raw countdown
                            // and close delay, and draws its own countdown.
                            if (adClass2.listener != null)
                                adClass2.listener.onAdNotifyCustomCallback((RelativeLayout) adClass2.parentLayout.findViewById(70009), adClass2.adData.getCountdown(), adClass2.adData.getCloseDelay());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 2:// 自动关闭广告
                // Removing code 3 stops a pending close view or timeout after close; clearing
                // listener and adView afterwards means later messages reach no listener.
                closed = true;
                removeMessages(3);
                try {
                    if (adRef.get() == null)
                        adRef = new SoftReference<>((AdSlot) msg.obj);
                    AdSlot adClass2 = (AdSlot) adRef.get();
                    if (adClass2.listener != null)
                        adClass2.listener.onAdClose(adClass2);
                    adClass2.adView = null;
                    adClass2.listener = null;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 6:// 用户关闭广告
                try {
                    if (adRef.get() == null)
                        adRef = new SoftReference<>((AdSlot) msg.obj);
                    AdSlot adClass2 = (AdSlot) adRef.get();
                    // Removing code 2 as well keeps the auto-close from also firing and calling
                    // onAdClose after the user closed the ad.
                    removeMessages(3);
                    removeMessages(2);
                    if (adClass2.listener != null)
                        adClass2.listener.onAdClosedByUser(adClass2);
                    adClass2.adView = null;
                    adClass2.listener = null;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            default:
                break;

        }
    }


    /**
     * Sends the first countdown tick for notify_type 1, 2 or 3, then sets up the close view and
     * tells the listener the ad was received, for every type.
     */
    private void startCountdown(Message msg) {
        try {
            if (adRef.get() == null)
                adRef = new SoftReference<>((AdSlot) msg.obj);
            AdSlot adClass2 = (AdSlot) adRef.get();
            // Total ticking time is countdown plus close delay; for example a countdown of 3 and a
            // close delay of 5 start the count at 8.
            int closetime = (adClass2.adData.getCountdown() + adClass2.adData.getCloseDelay());
            // notify_type defaults to 0; 0 and any value other than 1, 2 or 3 send no tick, but
            // the close view and onReceivedAd below still run.
            int countdownType = adClass2.extras.getInt("notify_type", 0);
            switch (countdownType) {
                case 1:// 正常显示倒计时的模式
                case 2:// 显示倒计时带右上角跳过按钮的模式
                    Message m2 = new Message();
                    m2.what = 5;
                    m2.arg1 = closetime;
                    m2.arg2 = countdownType;
                    sendMessage(m2);
                    break;
                case 3:// 通知开始倒计时，由自己决定怎么显示，是自己显示倒计时数字，或者不显示都可以
                    m2 = new Message();
                    m2.what = 5;
                    m2.arg1 = closetime;
                    m2.arg2 = countdownType;
                    sendMessage(m2);
                    break;
            }
            AdSlot.initCloseView(adClass2, (TextView) adClass2.parentLayout.findViewById(70008));
            if (adClass2.listener != null) {
                adClass2.listener.onReceivedAd(adClass2);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private void showAdView(final String label, final int image_w, final int image_h, Message msg) {
        try {
            if (adRef.get() == null)
                adRef = new SoftReference<>((AdSlot) msg.obj);
            AdSlot adClass2 = (AdSlot) adRef.get();

            // bindAd runs before layoutAd so the data and tracking are attached when the views are
            // laid out.
            adClass2.renderer.bindAd(adClass2.adData, adClass2.trackData, adClass2);

            // A non-empty label selects variant 1 and an empty one variant 0; the adType check
            // passes true only for type 1.
            adClass2.renderer.layoutAd(adClass2.parentLayout, adClass2.getContext(), adClass2.findAdView(adClass2.adData.getLayoutType(), image_h, label.length() > 0 ? 1 : 0), image_w, image_h, adClass2.adData.getAdType() == 1, adClass2.adData.getTemplate());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Three separate try blocks keep a failure in styling the label or image from stopping the
     * timer scheduled at the end.
     */
    private void updateLabel(final String label, Message msg) {
        try {
            if (adRef.get() == null)
                adRef = new SoftReference<>((AdSlot) msg.obj);
            AdSlot adClass = (AdSlot) adRef.get();
            final TextView tv = (TextView) adClass.parentLayout.findViewById(70005);

            try {
                if (adRef.get() == null)
                    adRef = new SoftReference<>((AdSlot) msg.obj);
                AdSlot adClass2 = (AdSlot) adRef.get();
                // The label is applied only when view 70005 is visible and the label is not blank;
                // otherwise view 70006 is hidden, but only when the slot has an image.
                if (tv!=null && tv.isShown()&&label != null && label.trim().length() > 0) {
                    tv.setText(label);
                    // Custom colors need both strings non-empty; Color.parseColor throws on a bad
                    // string, which is caught here, so the text color can be set while the
                    // background is not.
                    if (adClass2.adData.getTextColor() != null && adClass2.adData.getBgColor() != null
                            && adClass2.adData.getBgColor().length() != 0 && adClass2.adData.getTextColor().length() != 0) {
                        try {
                            tv.setTextColor(Color.parseColor(adClass2.adData.getTextColor()));
                            if ((adClass2.parentLayout.findViewById(70006) != null)) {
                                (adClass2.parentLayout.findViewById(70006)).setBackgroundColor(Color.parseColor(adClass2
                                        .adData.getBgColor()));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    } else {
                        // Without both custom colors, a light gray background and black text are
                        // used.
                        if ((adClass2.parentLayout.findViewById(70006) != null)) {
                            (adClass2.parentLayout.findViewById(70006)).setBackgroundColor(Color.parseColor("#dadada"));
                        }
                        tv.setTextColor(Color.BLACK);
                    }

                } else {
                    if ((adClass2.parentLayout.findViewById(70006) != null) && (adClass2.image != null)) {
                        (adClass2.parentLayout.findViewById(70006)).setVisibility(View.GONE);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                if (adRef.get() == null)
                    adRef = new SoftReference<>((AdSlot) msg.obj);
                AdSlot adClass2 = (AdSlot) adRef.get();
                // For adType 2 view 70004 is hidden; for other types the slot's image goes into
                // view 70002. Both steps need a non-null image.
                if (adClass2.adData.getAdType() == 2) {
                    if ((adClass2.parentLayout.findViewById(70004) != null) && (adClass2.image != null)) {
                        (adClass2.parentLayout.findViewById(70004)).setVisibility(View.GONE);
                    }
                } else {
                    if ((adClass2.parentLayout.findViewById(70002) != null) && (adClass2.image != null)) {
                        ((ImageView) adClass2.parentLayout.findViewById(70002)).setImageDrawable(adClass2.image);
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // 总是尝试启动关闭广告的控制器显示
            removeMessages(3);
            // Removing pending codes 3 and 2 first keeps repeated renders from stacking timers and
            // also cancels the timeout set by code 0.
            removeMessages(2);
            // 数据设置完毕，启动计时
            Message m2 = new Message();
            m2.what = 3;
            // arg2 stays 0, so this code 3 is not treated as a timeout.
            m2.arg1 = adClass.extras.getInt("notify_type", 0);
            // The delay is the countdown in seconds, for example 3 gives 3000 ms, after which code
            // 3 shows the close view and arms the auto-close.
            sendMessageDelayed(m2, adClass.adData.getCountdown() * 1000L);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


}
