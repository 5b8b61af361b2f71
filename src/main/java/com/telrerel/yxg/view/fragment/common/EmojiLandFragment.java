/*
 * Builds an emoji keyboard. The enabled names in EmojiSpans.emojiResIds are split into pages of up
 * to 20, each page is shown in a 7-column GridView, and the pages go into a ViewPager whose point
 * indicator follows the selected page. Tapping a cell inserts that emoji name at the cursor of the
 * EditText given to setmEditText and re-renders the whole text as emoji spans; tapping a page's
 * last cell sends a delete key instead. setmEditText has to be called before any tap, because
 * mEditText is used without a check.
 */
package com.telrerel.yxg.view.fragment.common;

import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.databinding.EmojiViewPagerBaseBinding;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.view.adapter.emoji.EmojiGridAdapter;
import com.telrerel.yxg.view.adapter.emoji.EmojiPagerAdapter;
import com.telrerel.yxg.view.widget.emoji.EmojiSpans;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.yxg.zms.prod.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * ClassName: EmojiLandFragment 执行加载表情界面
 */

public class EmojiLandFragment extends BaseFragment<EmojiViewPagerBaseBinding> implements
        AdapterView.OnItemClickListener,
        ViewPager.OnPageChangeListener // 监听方法
{
    private EditText mEditText;
    private EmojiPagerAdapter emojiPagerAdapter;

    /**
     * Previous selected page, which the indicator needs to move its highlight from.
     */
    private int oldPagerPos;


    public void setmEditText(EditText editText) {
        mEditText = editText;
    }


    @Override
    protected void initView(EmojiViewPagerBaseBinding binding) {
        initEmotion();
    }

    @Override
    public void lazyload() {
        // The page listener is added in lazyload, not initView, so indicator updates start only
        // once that hook has run.
        mbind.viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mbind.indicator.onPageChanged(oldPagerPos, position);
        oldPagerPos = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 加载表情
     */
    private void initEmotion() {
        int screenWidth = Tool.getScreenWidth(getActivity());
        int screenHeight = Tool.getScreenHeight(getActivity());


        int spacing = UIUtil.dip2px(getActivity(), 12);
        // Seven columns take eight gaps: the two side paddings plus six between columns. The
        // height holds 3 rows plus 6 spacings: top and bottom padding, and two vertical gaps of
        // double spacing each. For example, a width of 1080 with a spacing of 36 gives (1080 -
        // 288) / 7 = 113 and a height of 113 * 3 + 216 = 555.
        int itemWidth = (screenWidth - spacing * 8) / 7;
        // 动态计算每页表情占用的高度
        int gvHeight = itemWidth * 3 + spacing * 6;

        List<GridView> gvs = new ArrayList<>();
        // 获取全部的表情
        Map<String, Integer> emotionMap = EmojiSpans.emojiResIds;
        // 每页的Emotion名
        List<String> subList = new ArrayList<>();
        // Pages follow the iteration order of the map's key set.
        for (String emotionName : emotionMap.keySet()) {
            // 添加到GridView 的数据源
            if (EmojiSpans.isEmojiEnabled(emotionName)) {
                // Disabled names are skipped, but the size check still runs after every key, so a
                // page closes exactly when its 20th enabled name is added.
                subList.add(emotionName);
            }
            // 每20个表情作为一组,直接添加至要显示的数据当中
            if (subList.size() == 20) {
                GridView gv = createEmotionGridView(subList, screenHeight, spacing, itemWidth, gvHeight);
                gvs.add(gv);
                // 添加完一组表情,重新创建一个表情名字集合
                subList = new ArrayList<>();
            }
        }
        // 判断最后是否有不足20个表情的剩余情况
        if (subList.size() > 0) {
            // The remainder becomes a last, shorter page; for example, 45 enabled names give pages
            // of 20, 20 and 5.
            GridView gv1 = createEmotionGridView(subList, screenHeight, spacing, itemWidth, gvHeight);

            gvs.add(gv1);
        }
        // One indicator point per GridView page.
        mbind.indicator.setPointCount(gvs.size());
        //将数据源适配至ViewPager
        emojiPagerAdapter = new EmojiPagerAdapter(gvs);
        mbind.viewPager.setAdapter(emojiPagerAdapter);

        // 设置表情区域的宽高
        LinearLayout.LayoutParams rparams = new LinearLayout.LayoutParams(screenHeight, gvHeight);
        mbind.viewPager.setLayoutParams(rparams);

    }

    /**
     * 创建显示表情的GridView
     */
    private GridView createEmotionGridView(List<String> emotionNames, int screenHeight, int padding, int itemWidth, int gvHeight) {
        // 创建GridView
        GridView gv = new GridView(getActivity());
        //设置点击背景透明
        gv.setSelector(android.R.color.transparent);
        //设置7列
        gv.setNumColumns(7);
        // The padding and horizontal spacing equal the spacing used to compute itemWidth, so the
        // seven columns fill the width.
        gv.setPadding(padding, padding, padding, padding);
        gv.setHorizontalSpacing(padding);
        // Double vertical spacing matches the spacing * 6 term in gvHeight.
        gv.setVerticalSpacing(padding * 2);
        // 设置GridView的高度
        gv.setLayoutParams(new ViewGroup.LayoutParams(screenHeight, gvHeight));
        // 给GridView设置表情图片
        EmojiGridAdapter adapter = new EmojiGridAdapter(getActivity(), emotionNames, itemWidth);
        gv.setAdapter(adapter);
        // Every page shares this fragment as its click listener; onItemClick tells the pages apart
        // through parent's adapter.
        gv.setOnItemClickListener(this);
        return gv;
    }

    /**
     * 表情事件的监听
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 获取选中表情
        EmojiGridAdapter adapter = (EmojiGridAdapter) parent.getAdapter();
        // 如果点击的是最后一个按钮,则将最后一个字符删除
        if (position == adapter.getCount() - 1) {
            // 发送删除事件
            mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            // 获取输入表情的字符
            String emotionName = adapter.getEmojiAt(position);
            // The name is inserted at the selection start, the whole text is replaced with the
            // span version, and the cursor is moved to the end, even when the emoji went in
            // mid-text.
            int index = mEditText.getSelectionStart();
            StringBuilder message = new StringBuilder(mEditText.getText().toString());
            message.insert(index, emotionName);
            SpannableStringBuilder spannableString = EmojiSpans.toEmojiSpannable(getActivity(), mEditText, message.toString());
            mEditText.setText(spannableString);
            mEditText.setSelection(spannableString.length());
        }
        // Reports every tap, including delete, to SensorsDataAutoTrackHelper.
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_emoji;
    }
}
