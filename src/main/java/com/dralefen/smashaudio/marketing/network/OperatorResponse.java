/*
 * Holds one operator record as Gson maps it from JSON, with each field bound to its key by
 * @SerializedName, so Java names may be renamed freely but the annotation strings must match the
 * payload. Getters and setters only read and write the fields; they add no validation. Keys that
 * are missing leave object and list fields null and numeric fields at 0 or 0.0. toString dumps
 * every field for logging.
 */
package com.dralefen.smashaudio.marketing.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OperatorResponse{

	@SerializedName("senderCurrencySymbol")
	private String senderCurrencySymbol;

	@SerializedName("country")
	private Country country;

	/**
	 * A JSON number with a fractional part cannot be stored as an Integer, so Gson fails the whole
	 * parse, for example on 5.5.
	 */
	@SerializedName("suggestedAmounts")
	private List<Integer> suggestedAmounts;

	/**
	 * Kept as a double, so whole and fractional limits both fit, for example 5 is read as 5.0.
	 */
	@SerializedName("minAmount")
	private double minAmount;

	/**
	 * The JSON key carries a leading underscore, so the annotation is what binds it to the field
	 * named links.
	 */
	@SerializedName("_links")
	private Links links;

	/**
	 * SuggestedAmountsMap declares no fields, so Gson keeps none of the keys inside this object;
	 * only whether it was present (non-null) survives.
	 */
	@SerializedName("suggestedAmountsMap")
	private SuggestedAmountsMap suggestedAmountsMap;

	@SerializedName("senderCurrencyCode")
	private String senderCurrencyCode;

	@SerializedName("destinationCurrencySymbol")
	private String destinationCurrencySymbol;

	@SerializedName("denominationType")
	private String denominationType;

	@SerializedName("destinationCurrencyCode")
	private String destinationCurrencyCode;

	@SerializedName("logoUrls")
	private List<String> logoUrls;

	@SerializedName("name")
	private String name;

	/**
	 * Typed as Object, so Gson decides each element's class from the JSON: numbers arrive as
	 * Double, strings as String, and nested objects as maps, and callers must cast accordingly.
	 */
	@SerializedName("fixedAmounts")
	private List<Object> fixedAmounts;

	@SerializedName("maxAmount")
	private double maxAmount;

	/**
	 * A missing key leaves this at 0, which cannot be told apart from a real id of 0.
	 */
	@SerializedName("operatorId")
	private int operatorId;

	/**
	 * Stored as an int, unlike minAmount and maxAmount, so a fractional JSON value here makes
	 * parsing fail.
	 */
	@SerializedName("mostPopularAmount")
	private int mostPopularAmount;

	public void setSenderCurrencySymbol(String senderCurrencySymbol){
		this.senderCurrencySymbol = senderCurrencySymbol;
	}

	public String getSenderCurrencySymbol(){
		return senderCurrencySymbol;
	}

	public void setCountry(Country country){
		this.country = country;
	}

	public Country getCountry(){
		return country;
	}

	public void setSuggestedAmounts(List<Integer> suggestedAmounts){
		this.suggestedAmounts = suggestedAmounts;
	}

	public List<Integer> getSuggestedAmounts(){
		return suggestedAmounts;
	}

	public void setMinAmount(double minAmount){
		this.minAmount = minAmount;
	}

	public double getMinAmount(){
		return minAmount;
	}

	public void setLinks(Links links){
		this.links = links;
	}

	public Links getLinks(){
		return links;
	}

	public void setSuggestedAmountsMap(SuggestedAmountsMap suggestedAmountsMap){
		this.suggestedAmountsMap = suggestedAmountsMap;
	}

	public SuggestedAmountsMap getSuggestedAmountsMap(){
		return suggestedAmountsMap;
	}

	public void setSenderCurrencyCode(String senderCurrencyCode){
		this.senderCurrencyCode = senderCurrencyCode;
	}

	public String getSenderCurrencyCode(){
		return senderCurrencyCode;
	}

	public void setDestinationCurrencySymbol(String destinationCurrencySymbol){
		this.destinationCurrencySymbol = destinationCurrencySymbol;
	}

	public String getDestinationCurrencySymbol(){
		return destinationCurrencySymbol;
	}

	public void setDenominationType(String denominationType){
		this.denominationType = denominationType;
	}

	public String getDenominationType(){
		return denominationType;
	}

	public void setDestinationCurrencyCode(String destinationCurrencyCode){
		this.destinationCurrencyCode = destinationCurrencyCode;
	}

	public String getDestinationCurrencyCode(){
		return destinationCurrencyCode;
	}

	public void setLogoUrls(List<String> logoUrls){
		this.logoUrls = logoUrls;
	}

	public List<String> getLogoUrls(){
		return logoUrls;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setFixedAmounts(List<Object> fixedAmounts){
		this.fixedAmounts = fixedAmounts;
	}

	public List<Object> getFixedAmounts(){
		return fixedAmounts;
	}

	public void setMaxAmount(double maxAmount){
		this.maxAmount = maxAmount;
	}

	public double getMaxAmount(){
		return maxAmount;
	}

	public void setOperatorId(int operatorId){
		this.operatorId = operatorId;
	}

	public int getOperatorId(){
		return operatorId;
	}

	public void setMostPopularAmount(int mostPopularAmount){
		this.mostPopularAmount = mostPopularAmount;
	}

	public int getMostPopularAmount(){
		return mostPopularAmount;
	}

	@Override
 	public String toString(){
		// Every value is wrapped in single quotes, numbers included, and null fields print as
		// 'null'; the links field is labelled _links to match the JSON key, for example minAmount
		// 5 shows as minAmount = '5.0'.
		return 
			"OperatorResponse{" + 
			"senderCurrencySymbol = '" + senderCurrencySymbol + '\'' + 
			",country = '" + country + '\'' + 
			",suggestedAmounts = '" + suggestedAmounts + '\'' + 
			",minAmount = '" + minAmount + '\'' + 
			",_links = '" + links + '\'' + 
			",suggestedAmountsMap = '" + suggestedAmountsMap + '\'' + 
			",senderCurrencyCode = '" + senderCurrencyCode + '\'' + 
			",destinationCurrencySymbol = '" + destinationCurrencySymbol + '\'' + 
			",denominationType = '" + denominationType + '\'' + 
			",destinationCurrencyCode = '" + destinationCurrencyCode + '\'' + 
			",logoUrls = '" + logoUrls + '\'' + 
			",name = '" + name + '\'' + 
			",fixedAmounts = '" + fixedAmounts + '\'' + 
			",maxAmount = '" + maxAmount + '\'' + 
			",operatorId = '" + operatorId + '\'' + 
			",mostPopularAmount = '" + mostPopularAmount + '\'' + 
			"}";
		}
}
