package com.bellanix.medi2home.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Laravel-style page: {current_page, last_page, next_page_url, data}. A fresh instance has
 * current page 0 and last page 1, so callers that load while currentPage < lastPage send the first
 * request.
 */
public class Pagination<T> {
    @SerializedName("current_page")
    private int currentPage = 0;
    @SerializedName("last_page")
    private int lastPage = 1;
    /**
     * Passed to Retrofit's @Url, so it may be absolute or relative to the base URL.
     */
    @SerializedName("next_page_url")
    private String nextPageUrl;
    @SerializedName("data")
    private ArrayList<T> data = new ArrayList<>();

    public Pagination() {

    }

    /**
     * Never null: an absent or null "data" gives an empty list that callers may add to.
     */
    public ArrayList<T> getData() {
        if (data == null)
            data = new ArrayList<>();
        return data;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getLastPage() {
        return lastPage;
    }

    public String getNextPageUrl() {
        return nextPageUrl;
    }

    public void setNextPageUrl(String nextPageUrl) {
        this.nextPageUrl = nextPageUrl;
    }

    @Override
    public String toString() {
        return "Pagination{" +
                "currentPage=" + currentPage +
                ", lastPage=" + lastPage +
                ", nextPageUrl='" + nextPageUrl + '\'' +
                ", data=" + data +
                '}';
    }
}
