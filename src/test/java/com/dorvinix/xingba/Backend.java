package com.dorvinix.xingba;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.OkHttpClient;

/**
 * Runs the backend stand-in around each test, lets its open requests end before it stops, and runs
 * the main looper until the app's answers arrive.
 */
public class Backend extends ExternalResource {

    public BackendServer server;

    @Override
    protected void before() throws Throwable {
        server = BackendServer.start();
    }

    @Override
    protected void after() {
        // settle runs before stop so open requests get their answers rather than failing against a
        // stopped server.
        settle();
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Runs the main looper until the condition holds; fails after ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        // Wall-clock deadline: idling the looper does not pass real time, so the sleep below lets
        // OkHttp's threads finish their work.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Pending main-looper work runs before each check, so callbacks posted from network
            // threads are seen.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the main looper until no request to the backend is open and every answer has been
     * handled.
     */
    public static void settle() {
        // This is the app's own OkHttp client, so only calls the app started are counted.
        OkHttpClient client = (OkHttpClient) ApiClient.getInstance().getRetrofit().callFactory();
        // Both conditions must hold, because a finished call may still have its callback queued on
        // the main looper.
        waitFor(() -> client.dispatcher().runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }
}
