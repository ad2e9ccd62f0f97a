/*
 * Wraps a release-list reply: a status code, a message, and the app type with its releases.
 */
package com.lanvavia.uhmcsapp.bean;

import java.util.List;

public class AppReleaseListResponse {
    public int code;
    public String message;
    public Data data;

    public static class Data {
        public String app_type;
        public List<AppReleaseBean> releases;
    }

}
