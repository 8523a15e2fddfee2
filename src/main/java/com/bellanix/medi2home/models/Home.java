/*
 * Bundles one JSON response into a few parts: category and family service lists, slider photos, an
 * unread notification count, a contact string, a paginated order block and a list of new orders.
 * Categories, slider and the unread count have setters, so they can be replaced after parsing; the
 * other fields stay as parsed.
 */
package com.bellanix.medi2home.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Home {
    @SerializedName("categories")
    private ArrayList<Service> categories;
    @SerializedName("slider")
    private ArrayList<Photo> slider;
    @SerializedName("family")
    private ArrayList<Service> family;
    /**
     * A primitive int, so a missing key reads as 0 rather than null.
     */
    @SerializedName("unread_notifications")
    private int unread_notifications;
    public ArrayList<Service> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<Service> categories) {
        this.categories = categories;
    }

    public ArrayList<Photo> getSlider() {
        return slider;
    }

    public void setSlider(ArrayList<Photo> slider) {
        this.slider = slider;
    }

    @SerializedName("service_my_family_whatsapp")
    private String serviceMyFamilyWhatsapp;
    /**
     * A nested generic type. Gson works out ObjectItemsToFinish, Pagination and Order from this
     * field's declared type, so these type arguments must match the shape of the JSON.
     */
    @SerializedName("order")
    private ObjectItemsToFinish<Pagination< Order>> order;

    /**
     * Stays null, not empty, when newOrders is missing from the response.
     */
    @SerializedName("newOrders")
    private ArrayList<Order> newOrders;


    public ArrayList<Service> getFamily() {
        return family;
    }

    public String getServiceMyFamilyWhatsapp() {
        return serviceMyFamilyWhatsapp;
    }



    public ObjectItemsToFinish<Pagination<Order>> getOrder() {
        return order;
    }

    public ArrayList<Order> getNewOrders() {
        return newOrders;
    }

    public int getUnread_notifications() {
        return unread_notifications;
    }

    public void setUnread_notifications(int unread_notifications) {
        this.unread_notifications = unread_notifications;
    }

    @Override
    public String toString() {
        return "Home{" +
                "categories=" + categories +
                ", slider=" + slider +
                ", family=" + family +
                ", serviceMyFamilyWhatsapp='" + serviceMyFamilyWhatsapp + '\'' +
                ", order=" + order +
                '}';
    }
}
