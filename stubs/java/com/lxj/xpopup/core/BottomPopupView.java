// Stand-in for XPopup (com.lxj.xpopup.core.BottomPopupView), which no registry here serves: a popup
// that sits at the bottom of the window across its full width, its content from getImplLayoutId().
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public abstract class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getPopupGravity() {
        return Gravity.BOTTOM;
    }
}
