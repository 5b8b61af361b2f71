package com.telrerel.yxg.view.widget.keyboard;

import android.text.InputFilter;
import android.text.Spannable;
import android.text.Spanned;

/**
 * Lets every edit through, but a mention that is only partly deleted or typed into stops being a
 * mention: its AtSpan is removed, so the rest shows as plain text.
 */
public class AtInputFilter implements InputFilter {

  @Override
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    if (dest instanceof Spannable) {
      AtSpan[] spans = dest.getSpans(dstart, dend, AtSpan.class);
      for (AtSpan span : spans) {
        int spanStart = dest.getSpanStart(span);
        int spanEnd = dest.getSpanEnd(span);
        boolean inside = dstart > spanStart && dstart < spanEnd || dend > spanStart && dend < spanEnd;
        boolean whole = dstart <= spanStart && dend >= spanEnd;
        if (inside && !whole) {
          ((Spannable) dest).removeSpan(span);
        }
      }
    }
    return null;
  }
}
