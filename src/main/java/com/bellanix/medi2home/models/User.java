/*
 * Models a user profile that Gson decodes from JSON, with SerializedName mapping each field to its
 * key. Most values, including flags, ids and the rating, stay as strings, while related data
 * arrives as nested Select objects and a Pagination of Review entries. Only four fields have
 * setters. isFrozen, isSubscribed and isEnabled turn their string flags into booleans by comparing
 * them with "1".
 */
package com.bellanix.medi2home.models;

import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("academies")
    private Select academies;
    /**
     * The academy, specialization and university ids are kept as strings next to the full Select
     * objects, and nothing here keeps the two in agreement.
     */
    @SerializedName("academy_id")
    private String academyId;
    @SerializedName("address")
    private String address;
    @SerializedName("birth")
    private String birth;
    @SerializedName("certificate_img")
    private String certificateImg;
    @SerializedName("email")
    private String email;
    @SerializedName("enabled")
    private String enabled;
    @SerializedName("frozen")
    private String frozen;
    @SerializedName("gender")
    private String gender;
    /**
     * This is the only numeric field. If the id key is missing, Gson leaves it at 0.
     */
    @SerializedName("id")
    private long id;
    @SerializedName("isActive")
    private String isActive;
    @SerializedName("isAvailable")
    private String isAvailable;
    @SerializedName("job\u0640affiliation\u0640number")
    private String job_affiliation_number;
    @SerializedName("name")
    private String name;
    @SerializedName("phone")
    private String phone;
    @SerializedName("profile_img")
    private String profileImg;
    @SerializedName("rate_average")
    private String rate_average;
    /**
     * Filled from the clients_rating key, not from a key named reviews, and holds a page of Review
     * objects.
     */
    @SerializedName("clients_rating")
    private Pagination<Review> reviews;
    @SerializedName("role_id")
    private String roleId;
    @SerializedName("specialization_id")
    private String specializationId;
    @SerializedName("specializations")
    private Select specializations;
    @SerializedName("subscribed")
    private String subscribed;
    @SerializedName("user_type")
    private String user_type;
    /**
     * Gson fills this from either universities or university. If a payload carries both, the one
     * read last wins.
     */
    @SerializedName(value = "universities", alternate = "university")
    private Select universities;
    @SerializedName("university_id")
    private String universityId;

    public long getId() {
        return id;
    }

    public String getProfileImg() {
        return profileImg;
    }

    public String getCertificateImg() {
        return certificateImg;
    }

    public String getName() {
        return name;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getBirth() {
        return birth;
    }

    public String getAddress() {
        return address;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getIsActive() {
        return isActive;
    }


    public String getUserType() {
        return this.user_type;
    }


    public void setUser_type(String user_type){
        this.user_type = user_type;
    }

    public void setIsAvailable(String isAvailable) {
        this.isAvailable = isAvailable;
    }

    /**
     * Requires frozen to be non-null, because equals is called on it, so a missing key throws
     * NullPointerException. Any value other than exactly "1", such as "true", gives false.
     */
    public boolean isFrozen() {
        return this.frozen.equals("1");
    }
    /**
     * The same rule applies to subscribed: null throws, and only "1" counts as true.
     */
    public boolean isSubscribed() {
        return this.subscribed.equals("1");
    }
    /**
     * Likewise, enabled must be non-null, and only "1" returns true.
     */
    public boolean isEnabled() {
        return this.enabled.equals("1");
    }

    public String getIsAvailable() {
        return isAvailable;
    }

    public Select getAcademies() {
        return academies;
    }


    public Select getSpecializations() {
        return specializations;
    }

    public Select getUniversities() {
        return universities;
    }


    public String getRate_average() {
        return rate_average;
    }


    public Pagination<Review> getReviews() {
        return reviews;
    }

    public String getJob_affiliation_number() {
        return job_affiliation_number;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Nested objects print through their own toString. The gender and subscribed fields are left
     * out of the output.
     */
    @Override
    public String toString() {
        return "User{" +
                "id=" + id +
                ", profileImg='" + profileImg + '\'' +
                ", certificateImg='" + certificateImg + '\'' +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                ", birth='" + birth + '\'' +
                ", address='" + address + '\'' +
                ", enabled='" + enabled + '\'' +
                ", frozen='" + frozen + '\'' +
                ", isActive='" + isActive + '\'' +
                ", isAvailable='" + isAvailable + '\'' +
                ", user_type='" + user_type + '\'' +
                ", roleId='" + roleId + '\'' +
                ", specializationId='" + specializationId + '\'' +
                ", academyId='" + academyId + '\'' +
                ", universityId='" + universityId + '\'' +
                ", specializations=" + specializations +
                ", academies=" + academies +
                ", universities=" + universities +
                ", job_affiliation_number='" + job_affiliation_number + '\'' +
                ", rate_average='" + rate_average + '\'' +
                ", reviews=" + reviews +
                '}';
    }
}
