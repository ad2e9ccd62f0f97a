/*
 * Describes one app release; its snake_case field names match the JSON keys directly, without
 * annotations.
 */
package com.lanvavia.uhmcsapp.bean;

/** 单版本下载信息 */
public class AppReleaseBean {
    public long id;
    public int version_code;
    public String version_name;
    public String download_url;
    public String changelog;
    public String sha256;
    public long file_size;
    public boolean is_recommended;
}
