/*
 * Screen 1006, which lists the stations, with a header row. initializeContent builds the list over
 * a single-element list holding the application's station config, so it shows one station row
 * under a non-selectable header. A tap on any row calls onStationSelected, which subclasses
 * override to change where the pick leads. This base version goes on to screen 1008 with the
 * "st_sel" flag set.
 */
package com.belronor.android.weather.ui.fragment;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrario.android.weather.R;
import com.belronor.android.framework.app.WSIApp;
import com.belronor.android.framework.app.ui.IApplicationScreenDetails;

import java.util.Collections;

/**
 * The first of the init screens in a build that serves several stations: lists the stations the
 * application knows; the pick leads on to the sign-in.
 */
public class StationSelectionFragment extends WeatherAppFragment {

    @Override
    protected int getScreenId() {
        return 1006;
    }

    @Override
    protected int getLayout() {
        return R.layout.station_selection_screen;
    }

    @Override
    protected IApplicationScreenDetails getScreenDetails() {
        return null;
    }

    @Override
    protected int getRequestedOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    protected void initializeContent(final LayoutInflater inflater, View content) {
        final ListView stations = (ListView) content.findViewById(android.R.id.list);
        // The header is inflated against the list, with attachToRoot false, so it gets the list's
        // layout parameters without being added twice.
        final TextView header = (TextView) inflater.inflate(android.R.layout.simple_list_item_1, stations, false);
        header.setText(R.string.gas_station_list_header);
        // With isSelectable false the header takes no clicks. It still shifts positions, so the
        // one station sits at list position 1.
        stations.addHeaderView(header, null, false);
        // The resource id 0 is never inflated, because getView is overridden and builds each row
        // from station_configuration_list_item.
        stations.setAdapter(new ArrayAdapter<WSIApp.StationConfig>(getActivity(), 0,
                Collections.singletonList(mWsiApp.getStationConfig())) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused as it is. The logo and name are always set again, so
                // nothing from an earlier item remains.
                final View item = convertView != null ? convertView
                        : inflater.inflate(R.layout.station_configuration_list_item, parent, false);
                ((ImageView) item.findViewById(R.id.gas_sc_station_logo)).setImageResource(getItem(position).logo);
                ((TextView) item.findViewById(android.R.id.text1)).setText(getItem(position).name);
                return item;
            }
        });
        // The position is not passed on, because the adapter holds exactly one station.
        stations.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onStationSelected();
            }
        });
    }

    /**
     * Goes on to the sign-in, which then needs no transition of its own.
     */
    protected void onStationSelected() {
        final Bundle args = new Bundle(1);
        // The "st_sel" flag tells screen 1008 that it was reached from the station selection.
        args.putBoolean("st_sel", true);
        mComponentsProvider.getNavigator().navigateTo(1008, args);
    }
}
