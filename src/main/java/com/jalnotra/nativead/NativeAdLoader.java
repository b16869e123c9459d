/*
 * Builds a signed ad request from app, device, screen and location data and runs it on a
 * single-thread executor through AdRequestTask, which stores the parsed AdData list in ads and
 * reports back to the AdListener through MainHandler. Once ads are loaded, reportImpression and
 * reportClick look an ad up by id and fire tracking GETs. One of these goes to the display or
 * click report URL, with a query that buildTrackUrl makes from the saved request params. Each
 * tracker URL is also scheduled after a delay, in seconds, that is given by its map key. parseAds
 * also rewrites the shared report URLs in AdUtils when an ad carries a server url.
 */
package com.jalnotra.nativead;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.jalnotra.AdHelper;
import com.jalnotra.UrlRequestTask;
import com.jalnotra.listener.AdListener;
import com.jalnotra.utils.AdUtils;
import com.jalnotra.utils.HashUtils;
import com.jalnotra.obj.AdData;
import com.jalnotra.obj.NativeAdBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Advertisement native.
 */
@SuppressWarnings({ "unchecked", "unused", "rawtypes", "resource" })
public class NativeAdLoader {

	private int retryLimit = 3;
	// Set by requestAds and reused by buildTrackUrl, so reports rely on a request having been made
	// first.
	private HashMap params;
	// Written by AdRequestTask on the executor thread with whatever parseAds returns, and searched
	// by id in reportClick and reportImpression.
	List ads;
	// Created in the constructor, so it exists before any request task can post to it.
	MainHandler handler;
	// May be null; MainHandler checks it before every callback.
	AdListener listener;

	/**
	 * Instantiates a new ad native.
	 *
	 * @param context    the context
	 * @param sdkAppId   the app id
	 * @param sdkAdId    the position id
	 * @param listener   the listener
	 */
	public NativeAdLoader(Context context, String sdkAppId, String sdkAdId, AdListener listener) {
		super();
		this.context = context;
		this.sdkAppId = sdkAppId;
		this.sdkAdId = sdkAdId;
		// Sent as the request's st parameter.
		this.mResource = 6;
		this.listener = listener;
		this.handler = new MainHandler(this);
	}

	// Field initializers run before the constructor body even though they are declared below it,
	// so the ids passed to the constructor are the values that remain.
	private String sdkAppId = "", sdkAdId = "";

	private int mResource = 0;
	private Context context;

