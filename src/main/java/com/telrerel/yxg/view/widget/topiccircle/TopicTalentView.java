/*
 * Row showing the teachers attached to a topic: a caption text and up to six avatar images.
 * setData hides the whole row for empty data. Otherwise it writes a count caption for several
 * teachers or a name caption for one, and loads avatars with Glide only when there are two or
 * more.
 */
package com.telrerel.yxg.view.widget.topiccircle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.TeacherTextBinding;
import com.telrerel.yxg.module.bean.TopicCircleBean;
import com.telrerel.yxg.utils.GlideUtils;

import java.util.ArrayList;

/**
 * 话题视频达人显示控件
 */
public class TopicTalentView extends LinearLayout {

    /**
     * Field initialisers run after the parent constructor and before each constructor body, so
     * every constructor inflates the layout into this view.
     */
    private final TeacherTextBinding binding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.topic_talent_layout, this, true);
    private final int maxWidth = DisplayUtils.dp2px(240f);
    private final int spacing = DisplayUtils.dp2px(22f);

    public TopicTalentView(Context context) {
        super(context, null);
    }

    public TopicTalentView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public TopicTalentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LogUtils.e("topic", "running");
    }

    public void setData(ArrayList<TopicCircleBean.TeacherInfo> data) {
        if (StringUtils.isEmpty(data)) {
            binding.rootLayout.setVisibility(GONE);
        } else {
            binding.rootLayout.setVisibility(VISIBLE);
            int teacherCount = data.size();
            String teacherInfo;
            if (teacherCount > 1) {
                teacherInfo = String.format(getContext().getString(R.string.str_topic_teacher_count), teacherCount);
                // Several teachers give the caption a -6 dp left margin; a single teacher resets
                // it to 0, so reusing the view with changing data keeps the margin consistent.
                LinearLayout.LayoutParams layoutParams = (LayoutParams)binding.teacherInfoTv.getLayoutParams();
                layoutParams.leftMargin = DisplayUtils.dp2px(-6f);
                binding.teacherInfoTv.setLayoutParams(layoutParams);
            } else {
                teacherInfo = data.get(0).getName() + getResources().getString(R.string.str_talent_is_here);
                LinearLayout.LayoutParams layoutParams = (LayoutParams)binding.teacherInfoTv.getLayoutParams();
                layoutParams.leftMargin = 0;
                binding.teacherInfoTv.setLayoutParams(layoutParams);
            }

            binding.teacherInfoTv.setText(teacherInfo);

            // Caps the avatars at six. For example, 8 teachers show children 0 to 5 with the first
            // six icons, 3 show children 0 to 2 and hide 3 to 5, and 1 hides all six.
            int maxSize = Math.min(teacherCount, 6);

            for (int i = 0; i < 6; i++) {
                // The first six children of the binding root are cast to BorderCircleImageView.
                BorderCircleImageView imageView = (BorderCircleImageView) (((ViewGroup) binding.getRoot()).getChildAt(i));
                if (maxSize > 1 && i < maxSize) {
                    TopicCircleBean.TeacherInfo teacher = data.get(i);
                    GlideUtils.loadImageView(getContext(), teacher.getIcon_url(), imageView, R.mipmap.ic_default_user_logo, R.mipmap.ic_default_user_logo);
                    imageView.setVisibility(VISIBLE);
                } else {
                    imageView.setVisibility(GONE);
                }
            }
        }
    }
}
