/*
 * Adds a color, a start, an expiry and a creation time to Select, all kept as strings from JSON.
 * Conditions wraps a list of these, and Order holds a single one.
 */
package com.bellanix.medi2home.models;

import com.google.gson.annotations.SerializedName;

public class Condition extends Select {
    @SerializedName("color")
    private String color;
    @SerializedName("start")
    private String start;
    @SerializedName("expiry")
    private String expiry;
    @SerializedName("created_at")
    private String created_at;


    public String getColor() {
        return color;
    }

    public String getStart() {
        return start;
    }

    public String getExpiry() {
        return expiry;
    }

    public String getCreated_at() {
        return created_at;
    }

    /**
     * Prints only the four fields declared here and none of those inherited from Select.
     */
    @Override
    public String toString() {
        return "Condition{" +
                "color='" + color + '\'' +
                ", start='" + start + '\'' +
                ", expiry='" + expiry + '\'' +
                ", created_at='" + created_at + '\'' +
                '}';
    }
}
