/*
 * Binds each row of a BaseQuickAdapter list with item_select_xueguan. The bean's isSelect flag
 * chooses both the row background and whether the name is white or title-colored. GlideUtils loads
 * the icon with round placeholder and error images. The adapter keeps no selection state of its
 * own; callers change the flags on the beans and refresh.
 */
package com.telrerel.yxg.view.adapter.person;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrerel.lib_common.ui.recycler.MultipleViewHolder;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.XueGuanBean;
import com.telrerel.yxg.utils.GlideUtils;

public class SelectXueGuanAdapter extends BaseQuickAdapter<XueGuanBean.XueguanListBean, MultipleViewHolder> {

    public SelectXueGuanAdapter() {
        super(R.layout.item_select_xueguan);
    }

    @Override
    public void convert(MultipleViewHolder holder, XueGuanBean.XueguanListBean o) {
        MultipleViewHolder multipleViewHolder = (MultipleViewHolder) holder;
        XueGuanBean.XueguanListBean seleceBean = (XueGuanBean.XueguanListBean) o;
        // The background and the text color are set in both branches because holders are reused;
        // setting them only for selected rows would let a recycled row keep its old style.
        multipleViewHolder.getView(R.id.ll_viewroot).setBackgroundResource(seleceBean.isSelect() ? R.mipmap.ic_select_xueguan_bg_select : R.mipmap.ic_select_xueguan_bg);
        multipleViewHolder.setText(R.id.tv_xueguan_name,seleceBean.getName());
        int textColor = seleceBean.isSelect() ? ContextCompat.getColor(mContext, R.color.white) : ContextCompat.getColor(mContext, R.color.color_title_text);
        multipleViewHolder.setTextColor(R.id.tv_xueguan_name,textColor);
        GlideUtils.loadImageView(mContext,seleceBean.getIcon_url(),(ImageView) multipleViewHolder.getView(R.id.iv_xueguan_image),R.mipmap.ic_image_placeholder_round,R.mipmap.ic_error_img_round);
    }
}
