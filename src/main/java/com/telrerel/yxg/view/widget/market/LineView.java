/*
 * A horizontal row for entering a pair of numbers: a fixed-width title, a numeric input, a spacer
 * label and a second numeric input. Values come back as doubles, with NaN for an empty field.
 * setInputValues skips NaN, so writing back a pair read from this view leaves empty fields empty.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.NumberUtils;

public class LineView extends LinearLayout {

    private TextView titleView;
    private EditText firstInput;
    private EditText secondInput;

    public LineView(Context context) {
        super(context);
        init(context);
    }

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Inside the 10 dp side padding, the title and both inputs are each 70 dp wide and the
        // spacer is 30 dp. Children are added in display order.
        setPadding(BUtils.dp2px(10), 0, BUtils.dp2px(10), 0);

        titleView = createLabel(context, BUtils.dp2px(70));
        firstInput = createInput(context, BUtils.dp2px(70), BUtils.dp2px(28));
        secondInput = createInput(context, BUtils.dp2px(70), BUtils.dp2px(28));
        TextView tv_split = createLabel(context, BUtils.dp2px(30));
        tv_split.setText("");
        tv_split.setGravity(Gravity.CENTER);

        addView(titleView);
        addView(firstInput);
        addView(tv_split);
        addView(secondInput);
    }

    private TextView createLabel(Context context, int width) {
        TextView label = new TextView(context);
        // Labels are 30 dp tall, slightly taller than the 28 dp inputs.
        label.setLayoutParams(new LinearLayout.LayoutParams(width, getLineHeight()));
        label.setGravity(Gravity.CENTER_VERTICAL);
        label.setTextSize(13);
        label.setTextColor(Color.parseColor("#333333"));
        return label;
    }

    private static EditText createInput(Context context, int width, int height) {
        EditText editText = new EditText(context);
        editText.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        // By default the inputs accept digits and a decimal point. setInputType can replace this
        // for both inputs together.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setTextSize(13);
        editText.setTextColor(Color.parseColor("#333333"));
        editText.setGravity(Gravity.CENTER_VERTICAL);
        editText.setBackgroundResource(R.drawable.layer_market_hot_item);
        return editText;
    }

    public void setInputType(int type) {
        firstInput.setInputType(type);
        secondInput.setInputType(type);
    }

    private int getLineHeight() {
        return BUtils.dp2px(30);
    }

    public void setTitle(int titleResId) {
        titleView.setText(titleResId);
    }

    public double getFirstValue() {
        String input = firstInput.getText().toString();
        // Empty text gives NaN instead of a parsed value; "2.5" gives 2.5.
        return !TextUtils.isEmpty(input) ? NumberUtils.toDouble(input) : Double.NaN;
    }

    public double getSecondValue() {
        String input = secondInput.getText().toString();
        return !TextUtils.isEmpty(input) ?  NumberUtils.toDouble(input) : Double.NaN;
    }

    public final void clearInputs() {
        firstInput.setText("");
        secondInput.setText("");
    }

    public final void setInputValues(final double first, final double second) {
        // A NaN side keeps that field as it is, so callers can set one side only. Values are
        // written with String.valueOf, so 3 becomes "3.0".
        if (Double.isNaN(first) == false) {
            firstInput.setText(String.valueOf(first));
        }

        if (Double.isNaN(second) == false) {
            secondInput.setText(String.valueOf(second));
        }
    }
}
