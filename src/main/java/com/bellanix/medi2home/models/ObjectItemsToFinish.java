package com.bellanix.medi2home.models;

import com.google.gson.annotations.SerializedName;

/**
 * Wraps one payload under the key "item", e.g. an Order or a Pagination of orders.
 */
public class ObjectItemsToFinish<T> {
    @SerializedName("item")
    private T item;

    public T getItem() {
        return item;
    }

    @Override
    public String toString() {
        return "ObjectItemsToFinish{" +
                "item=" + item +
                '}';
    }
}
