/*
 * Turns post text into TextView content with clickable stock codes, clickable web links and emoji.
 * Both apply methods first convert punctuation to half-width. RegularUtils then returns candidate
 * ranges as start index -> (end index, matched text). Stock candidates are kept only when the
 * stock database finds the code, and every URL candidate is merged in. One span is set per range,
 * and emoji spans are then added to the same builder. applyLinkText also forces white text, while
 * applyLinkTextNoColor uses ClickableTextSpan and leaves the color alone.
 */
package com.telrerel.yxg.view.adapter.topiccircle;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.ArrayMap;
import android.util.Pair;
import android.widget.TextView;

import com.telrerel.lib_common.util.collection.CollectionUtils;
import com.telrerel.yxg.config.FeatureSwitch;
import com.telrerel.yxg.db.stock.StockDbManager;
import com.telrerel.yxg.db.stock.StockDigest;
import com.telrerel.yxg.utils.RegularUtils;
import com.telrerel.yxg.view.activities.market.StockIndexActivity;
import com.telrerel.yxg.view.widget.emoji.EmojiSpans;
import com.telrerel.yxg.view.widget.topiccircle.ClickableLinkSpan;
import com.telrerel.yxg.view.widget.topiccircle.ClickableTextSpan;
import com.telrerel.yxg.web.WebActivity;

import java.util.List;
import java.util.Map;

/**
 * 添加链接的帮助类
 */

public final class TextLinkHelper {
    /**
     * Host activity: it is the context for spans and emoji, and the screen that starts the stock
     * detail and web pages. Its title becomes the web page title.
     */
    Activity activity;

    public TextLinkHelper(Activity activity) {
        this.activity = activity;
    }

