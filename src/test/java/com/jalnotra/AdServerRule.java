package com.jalnotra;

import org.junit.rules.ExternalResource;


import adserver.AdServer;

/**
 * Runs the ad server stand-in around each test, from the settings' data file or a given one.
 */
public class AdServerRule extends ExternalResource {

    public AdServer server;
    private final String dataFile;

    public AdServerRule() {
        this(AdServer.DEFAULT_DATA);
    }

    public AdServerRule(String dataFile) {
        this.dataFile = dataFile;
    }

    /**
     * The port comes from the adserver.port property or else AdServer.DEFAULT_PORT; tests build
     * expected addresses from it, so it must be the same port the server was started on.
     */
    public int port() {
        return Integer.getInteger("adserver.port", AdServer.DEFAULT_PORT);
    }

    @Override
    protected void before() throws Throwable {
        server = new AdServer(port(), dataFile);
        server.start();
    }

    @Override
    protected void after() {
        // server stays null when the constructor in before() threw.
        if (server != null) {
            server.stop();
        }
    }
}
