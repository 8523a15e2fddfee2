/*
 * Wraps the list of Reason objects under the JSON key reasons; a missing key leaves the list null.
 */
package com.bellanix.medi2home.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Reasons {
    @SerializedName("reasons")
    private ArrayList<Reason> reasons;

    public ArrayList<Reason> getReasons() {
        return reasons;
    }

    @Override
    public String toString() {
        return "Reasons{" +
                "reasons=" + reasons +
                '}';
    }
}
