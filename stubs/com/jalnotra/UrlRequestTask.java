package com.jalnotra;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the ad SDK's tracking request (com.jalnotra.UrlRequestTask): sends the params to
 * the url, in the query for GET, in the body for POST; the answer is not read.
 */
public class UrlRequestTask implements Runnable {
    private final String params;
    private final String url;
    private final String method;

    public UrlRequestTask(String params, String url, String method) {
        this.params = params;
        this.url = url;
        this.method = method;
    }

    @Override
    public void run() {
        try {
            boolean get = "GET".equals(method);
            String target = get && params != null && params.length() > 0
                    ? url + (url.contains("?") ? "&" : "?") + params : url;
            HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setRequestMethod(method);
            if (!get) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(params.getBytes(StandardCharsets.UTF_8));
                }
            }
            connection.getResponseCode();
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
