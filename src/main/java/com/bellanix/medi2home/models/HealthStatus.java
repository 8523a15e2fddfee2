/*
 * Maps a person's health profile from JSON: height, weight, blood type, past operations, a status
 * and a problem text. Every value, height and weight included, stays a string exactly as sent.
 * Nothing here converts units or checks numbers.
 */
package com.bellanix.medi2home.models;

import com.google.gson.annotations.SerializedName;

public class HealthStatus {
    @SerializedName("height")
    private String height;
    @SerializedName("weight")
    private String weight;
    @SerializedName("blood_type")
    private String blood_type;
    @SerializedName("operations")
    private String operations;
    @SerializedName("health_status")
    private String health_status;
    @SerializedName("health_problame")
    private String health_problame;

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getBlood_type() {
        return blood_type;
    }

    public String getOperations() {
        return operations;
    }

    public String getHealth_status() {
        return health_status;
    }

    public String getHealth_problame() {
        return health_problame;
    }

    @Override
    public String toString() {
        return "HealthStatus{" +
                "height='" + height + '\'' +
                ", weight='" + weight + '\'' +
                ", blood_type='" + blood_type + '\'' +
                ", operations='" + operations + '\'' +
                ", health_status='" + health_status + '\'' +
                ", health_problame='" + health_problame + '\'' +
                '}';
    }
}
