/*
 * Holds the product row model as a nested static class; the outer class has no members of its own.
 * The model is a plain mutable holder with no validation, so readers such as the label screen must
 * handle null text fields themselves. Besides the product data it carries a selected flag that the
 * label list flips on tap and reads back to decide what to print. Unlike EditShopBean and the
 * inventory row, it is not Serializable, so it cannot be passed as an Intent extra in this form.
 */
package com.lanvavia.uhmcsapp.bean;

/**
 * Holder of the product row model used by the product grid and the label list.
 */
public class GrouponGoodsBean {

    /**
     * One product, filled by ProductMapper from a MobileProduct. selected is the label list's
     * check state.
     */
    public static class GrouponGoodsModel {
        /**
         * A numeric id, separate from the textual goods_id.
         */
        private int id;
        /**
         * Can only be written here; the class has no getter for it.
         */
        private String goods_id;
        /**
         * The label screen reads sn, not goods_sn, for both the list row and the printed label.
         */
        private String sn;
        private String goods_sn;
        private String title;
        /**
         * Kept as the server's text and formatted by CurrencyHelper when shown or printed.
         */
        private String price;
        private String cost_price;
        private String image;
        private String category_ids;
        private String unit;
        /**
         * A primitive, so 0 when not set.
         */
        private int stock;
        private String online_type;
        private String status;
        /**
         * False by default, so a newly built row starts unselected.
         */
        private boolean selected;

        public int getId() {
            return this.id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getSn() {
            return this.sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getGoods_sn() {
            return this.goods_sn;
        }

        public void setGoods_sn(String goods_sn) {
            this.goods_sn = goods_sn;
        }

        public String getTitle() {
            return this.title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public String getImage() {
            return this.image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getCategory_ids() {
            return this.category_ids;
        }

        public void setCategory_ids(String category_ids) {
            this.category_ids = category_ids;
        }

        public String getUnit() {
            return this.unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getStock() {
            return this.stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public String getOnline_type() {
            return this.online_type;
        }

        public void setOnline_type(String online_type) {
            this.online_type = online_type;
        }

        public String getStatus() {
            return this.status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public boolean isSelected() {
            return this.selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
