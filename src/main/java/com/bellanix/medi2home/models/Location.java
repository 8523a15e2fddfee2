package com.bellanix.medi2home.models;

import com.google.gson.annotations.SerializedName;

/**
 * A latitude and longitude. GPSTracking writes it to Firestore as is, and Firestore turns its
 * getters into the document's fields, so getLat and getLng must stay the only getters ("lat" and
 * "lng" are what TrackingActivity reads).
 */
public class Location {
    @SerializedName("lat")
    private double lat;
    @SerializedName("lng")
    private double lng;

    /**
     * Needed by Firestore and by SplashPresenter, which sets the values afterwards.
     */
    public Location() {

    }

    public Location(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    @Override
    public String toString() {
        return "Location{" +
                "lat=" + lat +
                ", lng=" + lng +
                '}';
    }
}
