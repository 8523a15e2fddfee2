/*
 * Models one provider's offer on an order as Gson reads it from JSON. It holds the price and
 * currency, a description, a status, and a copy of the provider's name, image, specialization,
 * rating and gender. Order keeps two lists of these. status is the only field with a setter, so it
 * is the only value that can change after parsing.
 */
package com.bellanix.medi2home.models;

import com.google.gson.annotations.SerializedName;

public class Application {
    @SerializedName("id")
    private long id;
    @SerializedName("order_id")
    private String order_id;
    @SerializedName("provider_id")
    private String provider_id;
    /**
     * Kept as the text the server sent and shown next to currency; no number parsing happens here.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("description")
    private String description;
    @SerializedName("status")
    private String status;
    @SerializedName("created_at")
    private String created_at;
    @SerializedName("provider_name")
    private String provider_name;
    @SerializedName("provider_image")
    private String provider_image;
    @SerializedName("provider_specialization")
    private String provider_specialization;
    /**
     * Read as a float; when the key is missing, Gson leaves it at 0.0.
     */
    @SerializedName("provider_rate")
    private float provider_rate;
    /**
     * This field is filled from the JSON key provider_gender, which is why its getter is getGender
     * and not a provider-prefixed name.
     */
    @SerializedName("provider_gender")
    private String gender;

    @SerializedName("currency")
    private String currency;


    /**
     * A primitive long, so a missing id reads as 0 rather than null.
     */
    public long getId() {
        return id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getProvider_id() {
        return provider_id;
    }

    public String getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public String getProvider_name() {
        return provider_name;
    }

    public String getProvider_image() {
        return provider_image;
    }

    public String getProvider_specialization() {
        return provider_specialization;
    }

    public float getProvider_rate() {
        return provider_rate;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getGender() {
        return gender;
    }

    public String getCurrency() {
        return currency;
    }

    @Override
    public String toString() {
        return "Application{" +
                "id=" + id +
                ", order_id='" + order_id + '\'' +
                ", provider_id='" + provider_id + '\'' +
                ", price='" + price + '\'' +
                ", description='" + description + '\'' +
                ", status='" + status + '\'' +
                ", created_at='" + created_at + '\'' +
                ", provider_name='" + provider_name + '\'' +
                ", provider_image='" + provider_image + '\'' +
                ", provider_specialization='" + provider_specialization + '\'' +
                ", provider_rate=" + provider_rate +
                ", gender='" + gender + '\'' +
                ", currency='" + currency + '\'' +
                '}';
    }
}
