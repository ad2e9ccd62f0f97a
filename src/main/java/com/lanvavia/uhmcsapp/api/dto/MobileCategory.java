/*
 * Holds one category row, Serializable so it can be put into an Intent or Bundle, with shop_id
 * mapped to shopId.
 */
package com.lanvavia.uhmcsapp.api.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MobileCategory implements Serializable {
    public long id;
    public String name;
    @SerializedName("shop_id")
    public long shopId;
    public int status;
    public int sort;
    public String image;
}
