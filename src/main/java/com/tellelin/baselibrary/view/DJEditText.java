/*
 * An AppCompatEditText that adds no behavior. Its three constructors only pass their arguments up,
 * so it can be built in code or inflated from layout XML, with or without a style attribute.
 */
package com.tellelin.baselibrary.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 项目通用的输入框
 */
public class DJEditText extends AppCompatEditText {

    public DJEditText(Context context) {
        super(context);
    }

    public DJEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DJEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
