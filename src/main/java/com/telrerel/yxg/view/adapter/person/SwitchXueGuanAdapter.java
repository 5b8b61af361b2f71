/*
 * Binds each row of a single-choice list with item_switch_xueguan. The bean's isSelect flag drives
 * the background, the name color and the check icon. selectItem rewrites every bean's flag and
 * then rebinds the list.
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

public class SwitchXueGuanAdapter extends BaseQuickAdapter<XueGuanBean.XueguanListBean, MultipleViewHolder> {

    public SwitchXueGuanAdapter() {
        super(R.layout.item_switch_xueguan);
    }

    @Override
    public void convert(MultipleViewHolder holder, XueGuanBean.XueguanListBean o) {
        MultipleViewHolder multipleViewHolder = (MultipleViewHolder) holder;
        XueGuanBean.XueguanListBean seleceBean = (XueGuanBean.XueguanListBean) o;
        multipleViewHolder.getView(R.id.ll_viewroot).setBackgroundResource(seleceBean.isSelect() ? R.mipmap.ic_select_xueguan_bg_select : R.mipmap.ic_select_xueguan_bg);
        int textColor = seleceBean.isSelect() ? ContextCompat.getColor(mContext, R.color.white) : ContextCompat.getColor(mContext, R.color.color_title_text);
        multipleViewHolder.setTextColor(R.id.tv_xueguan_name,textColor);
        // The check icon reads the same isSelect flag as the background, so the two always agree
        // after a bind.
        ImageView checkBox = multipleViewHolder.getView(R.id.iv_select);
        checkBox.setImageResource(seleceBean.isSelect() ? R.mipmap.ic_select_xueguan_logo : R.mipmap.ic_unselect_xueguan_logo);
        multipleViewHolder.setText(R.id.tv_xueguan_name,seleceBean.getName());
        GlideUtils.loadImageView(mContext,seleceBean.getIcon_url(),(ImageView) multipleViewHolder.getView(R.id.iv_xueguan_image),R.mipmap.ic_image_placeholder_round,R.mipmap.ic_error_img_round);
    }

    /**
     * Sets isSelect to true only for the bean at pos and to false for all others, then rebinds
     * everything. For example, with three items and pos 1 the flags become false, true, false; a
     * pos of -1 or one past the end clears every flag.
     */
    public final void selectItem(int pos){
        for (int i = 0; i < getData().size(); i++) {
            XueGuanBean.XueguanListBean listBean = (XueGuanBean.XueguanListBean) getData().get(i);
            listBean.setSelect(i==pos);
        }
        notifyDataSetChanged();
    }
}
