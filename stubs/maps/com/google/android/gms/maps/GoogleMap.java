/*
 * Stand-in for Google Maps' GoogleMap: it renders nothing, but keeps the markers and the camera's
 * target and zoom, and logs each marker and camera move so that a run can see what the map shows.
 */
package com.google.android.gms.maps;

import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public final List<Marker> markers = new ArrayList<>();
    public LatLng cameraTarget;
    public float cameraZoom;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        Log.i("GoogleMap", "marker " + options.getTitle() + " at " + marker.getPosition());
        return marker;
    }

    public void animateCamera(CameraUpdate update) {
        cameraTarget = update.target;
        cameraZoom = update.zoom;
        Log.i("GoogleMap", "camera to " + cameraTarget + " zoom " + cameraZoom);
    }
}
