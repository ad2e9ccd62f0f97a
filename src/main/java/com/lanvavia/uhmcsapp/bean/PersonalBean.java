/*
 * Holds a list reply made of a status code, a message and a time string, plus a list of DataBean
 * entries. Each entry is one person's record with name, gender, mobile numbers, avatar and shop
 * id. Both levels are Serializable, so an instance can be placed in an Intent or Bundle, and plain
 * getters and setters expose every field.
 */
package com.lanvavia.uhmcsapp.bean;

import java.io.Serializable;
import java.util.List;

public class PersonalBean implements Serializable {
    private int code;
    private String msg;
    private String time;
    private List<DataBean> data;

    public int getCode() {
        return this.code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return this.msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up here.
     */
    public List<DataBean> getData() {
        return this.data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String basics_id;
        private String genderdata;
        /**
         * id is an int while basics_id and shop_id are strings, so shop ids have to be compared as
         * text.
         */
        private int id;
        private String mobile;
        private String name;
        private String shop_id;
        private String staffavatar;
        private String urgentmobile;

        public int getId() {
            return this.id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getBasics_id() {
            return this.basics_id;
        }

        public void setBasics_id(String basics_id) {
            this.basics_id = basics_id;
        }

        public String getStaffavatar() {
            return this.staffavatar;
        }

        public void setStaffavatar(String staffavatar) {
            this.staffavatar = staffavatar;
        }

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGenderdata() {
            return this.genderdata;
        }

        public void setGenderdata(String genderdata) {
            this.genderdata = genderdata;
        }

        public String getMobile() {
            return this.mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getUrgentmobile() {
            return this.urgentmobile;
        }

        public void setUrgentmobile(String urgentmobile) {
            this.urgentmobile = urgentmobile;
        }

        public String getShop_id() {
            return this.shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }
    }
}
