/*
 * Carries a status label and a numeric status code, which Gson reads from JSON using the
 * SerializedName keys, plus a toString for debugging.
 */
package com.bellanix.medi2home.models;

import com.google.gson.annotations.SerializedName;

public class Status {
    @SerializedName("status_name")
    private String statusName;
    @SerializedName("status")
    private int status;

    public String getStatusName() {
        return statusName;
    }

    /**
     * If the status key is absent, Gson leaves this at 0.
     */
    public int getStatus() {
            return status;
    }

    @Override
    public String toString() {
        return "Status{" +
                "statusName='" + statusName + '\'' +
                ", status=" + status +
                '}';
    }
}
