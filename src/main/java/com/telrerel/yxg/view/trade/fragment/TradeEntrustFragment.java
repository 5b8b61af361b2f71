/*
 * Shows the account's current orders in a horizontally scrolling list and lets the user act on one
 * row. refresh checks that the user is logged in and that the adapter exists, then requestEntrust
 * fetches the orders. The result is stored in entrustInfoList, the scroll view is sized at 60dp
 * per row and the adapter is bound; when entrustType is 1, only orders with status "0", "2" or "7"
 * are kept. Tapping a row opens an inline action panel, and its buttons look up the order by row
 * position in entrustInfoList, so that list must match what the adapter shows. Cancelling asks for
 * confirmation before the cancel request is sent, and a successful cancel calls refresh again.
 */
package com.telrerel.yxg.view.trade.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvivio.app.main.trade.activity.TradeOrderActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ListCallbackAdapter;
import com.telrerel.yxg.callback.ListDataAdapter;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.finance.MarketDataRepository;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.stock.Result2;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.dialog.CommonDialog;
import com.telrerel.yxg.view.trade.util.TradeAccountCache;
import com.telrerel.yxg.view.trade.activity.TradeBaseActivity;
import com.telrerel.yxg.view.trade.adapter.EntrustAdapter2;
import com.telrerel.yxg.view.trade.request.RequestFactory;
import com.telrerel.yxg.view.trade.request.TradeRequests;
import com.telrerel.yxg.view.trade.request.TradeRequests2;
import com.telrerel.yxg.view.trade.request.bean.EntrustInfo2;
import com.telrerel.yxg.view.trade.request.param.AccountInfo;
import com.telrerel.yxg.view.trade.request.param.EntrustQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * 委托记录
 */
public class TradeEntrustFragment extends TradeScrollFragment {

    /**
     * Created in initLayoutView; while it is still null, refresh returns without sending a
     * request.
     */
    EntrustAdapter2 entrustAdapter = null;
    TradeRequests2 tradePresenter = new TradeRequests2();

    /** 委托类型 */
    private int entrustType = -1;

    /**
     * Rows as last bound to the adapter, indexed by the positions that row clicks report. It stays
     * null until the first load that shows content, and is left unchanged when the withdrawable
     * filter leaves nothing.
     */
    private List<EntrustInfo2> entrustInfoList;

    @Override
    protected void readBundle(Bundle args) {
        super.readBundle(args);
        // A missing key gives -1, which keeps every returned order; only the value 1 turns on the
        // withdrawable filter.
        entrustType = args.getInt("entrustType", -1);
    }

    @Override
    protected void initLayoutView(View view) {
        super.initLayoutView(view);
        // flatView and baseRecyclerAdapter are fields of the parent class, which uses them for the
        // column title row and the list contents.
        flatView = LinearLayout.inflate(getContext(), R.layout.item_title_for_entrust, null);
        entrustAdapter = new EntrustAdapter2(getContext(), new ArrayList<>());
        baseRecyclerAdapter = entrustAdapter;
        // A row click toggles that row's inline action panel rather than opening a new screen.
        hvScrollview.setOnItemClick((parent, child, position) -> initPopWindow(parent, child, position));
    }

    @Override
    protected void initViewData(Bundle savedInstanceState) {
        super.initViewData(savedInstanceState);
        // First load; if the user is not logged in, refresh returns quietly and the state layout
        // is left as it is.
        refresh();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onFragmentShown();
    }

    /**
     * Fragment 显示/隐藏时回调
     * @param isShown 是否显示
     */
    @Override
    protected void onFragmentShown(boolean isShown) {
        super.onFragmentShown(isShown);
    }

