/*
 * Maps one client review from JSON: the client's id, name and photo, a rating and the review text.
 * The rating stays a string, unlike the float rates in Order and Application, so any number
 * conversion happens outside this class. All fields are read-only after parsing.
 */
package com.bellanix.medi2home.models;

import com.google.gson.annotations.SerializedName;

public class Review {
    @SerializedName("client_id")
    private String client_id;
    @SerializedName("client_name")
    private String client_name;
    /**
     * Raw text from the key rate; nothing here checks its range or format.
     */
    @SerializedName("rate")
    private String rate;
    @SerializedName("description")
    private String description;
    @SerializedName("client_photo")
    private String client_photo;

    public String getClient_id() {
        return client_id;
    }

    public String getClient_name() {
        return client_name;
    }

    public String getClient_photo() {
        return client_photo;
    }

    public String getDescription() {
        return description;
    }

    public String getRate() {
        return rate;
    }

    @Override
    public String toString() {
        return "Review{" +
                "client_id='" + client_id + '\'' +
                ", client_name='" + client_name + '\'' +
                ", rate='" + rate + '\'' +
                ", description='" + description + '\'' +
                ", client_photo='" + client_photo + '\'' +
                '}';
    }
}
