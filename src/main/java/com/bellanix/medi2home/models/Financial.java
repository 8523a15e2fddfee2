/*
 * Maps one financial record from JSON: an id, a price text with its currency, a date range from
 * one date to another, and a type. There are only getters, so every value stays as it was parsed.
 */
package com.bellanix.medi2home.models;

import com.google.gson.annotations.SerializedName;

public class Financial {
    /**
     * A primitive long, so a missing id reads as 0 rather than null.
     */
    @SerializedName("id")
    private long id;
    @SerializedName("price")
    private String price;
    /**
     * Both dates stay as the server sent them; nothing here parses them or checks that from_date
     * comes before to_date.
     */
    @SerializedName("from_date")
    private String from_date;
    @SerializedName("to_date")
    private String to_date;
    @SerializedName("currency")
    private String currency;
    @SerializedName("type")
    private String type;

    public long getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getFrom_date() {
        return from_date;
    }

    public String getTo_date() {
        return to_date;
    }

    public String getCurrency() {
        return currency;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "Financial{" +
                "id=" + id +
                ", price='" + price + '\'' +
                ", from_date='" + from_date + '\'' +
                ", to_date='" + to_date + '\'' +
                ", currency='" + currency + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
