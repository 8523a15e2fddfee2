package com.bellanix.medi2home.models;

import com.google.gson.annotations.SerializedName;

/**
 * Spinner item: an id and a display name. Also the parsed form of the academies, specializations
 * and universities lists.
 */
public class Select {
    /**
     * int, not long: callers store it in int fields.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;

    /**
     * Needed by Gson and by the implicit constructor of Condition.
     */
    public Select() {

    }

    public Select(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Only the name, so list and spinner views that print the item show it as is.
     */
    @Override
    public String toString() {
        return name;
    }
}
