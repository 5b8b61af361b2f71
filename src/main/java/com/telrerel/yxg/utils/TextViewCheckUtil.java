package com.telrerel.yxg.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import com.telrerel.yxg.callback.BooleanCallback;

/**
 * Enables a form's submit button only while all its fields are filled. The state goes to the
 * one listener set through setChangeListener (the last form set up wins).
 */
public class TextViewCheckUtil {
    private static BooleanCallback changeListener;

    private TextViewCheckUtil() {
    }

    public static void setChangeListener(BooleanCallback listener) {
        changeListener = listener;
    }

    /**
     * Watches a set of fields for one button.
     */
    public static class textChangeListener {
        private final TextView button;
        private TextView[] fields = new TextView[0];

        public textChangeListener(TextView button) {
            this.button = button;
        }

        /**
         * Watches the fields; after every change the listener hears whether none is empty
         * (blank text counts as empty).
         */
        public textChangeListener addAllEditText(TextView... views) {
            fields = views == null ? new TextView[0] : views;
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    check();
                }
            };
            for (TextView view : fields) {
                if (view != null) {
                    view.addTextChangedListener(watcher);
                }
            }
            return this;
        }

        private void check() {
            boolean allFilled = true;
            for (TextView view : fields) {
                if (view == null || TextUtils.isEmpty(view.getText().toString().trim())) {
                    allFilled = false;
                    break;
                }
            }
            if (changeListener != null) {
                changeListener.onStateChanged(allFilled);
            }
        }
    }
}
