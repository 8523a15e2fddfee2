/*
 * Wraps the list of Condition objects found under the JSON key items; when the key is missing,
 * Gson leaves the list null.
 */
package com.bellanix.medi2home.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Conditions {
    @SerializedName("items")
    private ArrayList<Condition> conditions;

    public ArrayList<Condition> getConditions() {
        return conditions;
    }

    @Override
    public String toString() {
        return "Conditions{" +
                "conditions=" + conditions +
                '}';
    }
}
