/*
 * Stand-in for the map SDK's route-binding extension (the maker's map SDK; no registry serves it):
 * the engine contract the map calls to bind a location to the route, and the bound position it
 * gets back in Mercator coordinates.
 */
package com.didi.map.outer.map;

import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;

public class DidiMapExt {

    public interface RouteBindEngine {
        BindPos bindPos(LatLng latLng, float direction, float locationAccuracy, float velocity, long timeStamp);

        void setRoute(ArrayList<Mercator> mercators);
    }

    public static class Mercator {
        public double latitude;
        public double longitude;
    }

    public static class BindPos {
        public int index;
        public float shapeOffset;
        public Mercator pos;
        public boolean bindOk;
        public float heading;
        public float offsetRate;
    }
}
