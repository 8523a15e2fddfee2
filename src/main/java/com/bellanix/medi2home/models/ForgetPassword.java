/*
 * Holds one string read from the JSON key code; it stays null when the key is missing.
 */
package com.bellanix.medi2home.models;

import com.google.gson.annotations.SerializedName;

public class ForgetPassword {
    @SerializedName("code")
    private String code;

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "ChangePassword{" +
                "code='" + code + '\'' +
                '}';
    }
}
