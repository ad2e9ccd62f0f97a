/*
 * Holds a user's profile fields, role and tenant id, with tenant_id mapped to tenantId.
 */
package com.lanvavia.uhmcsapp.api.dto;

import com.google.gson.annotations.SerializedName;

public class UserBrief {
    public long id;
    public String username;
    public String nickname;
    public String avatar;
    public String mobile;
    public String role;
    @SerializedName("tenant_id")
    public long tenantId;
}