    @SuppressWarnings("rawtypes")
    private void requestEntrust() {
        // Every callback path below turns the refreshing indicator off again inside its posted
        // block.
        setRefreshing(true);
        ListUpdateCallback<EntrustInfo2> callback = new ListUpdateCallback<EntrustInfo2>() {
            @Override
            public void onUpdateDataList(List<EntrustInfo2> dataList, int pageIndex, String pos) {
                // View updates are run through post, and the refreshing indicator is cleared
                // before anything else.
                post(() -> {
                    setRefreshing(false);
                    List<EntrustInfo2> decodeList = dataList;
                    if (entrustType == 1) {
                        // For example, statuses "0", "1" and "7" leave two rows. If none remain,
                        // the empty state is shown and the previous entrustInfoList is kept.
                        decodeList = getWithDrawableList(dataList);
                        if (decodeList.size() == 0) {
                            mStateLayout.showEmpty();
                            return;
                        }
                    }
                    entrustInfoList = decodeList;
                    mStateLayout.showContent();
                    // The total height is the row count times 60dp converted to pixels. For
                    // example, 5 rows give 300dp.
                    hvScrollview.setTotalItemHeight(decodeList.size() * UIUtils.dp2px(getContext(), 60F));
                    entrustAdapter.setData(decodeList);
                    entrustAdapter.notifyDataSetChanged();
                    // The adapter is attached again after every successful load, not only the
                    // first time.
                    hvScrollview.setAdapter(entrustAdapter);
                });
            }

            @Override
            public void onUpdateEmptyList(String errMsg) {
                post(() -> {
                    setRefreshing(false);
                    mStateLayout.showEmpty();
                });
            }

            @Override
            public void onUpdateError(int errNu, String errMsg) {
                post(() -> {
                    setRefreshing(false);
                    mStateLayout.showError();
                });
            }
        };

        AccountInfo accountInfo = RequestFactory.createFundRequest("");
        EntrustQuery params = new EntrustQuery(accountInfo);
        if (!TextUtils.isEmpty("")) {
            params.keyword = "";
        }
        TradeRequests client = new TradeRequests();
        // ListDataAdapter is used as a raw type to wrap the typed callback, which is why the
        // method suppresses rawtypes warnings.
        ListDataAdapter adapter = new ListDataAdapter(callback);
        client.getEntrustList(this, params, adapter);
    }

    @Override
    public void refresh() {
        // When logged out, nothing is requested and the current rows and state layout stay as they
        // are.
        if (!TradeAccountCache.isLoggedIn()) {
            return;
        }
        if (entrustAdapter == null) {
            return;
        }
        requestEntrust();
    }

    private void initPopWindow(AdapterView<?> parent, View child, int position) {
        View mPopView = View.inflate(getContext(), R.layout.pop_for_entrust, null);
        // If any on-screen row already has its panel open, that panel is closed and the method
        // returns. So while a panel is open, a tap only closes it, and a second tap is needed to
        // open another. getChildAt returns null past the visible children, which the null check
        // skips.
        for (int i = 0; i < parent.getCount(); i++) {
            if (parent.getChildAt(i) != null
                    && parent.getChildAt(i).findViewById(R.id.hide_layout).getVisibility() == View.VISIBLE) {
                parent.getChildAt(i).findViewById(R.id.hide_layout).setVisibility(View.GONE);
                return;
            }
        }
        // The panel view is put into the clicked row's hide_layout, replacing whatever that
        // container held before.
        LinearLayout popupLayout = child.findViewById(R.id.hide_layout);
        popupLayout.removeAllViews();
        popupLayout.addView(mPopView);
        popupLayout.setVisibility(View.VISIBLE);
        // The open panel adds 65dp to the list height. For example, 4 rows give 4×60 + 65 = 305dp.
        hvScrollview.setTotalItemHeight(entrustInfoList.size() * UIUtils.dp2px(getContext(), 60F) + UIUtils.dp2px(getContext(), 65F));
        TextView tvOfferPrice = mPopView.findViewById(R.id.offer_price);
        TextView tvModify = mPopView.findViewById(R.id.modify_order);
        TextView tvCancel = mPopView.findViewById(R.id.cancel_order);

        // Modify and cancel are offered only for the statuses that isOrderChangeable accepts; the
        // offer-price action is always shown.
        if (isOrderChangeable(entrustInfoList.get(position))) {
            tvModify.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
        } else {
            tvModify.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
        }
        // Opens the detail screen for the row's stock, then collapses the panel and restores the
        // height to 60dp per row.
        tvOfferPrice.setOnClickListener(v -> {
            EntrustInfo2 info = entrustInfoList.get(position);
            jumpToDetailActivity(info.exchangeType, info.stockCode);
            popupLayout.setVisibility(View.GONE);
            hvScrollview.setTotalItemHeight(entrustInfoList.size() * UIUtils.dp2px(getContext(), 60F));
        });

        tvModify.setOnClickListener(v -> {
            // Only orders with exchangeType "K" go on to modification; any other type just shows a
            // toast and the panel stays open.
            if ("K".equals(entrustInfoList.get(position).exchangeType)) {
                jumpToModifyOrder(position);
                popupLayout.setVisibility(View.GONE);
                hvScrollview.setTotalItemHeight(entrustInfoList.size() * UIUtils.dp2px(getContext(), 60F));
            } else {
                toast(R.string.trade_not_modify_order);
            }
        });

        tvCancel.setOnClickListener(v -> {
            // The panel closes at once, but the order is only cancelled after the confirmation
            // dialog's positive button is pressed.
            cancelOrder(entrustInfoList.get(position));
            popupLayout.setVisibility(View.GONE);
            hvScrollview.setTotalItemHeight(entrustInfoList.size() * UIUtils.dp2px(getContext(), 60F));
        });
    }

