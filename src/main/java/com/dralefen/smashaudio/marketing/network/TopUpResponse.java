/*
 * Holds the result that ReloadlyService.sendTopUp returns, as Gson maps it from JSON by the
 * @SerializedName keys. Phones arrive here as plain strings, while TopUpRequest sends them as
 * nested objects. Amounts use two types: the delivered amount is a double and the requested amount
 * an int. Missing keys leave strings null and numbers at 0, and accessors only read or write the
 * fields.
 */
package com.dralefen.smashaudio.marketing.network;

import com.google.gson.annotations.SerializedName;

public class TopUpResponse {

    /**
     * A String here, while the request uses a SenderPhone object, so the two cannot be copied
     * across directly.
     */
    @SerializedName("senderPhone")
    private String senderPhone;

    /**
     * A double, so converted amounts with fractions survive, for example 4.75.
     */
    @SerializedName("deliveredAmount")
    private double deliveredAmount;

    @SerializedName("recipientPhone")
    private String recipientPhone;

    @SerializedName("countryCode")
    private String countryCode;

    @SerializedName("customIdentifier")
    private String customIdentifier;

    /**
     * An int, so a JSON value with a fractional part, or one outside the int range, makes Gson
     * fail the whole response.
     */
    @SerializedName("requestedAmount")
    private int requestedAmount;

    /**
     * Paired with deliveredAmount; it may differ from requestedAmountCurrencyCode when the amount
     * is converted.
     */
    @SerializedName("deliveredAmountCurrencyCode")
    private String deliveredAmountCurrencyCode;

    /**
     * Kept as the raw text from the JSON, not parsed; any date handling must be done by the
     * caller.
     */
    @SerializedName("transactionDate")
    private String transactionDate;

    /**
     * Absent from the JSON, this stays 0, the same as an unset id.
     */
    @SerializedName("operatorId")
    private int operatorId;

    /**
     * An int, so an id beyond 2147483647 cannot be read and Gson fails the parse.
     */
    @SerializedName("transactionId")
    private int transactionId;

    /**
     * Names the currency of requestedAmount, while deliveredAmountCurrencyCode names that of
     * deliveredAmount.
     */
    @SerializedName("requestedAmountCurrencyCode")
    private String requestedAmountCurrencyCode;

    public void setSenderPhone(String senderPhone) {
        this.senderPhone = senderPhone;
    }

    public String getSenderPhone() {
        return senderPhone;
    }

    public void setDeliveredAmount(double deliveredAmount) {
        this.deliveredAmount = deliveredAmount;
    }

    public double getDeliveredAmount() {
        return deliveredAmount;
    }

    public void setRecipientPhone(String recipientPhone) {
        this.recipientPhone = recipientPhone;
    }

    public String getRecipientPhone() {
        return recipientPhone;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCustomIdentifier(String customIdentifier) {
        this.customIdentifier = customIdentifier;
    }

    public String getCustomIdentifier() {
        return customIdentifier;
    }

    public void setRequestedAmount(int requestedAmount) {
        this.requestedAmount = requestedAmount;
    }

    public int getRequestedAmount() {
        return requestedAmount;
    }

    public void setDeliveredAmountCurrencyCode(String deliveredAmountCurrencyCode) {
        this.deliveredAmountCurrencyCode = deliveredAmountCurrencyCode;
    }

    public String getDeliveredAmountCurrencyCode() {
        return deliveredAmountCurrencyCode;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setOperatorId(int operatorId) {
        this.operatorId = operatorId;
    }

    public int getOperatorId() {
        return operatorId;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    public int getTransactionId() {
        return transactionId;
    }

    public void setRequestedAmountCurrencyCode(String requestedAmountCurrencyCode) {
        this.requestedAmountCurrencyCode = requestedAmountCurrencyCode;
    }

    public String getRequestedAmountCurrencyCode() {
        return requestedAmountCurrencyCode;
    }

    @Override
    public String toString() {
        // Prints all eleven fields in single quotes, with null strings shown as 'null' and unset
        // numbers as '0' or '0.0', for example requestedAmount 10 as requestedAmount = '10'.
        return
                "TopUpResponse{" +
                        "senderPhone = '" + senderPhone + '\'' +
                        ",deliveredAmount = '" + deliveredAmount + '\'' +
                        ",recipientPhone = '" + recipientPhone + '\'' +
                        ",countryCode = '" + countryCode + '\'' +
                        ",customIdentifier = '" + customIdentifier + '\'' +
                        ",requestedAmount = '" + requestedAmount + '\'' +
                        ",deliveredAmountCurrencyCode = '" + deliveredAmountCurrencyCode + '\'' +
                        ",transactionDate = '" + transactionDate + '\'' +
                        ",operatorId = '" + operatorId + '\'' +
                        ",transactionId = '" + transactionId + '\'' +
                        ",requestedAmountCurrencyCode = '" + requestedAmountCurrencyCode + '\'' +
                        "}";
    }
}
