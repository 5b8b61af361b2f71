/*
 * Builds a paged emoji panel and inserts the chosen emoji into an external EditText. initEmotion
 * sizes cells from the screen width, groups the emoji keys into pages of 20, and puts one 7-column
 * GridView per page into a ViewPager with one indicator dot per page. Grid clicks come back to
 * onItemClick, and page changes move the highlighted dot through onPageSelected. setmEditText must
 * be called before any emoji is tapped.
 */
package com.telrerel.yxg.view.fragment.common;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.lib_common.util.display.ScreenUtils;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.EmojiViewPagerBaseBinding;
import com.telrerel.yxg.view.adapter.emoji.EmojiGridAdapter;
import com.telrerel.yxg.view.adapter.emoji.EmojiPagerAdapter;
import com.telrerel.yxg.view.widget.emoji.EmojiIndicatorView;
import com.telrerel.yxg.view.widget.emoji.EmojiSpans;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class EmojiFragment extends BaseFragment<EmojiViewPagerBaseBinding>
        implements AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener {

    private EmojiPagerAdapter emojiPagerAdapter;

    /** 被选中位置 */
    private int oldPagerPos;
    /**
     * Target field for inserts and deletes, supplied from outside through setmEditText.
     */
    private EditText mEditText;

    @Override
    protected void initView(EmojiViewPagerBaseBinding viewDataBinding) {
        initEmotion();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_emoji;
    }

    @Override
    public void lazyload() {

    }

    public void setmEditText(EditText mEditText) {
        this.mEditText = mEditText;
    }

    /**
     * 初始化表情面板内容
     */
    private void initEmotion() {
        //表情布局
        int windowWidth = ScreenUtils.getScreenWidth();
        int padding_12 = DisplayUtils.dp2px(12.0F);
        // Seven columns share the width with six gaps and two edge paddings: at width 1080 and
        // padding 36, (1080 − 288) / 7 = 113.
        int columnWidth = (windowWidth - 8 * padding_12) / 7;
        // Three rows plus two vertical gaps of 2×padding and top/bottom padding: 113×3 + 6×36 =
        // 555 px.
        int emojiHeight = columnWidth * 3 + 6 * padding_12;

        //表情 key 的集合
        List<String> headerUrlList = new ArrayList<>();
        //gridView 的集合
        List<GridView> gridViews = new ArrayList<>();

        //根据表情数量以每页20个表情算出有多少页表情
        for (String key : EmojiSpans.getOneTypeUrls().keySet()) {
            headerUrlList.add(key);

            // A full page is flushed at 20 keys; with 45 keys this gives pages of 20, 20 and 5.
            if (headerUrlList.size() == 20) {
                GridView emGridView =
                        createEmotionGridView(
                                headerUrlList,
                                windowWidth,
                                padding_12,
                                columnWidth,
                                emojiHeight);

                gridViews.add(emGridView);
                headerUrlList = new ArrayList<>();
            }
        }
        // Any remaining keys form a final, shorter page.
        if (headerUrlList.size() > 0) {
            GridView emGridView =
                    createEmotionGridView(
                            headerUrlList, windowWidth, padding_12, columnWidth, emojiHeight);
            gridViews.add(emGridView);
        }

        // One indicator dot is created per grid page, so dot indexes match page positions.
        mbind.indicator.setPointCount(gridViews.size());

        emojiPagerAdapter = new EmojiPagerAdapter(gridViews);
        mbind.viewPager.setAdapter(emojiPagerAdapter);

        mbind.viewPager.addOnPageChangeListener(this);
        //设置高度
        LinearLayout.LayoutParams linearParams =
                new LinearLayout.LayoutParams(windowWidth, emojiHeight);
        mbind.viewPager.setLayoutParams(linearParams);
    }

    private GridView createEmotionGridView(
            List<String> headerList, int widthPix, int padding, int cW, int gvH) {
        GridView gv = new GridView(getActivity());
        gv.setSelector(android.R.color.transparent);
        gv.setNumColumns(7);
        gv.setPadding(padding, padding, padding, padding);
        gv.setHorizontalSpacing(padding);
        gv.setVerticalSpacing(2 * padding);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(widthPix, gvH);
        gv.setLayoutParams(params);
        gv.setAdapter(new EmojiGridAdapter(getActivity(), headerList, cW));
        gv.setOnItemClickListener(this);

        return gv;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        EmojiGridAdapter adapter = (EmojiGridAdapter) parent.getAdapter();

        // The grid's last cell acts as delete and sends a backspace key-down to the EditText.
        if (position == adapter.getCount() - 1) {
            mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            String emojiKey = adapter.getEmojiAt(position);
            /* 将选中表情显示在光标停留位置 */
            int index = mEditText.getSelectionStart();
            Editable editable = mEditText.getText();
            StringBuilder sb = new StringBuilder(editable.toString());
            sb.insert(index, emojiKey);
            // The whole text is converted again, so emoji keys already in the text are rendered as
            // spans along with the new one.
            CharSequence formatted = EmojiSpans.toEmojiSpannable(getActivity(), mEditText, sb.toString());
            mEditText.setText(formatted);
            // setText moves the cursor, so it is put back just after the inserted key: cursor 4
            // and a key of length 5 give 9.
            mEditText.setSelection(index + emojiKey.length());
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);


    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {

        EmojiIndicatorView indicator = mbind.indicator;
        // Both indexes fall back to 0 when the page is unchanged or an index is negative;
        // otherwise the new page's dot is highlighted and the previous one reset.
        int newPos = (oldPagerPos < 0 || position < 0 || position == oldPagerPos) ? 0 : position;
        int oldPos = (oldPagerPos < 0 || position < 0 || position == oldPagerPos) ? 0 : oldPagerPos;
        View old = indicator.pointViews.get(oldPos);
        View sel = indicator.pointViews.get(newPos);
        sel.setBackgroundResource(R.drawable.shape_emoji_indicator_point_select);
        old.setBackgroundResource(R.drawable.shape_emoji_indicator_point_nomal);
        // oldPagerPos starts at 0, the first page, and records the current page for the next
        // change.
        oldPagerPos = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
}
