package com.telrerel.yxg.view.widget.market;

import android.view.animation.Animation;

import com.telrerel.yxg.R;
import com.telrerel.yxg.utils.market.BUtils;

public final class TitleBar$2 implements Animation.AnimationListener {
    final /* synthetic */ TitleBar this$0;
    final /* synthetic */ String val$text;

    public TitleBar$2(TitleBar titleBar, String str) {
        this.this$0 = titleBar;
        this.val$text = str;
    }

    public void onAnimationStart(Animation animation) {
    }

    /**
     * Once the animation ends, resets the subtitle to black03 and shows the new text. This
     * listener leaves animationDone unchanged.
     */
    public void onAnimationEnd(Animation animation) {
        this.this$0.subTitleView.setTextColor(BUtils.getColor(R.color.black03));
        this.this$0.subTitleView.setText(this.val$text);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
