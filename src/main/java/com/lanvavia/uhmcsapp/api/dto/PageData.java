/*
 * Holds one page of a list reply along with the total count and the paging values.
 */
package com.lanvavia.uhmcsapp.api.dto;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class PageData<T> {
    public List<T> list;
    public long total;
    public int page;
    @SerializedName("page_size")
    public int pageSize;

    public static <T> PageData<T> fromJson(Gson gson, JsonElement data, Type itemType) {
        if (data == null || data.isJsonNull())
            return null;
        // The item type must be passed in because generics are erased at runtime; for example,
        // MobileProduct.class yields PageData<MobileProduct> rather than a list of maps.
        Type t = TypeToken.getParameterized(PageData.class, itemType).getType();
        return gson.fromJson(data, t);
    }
}
