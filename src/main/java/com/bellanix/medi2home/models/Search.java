/*
 * Splits a search response into a plain list of Service categories and a paginated Item of
 * SubService results.
 */
package com.bellanix.medi2home.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Search {
    @SerializedName("categories")
    private ArrayList<Service> categories;
    /**
     * The JSON key is services, but the field is named subService.
     */
    @SerializedName("services")
    private Item<SubService> subService;

    public ArrayList<Service> getCategories() {
        return categories;
    }

    public Item<SubService> getSubService() {
        return subService;
    }

    @Override
    public String toString() {
        return "Search{" +
                "categories=" + categories +
                ", subService=" + subService +
                '}';
    }
}
