/*
 * Shows a message in a full-screen dimmed popup with confirm and cancel buttons. The constructor
 * builds the whole view at once from the stored context, message and flag, so show only has to
 * find a window to anchor it to. show looks through context wrappers for the activity, and shows
 * nothing when there is none.
 */
package com.lanvavia.uhmcsapp.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.databinding.PopupwindowDeleteShopBinding;

/**
 * Full-screen message popup: shows the message in hint_tv. With isHint the cancel button is
 * hidden and only confirm is left; both buttons close it.
 */
public class DeleteShopPopupWindow {

    private PopupwindowDeleteShopBinding binding;
    private PopupWindow popupWindow;
    private Context context;
    private String message;
    private boolean isHint;

    public DeleteShopPopupWindow(Context context, String message, boolean isHint) {
        this.context = context;
        this.message = message;
        this.isHint = isHint;
        initPopup();
    }

    private void initPopup() {
        binding = PopupwindowDeleteShopBinding.inflate(LayoutInflater.from(context), null, false);
        // Match-parent in both directions and focusable, so it covers the screen and takes touches
        // and the back key.
        popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        binding.getRoot().setBackgroundColor(context.getColor(R.color.black60));
        popupWindow.setOutsideTouchable(true);

        binding.hintTv.setText(message);
        // isHint true hides cancel, leaving confirm as the only button.
        binding.btnQuxiao.setVisibility(isHint ? View.GONE : View.VISIBLE);
        binding.btnQueren.setOnClickListener(v -> popupWindow.dismiss());
        binding.btnQuxiao.setOnClickListener(v -> popupWindow.dismiss());
    }

    public void show() {
        Context c = context;
        // The context may wrap an activity, as a themed context does; unwrapping base contexts
        // reaches the activity whose decor view anchors the popup.
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        // No activity behind the context: the popup is not shown and no error is raised.
        if (!(c instanceof Activity)) {
            return;
        }
        View view = ((Activity) c).getWindow().getDecorView();
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }
}
