package com.bellanix.medi2home.models;

import com.google.gson.annotations.SerializedName;

/**
 * A cancellation or account-deletion reason. The id is sent back as reason_id.
 */
public class Reason {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "Reason{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }
}
