/*
 * Holds a user's profile as mapped by Gson: name, phone number, a reward flag, a numeric referral
 * code and an isoName string. Fields are public and also reachable through getters and setters.
 * The no-arg constructor leaves them null, false or 0.
 */
package com.dralefen.smashaudio.Feature.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Serializable {
    @SerializedName("name")
    public String name;
    /**
     * The JSON key is all lower case, "phonenumber", unlike the camel-case field.
     */
    @SerializedName("phonenumber")
    public String phoneNumber;
    @SerializedName("reward")
    public boolean reward;
    /**
     * Stored as a long, so a code with leading zeros loses them.
     */
    @SerializedName("referralCode")
    public long referralCode;
    @SerializedName("isoName")
    public String isoName;

    public User() {

    }

    public User(String name, String phoneNumber, boolean reward, long referralCode, String isoName) {
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.reward = reward;
        this.referralCode = referralCode;
        this.isoName = isoName;
    }

    public String getIsoName() {
        return isoName;
    }

    public void setIsoName(String isoName) {
        this.isoName = isoName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public boolean isReward() {
        return reward;
    }

    public void setReward(boolean reward) {
        this.reward = reward;
    }

    public long getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(long referralCode) {
        this.referralCode = referralCode;
    }


}
