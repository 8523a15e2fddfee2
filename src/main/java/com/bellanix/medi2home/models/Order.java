/*
 * Represents one service order as Gson reads it from JSON. It covers the client, the provider, the
 * service and category, the address parts, map coordinates, two images, a condition, offers and a
 * numeric status. The integer constants name the status codes, from PENDING at 0 to CANCEL at 6.
 * Offers arrive as two lists of Application: one for the current user's own offer and one for all
 * offers. The assigned provider comes as a User under the key providers. Only status and
 * status_name have setters, so they are the only values that can be changed after parsing.
 */
package com.bellanix.medi2home.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Order {
    /**
     * Codes for the int status field. Nothing here checks that status lies between 0 and 6, so an
     * unknown value from the server matches none of these constants.
     */
    public static final int PENDING = 0;
    public static final int ACCEPT = 1;
    public static final int ACTIVE = 2;
    public static final int DONE = 3;
    public static final int FINISH = 4;
    public static final int EXPIRE = 5;
    public static final int CANCEL = 6;
    @SerializedName("id")
    private long id;
    @SerializedName("client_id")
    private String client_id;
    @SerializedName("client_name")
    private String client_name;
    /**
     * Read as a float; when the key is missing it stays 0.0.
     */
    @SerializedName("client_rate")
    private float client_rate;
    @SerializedName("client_image")
    private String client_image;
    @SerializedName("client_phone")
    private String client_phone;
    @SerializedName("client_email")
    private String client_email;
    @SerializedName("provider_id")
    private String provider_id;
    @SerializedName("provider_name")
    private String provider_name;
    @SerializedName("address")
    private String address;
    @SerializedName("title")
    private String title;
    @SerializedName("icon")
    private String icon;
    @SerializedName("service_name")
    private String service_name;
    @SerializedName("category_name")
    private String category_name;
    /**
     * Despite the plural key, this holds one Condition object, not a list.
     */
    @SerializedName("conditions")
    private Condition conditions;
    @SerializedName("details")
    private String details;
    @SerializedName("street")
    private String street;
    @SerializedName("building_name")
    private String building_name;
    @SerializedName("floor_number")
    private String floor_number;
    @SerializedName("apartment_owner_name")
    private String apartment_owner_name;
    /**
     * A primitive int that is compared with the constants above. A missing key reads as 0, which
     * is the same value as PENDING.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("status_name")
    private String status_name;
    /**
     * Both offer lists are null, not empty, when their keys are missing, so a null check is needed
     * before iterating.
     */
    @SerializedName("myOffer")
    private ArrayList<Application> myOffer;
    @SerializedName("offers")
    private ArrayList<Application> offers;
    /**
     * The coordinates stay as strings; nothing here parses them into numbers.
     */
    @SerializedName("lat")
    private String lat;
    @SerializedName("lng")
    private String lng;
    @SerializedName("image1")
    private String image1;
    @SerializedName("image2")
    private String image2;
    /**
     * A primitive int, separate from the long id; a missing key reads as 0.
     */
    @SerializedName("number")
    private int number;
    @SerializedName("created_at")
    private String created_at;
    /**
     * The JSON key is providers, but the field holds a single User.
     */
    @SerializedName("providers")
    private User provider;
    /**
     * Kept as raw text and read only through isRated.
     */
    @SerializedName("hasRate")
    private String hasRate;
@SerializedName("gender")
    private String gender;

    public long getId() {
        return id;
    }

    public String getClient_id() {
        return client_id;
    }

    public String getClient_name() {
        return client_name;
    }

    public String getClient_email() {
        return client_email;
    }

    public String getClient_image() {
        return client_image;
    }

    public String getClient_phone() {
        return client_phone;
    }

    public float getClient_rate() {
        return client_rate;
    }

    public String getProvider_id() {
        return provider_id;
    }

    public String getProvider_name() {
        return provider_name;
    }

    public String getAddress() {
        return address;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getService_name() {
        return service_name;
    }

    public Condition getConditions() {
        return conditions;
    }

    public String getDetails() {
        return details;
    }

    public String getStreet() {
        return street;
    }

    public String getBuilding_name() {
        return building_name;
    }

    public String getFloor_number() {
        return floor_number;
    }

    public String getApartment_owner_name() {
        return apartment_owner_name;
    }

    /**
     * Sets only the numeric code. status_name is separate, so set both to keep the code and its
     * label in step.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The label is not derived from status, so changing one does not update the other.
     */
    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getImage1() {
        return image1;
    }

    public String getImage2() {
        return image2;
    }

    public ArrayList<Application> getMyOffer() {
        return myOffer;
    }

    public ArrayList<Application> getOffers() {
        return offers;
    }

    public int getNumber() {
        return number;
    }

    public String getCreated_at() {
        return created_at;
    }

    public User getProvider() {
        return provider;
    }

    /**
     * Returns true only for the exact string "1"; null, "0", "true" or any other text all give
     * false. Putting the literal first means a null hasRate needs no separate check.
     */
    public boolean isRated() {
        return "1".equals(hasRate);
    }

    public String getGender() {
        return gender;
    }

    @Override
    public String toString() {
        return "Order{" +
                "id=" + id +
                ", client_id='" + client_id + '\'' +
                ", client_name='" + client_name + '\'' +
                ", client_rate=" + client_rate +
                ", client_image='" + client_image + '\'' +
                ", client_phone='" + client_phone + '\'' +
                ", client_email='" + client_email + '\'' +
                ", provider_id='" + provider_id + '\'' +
                ", provider_name='" + provider_name + '\'' +
                ", address='" + address + '\'' +
                ", title='" + title + '\'' +
                ", icon='" + icon + '\'' +
                ", service_name='" + service_name + '\'' +
                ", category_name='" + category_name + '\'' +
                ", conditions=" + conditions +
                ", details='" + details + '\'' +
                ", street='" + street + '\'' +
                ", building_name='" + building_name + '\'' +
                ", floor_number='" + floor_number + '\'' +
                ", apartment_owner_name='" + apartment_owner_name + '\'' +
                ", status=" + status +
                ", status_name='" + status_name + '\'' +
                ", myOffer=" + myOffer +
                ", offers=" + offers +
                ", lat='" + lat + '\'' +
                ", lng='" + lng + '\'' +
                ", image1='" + image1 + '\'' +
                ", image2='" + image2 + '\'' +
                ", number=" + number +
                ", created_at='" + created_at + '\'' +
                ", provider=" + provider +
                ", hasRate='" + hasRate + '\'' +
                ", gender='" + gender + '\'' +
                '}';
    }
}
