/*
 * Holds the order id, notification type and status values of a notification. Nothing in this class
 * assigns the fields, so they stay null until a reflection-based deserializer fills them. It is
 * Serializable so it can be passed as a whole.
 */
package com.bellanix.medi2home.models;

import java.io.Serializable;

public class FirebaseNotification implements Serializable {
    private String order_id;
    private String notification_type;
    /**
     * status is a String here, while Notification stores its status as a long.
     */
    private String status;
    private String status_name;

    public String getOrder_id() {
        return order_id;
    }

    public String getNotification_type() {
        return notification_type;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_name() {
        return status_name;
    }

    @Override
    public String toString() {
        return "FirebaseNotification{" +
                "order_id='" + order_id + '\'' +
                ", notification_type='" + notification_type + '\'' +
                ", status='" + status + '\'' +
                ", status_name='" + status_name + '\'' +
                '}';
    }
}
