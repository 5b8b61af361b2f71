/*
 * Shows a full-width popup for picking emoji and short-word stickers, anchored above or below a
 * view, with three sections (recently used, emoji grid, short words) and a tab icon for each. The
 * constructor inflates the layout and wires every listener once. showPopupWindow refills the key
 * lists from UserConfig and EmojiSpans each time the popup opens, keeping each key list
 * index-aligned with the views or URLs given to its section. Any pick reports the key to listener,
 * records it as recent through UserConfig and dismisses the popup. Scrolling and tab clicks keep
 * the highlighted tab icon matched to the visible section.
 */
package com.telrerel.yxg.view.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.lib_common.util.display.ScreenUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.network.net.glide.GlideRequestManager;
import com.telrerel.yxg.view.adapter.topiccircle.EmojiAdapter;
import com.telrerel.yxg.view.widget.emoji.EmojiSpans;
import com.telrerel.yxg.view.widget.flow.ZFlowLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 *  表情pop
 */
public final class EmojiPopupWindow extends PopupWindow implements View.OnClickListener {

    private Context context;
    private View contentView;
    private LinearLayout rootLayout;
    private ImageView topArrow;
    private ImageView bottomArrow;
    private ImageView recentIcon;
    private ImageView emojiIcon;
    private ImageView shortWordIcon;
    private ZFlowLayout recentFlow;
    private RecyclerView emojiRecycler;
    private ZFlowLayout shortWordFlow;
    private TextView recentTitle;
    private TextView emojiTitle;
    private TextView shortWordTitle;
    private NestedScrollView scrollView;
    /**
     * Reused buffer for getLocationOnScreen: the anchor's x at index 0 and y at index 1.
     */
    int[] location = new int[2];

    /**
     * Replaced on every show with only the recent keys that got a view, so position i in
     * recentFlow maps to recentKeys.get(i).
     */
    public List<String> recentKeys = new ArrayList<>();
    /**
     * Position i here matches emojiUrls.get(i) and the EmojiAdapter item at i.
     */
    public List<String> emojiKeys = new ArrayList<>();
    /**
     * Position i here matches the view at i in shortWordViews.
     */
    public List<String> shortWordKeys = new ArrayList<>();

    //存储最近的view
    public List<View> emojiViews = new ArrayList<>();
    public List<String> emojiUrls = new ArrayList<>();
    public List<View> shortWordViews = new ArrayList<>();
    private EmojiAdapter emojiAdapter;

    public EmojiPopupWindow(Context context) {

        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.more_expression_pop, null);
        rootLayout = contentView.findViewById(R.id.layout_root);
        topArrow = contentView.findViewById(R.id.iv_top);
        bottomArrow = contentView.findViewById(R.id.iv_bottom);
        recentIcon = contentView.findViewById(R.id.iv_recently);
        emojiIcon = contentView.findViewById(R.id.iv_emoji);
        shortWordIcon = contentView.findViewById(R.id.iv_short_word);
        recentFlow = contentView.findViewById(R.id.recently_flowlayout);
        emojiRecycler = contentView.findViewById(R.id.emoji_flowlayout);
        shortWordFlow = contentView.findViewById(R.id.short_words_flowlayout);

        recentTitle = contentView.findViewById(R.id.tv_recently);
        emojiTitle = contentView.findViewById(R.id.tv_emoji);
        shortWordTitle = contentView.findViewById(R.id.tv_short);
        scrollView = contentView.findViewById(R.id.scroll_layout);
        emojiAdapter = new EmojiAdapter(this.context);
        emojiRecycler.setAdapter(emojiAdapter);

        recentIcon.setOnClickListener(this);
        emojiIcon.setOnClickListener(this);
        shortWordIcon.setOnClickListener(this);

