package com.jalnotra.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;

import com.dorvinix.xingba.Backend;
import com.jalnotra.AdServerRule;
import com.jalnotra.listener.AdListener;
import com.jalnotra.obj.AdData;
import com.jalnotra.obj.NativeAdBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adserver.AdServer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeAdLoaderTest {

    @Rule
    public AdServerRule ads = new AdServerRule();

    private Activity activity;
    private final List<Object> received = new ArrayList<>();
    private final Listener listener = new Listener();

    /** Keeps what the loader delivers: the ad lists and the failure reasons. */
    class Listener implements AdListener {
        @Override
        public void onNativeAdReceived(List list) {
            received.add(list);
        }

        @Override
        public void onNativeAdReceiveFailed(String reason) {
            received.add(reason);
        }

        @Override
        public void onDownloadStatusChange(int status) {
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    private Object request(int count) {
        received.clear();
        NativeAdLoader loader = new NativeAdLoader(activity, "YOUR_AD_KEY", "pos-1", listener);
        loader.requestAds(count);
        Backend.waitFor(() -> !received.isEmpty());
        return received.get(0);
    }

    @Test
    public void requestedAdsArriveAndTheirReportsReachTheTrackers() {
        NativeAdLoader loader = new NativeAdLoader(activity, "YOUR_AD_KEY", "pos-1", listener);
        loader.requestAds(2);
        Backend.waitFor(() -> !received.isEmpty());
        List<?> list = (List<?>) received.get(0);
        assertEquals(2, list.size());
        assertEquals("好文推荐", ((NativeAdBean) list.get(0)).getTitle());
        assertEquals("native-2", ((NativeAdBean) list.get(1)).getAdId());

        loader.reportImpression("native-1");
        Backend.waitFor(() -> ads.server.displays() == 2);
        loader.reportClick("native-1");
        Backend.waitFor(() -> ads.server.clicks() == 2);
        assertEquals("http://127.0.0.1:8090/landing/native-1",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void moreThanTheServerHoldsGivesAllAndFailuresAreReported() throws Exception {
        assertEquals(3, ((List<?>) request(10)).size());
        ads.server.stop();
        assertEquals("connection_error", request(1));
        AdServer empty = new AdServer(ads.port(), "src/test/resources/adserver/empty.json");
        empty.start();
        try {
            assertEquals("no_fill", request(1));
        } finally {
            empty.stop();
        }
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("network is unavaliable", request(1));
    }

    @Test
    public void parseAdsFallsBackOnBadValues() {
        NativeAdLoader loader = new NativeAdLoader(activity, "k", "p", listener);
        List<?> parsed = loader.parseAds("[{\"adi\":\"a\",\"cnl\":11,\"as\":\"320x50\"},"
                + "{\"adi\":\"b\",\"cnl\":-1,\"as\":\"99999999999x50\",\"native\":\"{bad\"},"
                + "{\"adi\":\"c\",\"as\":\"wide\",\"native\":{\"title\":\"t\"}},"
                + "{\"adi\":\"d\",\"native\":{\"icon\":\"not an object\"}},"
                + "{\"adi\":\"e\"}]");
        // d's icon is no object: d comes without native data, and e still follows
        assertEquals(5, parsed.size());
        AdData a = (AdData) parsed.get(0);
        AdData b = (AdData) parsed.get(1);
        AdData c = (AdData) parsed.get(2);
        assertEquals(Integer.valueOf(2), a.getCnl());
        assertEquals(Integer.valueOf(2), b.getCnl());
        assertEquals(Integer.valueOf(320), a.getAdWidth());
        assertEquals(Integer.valueOf(50), a.getAdHeight());
        assertEquals(Integer.valueOf(320), b.getAdWidth());
        assertEquals(Integer.valueOf(50), b.getAdHeight());
        assertNull(c.getAdWidth());
        assertNull(b.getNativeAd());
        assertNull(((AdData) parsed.get(3)).getNativeAd());
        assertEquals("e", ((AdData) parsed.get(4)).getAdId());
        assertEquals("t", c.getNativeAd().getTitle());
        assertNull(loader.parseAds(null));
        assertTrue(loader.parseAds("not json").isEmpty());
    }

    @Test
    public void signDependsOnBiAidUdAndTiOnly() throws Exception {
        Method sign = NativeAdLoader.class.getDeclaredMethod("buildSign", HashMap.class);
        sign.setAccessible(true);
        HashMap<String, Object> params = new HashMap<>();
        params.put("bi", "com.dorvinix.xingba");
        params.put("aid", "YOUR_AD_KEY");
        params.put("ud", "device");
        params.put("ti", 1700000000L);
        Object first = sign.invoke(null, params);
        assertEquals(32, first.toString().length());
        params.put("nt", "WIFI");
        assertEquals(first, sign.invoke(null, params));
        params.put("ti", 1700000001L);
        assertNotEquals(first, sign.invoke(null, params));
        params.remove("ud");
        try {
            sign.invoke(null, params);
            fail();
        } catch (InvocationTargetException e) {
            assertTrue(e.getCause() instanceof NullPointerException);
        }
    }
}
