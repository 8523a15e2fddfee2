/*
 * Holds a login result that Gson fills from JSON: the token value, its type, its expiry and the
 * user. Gson sets the fields directly and skips the setter, so after parsing accessToken holds the
 * value sent as access_token, and getAccessToken puts token_type in front of it with one space.
 */
package com.bellanix.medi2home.models;

import com.google.gson.annotations.SerializedName;

public class Account {
    public static final String CLIENT_TYPE = "CLIENT";
    public static final String SERVICES_PROVIDER_TYPE = "PROVIDER";
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("expires_at")
    private String expiresAt;
    @SerializedName("token_type")
    private String tokenType;
    @SerializedName("user")
    private User user;

    public void setExpiresAt(String expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setAccessToken(String accessToken) {
        // The input must contain a type and a token separated by a space. Input with no space
        // throws ArrayIndexOutOfBoundsException at parts[1], and anything after a second space is
        // lost. For example, "Bearer abc" gives tokenType "Bearer" and accessToken "abc".
        String[] parts = accessToken.split(" ");
        tokenType = parts[0];
        this.accessToken = parts[1];
    }

    public String getAccessToken() {
        return tokenType + " " + accessToken;
    }

    public String getExpiresAt() {
        return expiresAt;
    }

    /**
     * Returns the user it just stored, so the call can be used inside an expression.
     */
    public User setUser(User user) {
        return this.user = user;
    }

    public User getUser() {
        return user;
    }

    @Override
    public String toString() {
        return "Account{" +
                ", accessToken='" + accessToken + '\'' +
                ", tokenType='" + tokenType + '\'' +
                ", expiresAt='" + expiresAt + '\'' +
                ", user=" + user +
                '}';
    }
}
