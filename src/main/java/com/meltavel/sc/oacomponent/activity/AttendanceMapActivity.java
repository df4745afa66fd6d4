/*
 * Shows a 2D AMap map of one coordinate taken from the launching intent's extras, with a filled
 * circle of radius validRange and a marker there, plus a second marker when locaCoordinate also
 * holds a valid pair. initView reads the extras and calls mapView.onCreate before the map is used.
 * Each lifecycle override then forwards its callback to the MapView so the map follows the
 * activity's state.
 */
package com.meltavel.sc.oacomponent.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.oacomponent.R;

public class AttendanceMapActivity extends MvpBaseActivity {
    public String title;
    public String coordinate;
    public String locaCoordinate;

    public int validRange;

    public MapView mapView;

    @Override
    public int getLayoutId() {
        return R.layout.oa_activity_attendance_map;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        FraToolBar mTitle = (FraToolBar) findViewById(R.id.toolbar);
        mapView = (MapView) findViewById(R.id.mapview);
        mTitle.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // With no extras, coordinate stays null and validRange stays 0, so nothing is drawn below
        // and only an empty map is shown.
        if (getIntent()!= null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            title = bundle.getString("name");
            mTitle.setTitle(title);
            coordinate = bundle.getString("coordinate");
            locaCoordinate = bundle.getString("locaCoordinate");
            validRange = bundle.getInt("validRange");
        }

        mapView.onCreate(savedInstanceState);
        // Coordinates are given as "longitude,latitude".
        if (!TextUtils.isEmpty(coordinate) && coordinate.split(",").length == 2) {
            // Splitting must give exactly two parts, e.g. "120.1,30.2" gives longitude 120.1 and
            // latitude 30.2; a part that is not numeric makes Double.parseDouble throw
            // NumberFormatException.
            String[] coordinates = coordinate.split(",");


            AMap aMap = mapView.getMap();
            UiSettings mUiSettings = aMap.getUiSettings();
            mUiSettings.setZoomControlsEnabled(false);
            // LatLng takes latitude first, so index 1 comes before index 0.
            LatLng pos = new LatLng(Double.parseDouble(coordinates[1]), Double.parseDouble(coordinates[0]));
            // The CameraPosition arguments are target, zoom 16, tilt 30 degrees and bearing 0.
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(pos, 16, 30, 0)));

            // AMap circle radius is in metres; the stroke is transparent with zero width, so only
            // the fill marks the range.
            aMap.addCircle(new CircleOptions().
                    center(pos).radius(validRange)
                    .fillColor(getResources().getColor(R.color.common_color_34_A70))
                    .strokeColor(getResources().getColor(R.color.common_transparent)).strokeWidth(0));
            aMap.addMarker(new MarkerOptions().
                    position(pos));

            // The second marker uses the same "longitude,latitude" order and is only added when
            // the first coordinate was valid.
            if (!TextUtils.isEmpty(locaCoordinate) && locaCoordinate.split(",").length == 2) {
                String[] locaCoordinates = locaCoordinate.split(",");
                aMap.addMarker(new MarkerOptions().
                        position(new LatLng(Double.parseDouble(locaCoordinates[1]), Double.parseDouble(locaCoordinates[0]))));
            }
        }
    }


    /**
     * Each override calls super first and then forwards to the MapView, which needs these calls to
     * manage its own resources.
     */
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
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the map state into outState lets the Bundle passed back to initView restore it
        // through mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }
}
