/*
 * Shows every store on a map. Each store gets a marker, the camera is fitted to the bounds of all
 * markers, and then a second animation moves it to one store at a fixed zoom. The store array
 * comes from the host MainActivity in onCreate, and the map is set up in onCreateView once the
 * MapView is found. The MapView is driven by hand, so the fragment forwards its resume, pause,
 * destroy and low-memory callbacks to it.
 */
package com.norlalia.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norlalia.R;
import com.norlalia.activity.MainActivity;
import com.norlalia.util.BaseData;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

public class FragmentMap extends Fragment {

    /**
     * Stays null if the setup throws or the MapView returns no map; in that case initMap adds no
     * markers and moves no camera.
     */
    private GoogleMap googleMap;
    private MapView mapView;
    private BaseData baseData;

    private Fragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here so that initMap, called later from onCreateView, already has the stores.
        baseData = ((MainActivity) getActivity()).baseData;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_map, container, false);
        mapView = (MapView) v.findViewById(R.id.mapView);
        // The saved state is handed to the MapView's own onCreate inside initMap.
        initMap(savedInstanceState);

        return v;

    }


    private void initMap(Bundle savedInstanceState) {

        try {
            // Any exception from map setup is logged and swallowed; the null check below then
            // skips the rest.
            MapsInitializer.initialize(getActivity());
            mapView.onCreate(savedInstanceState);
            googleMap = mapView.getMap();

        } catch (Exception e) {
            Log.e("Address Map", "Could not initialize google play", e);
        }

        if (googleMap != null) {

            LatLng latLng = null;
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            ArrayList<Marker> markers = new ArrayList<Marker>();

            // Each store gets exactly one marker, because the two branches below test opposite
            // conditions on the latitude; only the latitude decides which branch runs.
            for(int i=0;i<baseData.getStores().length;i++) {

                if (baseData.getStores()[i].getLocation().getLatitude() != null && !baseData.getStores()[i].getLocation().getLatitude().equals("")) {


                    // Coordinates are held as strings and parsed to doubles, so "53.35" becomes
                    // 53.35.
                    latLng = new LatLng(Double.parseDouble(baseData.getStores()[i].getLocation().getLatitude()),
                            Double.parseDouble(baseData.getStores()[i].getLocation().getLongitude()));

                    // Title and snippet are the same text: the four address lines joined by single
                    // spaces.
                    Marker mel = googleMap.addMarker(new MarkerOptions()
                            .position(latLng)
                            .title(baseData.getStores()[i].getLocation().getAddress_1() + " " + baseData.getStores()[i].getLocation().getAddress_2() + " " + baseData.getStores()[i].getLocation().getAddress_3() + " " + baseData.getStores()[i].getLocation().getAddress_4())
                            .snippet(baseData.getStores()[i].getLocation().getAddress_1() + " " + baseData.getStores()[i].getLocation().getAddress_2() + " " + baseData.getStores()[i].getLocation().getAddress_3() + " " + baseData.getStores()[i].getLocation().getAddress_4())
                            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));

                    markers.add(mel);
                    builder.include(latLng);

                }


                if (baseData.getStores()[i].getLocation().getLatitude() == null || baseData.getStores()[i].getLocation().getLatitude().equals("")) {

                    // A store with no latitude is placed at 0,0 and still included in the bounds,
                    // so the fitted view stretches to reach that point.
                    latLng = new LatLng(0.0, 0.0);

                    Marker mel = googleMap.addMarker(new MarkerOptions()
                            .position(latLng)
                            .title(baseData.getStores()[i].getLocation().getAddress_1() + " " + baseData.getStores()[i].getLocation().getAddress_2() + " " + baseData.getStores()[i].getLocation().getAddress_3() + " " + baseData.getStores()[i].getLocation().getAddress_4())
                            .snippet(baseData.getStores()[i].getLocation().getAddress_1() + " " + baseData.getStores()[i].getLocation().getAddress_2() + " " + baseData.getStores()[i].getLocation().getAddress_3() + " " + baseData.getStores()[i].getLocation().getAddress_4())
                            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));

                    markers.add(mel);
                    builder.include(latLng);
                }
                                                 }

            // pan to see all markers in view
           for (Marker m : markers) {
                builder.include(m.getPosition());
            }

            LatLngBounds bounds = builder.build();
            int width = getResources().getDisplayMetrics().widthPixels;
            int height = getResources().getDisplayMetrics().heightPixels;
            // Padding is 22% of the screen width, truncated: a 1080-pixel-wide screen gives
            // (int)237.6 = 237 pixels.
            int padding = (int) (width * 0.22); // offset from edges of the map, 22% of screen width

            // The width and height passed are the whole screen's display size, not the MapView's
            // measured size.
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding);
            googleMap.animateCamera(cu);

            // The final camera target defaults to the first store's point, or to 0,0 when that
            // store has no latitude.
            if (baseData.getStores()[0].getLocation().getLatitude() == null || baseData.getStores()[0].getLocation().getLatitude().equals("")){
                latLng = new LatLng(0.0, 0.0);
            }else {

                latLng = new LatLng(Double.parseDouble(baseData.getStores()[0].getLocation().getLatitude()), Double.parseDouble(baseData.getStores()[0].getLocation().getLongitude()));
            }
            // With more than one store and no latitude on the first, the second store is used
            // instead when it has a latitude; else the camera stays on 0,0.
            if(baseData.getStores().length>1){
                if ((baseData.getStores()[0].getLocation().getLatitude() == null || baseData.getStores()[0].getLocation().getLatitude().equals(""))
                        && baseData.getStores()[1].getLocation().getLatitude() != null && !baseData.getStores()[1].getLocation().getLatitude().equals("")){
                    latLng = new LatLng(Double.parseDouble(baseData.getStores()[1].getLocation().getLatitude()), Double.parseDouble(baseData.getStores()[1].getLocation().getLongitude()));
                }
            }

            // Zoom comes from the integer resource R.integer.zoom; this animation is started after
            // the bounds animation above.
            CameraUpdate yourLocation = CameraUpdateFactory.newLatLngZoom(latLng, getResources().getInteger(R.integer.zoom));

            googleMap.animateCamera(yourLocation);

        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarding each lifecycle call keeps the hand-driven MapView in step with this fragment.
        mapView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }


}
