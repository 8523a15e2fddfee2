/*
 * Maps one notification entry from JSON: title, content, the related order id, a numeric status
 * and a readable status name. Unlike FirebaseNotification, status is a long here, so a missing key
 * reads as 0.
 */
package com.bellanix.medi2home.models;

import com.google.gson.annotations.SerializedName;

public class Notification {
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("order_id")
    private String order_id;
    @SerializedName("status")
    private long status;
    @SerializedName("status_name")
    private String status_name;


    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getOrder_id() {
        return order_id;
    }

    public long getStatus() {
        return status;
    }

    public String getStatus_name() {
        return status_name;
    }
}
