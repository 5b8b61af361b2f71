package com.telrerel.yxg.view.widget.market;

import android.view.animation.Animation;

public final class TitleBar$1 implements Animation.AnimationListener {
    final /* synthetic */ TitleBar this$0;
    final /* synthetic */ int val$color;
    final /* synthetic */ String val$text;

    public TitleBar$1(TitleBar titleBar, int i, String str) {
        this.this$0 = titleBar;
        this.val$color = i;
        this.val$text = str;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // Marks the animation as done, then applies the new color and text only after it ends.
        this.this$0.animationDone = true;
        this.this$0.subTitleView.setTextColor(this.val$color);
        this.this$0.subTitleView.setText(this.val$text);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
