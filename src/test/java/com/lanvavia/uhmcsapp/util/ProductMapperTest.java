/*
 * Checks ProductMapper.toGrouponModel, which copies a MobileProduct from the mobile API into a
 * GrouponGoodsModel. product() fixes the fields that are copied as they are and takes as arguments
 * the five the mapper treats specially: sn, goods_sn, image, online type and status. The tests
 * then check the barcode choice, the image URL and the fallbacks.
 */
package com.lanvavia.uhmcsapp.util;

import static org.junit.Assert.assertEquals;

import com.lanvavia.uhmcsapp.api.MobileConfig;
import com.lanvavia.uhmcsapp.api.dto.MobileProduct;
import com.lanvavia.uhmcsapp.bean.GrouponGoodsBean.GrouponGoodsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductMapperTest {

    private static MobileProduct product(String sn, String goodsSn, String image, String onlineType, String status) {
        MobileProduct p = new MobileProduct();
        p.id = 12;
        p.goodsId = "G000012";
        p.title = "Bananas";
        p.price = "8.00";
        p.costPrice = "4.50";
        p.categoryIds = "3,4";
        p.unit = "kg";
        p.stock = 25;
        p.sn = sn;
        p.goodsSn = goodsSn;
        p.image = image;
        p.onlineType = onlineType;
        p.status = status;
        return p;
    }

    @Test
    public void copiesTheProductWithItsBarcodeAndAnAbsoluteImage() {
        GrouponGoodsModel m = ProductMapper.toGrouponModel(product("2000000000028", "B-12", "/uploads/12.png", "weight", "down"));
        assertEquals(12, m.getId());
        assertEquals("Bananas", m.getTitle());
        assertEquals("8.00", m.getPrice());
        assertEquals("4.50", m.getCost_price());
        assertEquals("3,4", m.getCategory_ids());
        assertEquals("kg", m.getUnit());
        assertEquals(25, m.getStock());
        // The barcode wins over goods_sn and goes into both.
        assertEquals("2000000000028", m.getSn());
        assertEquals("2000000000028", m.getGoods_sn());
        // A relative image path gets MobileConfig.BASE_URL put in front of it.
        assertEquals(MobileConfig.BASE_URL + "/uploads/12.png", m.getImage());
        assertEquals("weight", m.getOnline_type());
        assertEquals("down", m.getStatus());

        // An absolute https image URL is kept unchanged.
        assertEquals("https://cdn.test/a.png", ProductMapper.toGrouponModel(product("1", "", "https://cdn.test/a.png", "", "")).getImage());
    }

    @Test
    public void fallsBackToGoodsSnNormalAndUpWhenMissing() {
        // Null and the empty string are treated alike for every argument.
        for (String none : new String[]{null, ""}) {
            GrouponGoodsModel m = ProductMapper.toGrouponModel(product(none, "B-12", none, none, none));
            assertEquals("B-12", m.getSn());
            assertEquals("B-12", m.getGoods_sn());
            // With no image the result is "", not the bare base URL.
            assertEquals("", m.getImage());
            assertEquals("normal", m.getOnline_type());
            assertEquals("up", m.getStatus());
        }
    }
}
