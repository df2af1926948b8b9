/*
 * Stand-in for Google Maps' CameraUpdateFactory. A bounds update centres the bounds and takes the
 * largest Web Mercator zoom (256 px tiles) at which they fit the view less its padding.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private static final float MAX_ZOOM = 21;

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        double x = (bounds.northeast.longitude - bounds.southwest.longitude) / 360;
        double y = (mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude)) / (2 * Math.PI);
        double zoom = Math.min(zoomToFit(width - 2 * padding, x), zoomToFit(height - 2 * padding, y));
        return new CameraUpdate(bounds.getCenter(), (float) Math.min(MAX_ZOOM, Math.max(0, zoom)));
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return Math.log((1 + sin) / (1 - sin)) / 2;
    }

    private static double zoomToFit(int pixels, double worldFraction) {
        return worldFraction == 0 ? MAX_ZOOM : Math.log(pixels / 256.0 / worldFraction) / Math.log(2);
    }
}