        // View.setOnScrollChangeListener exists only from API 23. Below that, the tab icons change
        // only on tab clicks and when the popup is shown.
        if (Build.VERSION.SDK_INT >= 23) {
            scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // The lowest section is checked first: a section counts as current once scrollY
                // passes its title's top minus an offset. For example, with the short-word title
                // at 900px and 22dp equal to 66px, any scrollY of 834 or more selects the
                // short-word tab. If nothing matches and there are no recent keys, the icons stay
                // as they were.
                if (scrollY >= shortWordTitle.getTop() - DisplayUtils.dp2px(22.0F)) {
                    recentIcon.setImageResource(R.mipmap.icon_recently_normal);
                    emojiIcon.setImageResource(R.mipmap.icon_emoji_normal);
                    shortWordIcon.setImageResource(R.mipmap.icon_word_selected);
                } else if (scrollY >= emojiTitle.getTop() - DisplayUtils.dp2px(12.0F) && scrollY < shortWordTitle.getTop() - DisplayUtils.dp2px(22.0F)) {
                    recentIcon.setImageResource(R.mipmap.icon_recently_normal);
                    emojiIcon.setImageResource(R.mipmap.icon_emoji_selected);
                    shortWordIcon.setImageResource(R.mipmap.icon_word_normal);
                } else if (!StringUtils.isEmpty(recentKeys)) {
                    recentIcon.setImageResource(R.mipmap.icon_recently_selected);
                    emojiIcon.setImageResource(R.mipmap.icon_emoji_normal);
                    shortWordIcon.setImageResource(R.mipmap.icon_word_normal);
                }
            });
        }

        // The tag position indexes recentKeys, which showPopupWindow filtered down to the keys
        // that received views.
        this.recentFlow.setOnTagClickListener((view, position) -> {
            if (listener != null) {
                listener.onSelect(recentKeys.get(position), view);
            }
            UserConfig.getInstance().addRecentVoteEmoji(recentKeys.get(position));
            dismiss();
        });

        // The adapter position indexes emojiKeys, which is kept aligned with the emojiUrls list
        // the adapter displays.
        this.emojiAdapter.listener = (position, view) -> {
            if (listener != null) {
                listener.onSelect(emojiKeys.get(position), view);
            }
            UserConfig.getInstance().addRecentVoteEmoji(emojiKeys.get(position));
            dismiss();
        };
        this.shortWordFlow.setOnTagClickListener((view, position) -> {
            if (listener != null) {
                listener.onSelect(shortWordKeys.get(position), view);
            }
            UserConfig.getInstance().addRecentVoteEmoji(shortWordKeys.get(position));
            dismiss();
        });

        // Focusable and outside-touchable let a tap outside close the popup. The transparent
        // ColorDrawable gives the window a background, which older platform versions need before
        // outside touches dismiss a PopupWindow.
        setContentView(contentView);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * 显示popupWindow
     */
    public final void showPopupWindow(View parent) {
        // The anchor's left edge x becomes the arrow's left margin, so the arrow points at that
        // edge. measure(0, 0) measures the content unconstrained, which gives rootLayout a height
        // before the popup is shown.
        parent.getLocationOnScreen(location);
        int x = location[0];
        contentView.measure(0, 0);
        int yChaFen = ScreenUtils.getScreenHeight() / 2;
        // An anchor in the lower half of the screen gets the popup above it, with the bottom
        // arrow. The y position is the anchor top minus the popup height minus 10dp: with a 2000px
        // screen, an anchor top of 1400, a content height of 600 and 10dp at 30px, y = 770.
        // Otherwise the popup drops down below the anchor.
        if (location[1] > yChaFen) {

            bottomArrow.setVisibility(View.VISIBLE);
            topArrow.setVisibility(View.GONE);
            RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) bottomArrow.getLayoutParams();
            bottomParams.setMargins(x, 0, 0, DisplayUtils.dp2px(5.0F));
            bottomArrow.setLayoutParams(bottomParams);
            showAtLocation(parent, Gravity.NO_GRAVITY, 0, location[1] - rootLayout.getMeasuredHeight() - DisplayUtils.dp2px(10.0F));
        } else {
            bottomArrow.setVisibility(View.GONE);
            topArrow.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) topArrow.getLayoutParams();
            topParams.setMargins(x, DisplayUtils.dp2px(1.0F), 0, 0);
            topArrow.setLayoutParams(topParams);
            this.showAsDropDown(parent, 0, 0);
        }

        // recentKeys is not cleared here because it is reassigned from UserConfig just below.
        emojiViews.clear();
        emojiKeys.clear();
        shortWordKeys.clear();
        emojiUrls.clear();
        shortWordViews.clear();
        //最近使用
        recentKeys = UserConfig.getInstance().getRecentVoteEmojis();

        if (StringUtils.isEmpty(recentKeys)) {
            recentTitle.setVisibility(View.GONE);
            recentFlow.setVisibility(View.GONE);
        } else {
            List<String> shownRecentKeys = new ArrayList<>();
            for (int i = 0;i<recentKeys.size();i++) {
                String key = recentKeys.get(i);
                ImageView imageView = null;
                // A recent key of type 2 that has a URL uses the short-word item layout, and every
                // other key uses the emoji item layout.
                if(!StringUtils.isEmpty(EmojiSpans.getEmojiTypes())&&!StringUtils.isEmpty(EmojiSpans.getEmojiUrls().get(key))&&EmojiSpans.getEmojiTypes().get(key)==2){
                    imageView = (ImageView) LayoutInflater.from(this.context).inflate(R.layout.item_recently_short_emoji_layout, this.recentFlow, false);
                }else{
                    imageView = (ImageView) LayoutInflater.from(this.context).inflate(R.layout.item_recently_emoji_layout, this.recentFlow, false);
                }
                // A key for which isEmojiEnabled is true gets no view and is left out of
                // shownRecentKeys. An image comes from the URL through Glide, or else from the
                // resource id unless it is -1; otherwise the view stays empty.
                if (!EmojiSpans.isEmojiEnabled(key)) {
                    //图片匹配
                    if (!StringUtils.isEmpty(EmojiSpans.getEmojiUrl(key))) {
                        ((GlideRequestManager) Glide.with(context)).load(EmojiSpans.getEmojiUrl(key)).into(imageView);
                    } else if (EmojiSpans.getEmojiResId(key) != -1) {
                        imageView.setImageResource(EmojiSpans.getEmojiResId(key));
                    }
                    emojiViews.add(imageView);
                    shownRecentKeys.add(key);
                }

            }
            recentKeys = shownRecentKeys;
        }

        //所有表情
        emojiKeys.addAll(EmojiSpans.getVoteUrls().keySet());
        //所有短句
        shortWordKeys.addAll(EmojiSpans.getTwoTypeUrls().keySet());

        // remove(i--) steps the index back, so the element that slides into slot i is checked
        // next. URLs are added only for kept keys, which keeps emojiUrls aligned with emojiKeys.
        // For keys [x, y, "[强]"] with x dropped, "[强]" ends at index 1, so qiangIndex = 1 and
        // emojiUrls = [url(y), url("[强]")].
        int qiangIndex = -1;
        for (int i = 0; i < emojiKeys.size(); i++) {
            String key = emojiKeys.get(i);
            if (!EmojiSpans.isEmojiEnabled(key) && !StringUtils.isEmpty(EmojiSpans.getEmojiUrl(key))) {
                if ("[强]".equals(key)) {
                    qiangIndex = i;
                }
                emojiUrls.add(EmojiSpans.getEmojiUrl(key));
            } else {
                emojiKeys.remove(i--);
            }
        }
        //特殊处理：将[强]放在第一个
        if (qiangIndex != -1 && !StringUtils.isEmpty(EmojiSpans.getEmojiUrl("[强]"))) {
            // Both lists move their entry at the same index, so they stay aligned. Continuing the
            // example, emojiKeys becomes ["[强]", y] and emojiUrls becomes [url("[强]"), url(y)].
            emojiKeys.remove(qiangIndex);
            emojiKeys.add(0, "[强]");

            emojiUrls.remove(qiangIndex);
            emojiUrls.add(0, EmojiSpans.getEmojiUrl("[强]"));
        }

        for (int i = 0; i < shortWordKeys.size(); i++) {
            String key = shortWordKeys.get(i);
            if (!EmojiSpans.isEmojiEnabled(key)) {
                // The view is inflated against recentFlow only for layout params and is not
                // attached there; setChildren later places it in shortWordFlow. Disabled keys are
                // removed with the same i-- step as above.
                ImageView imageView = (ImageView) LayoutInflater.from(this.context).inflate(R.layout.item_short_emoji_layout, this.recentFlow, false);
                //图片匹配
                if (!StringUtils.isEmpty(EmojiSpans.getEmojiUrl(key))) {
                    ((GlideRequestManager) Glide.with(context)).load(EmojiSpans.getEmojiUrl(key)).into(imageView);
                } else if (EmojiSpans.getEmojiResId(key) != -1) {
                    imageView.setImageResource(EmojiSpans.getEmojiResId(key));
                }
                shortWordViews.add(imageView);
            } else {
                shortWordKeys.remove(i--);
            }
        }

        // The recent tab starts highlighted when there are recent items, and the emoji tab
        // otherwise.
        if (StringUtils.isEmpty(recentKeys)) {
            recentIcon.setImageResource(R.mipmap.icon_recently_normal);
            this.emojiIcon.setImageResource(R.mipmap.icon_emoji_selected);
            shortWordIcon.setImageResource(R.mipmap.icon_word_normal);
        } else {
            recentIcon.setImageResource(R.mipmap.icon_recently_selected);
            this.emojiIcon.setImageResource(R.mipmap.icon_emoji_normal);
            shortWordIcon.setImageResource(R.mipmap.icon_word_normal);
        }

        // The adapter holds this same list object, which the next show clears and refills before
        // notifyDataSetChanged runs again.
        emojiAdapter.emojis = emojiUrls;
        emojiAdapter.notifyDataSetChanged();
        this.recentFlow.setChildren(emojiViews);
        this.shortWordFlow.setChildren(shortWordViews);

    }

    @Override
    public final void onClick(View view) {
        // Each tab scrolls its section title to 12dp below the top edge and highlights only that
        // tab. The recent tab does nothing when the section is hidden. Every path, including the
        // early return, passes the click to the tracker.
        switch (view.getId()) {
            case R.id.iv_recently:
                if (StringUtils.isEmpty(recentKeys)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                } else {
                    int top = this.recentTitle.getTop();
                    scrollView.scrollTo(0, top - DisplayUtils.dp2px(12.0F));
                    recentIcon.setImageResource(R.mipmap.icon_recently_selected);
                    emojiIcon.setImageResource(R.mipmap.icon_emoji_normal);
                    shortWordIcon.setImageResource(R.mipmap.icon_word_normal);
                }
                break;
            case R.id.iv_emoji:
                int emojiTop = this.emojiTitle.getTop();
                scrollView.scrollTo(0, emojiTop - DisplayUtils.dp2px(12.0F));
                recentIcon.setImageResource(R.mipmap.icon_recently_normal);
                emojiIcon.setImageResource(R.mipmap.icon_emoji_selected);
                shortWordIcon.setImageResource(R.mipmap.icon_word_normal);
                break;
            case R.id.iv_short_word:
                int shortTop = shortWordTitle.getTop();
                scrollView.scrollTo(0, shortTop - DisplayUtils.dp2px(12.0F));
                recentIcon.setImageResource(R.mipmap.icon_recently_normal);
                emojiIcon.setImageResource(R.mipmap.icon_emoji_normal);
                shortWordIcon.setImageResource(R.mipmap.icon_word_selected);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * May be null; each pick checks for null before calling it.
     */
    public EmojiSelectListener listener;

    /**
     * Receives the picked key and the view that was tapped.
     */
    public interface EmojiSelectListener {
        void onSelect(String key,View imageView);
    }
}
