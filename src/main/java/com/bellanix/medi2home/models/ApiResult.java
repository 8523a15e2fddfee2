package com.bellanix.medi2home.models;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every API response: {"success": "success", "message": "...", "data": T}. APIUtil
 * treats only success equal to "success" as a success.
 */
public class ApiResult<T> {
    @SerializedName("success")
    private String success;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private T data;

    /**
     * Null when the key is absent; APIUtil compares it without a null check.
     */
    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ApiResult{" +
                "success='" + success + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Payload type of the endpoints whose data the app never reads. Gson fills nothing here.
     */
    public static class AnyThing {

        @Override
        public String toString() {
            return "AnyThing{}";
        }
    }
}
