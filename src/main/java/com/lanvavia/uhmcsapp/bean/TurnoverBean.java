package com.lanvavia.uhmcsapp.bean;

/**
 * Holder of the best-seller row model shown by HotShopAdapter.
 */
public class TurnoverBean {

    public static class DataBean {

        /**
         * One best-selling product: its name and the number sold.
         */
        public static class TheChartsBean {
            private String name;
            private int count;

            public String getName() {
                return this.name;
            }

            public int getCount() {
                return this.count;
            }
        }
    }
}
