/*
 * Holds one image entry: an id and a photo string, both read from JSON.
 */
package com.bellanix.medi2home.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Photo implements Serializable {
    @SerializedName("id")
    private long id;
    /**
     * Gson fills photo from either the key photo or the key image. If both appear, the one that
     * comes later in the JSON wins.
     */
    @SerializedName(value = "photo", alternate = "image")
    private String photo;

    public long getId() {
        return id;
    }

    public String getPhoto() {
        return photo;
    }


    @Override
    public String toString() {
        return "Photo{" +
                "id=" + id +
                ", photo='" + photo + '\'' +
                '}';
    }
}
