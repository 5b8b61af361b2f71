package com.telrerel.yxg.view.widget.keyboard;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

/**
 * Marks an "@name " mention in the input and shows it in the link colour.
 */
public class AtSpan extends ForegroundColorSpan {

  public AtSpan() {
    super(Color.parseColor("#3264FF"));
  }
}
