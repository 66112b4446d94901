/*
 * Inflates a toolbar layout into this ConstraintLayout and styles it from XML attributes. Both
 * shorter constructors pass through to the three-argument one, which inflates the layout and then
 * hands a TypedArray to initTyped. initTyped binds the child views, applies text, size, colour,
 * icon and background values, then recycles the array. The public setters and click-listener
 * methods later change those same bound views, so they rely on initTyped having run, which each
 * constructor does.
 */
package com.tellelin.baselibrary.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellelin.baselibrary.R;

/**
 * Fun:通用ToolBar
 */

public class SimpleToolBar extends ConstraintLayout {


    /**
     * Bound to the inflated child views in initTyped; every setter below dereferences these fields
     * without a null check.
     */
    private TextView mLeftText;
    private TextView mRightText;
    private TextView mMiddleTitle;
    private TextView mRightText2;
    ImageView mLeftIcon;
    ImageView mRightIcon;
    ImageView mRightIcon2;
    LinearLayout mLeftLayout;
    LinearLayout mRightLayout;
    LinearLayout mRightLayout2;
    private ConstraintLayout mRoot;

    {
        mLeftText = null;
        mRightText = null;
        mRightText2 = null;
        mMiddleTitle = null;

    }

    public SimpleToolBar(Context context) {
        this(context, null);
    }

