/*
 * Deprecated constant holder that builds the site root URL, API prefix and version text file URL
 * from MobileConfig.
 */
package com.lanvavia.uhmcsapp.http;

import com.lanvavia.uhmcsapp.api.MobileConfig;

@Deprecated
public interface POSApiService {
    /** 站点根路径 */
    String POS_URL1 = MobileConfig.BASE_URL + "/";
    /** API 前缀 */
    String POS_URL = MobileConfig.API_PREFIX;
    /** 版本号 txt */
    String version = MobileConfig.BASE_URL + "/CSAPPVersion.txt";

}
