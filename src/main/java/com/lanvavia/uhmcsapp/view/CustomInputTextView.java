/*
 * A text view that adds nothing to AppCompatTextView; its three constructors pass straight to the
 * parent, so it can be built in code or inflated from XML with or without a default style
 * attribute.
 */
package com.lanvavia.uhmcsapp.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view of the refund password popup.
 */
public class CustomInputTextView extends AppCompatTextView {

    public CustomInputTextView(Context context) {
        super(context);
    }

    public CustomInputTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomInputTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
