/*
 * Holds a set of address strings as a mutable bean. Each field has a matching getter and setter,
 * every field starts as null, and toString prints all of them for logging.
 */
package com.bellanix.medi2home.models;

public class Urls {

    private String baseUrl;
    private String termsUrl;
    private String policyUrl;
    private String aboutUsUrl;
    private String googlePlayUrl;
    private String contactUs;

    /**
     * This explicit no-argument constructor sets nothing, so every field stays null until its
     * setter is called.
     */
    public Urls() {

    }


    /**
     * Although declared after the constructor, this is an ordinary instance field with no
     * initializer, so it also starts as null.
     */
    private String whats_up;
    private String imageBaseURL;


    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * None of the setters check or combine values; each one stores its argument as given,
     * including null.
     */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getTermsUrl() {
        return termsUrl;
    }

    public void setTermsUrl(String termsUrl) {
        this.termsUrl = termsUrl;
    }

    public String getPolicyUrl() {
        return policyUrl;
    }

    public void setPolicyUrl(String policyUrl) {
        this.policyUrl = policyUrl;
    }

    public String getAboutUsUrl() {
        return aboutUsUrl;
    }

    public void setAboutUsUrl(String aboutUsUrl) {
        this.aboutUsUrl = aboutUsUrl;
    }

    public String getGooglePlayUrl() {
        return googlePlayUrl;
    }

    public void setGooglePlayUrl(String googlePlayUrl) {
        this.googlePlayUrl = googlePlayUrl;
    }

    public String getContactUs() {
        return contactUs;
    }

    public void setContactUs(String contactUs) {
        this.contactUs = contactUs;
    }


    public void setWhats_up(String whats_up) {
        this.whats_up = whats_up;
    }

    public String getWhats_up() {
        return whats_up;
    }

    public String getImageBaseURL() {
        return imageBaseURL;
    }

    public void setImageBaseURL(String imageBaseURL) {
        this.imageBaseURL = imageBaseURL;
    }

    @Override
    public String toString() {
        // A null field prints as the text null inside the quotes, as in baseUrl='null', so an
        // unset value looks the same as the string null.
        return "Urls{" +
                "baseUrl='" + baseUrl + '\'' +
                ", termsUrl='" + termsUrl + '\'' +
                ", policyUrl='" + policyUrl + '\'' +
                ", aboutUsUrl='" + aboutUsUrl + '\'' +
                ", googlePlayUrl='" + googlePlayUrl + '\'' +
                ", contactUs='" + contactUs + '\'' +
                ", whats_up='" + whats_up + '\'' +
                ", imageBaseURL='" + imageBaseURL + '\'' +
                '}';
    }

}
