/*
 * Splits the orders in one response into a plain list read from orders_state_level_3 and a
 * paginated Item of orders read from orders_state_level_6. They are exposed as task and history.
 */
package com.bellanix.medi2home.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Orders {
    @SerializedName("orders_state_level_3")
    private ArrayList<Order> task;
    @SerializedName("orders_state_level_6")
    private Item<Order> history;

    public ArrayList<Order> getTask() {
        return task;
    }

    public Item<Order> getHistory() {
        return history;
    }

    @Override
    public String toString() {
        return "Orders{" +
                "task=" + task +
                ", history=" + history +
                '}';
    }
}