	/**
	 * Parses the native part of an ad and stores it in the ad data.
	 * 
	 * @param jsonResult
	 *            the native json
	 * @param jsonData
	 *            the ad data to fill
	 * @return the ad data
	 */
	private static AdData fillNativeAd(String jsonResult, AdData jsonData) {
		// A null or empty string leaves jsonData without a native ad.
		if (!TextUtils.isEmpty(jsonResult)) {
			NativeAdBean nativeData = new NativeAdBean();
			try {
				JSONObject jsonObj = new JSONObject(jsonResult);
				// The native ad takes the id that parseAds has already set on the AdData.
				nativeData.setAdId(jsonData.getAdId());
				// All of the native fields are optional; each setter runs only when its key is
				// present.
				if (jsonObj.has("icon")) {
					// getJSONObject throws a JSONException when icon is not an object, which the
					// catch below handles.
					nativeData.setIcon(jsonObj.getJSONObject("icon").toString());
				}
				if (jsonObj.has("logo")) {
					nativeData.setLogo(jsonObj.getJSONObject("logo").toString());
				}
				if (jsonObj.has("images")) {
					nativeData.setImages(jsonObj.getJSONArray("images").toString());
				}
				if (jsonObj.has("ver")) {
					// getInt throws when ver is not numeric, so the catch drops the whole native
					// ad; the optString fields never throw.
					nativeData.setVer(jsonObj.getInt("ver"));
				}
				if (jsonObj.has("title")) {
					nativeData.setTitle(jsonObj.optString("title"));
				}
				if (jsonObj.has("desc")) {
					nativeData.setDesc(jsonObj.optString("desc"));
				}
				if (jsonObj.has("ctatext")) {
					nativeData.setCtaText(jsonObj.optString("ctatext"));
				}
				if (jsonObj.has("desc2")) {
					nativeData.setDesc2(jsonObj.optString("desc2"));
				}
				if (jsonObj.has("rating")) {
					nativeData.setRating(jsonObj.optString("rating"));
				}
				if (jsonObj.has("likes")) {
					nativeData.setLikes(jsonObj.optString("likes"));
				}
				if (jsonObj.has("downloads")) {
					nativeData.setDownloads(jsonObj.optString("downloads"));
				}
				if (jsonObj.has("price")) {
					nativeData.setPrice(jsonObj.optString("price"));
				}
				if (jsonObj.has("saleprice")) {
					nativeData.setSalePrice(jsonObj.optString("saleprice"));
				}
				if (jsonObj.has("phone")) {
					nativeData.setPhone(jsonObj.optString("phone"));
				}
				if (jsonObj.has("address")) {
					nativeData.setAddress(jsonObj.optString("address"));
				}
				if (jsonObj.has("displayurl")) {
					nativeData.setDisplayUrl(jsonObj.optString("displayurl"));
				}
				if (jsonObj.has("sponsored")) {
					nativeData.setSponsored(jsonObj.optString("sponsored"));
				}
				// Reached only when every getter above succeeded, so a partly parsed native ad is
				// never attached.
				jsonData.setNativeAd(nativeData);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return jsonData;
	}

	private String buildTrackUrl(AdData adsData, HashMap params) {
		// The time is taken in seconds, e.g. 5,250 ms becomes 5. It is written into params under
		// ti before buildSign reads it, so the signature in to matches the ti field.
		long currentTime = System.currentTimeMillis();
		currentTime = currentTime / 1000;
		params.put("ti", currentTime);
		// Stays null if building the string throws, for example when buildSign finds a required
		// key missing.
		String ret=null;
		try{
			ret="adi=" + adsData.getAdId()
					+"&ai=" + adsData.getAdInfo()
					+"&bi="+params.get("bi")
					+"&sv="+params.get("sv")
					+"&st="+params.get("st")
					+"&aid="+params.get("aid")
					+"&sy="+params.get("sy")
					+"&as="+params.get("as")
					+"&nt="+params.get("nt")
					+"&se="+params.get("se")
					+"&ud="+params.get("ud")
					+"&ti="+currentTime
					+"&to="+buildSign(params)
					+"&ro="+params.get("ro")
					+"&src="+adsData.getSource();
		}catch(Exception e){}
		return ret;
	}

	// Joins every entry as key=value separated by &, then drops the leading &. For example, {ac=1,
	// ro=1} gives ac=1&ro=1, in HashMap iteration order rather than insertion order. An empty map
	// yields an empty string.
	private static String buildQueryString(HashMap params) {
		String paramsContent = "";
		for (String key : (Set<String>) params.keySet()) {
			paramsContent += "&" + key + "=" + params.get(key);
		}
		return (paramsContent.length() > 0 && paramsContent.startsWith("&")) ? paramsContent
				.substring(1, paramsContent.length()) : paramsContent;
	}

	/**
	 * Request ads.
	 *
	 * @param adsNumber
	 *            the ads number
	 */
	public final void requestAds(int adsNumber) {
		// A count of zero or less is raised to 1 and sent as ac.
		if (adsNumber <= 0)
			adsNumber = 1;

			String appId = this.sdkAppId;
			String posId = this.sdkAdId;
			int stAdType = this.mResource;
			// The request timestamp is in whole seconds, and it is the value the signature covers.
			final long tiStamp = System.currentTimeMillis() / 1000;
			DisplayMetrics displayMetrics = new DisplayMetrics();
			// context must be an Activity, because the screen size is read from its window
			// manager; any other Context makes this cast throw.
			Activity activity = (Activity) context;
			activity.getWindowManager().getDefaultDisplay()
					.getMetrics(displayMetrics);
			float deviceDensity = displayMetrics.density;
			int validWidth = displayMetrics.widthPixels;
			int validHeight = displayMetrics.heightPixels;
			HashMap requestParams = new HashMap();
			requestParams.put("ac", adsNumber);
			requestParams.put("aid", appId);
			requestParams.put("ro", 1);
			requestParams.put("sy", 0);
			requestParams.put("st", stAdType);
			requestParams.put("as", "");
			// add location key-value pair.
			String[] locs = AdUtils.getLocation(context);
			// Without a location, lat and lon are still sent, as empty strings.
			if (locs != null) {
				requestParams.put("lat", locs[0]);
				requestParams.put("lon", locs[1]);
			} else {
				requestParams.put("lat", "");
				requestParams.put("lon", "");
			}
			requestParams.put("av", AdUtils.getAppVersion(context));
			requestParams.put("ov", AdUtils.getOsVersion());
			requestParams.put("sv", AdUtils.VERSION);
			requestParams.put("posId", posId);
			requestParams.put("dt", AdUtils.getDeviceType());
			requestParams.put("db", AdUtils.getDeviceBrand());
			// Screen size in pixels as width x height, e.g. 1080x1920.
			requestParams.put("re", validWidth + "x" + validHeight);
			requestParams.put("deny", deviceDensity);
			requestParams.put("ud", AdUtils.getDeviceId(context));
			requestParams.put("nt", AdUtils.getNetworkType(context));
			requestParams.put("se", AdUtils.getSe(context));
			requestParams.put("du", 0);
			requestParams.put("gd", AdUtils.getGd(context));
			requestParams.put("andid", AdUtils.getAndroidId(context));
			requestParams.put("ua", AdUtils.getUserAgent(context));
			requestParams.put("bi", context.getPackageName());
			requestParams.put("ti", tiStamp);

			// The sign is added last because buildSign reads bi, aid, ud and ti, which must all
			// already be in the map.
			requestParams.put("to", buildSign(requestParams));

			// Kept so that buildTrackUrl can reuse these device and app fields in later reports.
			this.params = requestParams;

			// The task posts its result to handler as what 0 (ad list) or what 1 (error text).
			this.executor.execute(new AdRequestTask(this, this.context,
					buildQueryString(params), AdUtils.requestUrl));
	}

	/** Signs the request from bi, aid, ud, ti and a fixed salt. */
	private static String buildSign(HashMap params) {
		// All four keys must be present; a missing one makes toString throw NullPointerException.
		String packageName = params.get("bi").toString();
		String appId = params.get("aid").toString();
		String deviceId = params.get("ud").toString();
		String timestamp = params.get("ti").toString();
		String salt = "SIGN_SALT_PLACEHOLDER";
		String signSource = packageName + appId + deviceId + timestamp + salt;
		return HashUtils.hash(signSource);
	}

	// One worker thread shared by all loaders, so request, report and delayed tracker tasks run
	// one at a time in order.
	private static ScheduledExecutorService executor = Executors
			.newScheduledThreadPool(1);

	private static int counter = 0;

	public final void reportClick(String adId) {
		if (this.ads != null) {
			Iterator iterator = this.ads.iterator();
			AdData adsData = null;
			// Linear search for the first ad whose id equals adId; an unknown id leaves adsData
			// null, and nothing is reported.
			do {
				if (!iterator.hasNext())
					break;
				AdData candidate = (AdData) iterator.next();
				if (candidate.getAdId().equals(adId)) {
					adsData = candidate;
					break;
				}
			} while (true);

			if (adsData != null) {
				try {
					// A terminated executor rejects new tasks, so a fresh pool is created before
					// queueing.
					if (this.executor == null || executor.isTerminated()) {
						this.executor = Executors.newScheduledThreadPool(1);
					}
					 
					// The click report to AdUtils.clickReportUrl is queued before the delayed
					// trackers.
					executor.execute(new UrlRequestTask(buildTrackUrl(
							adsData, params), AdUtils.clickReportUrl, "GET"));
					
					if (adsData != null && adsData.getClickTrackers() != null) {
						HashMap reportClicks = adsData.getClickTrackers();
						Set keys = reportClicks.keySet();
						// Tracker map keys are delays in seconds. For example, key "3" holding two
						// URLs schedules both pings 3 s from now. A non-numeric key makes
						// Integer.valueOf throw, and the catch then skips the remaining trackers,
						// the receiver and handleClick.
						String[] keyList = (String[]) keys.toArray(new String[keys
								.size()]);
						for (int i = 0; i < keyList.length; i++) {
							String[] reportUrls = (String[]) reportClicks.get(keyList[i]);
							for (int j = 0; j < reportUrls.length; j++) {
								// Null or empty tracker URLs are skipped without stopping the
								// loop.
								if (reportUrls[j] == null || reportUrls[j].length() == 0){
									continue;
								}
								executor.schedule(new UrlRequestTask(
										"", reportUrls[j], "GET"), Integer.valueOf(keyList[i]),
										TimeUnit.SECONDS);
							}
						}
					}
					// Only ads with act 2 register a DownloadStatusReceiver, which forwards the
					// three download actions to the listener through handler.
					if(adsData.getAct()==2){
						LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this.context);
						IntentFilter intentFilter = new IntentFilter();
						intentFilter.addAction("download_status_downloaded");
						intentFilter.addAction("download_status_status");
						intentFilter.addAction("download_status_downloading");
						broadcastManager.registerReceiver(new DownloadStatusReceiver(this), intentFilter);
					}
					// Runs last, after every report has been queued.
					AdHelper.handleClick(context, adsData,
							adsData.getClickContent());
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		} else {
			// Reached when no response has been parsed yet.
			AdUtils.log("adsList is null");
		}
	}

	public final void reportImpression(String adId) {
		if (this.ads != null) {
			Iterator iterator = this.ads.iterator();
			AdData adsData = null;
			do {
				if (!iterator.hasNext())
					break;
				// Same search as reportClick; an unmatched id reports nothing.
				AdData candidate = (AdData) iterator.next();
				if (candidate.getAdId().equals(adId)) {
					adsData = candidate;
					break;
				}
			} while (true);
			if (adsData != null) {
				try {
					if (this.executor == null || executor.isTerminated()) {
						this.executor = Executors.newScheduledThreadPool(1);
					}
					// When the ad has its own impression URL, it is pinged first, with no query
					// string.
					if(adsData.getImpressionUrl()!=null){
						executor.execute(new UrlRequestTask("", adsData.getImpressionUrl(), "GET"));
					}
					
					// The display report goes to AdUtils.displayReportUrl with the signed tracking
					// query. Unlike a click, an impression registers no receiver and calls no
					// handler.
					executor.execute(new UrlRequestTask(buildTrackUrl(
							adsData, params), AdUtils.displayReportUrl, "GET"));
					if (adsData != null && adsData.getImpressionTrackers() != null) {
						HashMap impressionsCallbackUrls = adsData.getImpressionTrackers();
						Set keys = impressionsCallbackUrls.keySet();
						String[] keyList = (String[]) keys.toArray(new String[keys
								.size()]);
						for (int i = 0; i < keyList.length; i++) {
							String[] reportUrls = (String[]) impressionsCallbackUrls.get(keyList[i]);
							// Same delay-keyed scheduling as the click trackers.
							for (int j = 0; j < reportUrls.length; j++) {
								if (reportUrls[j] == null || reportUrls[j].length() == 0){
									continue;
								}
								executor.schedule(new UrlRequestTask(
										"", reportUrls[j], "GET"), Integer.valueOf(keyList[i]),
										TimeUnit.SECONDS);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			AdUtils.log("adsList is null");
		}
	}

	ArrayList parseAds(String json) {

		// Stays null only when json is null. If a JSON error occurs partway through the array, the
		// single catch ends the loop and the ads parsed so far are returned; e.g. when the third
		// element is not an object, the list holds the first two.
		ArrayList adList = null;

		if (json != null) {
			adList = new ArrayList();
			try {
				JSONArray ads = new JSONArray(json);
				for (int i = 0; i < ads.length(); i++) {
					JSONObject currentAd = ads.getJSONObject(i);
					// set ad info.
					AdData currentAdData = new AdData();
					currentAdData.setAdIcon(currentAd.optString("aic", null));
					currentAdData.setAdInfo(currentAd.optString("ai", null));
					JSONArray imageArray = currentAd.optJSONArray("api");
					if ((imageArray != null) && (imageArray.length() > 0)) {
						// Only the first entry of api is kept as the ad image.
						currentAdData.setAdImage(imageArray.getString(0));
					}
					currentAdData.setAdLink(currentAd.optString("al", null));
					currentAdData.setAbi(currentAd.optString("abi", null));
					currentAdData.setAbc(currentAd.optString("abc", null));
					currentAdData.setAtc(currentAd.optString("atc", null));
					currentAdData.setAst(currentAd.optString("ast", null));
					currentAdData.setAdTitle(currentAd.optString("ati", null));
					currentAdData.setAdType(Integer.valueOf(currentAd.optInt("at", 0)));
					currentAdData.setAdId(currentAd.optString("adi", null));
					currentAdData.setAdText(currentAd.optString("ate", null));
					
					currentAdData.setServerUrl(currentAd.optString("su", null));
					
					currentAdData.setGiu(currentAd.optString("giu",null));
					currentAdData.setAct(Integer.valueOf(currentAd.optInt("act", 0)));
					currentAdData.setApn(currentAd.optString("apn", null));
					currentAdData.setAdl(currentAd.optString("adl", null));
					currentAdData.setDan(currentAd.optString("dan", null));
					currentAdData.setDai(currentAd.optString("dai", null));
					currentAdData.setDpn(currentAd.optString("dpn", null));
					currentAdData.setDas(Integer.valueOf(currentAd.optInt("das", 0)));
					// Missing numeric fields fall back to defaults: rlt 3, sdt 2, cnl 2, and 0 for
					// the rest.
					currentAdData.setRlt(Integer.valueOf(currentAd.optInt("rlt", 3)));
					currentAdData.setDlt(Integer.valueOf(currentAd.optInt("dlt", 0)));
					currentAdData.setPta(currentAd.optString("pta", null));
					currentAdData.setCet(Long.valueOf(currentAd.optLong("cet", 0)));
					currentAdData.setSdt(Integer.valueOf(currentAd.optInt("sdt", 2)));
					currentAdData.setFallback(currentAd.optString("fallback", null));
					currentAdData.setVat(Integer.valueOf(currentAd.optInt("vat", 0)));
					try {
						currentAdData.setCnl(Integer.valueOf(currentAd.optInt("cnl", 2)));
					} catch (Exception e) {
						currentAdData.setCnl(Integer.valueOf(2));
					}
					// cnl is kept only within 0..10; for example, 15 or -1 becomes 2.
					if (currentAdData.getCnl() > 10 || currentAdData.getCnl() < 0) {
						currentAdData.setCnl(Integer.valueOf(2));
					}
					
					JSONArray monitorInfo=currentAd.optJSONArray("mon");
					if((monitorInfo!=null)&&monitorInfo.length()>0){
						// Later mon entries overwrite earlier ones, so the last s and the last c
						// present win.
						for (int j = 0; j < monitorInfo.length(); j++) {
							JSONObject monitor = monitorInfo.getJSONObject(j);
							if(monitor.has("s")){
								currentAdData.setShowMonitor(monitor.optString("s",null));
							}
							if(monitor.has("c")){
								currentAdData.setClickMonitor(monitor.optString("c",null));
							}
						}
					}
					// set the server url's report addresses in AdUtils
					if ((currentAdData.getServerUrl() != null)&& !currentAdData.getServerUrl().equals("")) {
						String currentUrl = currentAdData.getServerUrl();
						// A trailing slash is removed so that appending /agent/click does not give
						// a double slash.
						if (currentUrl.endsWith("/")) {
							currentUrl = currentUrl.substring(0,currentUrl.length() - 1);
						}
						// These are static and shared by all loaders, so the last ad in the
						// response with a non-empty su decides where every later report goes.
						AdUtils.clickReportUrl = currentUrl + "/agent/click";
						AdUtils.displayReportUrl = currentUrl + "/agent/display";
					}
					if ((currentAdData.getAdImage() != null)&& !currentAdData.getAdImage().equals("")) {
						// Strips quotes and brackets from the image string.
						String currentUrl =  currentAdData.getAdImage().replace("\"", "").replace("[", "").replace("]", "");
						currentAdData.setAdImage(currentUrl);
					}
					currentAdData.setXs(currentAd.optString("xs", null));
					// get ad width/height and fill into ad
					if (currentAd.has("as")) {
						String as = currentAd.optString("as", null);
						// Size must be digits x digits, e.g. 320x50 sets width 320 and height 50;
						// any other format leaves the size unset. The catch applies the 320x50
						// default when a number overflows int.
						if (as.matches("(\\d)+x(\\d)+")) {
							try {
								currentAdData.setAdHeight(Integer.valueOf(as.split("x")[1]));
								currentAdData.setAdWidth(Integer.valueOf(as.split("x")[0]));
							} catch (Exception e) {
								currentAdData.setAdHeight(Integer.valueOf(50));
								currentAdData.setAdWidth(Integer.valueOf(320));
							}
						}
					}
					
					// optString returns an empty string for a missing key, which fillNativeAd
					// treats as no native ad.
					String nativeData = currentAd.optString("native");
					fillNativeAd(nativeData, currentAdData);

					JSONArray ec = currentAd.optJSONArray("ec");
					JSONObject es = currentAd.optJSONObject("es");

					// es and ec come from opt lookups and may be null when the keys are absent.
					AdHelper.parseEs(es, currentAdData);
					AdHelper.parseEc(ec, currentAdData);

					
					// Each ad is added only after every field above has been parsed without
					// throwing.
					adList.add(currentAdData);
					
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return adList;
	}

}
