/*
 * Collects three option lists from one JSON response: specialization, academy and universities.
 * Each is a list of Select entries, and each list is null if its key is missing from the response.
 */
package com.bellanix.medi2home.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SignupData {
    @SerializedName("specialization")
    private ArrayList<Select> specialization;
    @SerializedName("academy")
    private ArrayList<Select> academy;
    @SerializedName("universities")
    private ArrayList<Select> universities;

    public ArrayList<Select> getSpecialization() {
        return specialization;
    }

    public ArrayList<Select> getAcademy() {
        return academy;
    }

    public ArrayList<Select> getUniversities() {
        return universities;
    }

    @Override
    public String toString() {
        return "SignupData{" +
                "specialization=" + specialization +
                ", academy=" + academy +
                ", universities=" + universities +
                '}';
    }
}