    /**
     * Maps the order's exchangeType to market ids and looks up symbols with the stock code. The
     * first symbol whose code matches sets info.market, then the order screen opens with the
     * order's buy/sell side and 1 as the mode. Nothing happens if the code is empty, if no markets
     * are found, or if no symbol matches.
     */
    public void jumpToModifyOrder(int position) {
        EntrustInfo2 info = entrustInfoList.get(position);
        final String stockCode = info.stockCode;
        int[] markets = Tools.get().getMarkets(info.exchangeType);

        if (!TextUtils.isEmpty(stockCode) && markets.length > 0) {
            /* 修改买卖单 */
            MarketDataRepository repository = new MarketDataRepository(this);
            repository.fetchSymbolsByIds(markets, stockCode, new ListCallbackAdapter<Symbol>(){
                @Override
                public void onUpdateDataList(List<Symbol> dataList, int pageIndex, String pos) {
                    for (Symbol symbol : dataList) {
                        if (stockCode.equals(symbol.code)) {
                            info.market = symbol.market;
                            TradeBaseActivity.start(getContext(), info, info.entrustBS, 1, TradeOrderActivity.class);
                            break;
                        }
                    }
                }

                @Override
                public void onUpdateEmptyList(String pos) {
                    Toast.makeText(getContext(), pos, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onUpdateError(int errNu, String pos) {
                    Toast.makeText(getContext(), pos, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Builds a new list of the changeable orders in their source order; the source list is not
     * modified.
     */
    public List<EntrustInfo2> getWithDrawableList(List<EntrustInfo2> srcDataLis) {
        List<EntrustInfo2> lis = new ArrayList<>();
        for (int i = 0; i < srcDataLis.size(); i++) {
            EntrustInfo2 info = srcDataLis.get(i);
            if (isOrderChangeable(info)) {
                lis.add(info);
            }
        }
        return lis;
    }

    /**
     * The statuses "0", "2" and "7" count as changeable; any other value, including null, gives
     * false.
     */
    public boolean isOrderChangeable(EntrustInfo2 info) {
        return "0".equals(info.entrustStatus)
                || "2".equals(info.entrustStatus)
                || "7".equals(info.entrustStatus);
    }

    /**
     * Builds a confirmation text with one CRLF-separated line each for code, buy/sell side, price,
     * amount and order type, followed by a blank line and the withdraw tip. The price is passed to
     * NumberUtils.format with 3, and the amount is cast to long, so 100.0 prints as 100.
     */
    private void cancelOrder(EntrustInfo2 info) {
        Context context = getContext();
        StringBuilder builder = new StringBuilder();
        builder.append(context.getString(R.string.trade_order_code_title))
                .append(info.stockCode).append("\r\n")
                .append(context.getString(R.string.trade_order_bs_title))
                .append(Tools.get().getBSString(context, info.entrustBS)).append("\r\n")
                .append(context.getString(R.string.trade_order_price_title))
                .append(NumberUtils.format(info.entrustPrice, 3, true)).append("\r\n")
                .append(context.getString(R.string.trade_order_amount_title))
                .append((long) info.entrustAmount).append("\r\n")
                .append(context.getString(R.string.trade_order_type_title))
                .append(Tools.get().getTradeTypeName(context, info.entrustProp)).append("\r\n\r\n")
                .append(context.getString(R.string.trade_withdraw_tips));
        showCancelDialog(builder.toString(), info);
    }

    private void showCancelDialog(String content, EntrustInfo2 info) {
        Context context = getContext();
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(context)
                .setTitle(R.string.tips)
                .setCancelText(R.string.str_cancel)
                .setConfirmText(R.string.btn_ok);
        builder.content = content;
        // Only the positive button sends the cancel request; the cancel button does nothing beyond
        // the dialog's own handling.
        builder.buttonListener = (d, which) -> {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        requestCancelOrder(info);
                    }
                };
        builder.show();
    }

    private void requestCancelOrder(EntrustInfo2 info) {
        TradeRequests2 requests2 = new TradeRequests2();
        // The cancel goes through submitEntrust with the order itself and this fragment passed
        // along.
        requests2.submitEntrust("0", "0", info, this, new ListUpdateCallback<Result2>() {
            @Override
            public void onUpdateDataList(List<Result2> dataList, int pageIndex, String pos) {
                // On success, the order list is reloaded and the local broadcast
                // "cancel_order_success" is sent so other receivers can react.
                post(() -> {
                    refresh();
                    AppUtil.sendLocalBroadcast(getContext(), "cancel_order_success");
                });
            }

            @Override
            public void onUpdateEmptyList(String pos) {
                Toast.makeText(getContext(), pos, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onUpdateError(int errNu, String pos) {
                // Errors show the returned message as a long toast.
                post(() -> Toast.makeText(getContext(), pos, Toast.LENGTH_LONG).show());
            }
        });
    }
}
