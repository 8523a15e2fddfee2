/*
 * Holds a summary of one chat thread: the other party's id, name, phone and photo, an unread
 * count, a date and the last message. It is Serializable, so a whole instance can be passed along.
 * It has no @SerializedName keys, so any Gson mapping would use the field names as JSON keys.
 */
package com.bellanix.medi2home.models;

import java.io.Serializable;

public class Chat implements Serializable {
    private String id;
    private String to_id;
    private String to_name;
    private String to_phone;
    private String to_photo;
    private String count;
    private String date;
    private String msg;

    /**
     * Leaves every field null. getCount and getDate still return "0" and "" for such an instance.
     */
    public Chat() {
    }

    public Chat(String id, String to_id, String to_name, String to_phone, String to_photo, String count, String date, String msg) {
        this.id = id;
        this.to_id = to_id;
        this.to_name = to_name;
        this.to_phone = to_phone;
        this.to_photo = to_photo;
        this.count = count;
        this.date = date;
        this.msg = msg;
    }

    public String getId() {
        return id;
    }

    public String getTo_id() {
        return to_id;
    }

    public String getTo_name() {
        return to_name;
    }

    public String getTo_photo() {
        return to_photo;
    }

    public String getTo_phone() {
        return to_phone;
    }

    public String getCount() {
        // Replaces a null count with "0" and stores that value, so callers can parse or display it
        // without a null check. Later calls return the stored string.
        if (count == null) {
            count = "0";
        }
        return count;
    }

    public String getDate() {
        // Does the same for a null date, storing and returning the empty string.
        if (date == null) {
            date = "";
        }
        return date;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "Chat{" +
                "id='" + id + '\'' +
                ", to_id='" + to_id + '\'' +
                ", to_name='" + to_name + '\'' +
                ", to_photo='" + to_photo + '\'' +
                ", to_phone='" + to_phone + '\'' +
                ", count='" + count + '\'' +
                ", date='" + date + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
