/*
 * Binds one banner page: initView looks up the image and two text views in the inflated item, and
 * updateUI fills them from the map entry the banner passes in.
 */
package com.telrerel.yxg.view.widget.banner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.telrerel.yxg.R;

import java.util.Map;

public final class BannerItemHolder extends Holder {
    private ImageView imageView;
    private TextView tvHint, tvTitle;

    @Override
    public void updateUI(Object data) {
        // The map must hold "image" as an Integer drawable resource id, and "hint" and "title" as
        // Strings. A missing "image" fails when the value is unboxed, and a value of another type
        // fails the cast.
        Map<String, Object> map = (Map<String, Object>) data;
        imageView.setImageResource((Integer) map.get("image"));
        tvHint.setText((String) map.get("hint"));
        tvTitle.setText((String) map.get("title"));
    }

    public BannerItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initView(View itemView) {
        imageView = itemView.findViewById(R.id.image);
        tvHint = itemView.findViewById(R.id.tv_hint);
        tvTitle = itemView.findViewById(R.id.tv_title);
    }
}
