/*
 * Wraps each server reply: a numeric code where 0 means success, a message, and still-unparsed
 * JSON data.
 */
package com.lanvavia.uhmcsapp.api.dto;

import com.google.gson.JsonElement;

public class ApiEnvelope {
    public int code;
    public String message;
    public JsonElement data;

    public boolean isOk() {
        return code == 0;
    }
}
