/*
 * Nests the stock row model two levels deep inside holder classes that carry no fields of their
 * own. DataBean is Serializable so that it can be put into an Intent extra and returned. Besides
 * the product data, it keeps position and edit, which are list bookkeeping rather than server
 * data. status and ggflname have setters only.
 */
package com.lanvavia.uhmcsapp.bean;

import java.io.Serializable;

/**
 * Holder of the stock row model used by the inventory list and EditInventoryActivity.
 */
public class InventoryBean {

    /**
     * Has no state of its own and only namespaces DataBean.
     */
    public static class DataBeanX {

        /**
         * One stock row. It travels to EditInventoryActivity and back as the "inventoryBean"
         * extra; position and edit tell the list which row to replace.
         */
        public static class DataBean implements Serializable {
            /**
             * A numeric id, unlike the string ids of the product beans.
             */
            private int id;
            private String title;
            private String sn;
            private String price;
            private String cost_price;
            /**
             * A primitive, so an unset stock reads as 0.
             */
            private int stock;
            private String image;
            private String status;
            /** Name of the product's category. */
            private String ggflname;
            /**
             * Defaults to 0, the first row, when never set.
             */
            private int position;
            /**
             * Defaults to false.
             */
            private boolean edit;

            public int getId() {
                return this.id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return this.title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSn() {
                return this.sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public String getPrice() {
                return this.price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getCost_price() {
                return this.cost_price;
            }

            public void setCost_price(String cost_price) {
                this.cost_price = cost_price;
            }

            public int getStock() {
                return this.stock;
            }

            public void setStock(int stock) {
                this.stock = stock;
            }

            public String getImage() {
                return this.image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setGgflname(String ggflname) {
                this.ggflname = ggflname;
            }

            public int getPosition() {
                return this.position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public boolean isEdit() {
                return this.edit;
            }

            public void setEdit(boolean edit) {
                this.edit = edit;
            }
        }
    }
}