    public final void applyLinkText(TextView tv, String text) {
        //将所有标点符号转换为半角
        text = RegularUtils.toSemiangle(text);

        Map<Integer, Pair<Integer, String>> indexs = RegularUtils.findSymbolIndex(text);
        Map<Integer, Pair<Integer, String>> urlIndexs = RegularUtils.findUrlIndex(text);
        if (indexs.size() > 0 || urlIndexs.size() > 0) {
            //判断index里面的代码是不是一个股票代码或则是一个url需要进行链接样式的显示
            Map<Integer, Pair<Integer, String>> linkIndexs = new ArrayMap<>();
            for (Map.Entry<Integer, Pair<Integer, String>> entry : indexs.entrySet()) {
                // A stock candidate stays only if the database lookup returns at least one stock
                // for its matched text.
                if (!CollectionUtils.isEmpty(StockDbManager.getStockByCode(entry.getValue().second))) {
                    linkIndexs.put(entry.getKey(), entry.getValue());
                }
            }
            // URL entries are added after stock entries, so a URL starting at the same index as a
            // stock candidate replaces that stock entry under the key.
            linkIndexs.putAll(urlIndexs);
            // There were candidates but none is linkable. Only emoji spans are applied here, and
            // the color and movement method are left unchanged.
            if (linkIndexs.size() == 0) {
                setEmojiText(tv, text);
                return;
            }
            SpannableStringBuilder spannable = new SpannableStringBuilder(text);
            for (Map.Entry<Integer, Pair<Integer, String>> entry : linkIndexs.entrySet()) {
                // An entry counts as a stock when its start index came from the symbol map,
                // whatever its value now is.
                if (indexs.containsKey(entry.getKey())) {
                    //处理股票的代码
                    if (FeatureSwitch.isFxMarketEnabled()) {
                        //只处理6位数
                        final String second = entry.getValue().second;
                        // Only 6-character codes are linked. A 5-character code stays plain even
                        // when the database knows it.
                        if (second != null && second.length() == 6) {
                            ClickableLinkSpan clickableLinkSpan = new ClickableLinkSpan(activity, new ClickableTextSpan.ClickCallback() {
                                @Override
                                public final void onClick() {
                                    //是否存在股票
                                    List<StockDigest> stocks = StockDbManager.getStockByCode(second);
                                    if (!CollectionUtils.isEmpty(stocks)) {
                                        StockIndexActivity.startStockDetail(activity, stocks.get(0).symbol);
                                    }
                                }
                            });
                            // The span runs from the map key to pair.first. For example, the entry
                            // 3 -> (9, code) covers characters 3 to 8, since a span's end is
                            // exclusive. INCLUSIVE_INCLUSIVE lets text inserted at either edge
                            // join the span.
                            spannable.setSpan(clickableLinkSpan, entry.getKey(), entry.getValue().first, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                    }
                } else {
                    //处理具体的url连接
                    final String second = entry.getValue().second;
                    ClickableLinkSpan clickableLinkSpan = new ClickableLinkSpan(activity, new ClickableTextSpan.ClickCallback() {
                        @Override
                        public final void onClick() {
                            CharSequence title = activity.getTitle();
                            // Opens the URL in the in-app web page, with the current activity's
                            // title as the page title.
                            WebActivity.start(activity, second, title.toString(), null, true, true, null);
                        }
                    });
                    spannable.setSpan(clickableLinkSpan, entry.getKey(), entry.getValue().first, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
            // Emoji spans are added to the same builder, so the link spans set above are kept.
            spannable = addEmojiSpans(tv, text, spannable);
            tv.setText(spannable);
            tv.setTextColor(Color.parseColor("#ffffff"));
            // Clickable spans receive taps only when LinkMovementMethod is installed on the
            // TextView.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // No candidates at all: emoji only, the same as setEmojiText. If the emoji step yields
            // null, the plain text is shown instead.
            SpannableStringBuilder spannable = addEmojiSpans(tv, text, null);
            if (spannable == null) {
                tv.setText(text);
            } else {
                tv.setText(spannable);
            }
        }
    }

    /**
     * Same steps as applyLinkText, but it uses ClickableTextSpan, never sets a text color, and
     * gives URL spans exclusive edges.
     */
    public final void applyLinkTextNoColor(TextView tv, String text) {
        //将所有标点符号转换为半角
        text = RegularUtils.toSemiangle(text);

        Map<Integer, Pair<Integer, String>> indexs = RegularUtils.findSymbolIndex(text);
        Map<Integer, Pair<Integer, String>> urlIndexs = RegularUtils.findUrlIndex(text);
        if (indexs.size() > 0 || urlIndexs.size() > 0) {
            Map<Integer, Pair<Integer, String>> linkIndexs = new ArrayMap<>();
            for (Map.Entry<Integer, Pair<Integer, String>> entry : indexs.entrySet()) {
                if (!CollectionUtils.isEmpty(StockDbManager.getStockByCode(entry.getValue().second))) {
                    linkIndexs.put(entry.getKey(), entry.getValue());
                }
            }
            linkIndexs.putAll(urlIndexs);
            if (linkIndexs.size() == 0) {
                setEmojiText(tv, text);
                return;
            }
            SpannableStringBuilder spannable = new SpannableStringBuilder(text);
            for (Map.Entry<Integer, Pair<Integer, String>> entry : linkIndexs.entrySet()) {
                if (indexs.containsKey(entry.getKey())) {
                    //处理股票的代码
                    if (FeatureSwitch.isFxMarketEnabled()) {
                        final String second = entry.getValue().second;
                        if (second != null && second.length() == 6) {
                            ClickableTextSpan span = new ClickableTextSpan(activity, new ClickableTextSpan.ClickCallback() {
                                @Override
                                public final void onClick() {
                                    List<StockDigest> stocks = StockDbManager.getStockByCode(second);
                                    if (!CollectionUtils.isEmpty(stocks)) {
                                        StockIndexActivity.startStockDetail(activity, stocks.get(0).symbol);
                                    }
                                }
                            });
                            spannable.setSpan(span, entry.getKey(), entry.getValue().first, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                    }
                } else {
                    //处理具体的url连接
                    final String second = entry.getValue().second;
                    ClickableTextSpan span = new ClickableTextSpan(activity, new ClickableTextSpan.ClickCallback() {
                        @Override
                        public final void onClick() {
                            CharSequence title = activity.getTitle();
                            WebActivity.start(activity, second, title.toString(), null, true, true, null);
                        }
                    });
                    // Unlike the stock span above, EXCLUSIVE_EXCLUSIVE keeps text inserted at the
                    // URL's edges out of the link.
                    spannable.setSpan(span, entry.getKey(), entry.getValue().first, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            spannable = addEmojiSpans(tv, text, spannable);
            tv.setText(spannable);
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            SpannableStringBuilder spannable = addEmojiSpans(tv, text, null);
            if (spannable == null) {
                tv.setText(text);
            } else {
                tv.setText(spannable);
            }
        }
    }

    /**
     * Emoji-only rendering. It falls back to the plain text when the emoji step returns null.
     */
    public final void setEmojiText(TextView tv, String text) {
        SpannableStringBuilder spannable = addEmojiSpans(tv, text, null);
        if (spannable == null) {
            tv.setText(text);
        } else {
            tv.setText(spannable);
        }
    }

    /**
     * When no builder is given, one is made from the text. Both the builder and the original text
     * go to EmojiSpans, so emoji are placed on top of any spans already set.
     */
    private SpannableStringBuilder addEmojiSpans(TextView tv, String text, SpannableStringBuilder spannable) {
        if (spannable == null) {
            spannable = new SpannableStringBuilder(text);
        }
        spannable = EmojiSpans.beginSpan(spannable, activity, tv, text);
        return spannable;
    }
}
