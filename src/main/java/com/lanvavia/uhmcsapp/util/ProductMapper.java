/*
 * Converts a MobileProduct DTO into the GrouponGoodsModel used by the goods screens, filling both
 * sn fields from one chosen code, resolving the image URL through ApiClient, and defaulting an
 * empty online type to "normal" and an empty status to "up".
 */
package com.lanvavia.uhmcsapp.util;

import com.lanvavia.uhmcsapp.api.ApiClient;
import com.lanvavia.uhmcsapp.api.dto.MobileProduct;
import com.lanvavia.uhmcsapp.bean.GrouponGoodsBean;

public final class ProductMapper {

    private ProductMapper() {}

    public static GrouponGoodsBean.GrouponGoodsModel toGrouponModel(MobileProduct p) {
        GrouponGoodsBean.GrouponGoodsModel m = new GrouponGoodsBean.GrouponGoodsModel();
        // The id is narrowed from the DTO's type to int.
        m.setId((int) p.id);
        m.setGoods_id(p.goodsId);
        // 优先用条码，无条码时用 goods_sn
        String sn = p.sn != null && !p.sn.isEmpty() ? p.sn : p.goodsSn;
        m.setSn(sn);
        // sn and goods_sn always get the same value, so a barcode, when present, replaces goodsSn
        // in both.
        m.setGoods_sn(sn);
        m.setTitle(p.title);
        m.setPrice(p.price);
        m.setCost_price(p.costPrice);
        m.setImage(ApiClient.absoluteUrl(p.image));
        m.setCategory_ids(p.categoryIds);
        m.setUnit(p.unit);
        m.setStock(p.stock);
        // A null or empty value falls back to the default, both here and for status below.
        m.setOnline_type(p.onlineType != null && !p.onlineType.isEmpty() ? p.onlineType : "normal");
        m.setStatus(p.status != null && !p.status.isEmpty() ? p.status : "up");
        return m;
    }
}
