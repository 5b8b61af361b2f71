/*
 * Landscape daily K-line page that adds a floating report popup over the chart. initView passes
 * the popup view to the chart and registers a callback. When the chart reports a flagged item,
 * that callback fills the popup's background, title and date from the item, positions it at the
 * item's coordinates and shows it. Tapping "more" opens the report in WebActivity and hides the
 * popup again.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.util.Consumer;

import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.KLinePermissionBinding;
import com.telrerel.yxg.module.bean.stock.VirtualFlagBean;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.web.WebActivity;

public class DayKLandscapeFragment extends KLineHorizontalBaseFragment {

    /**
     * Uses the same page and period as the portrait daily page.
     */
    @Override
    void initPeriodPage() {
        page = 2;
        pagePeriod = "Day1";
    }

    /**
     * Views of the report popup, looked up once in findView from the binding's root view.
     */
    RelativeLayout dialog_gzbg_title;
    ImageView iv_bg;
    TextView tv_title;
    TextView tv_reportDate;
    View view_more;

    /**
     * findView runs after super.initView and reads its views from mbind's root.
     */
    @Override
    protected void initView(KLinePermissionBinding binding) {
        super.initView(binding);
        findView();
        kline_view.setDialog_gzbg_title(dialog_gzbg_title);
        // The chart calls this consumer with the flag bean that was tapped.
        kline_view.setGzbgClickListener(new Consumer<VirtualFlagBean>() {
            @Override
            public void accept(VirtualFlagBean bean) {
                showGZBGTitle(getActivity(), ((KLinePermissionBinding) mbind).rootRelative, bean);
            }
        });

    }

    private void findView() {
        dialog_gzbg_title = mbind.getRoot().findViewById(R.id.dialog_gzbg_title);
        iv_bg = mbind.getRoot().findViewById(R.id.iv_bg);
        tv_title = mbind.getRoot().findViewById(R.id.tv_title);
        tv_reportDate = mbind.getRoot().findViewById(R.id.tv_reportDate);
        view_more = mbind.getRoot().findViewById(R.id.view_more);
    }

    /**
     * 关注报告
     */
    public void showGZBGTitle(Activity activity, RelativeLayout rootRelative, VirtualFlagBean bean) {
        // Returns without showing anything when there is no activity; rootRelative is only
        // null-checked and is not used further.
        if (activity == null) {
            return;
        }
        if (rootRelative == null) {
            return;
        }
        VirtualFlagBean.TitleBean titleBean = bean.getTitleBean();
        // The two flags pick one of four backgrounds: both false gives right-top, orientation
        // false with direction true gives right-bottom, orientation true with direction false
        // gives left-top, and both true gives left-bottom.
        if (!titleBean.isTitleOrientation() && !titleBean.isTitleDirection()) {
            iv_bg.setImageResource(R.mipmap.bg_gzbg_right_top);
        } else if (!titleBean.isTitleOrientation() && titleBean.isTitleDirection()) {
            iv_bg.setImageResource(R.mipmap.bg_gzbg_right_bottom);
        } else if (titleBean.isTitleOrientation() && !titleBean.isTitleDirection()) {
            iv_bg.setImageResource(R.mipmap.bg_gzbg_left_top);
        } else if (titleBean.isTitleOrientation() && titleBean.isTitleDirection()) {
            iv_bg.setImageResource(R.mipmap.bg_gzbg_left_bottom);
        }
        tv_title.setText(bean.getTitleBean().getReportTitle());
        tv_reportDate.setText(bean.getTitleBean().getDate());
        view_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the report URL with its title, then marks the bean as no longer showing
                // and hides the popup.
                WebActivity.start(activity, bean.getTitleBean().getUrl(), bean.getTitleBean().getReportTitle(), "");
                bean.setShowingTitle(false);
                dialog_gzbg_title.setVisibility(View.GONE);
            }
        });
        // The popup's parent must be a RelativeLayout for this cast to work. The X and Y strings
        // are parsed as doubles and truncated to pixel margins, so "120.7" becomes 120.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dialog_gzbg_title.getLayoutParams();
        layoutParams.leftMargin = (int) NumberUtils.toDouble(bean.getTitleBean().getTitleX());
        layoutParams.topMargin = (int) NumberUtils.toDouble(bean.getTitleBean().getTitleY());
        dialog_gzbg_title.setLayoutParams(layoutParams);
        dialog_gzbg_title.setVisibility(View.VISIBLE);
    }

    /**
     * Left empty, so this page does nothing on lazy load.
     */
    @Override
    public void lazyload() {
    }
}