    public SimpleToolBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated with this view as its root, so its children are added here and
        // can be found by the findViewById calls in initTyped; inflation must come before
        // initTyped.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.layout_simple_toolbar, this);
        // When the one-argument constructor passes a null attribute set, attributes not set
        // anywhere fall back to the default given to each getter below.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.simpleToolBar);
        initTyped(ta);

    }

    /**
     * 解析属性
     *
     * @param typedArray
     */
    private void initTyped(TypedArray typedArray) {

        mLeftText = findViewById(R.id.m_left_text);
        mMiddleTitle = findViewById(R.id.m_Middle_title);
        mRightText = findViewById(R.id.m_right_text);
        mRightText2 = findViewById(R.id.m_right_text2);
        mLeftIcon = findViewById(R.id.m_left_icon);
        mLeftLayout = findViewById(R.id.m_left_layout);
        mRightIcon = findViewById(R.id.m_right_icon);
        mRightIcon2 = findViewById(R.id.m_right_icon2);
        mRightLayout = findViewById(R.id.m_right_layout);
        mRightLayout2 = findViewById(R.id.m_right_layout2);
        mRoot = findViewById(R.id.m_root);


        String leftText = typedArray.getString(R.styleable.simpleToolBar_left_text);
        String title = typedArray.getString(R.styleable.simpleToolBar_title);
        String rightText = typedArray.getString(R.styleable.simpleToolBar_right_text);
        // -1 marks an absent colour; -1 is also the int value of opaque white (0xFFFFFFFF), and if
        // text_color is missing the side texts are set to that value below.
        int textColor = typedArray.getColor(R.styleable.simpleToolBar_text_color, -1);
        int titleColor = typedArray.getColor(R.styleable.simpleToolBar_title_color, -1);
        // The title takes the side text colour only when text_color is given and title_color is
        // not; for example, text_color red with no title_color makes the title red too.
        if (textColor != -1 && titleColor == -1) {
            titleColor = textColor;
        }
        // When the attribute is absent, side texts default to 15 and the title to 20. A given size
        // is read in pixels and turned back into sp, which setTextSize expects.
        float sp = getResources().getDisplayMetrics().scaledDensity;
        // Example with scaledDensity 3: text_size of 18sp comes back as 54px and 54 / 3 gives 18;
        // with no attribute, 45 / 3 gives 15.
        float textSize = typedArray.getDimension(R.styleable.simpleToolBar_text_size, 15 * sp) / sp;
        float titleSize = typedArray.getDimension(R.styleable.simpleToolBar_title_size, 20 * sp) / sp;
        // The left icon defaults to the back-arrow drawable, so it is visible unless left_image
        // points elsewhere.
        int leftIconResId = typedArray.getResourceId(R.styleable.simpleToolBar_left_image, R.drawable.ic_back_white_24dp);
        // The right icon defaults to 0, so it stays hidden unless right_image is set.
        int rightIconResId = typedArray.getResourceId(R.styleable.simpleToolBar_right_image, 0);
        // Without bar_color the bar uses the theme's colorPrimary.
        int barColor = typedArray.getColor(R.styleable.simpleToolBar_bar_color, getColorPrimary());


        mLeftText.setText(leftText);
        mMiddleTitle.setText(title);
        mRightText.setText(rightText);


        mLeftText.setTextSize(textSize);
        mRightText.setTextSize(textSize);
        // The second right text gets size and colour here but no text; its text and icon are set
        // only through setRightIconAndText2.
        mRightText2.setTextSize(textSize);
        mMiddleTitle.setTextSize(titleSize);

        mLeftText.setTextColor(textColor);
        mMiddleTitle.setTextColor(titleColor);
        mRightText.setTextColor(textColor);
        mRightText2.setTextColor(textColor);

        if (leftIconResId != 0) {
            mLeftIcon.setVisibility(VISIBLE);
            // The icon goes in as a background, so it is stretched to the ImageView's bounds
            // rather than scaled as an image source.
            mLeftIcon.setBackgroundResource(leftIconResId);
        } else {
            mLeftIcon.setVisibility(GONE);
        }

        if (rightIconResId != 0) {
            mRightIcon.setVisibility(VISIBLE);

            mRightIcon.setBackgroundResource(rightIconResId);

        } else {
            mRightIcon.setVisibility(GONE);
        }
        mRoot.setBackgroundColor(barColor);

        // Every value has been read by this point; the array must not be touched after recycling.
        typedArray.recycle();
    }

    private int getColorPrimary() {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = getContext().getTheme();
        // If the theme does not define colorPrimary, resolveAttribute fails and data keeps its
        // initial 0, which is fully transparent.
        theme.resolveAttribute(R.attr.colorPrimary, typedValue, true);
        return typedValue.data;
    }
    /*************左侧 */

    /**
     * 设置左边文本
     *
     * @param leftText
     */
    private void setLeftText(String leftText) {
        mLeftText.setText(leftText);
    }

    /**
     * 设置左侧图标
     *
     * @param resId 图标ID
     */
    private void setLeftIcon(int resId) {
        // A resId of 0 hides the icon; any other id shows it as the background. The right-side
        // icon setters follow the same rule.
        if (resId == 0) {
            mLeftIcon.setVisibility(GONE);
        } else {
            mLeftIcon.setVisibility(VISIBLE);
            mLeftIcon.setBackgroundResource(resId);
        }
    }


    /**
     * 设置左侧图标及文本
     *
     * @param resId    图标ID
     * @param leftText 文本
     */
    public void setLeftIconAndText(int resId, String leftText) {
        // The icon and the text are set separately, so passing 0 hides the icon but still sets the
        // text.
        setLeftIcon(resId);
        setLeftText(leftText);
    }

    /*****************右侧*/
    /**
     * 设置右侧文本
     *
     * @param text
     */
    private void setRithtText(String text) {
        mRightText.setText(text);
    }

    private void setRithtText2(String text) {
        mRightText2.setText(text);
    }

    private void setRightIcon(int resId) {
        if (resId == 0) {
            mRightIcon.setVisibility(GONE);
        } else {
            mRightIcon.setVisibility(VISIBLE);
            mRightIcon.setBackgroundResource(resId);
        }

    }

    private void setRightIcon2(int resId) {
        if (resId == 0) {
            mRightIcon2.setVisibility(GONE);
        } else {
            mRightIcon2.setVisibility(VISIBLE);
            mRightIcon2.setBackgroundResource(resId);
        }

    }

    /**
     * 设置右侧图标及文本
     *
     * @param resId     图标ID
     * @param rightText 文本
     */
    public void setRightIconAndText(int resId, String rightText) {
        setRightIcon(resId);
        setRithtText(rightText);
    }

    /**
     * Drives the second right slot; its clicks go to the listener given to
     * setOnRightClickListener2.
     */
    public void setRightIconAndText2(int resId, String rightText) {
        setRightIcon2(resId);
        setRithtText2(rightText);
    }

    /*****************中间**/

    /**
     * //设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        mMiddleTitle.setText(title);
    }

    public void setTitle(String title, int resId) {
        mMiddleTitle.setText(title);


        //在标题右侧显示图标

        if (resId != 0) {

            Drawable drawable = getResources().getDrawable(resId);

            //android内部会根据这个TextView的CompoundDrawable的Bounds来绘制展示它
            //所以要先通过setBounds()设置图标的大小
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            //设置图标与文字的距离
            mMiddleTitle.setCompoundDrawablePadding(10);

            //将该图标设置到标题右侧
            mMiddleTitle.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /***********************/
    public void setBarColor(int color) {
        mRoot.setBackgroundColor(color);
    }

    /**
     * @param size sp
     */
    public void setTitleTextSize(int size) {
        mMiddleTitle.setTextSize(size);
    }

    /**
     * @param size sp
     */
    public void setSubTextSize(int size) {
        mRightText.setTextSize(size);
        mRightText2.setTextSize(size);
        mLeftText.setTextSize(size);

    }


    public void setTitleTextColor(int color) {
        mMiddleTitle.setTextColor(color);
    }

    public void setSubTextColor(int color) {
        mRightText.setTextColor(color);
        mRightText2.setTextColor(color);
        mLeftText.setTextColor(color);
    }


    public void setOnLeftClickListener(View.OnClickListener onClickListener) {
        // The listener is attached to the whole left container, not to the icon or the text view
        // alone.
        mLeftLayout.setOnClickListener(onClickListener);
    }

    public void setOnRightClickListener(View.OnClickListener onClickListener) {
        mRightLayout.setOnClickListener(onClickListener);
    }

    public void setOnRightClickListener2(View.OnClickListener onClickListener) {
        mRightLayout2.setOnClickListener(onClickListener);
    }

    public void setOnTitleClickListener2(View.OnClickListener onClickListener) {
        // Unlike the side listeners, this one goes on the title TextView itself.
        mMiddleTitle.setOnClickListener(onClickListener);
    }


}
