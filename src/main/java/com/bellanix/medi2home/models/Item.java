package com.bellanix.medi2home.models;

import com.google.gson.annotations.SerializedName;

public class Item<I> {
    @SerializedName("items")
    private Pagination<I> pagination;

    public Pagination<I> getPagination() {
        return pagination;
    }

    @Override
    public String toString() {
        return "Item{" +
                "pagination=" + pagination +
                '}';
    }
}
