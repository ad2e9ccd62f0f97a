// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.OptionsPickerView), which no registry
// here serves: the options picker built by OptionsPickerBuilder. Its layout's WheelViews are the
// columns; setPicker fills the first, and turning it reports the index to the change listener.
package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView {
    private final OptionsPickerBuilder options;
    private final View contentView;
    private final List<WheelView> wheels = new ArrayList<>();

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.options = builder;
        contentView = LayoutInflater.from(builder.context).inflate(builder.layoutRes,
                new FrameLayout(builder.context), false);
        if (builder.bgColor != null) {
            contentView.setBackgroundColor(builder.bgColor);
        }
        collectWheels(contentView);
        for (WheelView wheel : wheels) {
            wheel.setTextSize(builder.contentTextSize);
            wheel.setItemsVisibleCount(builder.itemVisibleCount);
            wheel.setLineSpacingMultiplier(builder.lineSpacingMultiplier);
            wheel.setAlphaGradient(builder.alphaGradient);
            if (builder.dividerColor != null) {
                wheel.setDividerColor(builder.dividerColor);
            }
            if (builder.typeface != null) {
                wheel.setTypeface(builder.typeface);
            }
            if (builder.textColorCenter != null) {
                wheel.setTextColorCenter(builder.textColorCenter);
            }
            if (builder.textColorOut != null) {
                wheel.setTextColorOut(builder.textColorOut);
            }
        }
        if (builder.customListener != null) {
            builder.customListener.customLayout(contentView);
        }
    }

    private void collectWheels(View view) {
        if (view instanceof WheelView) {
            wheels.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectWheels(group.getChildAt(i));
            }
        }
    }

    /** One level of options: the first wheel shows them, the other columns are hidden. */
    public void setPicker(List<?> optionsItems) {
        if (wheels.isEmpty()) {
            return;
        }
        WheelView first = wheels.get(0);
        first.setItems(optionsItems);
        first.setOnItemSelectedListener(index -> {
            if (options.selectChangeListener != null) {
                options.selectChangeListener.onOptionsSelectChanged(index, 0, 0);
            }
        });
        for (int i = 1; i < wheels.size(); i++) {
            wheels.get(i).setVisibility(View.GONE);
        }
    }

    /** Shows the picker inside the builder's decor view (the app always gives one and asks for no dialog). */
    public void show(boolean withDialog) {
        if (contentView.getParent() == null) {
            options.decorView.addView(contentView);
        }
    }
}
