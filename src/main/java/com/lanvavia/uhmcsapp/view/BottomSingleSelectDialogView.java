/*
 * Shows a bottom popup holding a single-column wheel picker over itemList, tracking the current
 * wheel entry and passing it to a listener when the user confirms. The constructor stores the list
 * and preselects its first entry. onCreate then builds the picker inside the popup's layout
 * through initView, shows it and sets the title. Scrolling the wheel updates
 * mCurrentSelectItemBean. Confirm reports that value and closes the popup, while cancel only
 * closes it.
 */
package com.lanvavia.uhmcsapp.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.interfaces.IPickerViewData;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lanvavia.uhmcsapp.R;

import java.util.List;

public class BottomSingleSelectDialogView extends BottomPopupView {
    private List<? extends IPickerViewData> itemList;
    /**
     * Holds the entry the wheel currently rests on; it starts as the first item so that confirming
     * without scrolling still reports a value.
     */
    private IPickerViewData mCurrentSelectItemBean;
    private String titleText;
    public TextView mTvCancel;
    public TextView mTvTitle;
    public TextView mTvConfirm;
    public FrameLayout mLlSingleSelect;
    private OptionsPickerView singlePickerView;
    private OnSelectItemListener onSelectItemListener;

    public BottomSingleSelectDialogView(Context context, String titleText, List<? extends IPickerViewData> itemList,
                                        OnSelectItemListener onSelectItemListener) {
        super(context);
        this.itemList = itemList;
        this.titleText = titleText;
        this.onSelectItemListener = onSelectItemListener;
        // itemList must hold at least one item, because get(0) throws on an empty list.
        mCurrentSelectItemBean = itemList.get(0);

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_single_select;
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup at 65% of the app height, for example 1300 px when the app height is 2000
        // px.
        return (int) (XPopupUtils.getAppHeight(getContext()) * .65f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        // initView must run first, because it creates singlePickerView and attaches it to
        // mLlSingleSelect as its decor view.
        singlePickerView.show(false);
        mTvTitle.setText(titleText);
    }

    private void initView() {
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvTitle = findViewById(R.id.tv_title);
        mTvConfirm = findViewById(R.id.tv_confirm);
        mLlSingleSelect = findViewById(R.id.ll_single_select);

        mTvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mTvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSelectItemListener != null) {
                    // The listener is optional, so without one confirm just closes the popup.
                    onSelectItemListener.onSelectItem(mCurrentSelectItemBean);
                }
                dismiss();
            }
        });
        // No options-select listener is passed here, since the selection is tracked by the change
        // listener below and read back when confirm is tapped.
        singlePickerView = new OptionsPickerBuilder(getContext(), null)
                .setLayoutRes(R.layout.item_single_select_view, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                    }
                })
                .setContentTextSize(16)
                .setBgColor(Color.WHITE)
                .setItemVisibleCount(7)
                .setDividerColor(0xFF808080)
                .setTypeface(Typeface.DEFAULT)
                .setLineSpacingMultiplier(3.5f)
                .setTextColorCenter(0xFF1A1A1A)
                .setTextColorOut(0xFF949494)
                .setDecorView(mLlSingleSelect)
                .isAlphaGradient(true)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int option1, int option2, int option3) {
                        // Only the first column exists, so option1 is the index into itemList;
                        // wheel position 2 maps to itemList.get(2).
                        mCurrentSelectItemBean = itemList.get(option1);
                    }
                }).build();
        // Fills the wheel from the same list that option1 indexes, so positions and list entries
        // stay aligned.
        singlePickerView.setPicker(itemList);
    }

    public interface OnSelectItemListener {
        void onSelectItem(IPickerViewData selectBean);
    }
}
