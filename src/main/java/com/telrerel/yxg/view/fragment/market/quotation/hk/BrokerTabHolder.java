/*
 * Shows the broker queues for the current stock in a tab, handing layout, data requests and push
 * merging to a BusinessBrokerHelper. The helper is built inside getLayoutId, which the base
 * constructor calls first. initViews then binds the helper to the inflated root and initializes
 * it. The first non-null quote triggers one broker data request for its market and code, and
 * broker pushes are passed straight to the helper.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.BrokerPushCallback;
import com.telrerel.yxg.module.bean.Broker;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.BusinessBrokerHelper;

public final class BrokerTabHolder extends BaseTeletextHolder<Broker> implements BrokerPushCallback {
    /**
     * Assigned during the base constructor through getLayoutId. The field must stay without an
     * initializer, because one would run after super returns and wipe the helper.
     */
    private BusinessBrokerHelper brokerHelper;
    private Symbol symbol;

    public BrokerTabHolder(Fragment fragment) {
        super(fragment);
    }

    @Override
    final int getLayoutId() {
        brokerHelper = new BusinessBrokerHelper(fragment) {
            @Override
            public final int getItemWidth() {
                // Each row is half the screen width, and createItemView gives one third to the
                // code and two thirds to the name, so a 1080-pixel screen gives 540, 180 and 360
                // pixels.
                return fragment.getResources().getDisplayMetrics().widthPixels / 2;
            }

            @Override
            public final void handlerItemView(LinearLayout itemLayout, int position) {

            }

            @Override
            public final View createItemView(Object item, boolean isBefore) {
                LinearLayout layout = createColumnLayout();
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.setTag(item);
                TextView codeTextView = createItemView(getItemWidth() / 3, getItemHeight());
                TextView nameTextView = createItemView(getItemWidth() * 2 / 3, getItemHeight());
                int textColor;
                // A Broker item shows its code and its name, falling back to the code when the
                // name is empty, on a background whose alpha is 00, so fully transparent.
                if (item instanceof Broker) {
                    Broker currentBroker = (Broker) item;
                    codeTextView.setText(String.valueOf(currentBroker.code));
                    nameTextView.setText(TextUtils.isEmpty(currentBroker.name) ? String.valueOf(currentBroker.code) : currentBroker.name);
                    nameTextView.setPadding(BUtils.dp2px(10), 0, 0, 0);
                    textColor = ContextCompat.getColor(fragment.getContext(), R.color.color_title_text);
                    codeTextView.setTextColor(textColor);
                    nameTextView.setTextColor(textColor);
                    textColor = Color.parseColor("#00FFFFFF");
                    codeTextView.setBackgroundColor(textColor);
                    nameTextView.setBackgroundColor(textColor);
                } else if (item instanceof Integer) {
                    Integer second = (Integer) item;
                    if (isBefore) {
                        codeTextView.setText("-" + second + "s");
                        textColor = Color.parseColor("#3264FF");
                        codeTextView.setTextColor(textColor);
                        textColor = Color.parseColor("#4D3264FF");
                        codeTextView.setBackgroundColor(textColor);
                        nameTextView.setBackgroundColor(textColor);
                    } else {
                        codeTextView.setText("+" + second + "s");
                        textColor = Color.parseColor("#FF9128");
                        codeTextView.setTextColor(textColor);
                        textColor = Color.parseColor("#4DFF9128");
                        codeTextView.setBackgroundColor(textColor);
                        nameTextView.setBackgroundColor(textColor);
                    }
                }
                layout.addView(codeTextView);
                layout.addView(nameTextView);
                return layout;
            }

            @Override
            public final int getMaxRow(int maxBeforeSecond) {
                // The row limit is fixed at 10 whatever maxBeforeSecond is.
                return 10;
            }
        };
        return brokerHelper.getLayoutResource();
    }

    @Override
    final void initViews(View rootView) {
        brokerHelper.initLayout(rootView);
        brokerHelper.initData();
        noDataView = rootView.findViewById(R.id.stats_no_data_id);
    }

    @Override
    public final void updateBrokerPush(BrokerSet pushBrokers) {
        // Pushes that arrive before the helper exists are dropped.
        if (null != brokerHelper) {
            brokerHelper.updateBrokerPush(pushBrokers);
        }
    }

    // 首次收到行情时请求经纪商数据，之后只合并推送
    @Override
    public final void updateQuote(Symbol symbol) {
        // Keeps the passed symbol object itself, not a copy. A null argument leaves the field
        // unset, so a later call can still trigger the single broker request.
        if (null == this.symbol) {
            this.symbol = symbol;
            if (null != symbol) {
                brokerHelper.requestBrokerData(new SimpleStock(symbol.market, symbol.code));
            }
        } else {
            this.symbol.copyPush(symbol);
        }
    }
}
