/*
 * Builds the screen from its layout, sets up the title bar with a back action that closes the
 * screen, and reads the location from the intent to fill the two texts and place a single marker.
 * The MapView is kept in a field so the activity can pass its resume, pause and destroy events on
 * to it.
 */
package com.lj.im.ui.view;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.lj.im.R;
import com.lj.im.ui.entity.LocationMapEntity;
import com.lj.im.ui.widget.IMTitleBar;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.MapView;

/**
 * Shows a location message: the place on the map, its name and its address. Without the
 * "intent_location_map_info" extra the map opens empty.
 */
public class LocationMapInfoActivity extends AppCompatActivity {

    private MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_location_map_info);
        IMTitleBar titleBar = (IMTitleBar) findViewById(R.id.itb_location_map_info);
        titleBar.setTextLeft(getString(R.string.back));
        titleBar.setTextLeftColor(ContextCompat.getColor(this, R.color.color_333333));
        titleBar.setLeftImageResource(R.drawable.ic_header_back);
        titleBar.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setTextCenter(getString(R.string.chat_content_tab_location));
        mapView = (MapView) findViewById(R.id.mv_location_map_info);

        // The extra must be a Parcelable LocationMapEntity; without it the texts keep their layout
        // values and no marker is added.
        LocationMapEntity location = getIntent().getParcelableExtra("intent_location_map_info");
        if (location != null) {
            ((TextView) findViewById(R.id.tv_location_map_info_name)).setText(location.getPoiname());
            ((TextView) findViewById(R.id.tv_location_map_info_address)).setText(location.getLabel());
            LatLng point = new LatLng(location.getLat(), location.getLng());
            // A scale of zero or less leaves the map at its own zoom.
            if (location.getScale() > 0) {
                mapView.getMap().setZoom(location.getScale());
            }
            mapView.getMap().addMarker(new MarkerOptions().position(point)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_point)));
            // Centres the map on the marked location.
            mapView.getMap().animateTo(point, 0, null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        // The map follows the activity lifecycle; on pause and destroy it is told before the
        // activity itself.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }
}
