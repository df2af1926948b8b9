/*
 * Stand-in for Google Maps' MapsInitializer: there is no Play services library to set up here.
 */
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    public static void initialize(Context context) {
    }
}
