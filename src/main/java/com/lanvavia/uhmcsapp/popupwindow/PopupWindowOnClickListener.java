package com.lanvavia.uhmcsapp.popupwindow;

import com.lanvavia.uhmcsapp.bean.CategoryListBean;

/**
 * Callbacks of the popups: each popup reports its result to the screen that opened it.
 */
public interface PopupWindowOnClickListener {

    /**
     * Held by EditTypePopupWindow for inventory categories, which it does not save itself.
     */
    interface EditInventoryTypeOnClickListener {
    }

    /**
     * A shop category was saved; isEdit tells a rename from an add.
     */
    interface EditCategoryTypeOnClickListener {
        void onClick(boolean isEdit, CategoryListBean.CategoryListModel categoryListModel);
    }

    /**
     * A date range was confirmed: the id of the button that confirmed it, then start and end as
     * yyyy-MM-dd (the same day twice when one day is picked).
     */
    interface TimeOnClickListener {
        void onClick(int viewId, String start, String end);
    }
}
