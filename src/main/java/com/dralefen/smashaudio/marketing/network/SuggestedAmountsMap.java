/*
 * Has no fields, so Gson turns any JSON object into an empty instance.
 */
package com.dralefen.smashaudio.marketing.network;

public class SuggestedAmountsMap{

	@Override
 	public String toString(){
		return 
			"SuggestedAmountsMap{" + 
			"}";
		}
}
