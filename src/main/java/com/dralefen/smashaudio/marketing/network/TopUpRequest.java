/*
 * Body sent by ReloadlyService.sendTopUp; Gson writes each field under its @SerializedName key.
 * Object fields left null are left out of the JSON under Gson's default settings, while the int
 * fields are always written, so an unset amount or operatorId goes out as 0. Setters store values
 * with no checks.
 */
package com.dralefen.smashaudio.marketing.network;

import com.google.gson.annotations.SerializedName;

public class TopUpRequest {

    @SerializedName("senderPhone")
    private SenderPhone senderPhone;

    @SerializedName("recipientPhone")
    private RecipientPhone recipientPhone;

    /**
     * An int, so only whole amounts can be sent; a value such as 2.5 cannot be expressed here.
     */
    @SerializedName("amount")
    private int amount;

    @SerializedName("customIdentifier")
    private String customIdentifier;

    /**
     * Must be set before sending, because the default 0 is serialized like any real id.
     */
    @SerializedName("operatorId")
    private int operatorId;

    public void setSenderPhone(SenderPhone senderPhone) {
        this.senderPhone = senderPhone;
    }

    public SenderPhone getSenderPhone() {
        return senderPhone;
    }

    public void setRecipientPhone(RecipientPhone recipientPhone) {
        this.recipientPhone = recipientPhone;
    }

    public RecipientPhone getRecipientPhone() {
        return recipientPhone;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }

    public void setCustomIdentifier(String customIdentifier) {
        this.customIdentifier = customIdentifier;
    }

    public String getCustomIdentifier() {
        return customIdentifier;
    }

    public void setOperatorId(int operatorId) {
        this.operatorId = operatorId;
    }

    public int getOperatorId() {
        return operatorId;
    }

    @Override
    public String toString() {
        // Each value is quoted, and the nested phones print through their own toString methods.
        return
                "TopUpRequest{" +
                        "senderPhone = '" + senderPhone + '\'' +
                        ",recipientPhone = '" + recipientPhone + '\'' +
                        ",amount = '" + amount + '\'' +
                        ",customIdentifier = '" + customIdentifier + '\'' +
                        ",operatorId = '" + operatorId + '\'' +
                        "}";
    }
}
