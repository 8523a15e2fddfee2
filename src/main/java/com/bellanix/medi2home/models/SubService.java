package com.bellanix.medi2home.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A service of a category. Serializable because it travels as the "sub_service" extra. Icon and
 * cover are paths relative to the image base URL.
 */
public class SubService implements Serializable {
    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("icon")
    private String icon;
    @SerializedName("cover")
    private String cover;

    /**
     * Upper-case ID, unlike the getId of Select and Reason.
     */
    public long getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getCover() {
        return cover;
    }

    @Override
    public String toString() {
        return "SubService{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", icon='" + icon + '\'' +
                ", cover='" + cover + '\'' +
                '}';
    }
}
