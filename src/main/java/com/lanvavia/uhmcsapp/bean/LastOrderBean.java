/*
 * Holds one order with its lines and payments. The top-level fields are public, so they can be
 * assigned directly, while the getters cover only some of them. Amounts stay as the strings
 * received. refund_type and paytime are ints with no conversion. The two nested classes keep
 * private fields behind accessors, and several of their fields have setters only. Either list
 * stays null until it is assigned, so readers must check for null before iterating.
 */
package com.lanvavia.uhmcsapp.bean;

import java.util.ArrayList;

/**
 * One order, filled field by field by OrderMapper from the admin order JSON. paytime is in
 * seconds.
 */
public class LastOrderBean {
    /**
     * A long, unlike the int ids used elsewhere.
     */
    public long id;
    public String order_sn;
    public String pay_type;
    public String total_amount;
    public String total_fee;
    public String discount_fee;
    public String pay_fee;
    public String cash_user_sn;
    public String transaction_id;
    /**
     * Has no getter; it is read only through the public field.
     */
    public int refund_type;
    /**
     * To build a millisecond time from it, multiply by 1000 as a long, so that the product does
     * not overflow an int.
     */
    public int paytime;
    /**
     * The getter returns this same list, not a copy, so changes made by a caller show up here.
     */
    public ArrayList<GoodsJsonBean> order_item;
    public ArrayList<PaymentlogBean> paymentlog;

    public String getOrder_sn() {
        return this.order_sn;
    }

    public String getTotal_amount() {
        return this.total_amount;
    }

    public String getTotal_fee() {
        return this.total_fee;
    }

    public String getDiscount_fee() {
        return this.discount_fee;
    }

    public String getCash_user_sn() {
        return this.cash_user_sn;
    }

    public int getPaytime() {
        return this.paytime;
    }

    public ArrayList<GoodsJsonBean> getOrder_item() {
        return this.order_item;
    }

    public ArrayList<PaymentlogBean> getPaymentlog() {
        return this.paymentlog;
    }

    /**
     * One order line. Prices are kept as the strings the server sent.
     */
    public static class GoodsJsonBean {
        private String title;
        /**
         * A primitive, so 0 when not set.
         */
        private int goods_num;
        private String goods_price;
        private String pay_price;
        private String discounted_price;
        /**
         * Together with goods_sn and sn, it can be written but has no getter in this class.
         */
        private String discount;
        private String goods_sn;
        private String sn;

        public String getTitle() {
            return this.title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getGoods_num() {
            return this.goods_num;
        }

        public void setGoods_num(int goods_num) {
            this.goods_num = goods_num;
        }

        public String getGoods_price() {
            return this.goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getPay_price() {
            return this.pay_price;
        }

        public void setPay_price(String pay_price) {
            this.pay_price = pay_price;
        }

        public String getDiscounted_price() {
            return this.discounted_price;
        }

        public void setDiscounted_price(String discounted_price) {
            this.discounted_price = discounted_price;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setGoods_sn(String goods_sn) {
            this.goods_sn = goods_sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }
    }

    /**
     * One payment of the order. order_status 4 means refunded.
     */
    public static class PaymentlogBean {
        private String pay_type;
        private String order_sn;
        private String transaction_id;
        private String receivedmoney;
        /**
         * Defaults to 0 when the mapper never sets it.
         */
        private int order_status;

        public String getPay_type() {
            return this.pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getTransaction_id() {
            return this.transaction_id;
        }

        public void setTransaction_id(String transaction_id) {
            this.transaction_id = transaction_id;
        }

        public String getReceivedmoney() {
            return this.receivedmoney;
        }

        public void setReceivedmoney(String receivedmoney) {
            this.receivedmoney = receivedmoney;
        }

        public int getOrder_status() {
            return this.order_status;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }
    }
}
