package com.norlalia.util;

import com.norlalia.asynctasks.ConnectionDetector;

/**
 * Tells whether the device has a connected network, asked through the app's own context.
 */
public class ConnectivityReceiver {

    public static boolean isConnected() {
        return ConnectionDetector.isConnectingToInternet(BaseApplication.getInstance());
    }
}
