/*
 * Handles Retrofit responses for the main screen and picks the action from the body's runtime
 * type, so one callback can take either body. A Setting body saves its ad flag under "show_ad",
 * creating the activity's PreferenceStore on first use. A XingBaInfo body copies the share text
 * and about text from its first result into the activity. A failure only shows a network-error
 * toast.
 */
package com.dorvinix.xingba.activitys;

import com.android.struct.util.PreferenceStore;
import com.android.struct.util.ToastUtil;
import com.dorvinix.xingba.beans.Setting;
import com.dorvinix.xingba.beans.XingBaInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityCallback implements Callback {

    final MainActivity activity;

    MainActivityCallback(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final Call call,final  Response response) {
        Object object = response.body();
        if(object instanceof Setting) {
            Setting setting = (Setting) object;
            if(activity.settingsStore == null)
                activity.settingsStore = new PreferenceStore();
            activity.settingsStore.putBoolean("show_ad", setting.getShowAd());
        }
        if(object instanceof XingBaInfo){
            XingBaInfo info = (XingBaInfo)object;
            activity.shareText = info.results.get(0).getShareText();
            // aboutText is assigned through the class, so every MainActivity instance shares this
            // value, unlike shareText, which is held per activity.
            MainActivity.aboutText = info.results.get(0).getAbout();
        }
    }

    @Override
    public void onFailure(final Call call,final  Throwable t) {
        ToastUtil.showNetworkError();
    }
}
