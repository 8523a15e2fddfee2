/*
 * Holds a single url string; setUrl returns this, so calls can be chained.
 */
package com.bellanix.medi2home.models;

public class RemoteConfigResult {


    private String url;

    public RemoteConfigResult setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }
}
