package com.lanvavia.uhmcsapp.bean;

/**
 * Holder of the inventory category model that EditTypePopupWindow edits when not on the shop
 * path.
 */
public class InventoryTypeBean {

    public static class DataBeanX {

        public static class DataBean {
            private String name;
            private String shop_id;

            public String getName() {
                return this.name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }
        }
    }
}
