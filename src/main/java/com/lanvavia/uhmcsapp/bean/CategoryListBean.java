package com.lanvavia.uhmcsapp.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * The shop's product categories. Cached as JSON (Gson) by ShopFragment and read back by
 * EditShopActivity, so the field names are the JSON keys.
 */
public class CategoryListBean {
    private List<CategoryListModel> data;

    public List<CategoryListModel> getData() {
        return this.data;
    }

    public void setData(List<CategoryListModel> data) {
        this.data = data;
    }

    /**
     * One category. The id is the server id as text; an empty id means "none" or "all" in the
     * pickers. Its picker text is the name.
     */
    public static class CategoryListModel implements IPickerViewData {
        private String id;
        private String name;
        private String image;
        private String shop_id;

        public String getId() {
            return this.id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return this.image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        @Override
        public String getPickerViewText() {
            return this.name;
        }
    }
}
