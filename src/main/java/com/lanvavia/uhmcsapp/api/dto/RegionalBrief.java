/*
 * Holds regional money formatting: the currency code, the symbol and how many decimal places to
 * show.
 */
package com.lanvavia.uhmcsapp.api.dto;

import com.google.gson.annotations.SerializedName;

public class RegionalBrief {
    @SerializedName("currency_code")
    public String currencyCode;
    @SerializedName("currency_symbol")
    public String currencySymbol;
    @SerializedName("decimal_places")
    public int decimalPlaces;
}
