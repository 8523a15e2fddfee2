/*
 * Adds three things to SubService: a flag for whether sub-services exist, a list of child
 * SubService entries and a photo gallery. It is Serializable, so whole instances, child lists
 * included, can be passed along.
 */
package com.bellanix.medi2home.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Service extends SubService implements Serializable {
    @SerializedName("hasSub")
    private String hasSub;
    @SerializedName("services")
    private ArrayList<SubService> services;
    @SerializedName("galleries")
    private ArrayList<Photo> galleries;

    /**
     * True only when hasSub is exactly "1"; null or any other text gives false.
     */
    public boolean getHasSub() {
        return hasSub != null && hasSub.equals("1");
    }

    public ArrayList<Photo> getGalleries() {
        return galleries;
    }

    public ArrayList<SubService> getServices() {
        return services;
    }

    public void setServices(ArrayList<SubService> services) {
        this.services = services;
    }

    /**
     * Reads the values inherited from SubService through their getters. It prints neither the
     * services list nor the galleries.
     */
    @Override
    public String toString() {
        return "Service{" +
                "id=" + getID() +
                ", icon='" + getIcon() + '\'' +
                ", cover='" + getCover() + '\'' +
                ", hasSub=" + hasSub +
                ", name='" + getName() + '\'' +
                ", description='" + getDescription() + '\'' +
                '}';
    }
}
