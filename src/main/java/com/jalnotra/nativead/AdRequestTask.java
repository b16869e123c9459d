package com.jalnotra.nativead;

import android.content.Context;
import android.os.Message;

import com.jalnotra.AdHelper;
import com.jalnotra.utils.AdTouchListener;
import com.jalnotra.utils.AdUtils;
import com.jalnotra.obj.AdData;

import java.util.ArrayList;

/**
 * Ad request task.
 */
final class AdRequestTask  implements Runnable {

	/** The url. */
	private String url;

	/** The params. */
	private String params;

	/**
	 * The loader whose handler receives the results of the task.
	 */
	private NativeAdLoader loader;

	/** The context. */
	private Context context;

	/** The response. */
	private String response;

	/**
	 * Instantiates a new ad request task.
	 *
	 * @param loader
	 *            the loader
	 * @param context
	 *            the context
	 * @param params
	 *            the params
	 * @param url
	 *            the url
	 */
	public AdRequestTask(NativeAdLoader loader, Context context, String params,
			String url) {
		super();
		this.loader = loader;
		this.context = context;
		this.params = params;
		this.url = url;
	}

	 public final void run(){  
		 Message msg = new Message();
		 if(!AdUtils.isNetworkAvailable(context)){
			 // what 1 means failure; obj carries the reason string that MainHandler passes on.
			 msg.what = 1;
			 msg.obj = "network is unavaliable";
			 this.loader.handler.sendMessage(msg);
		 }else{
			 this.response = AdHelper.request(url, params);
		 
			 if (response != null) {
				 //check response is wellformat or not
				 if (!AdHelper.isValidResponse(response)) {
					 msg.what = 1;
					 msg.obj = AdHelper.getErrorMessage(response);
					 this.loader.handler.sendMessage(msg);
				 }else{
					 String content = AdHelper.getContent(this.response);
					 // Assigned from the worker thread while reportClick and reportImpression read
					 // ads on other threads.
					 this.loader.ads=loader.parseAds(content);
					 // A null or empty list, including malformed JSON, is reported as "no_fill".
					 if(this.loader.ads!=null&&!this.loader.ads.isEmpty()){
						 ArrayList adsList=new ArrayList();
						 for(int i=0;i<this.loader.ads.size();i++){
							 //set ad into list
							 adsList.add(AdTouchListener.create( ((AdData)this.loader.ads.get(i)).getNativeAd()));
						 }
						 msg.what = 0;
						 msg.obj=adsList;
						 this.loader.handler.sendMessage(msg);
					 }else{
						 msg.what = 1;
						 msg.obj = "no_fill";
						 this.loader.handler.sendMessage(msg);
					 }
					 
				 }
			 }else{
				 msg.what = 1;
				 // A null response from the request is treated as a connection failure.
				 msg.obj = "connection_error";
				 this.loader.handler.sendMessage(msg);
			 }
			 
         }  
     }  
	
}
