/*
 * Shows a stock's order-book quote panel, either embedded in portrait or with its extra rows in an
 * AlertDialog in landscape; the layout and init path follow the orientation taken from the "type"
 * argument. Subclasses supply the title arrays and fill the common rows and each extra row. Quote,
 * warrant, finance and push data are merged into mSymbol, mStock and mFinance through the
 * updateView overloads and updatePushList. Each of these paths schedules a 500 ms delayed redraw
 * through updateSymbolFinance. Hong Kong stocks also get a CasStock built from reference prices,
 * which is posted to updateCasStock.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.PushListCallback;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.CasStock;
import com.telrerel.yxg.module.bean.Finance;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.SymbolWarrant;
import com.telrerel.yxg.module.bean.UpDownNum;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.widget.market.HandicapLineView;
import com.telrerel.yxg.view.widget.market.LandscapeHandicapLineView;
import com.telrerel.yxg.view.widget.market.NewNestedScrollView;
import com.telrerel.yxg.view.widget.market.StockQuoteRows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 行情详情 - 买卖盘 - 基类
 */
public abstract class AbsHandicapFragment extends AbsCommonStockFragment implements PushListCallback {

    /**
     * Values of the "type" argument; getLayoutResource and initLayout treat every value other than
     * PORTRAIT as the landscape path.
     */
    public static final int PORTRAIT = 0;
    public static final int LANDSCAPE = 1;
    /**
     * Latest full quote; it stays null until updateView(Symbol) runs, so the warrant, push and
     * redraw paths all check it for null.
     */
    protected Symbol mSymbol;
    protected StockQuoteRows mCommonHandicap;
    /**
     * 买卖盘额外信息
     */
    protected UpDownNum mUpDownNum;

    /**
     * Holds the extra quote rows; in portrait it is looked up in the activity's decor view, and in
     * landscape it is taken from this fragment's view and later moved into the dialog.
     */
    protected LinearLayout mCasContentLayout;
    protected LinearLayout mMoreContentLayout;
    protected ImageView mArrowView;
    protected View mArrowLayout;
    private View mShadow;
    protected NewNestedScrollView activityScrollView;
    public ViewGroup mActivityRootView;
    protected int orientation = PORTRAIT;
    protected View mMoreTopLayout;
    private AlertDialog mDialog;
    protected Finance mFinance;
    /**
     * NaN until setWeek52HighLow is called; subclasses read these values when they redraw.
     */
    protected Double week52High = Double.NaN;
    protected Double week52Low = Double.NaN;
    protected SymbolWarrant mWarrant;
    protected String serverTime;

    /**
     * Sets the orientation field as a side effect, and initLayout later branches on that field.
     */
    @Override
    protected final int getLayoutResource() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            orientation = bundle.getInt("type", PORTRAIT);
        }
        if (orientation == PORTRAIT) {
            return R.layout.fragment_stock_info_head_layout;
        } else {
            return R.layout.fragment_market_stock_detail_handicap;
        }
    }

    @Override
    protected final void initLayout(View view) {
        if (orientation == PORTRAIT) {
            initPortrait(view);
        } else {
            initLandscape(view);
        }
    }

    /**
     * Shadow, extra-row container, top strip and scroll view are found in the hosting activity's
     * window, so that layout must contain these ids; otherwise the setOnClickListener calls below
     * throw on null.
     */
    private void initPortrait(View view) {
        mActivityRootView = (ViewGroup) getActivity().getWindow().getDecorView();
        mShadow = mActivityRootView.findViewById(R.id.stock_shadow_background);
        mMoreContentLayout = mActivityRootView.findViewById(R.id.handicap_content_layout_id);
        mMoreTopLayout = mActivityRootView.findViewById(R.id.more_content_top_layout);
        mCasContentLayout = view.findViewById(R.id.cas_content_layout_id);
        mArrowView = view.findViewById(R.id.handicap_arrow_id);
        mCommonHandicap = new StockQuoteRows(mActivity, view);
        activityScrollView = mActivityRootView.findViewById(R.id.scrollview_id);

        // orientation
        Bundle bundle = getArguments();
        // With no arguments the orientation falls back to getOrientationMode, which returns
        // PORTRAIT unless a subclass overrides it.
        if (null != bundle) {
            orientation = bundle.getInt("type", PORTRAIT);
        } else {
            orientation = getOrientationMode();
        }
        String[] titles = getDefaultTitles();
        // An empty title array throws, so getDefaultTitles must return at least one title.
        if (titles == null || titles.length == 0) {
            throw new NullPointerException("handicap title is null or size is 0");
        }
        mCommonHandicap.setTextsWithPlaceholder(titles);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored when no extra rows were built, that is, when getMoreTitles
                // gave nothing.
                if (mMoreContentLayout.getChildCount() > 0) {
                    performClick();
                }
            }
        };
        View.OnClickListener onClickListener2 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMoreContentLayout.getChildCount() > 0) {
                    hideClick();
                }
            }
        };
        // The title row and the arrow toggle the extra rows, while the shadow and the top strip
        // can only close them.
        view.findViewById(R.id.stock_title_linear).setOnClickListener(onClickListener);
        mShadow.setOnClickListener(onClickListener2);
        mArrowView.setOnClickListener(onClickListener);
        mMoreTopLayout.setOnClickListener(onClickListener2);
        createMoreHandicap();
        setHandicapDensity();
    }

    private void initLandscape(View view) {
        mActivityRootView = (ViewGroup) getActivity().getWindow().getDecorView();
        mCasContentLayout = view.findViewById(R.id.cas_content_layout_id);
        mMoreContentLayout = view.findViewById(R.id.handicap_content_layout_id);
        mArrowLayout = view.findViewById(R.id.handicap_arrow_layout_id);
        mArrowView = view.findViewById(R.id.handicap_arrow_id);
        mCommonHandicap = new StockQuoteRows(mActivity, view);
        String[] titles = getDefaultTitles();
        if (titles == null || titles.length == 0) {
            throw new NullPointerException("handicap title is null or size is 0");
        }
        // This method only runs when orientation is not PORTRAIT; with LANDSCAPE the arrow layout
        // is hidden, but it keeps its listener.
        mArrowLayout.setVisibility(orientation == LANDSCAPE ? View.GONE : View.VISIBLE);
        mCommonHandicap.setTextsWithPlaceholder(titles);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMoreContentLayout.getChildCount() > 0) {
                    performClick();
                }
            }
        };
        view.findViewById(R.id.line_layout_id).setOnClickListener(onClickListener);
        view.findViewById(R.id.line2_layout_id).setOnClickListener(onClickListener);
        mArrowLayout.setOnClickListener(onClickListener);
        mArrowView.setOnClickListener(onClickListener);
        createLandscapeMoreHandicap();
        setHandicapDensity();
    }

    /**
     * Splits the extra titles into 25 dp rows of three. For example, 7 titles give rows [0,3),
     * [3,6) and [6,7). The arrow shows once the last row is added and is hidden when there are no
     * titles. With LANDSCAPE the dialog is built right away, which moves the container into it.
     */
    private void createLandscapeMoreHandicap() {
        String[] titles = getMoreTitles();
        if (titles != null && titles.length > 0) {
            mMoreContentLayout.removeAllViews();
            List<String> mainHandicapTitles = new ArrayList<>(titles.length);
            mainHandicapTitles.addAll(Arrays.asList(titles));
            int len = mainHandicapTitles.size();
            for (int i = 0; i < len; ) {
                int next = i + 3;
                LandscapeHandicapLineView lineView = new LandscapeHandicapLineView(mActivity);
                if (next >= len) {
                    next = len;
                }
                List<String> subTitles = mainHandicapTitles.subList(i, next);
                lineView.setTextsWithPlaceholder(subTitles.toArray(new String[subTitles.size()]));
                mMoreContentLayout.addView(lineView.getRootView(), new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, BUtils.dp2px(25)));
                i = next;
                if (i >= len) {
                    mArrowView.setVisibility(View.VISIBLE);
                    break;
                }
            }
        } else {
            mArrowView.setVisibility(View.GONE);
        }
        if (orientation == LANDSCAPE) {
            mDialog = createMoreDialog();
        }
    }

    /**
     * Passes the device density to StockQuoteRows as a static text scale, so it affects every row
     * built from that class.
     */
    private void setHandicapDensity() {
        StockQuoteRows.setBaseTextScale(UIUtils.getDensity(getContext()));
    }

    /**
     * Uses mShadow and mMoreTopLayout, which only initPortrait assigns.
     */
    public void hideClick() {
        if (mMoreContentLayout.getVisibility() == View.VISIBLE) {
            mMoreContentLayout.setVisibility(View.GONE);
            mShadow.setVisibility(View.GONE);
            mMoreTopLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the dialog once and then returns the cached instance, and returns null outside
     * LANDSCAPE. The dialog is not cancelable, so the back key leaves it open and the close button
     * is the way out. Both the close button and the dismiss listener switch the arrow back to its
     * closed icon.
     */
    private AlertDialog createMoreDialog() {
        if (orientation == LANDSCAPE) {
            if (null == mDialog) {
                View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_landscape_handicap, null);
                View closeView = view.findViewById(R.id.close_id);
                FrameLayout frameLayout = view.findViewById(R.id.dialog_more_layout_id);
                closeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideMoreArrow();
                        if (null != mDialog) {
                            mDialog.cancel();
                        }
                    }
                });
                // The container already has a parent, the fragment view; adding it to the dialog's
                // FrameLayout without detaching it first would throw IllegalStateException.
                removeMoreLayoutParent();
                frameLayout.addView(mMoreContentLayout, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                ));
                mDialog = new AlertDialog.Builder(mActivity)
                        .setView(view)
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                hideMoreArrow();
                                dialog.cancel();
                            }
                        })
                        .setCancelable(false)
                        .create();
                // Makes the window background transparent so only the inflated layout's own
                // background shows.
                UIUtils.setDialogWidth(mActivity, mDialog.getWindow(), 60);
                Window window = mDialog.getWindow();
                if (null != window) {
                    window.getDecorView().setBackgroundColor(mActivity.getResources().getColor(android.R.color.transparent));
                }
            }
            return mDialog;
        }
        return null;
    }

    private void showMoreArrow() {
        mArrowView.setImageResource(R.mipmap.icon_arrow_open);
    }

    private void hideMoreArrow() {
        mArrowView.setImageResource(R.mipmap.icon_arrow_close);
    }

    /**
     * In portrait the toggle only acts while the outer scroll view is at scrollY 0, and it flips
     * the container, shadow and top strip together. In landscape it always opens the dialog and
     * sets the arrow to its open icon.
     */
    public void performClick() {
        if (orientation == PORTRAIT) {
            if (null != activityScrollView && activityScrollView.getScrollY() != 0) {
                return;
            }
            if (mMoreContentLayout.getVisibility() != View.VISIBLE) {
                mMoreContentLayout.setVisibility(View.VISIBLE);
                mShadow.setVisibility(View.VISIBLE);
                mMoreTopLayout.setVisibility(View.VISIBLE);
            } else {

                mMoreContentLayout.setVisibility(View.GONE);
                mShadow.setVisibility(View.GONE);
                mMoreTopLayout.setVisibility(View.GONE);
            }
        } else {
            mMoreContentLayout.setVisibility(View.VISIBLE);
            showMoreArrow();
            show();
        }
    }

    /**
     * Calls createMoreDialog again, which rebuilds the dialog if onDestroyView has cleared it.
     */
    private void show() {
        mMoreContentLayout.setVisibility(View.VISIBLE);
        mDialog = createMoreDialog();
        if (null != mDialog) {
            mDialog.show();
        }
    }

    /**
     * Dismisses the dialog before the view is torn down so its window does not outlive the
     * fragment. Dismissing also fires the listener that resets the arrow. Clearing the field makes
     * the next createMoreDialog build a new dialog.
     */
    @Override
    public void onDestroyView() {
        if (null != mDialog) {
            mDialog.dismiss();
            mDialog = null;
        }
        super.onDestroyView();
    }

    /**
     * Splits the extra titles into 45 dp rows of four, with backgrounds that alternate starting
     * with gray. For example, 10 titles give rows of 4, 4 and 2 titles with gray, white and gray
     * backgrounds.
     */
    private void createMoreHandicap() {
        String[] titles = getMoreTitles();
        if (titles != null && titles.length > 0) {
            mMoreContentLayout.removeAllViews();
            List<String> mainHandicapTitles = new ArrayList<>(titles.length);
            mainHandicapTitles.addAll(Arrays.asList(titles));
            int len = mainHandicapTitles.size();
            boolean isOn = true;
            for (int i = 0; i < len; ) {
                int next = i + 4;
                HandicapLineView lineView = new HandicapLineView(mActivity);
                if (next >= len) {
                    next = len;
                }
                List<String> subTitles = mainHandicapTitles.subList(i, next);
                lineView.setTextsWithPlaceholder(subTitles.toArray(new String[subTitles.size()]));
                View view = lineView.getRootView();
                if (isOn) {
                    view.setBackgroundResource(R.color.bg_gray);
                } else {
                    view.setBackgroundResource(R.color.white);
                }
                isOn = !isOn;
                mMoreContentLayout.addView(lineView.getRootView(),
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, BUtils.dp2px(45)));
                i = next;
                if (i >= len) {
                    mArrowView.setVisibility(View.VISIBLE);
                    break;
                }
            }
        } else {
            mArrowView.setVisibility(View.GONE);
        }
    }

    /**
     * Must be non-empty, because both init paths throw otherwise.
     */
    protected abstract String[] getDefaultTitles();

    /**
     * May return null or an empty array, in which case no extra rows are built and the arrow is
     * hidden.
     */
    protected abstract String[] getMoreTitles();

    /**
     * Called once per extra row during each delayed redraw, with the row's position in the
     * container as index.
     */
    protected abstract void updateMoreHandicap(Symbol symbol, Finance finance, HandicapLineView lineView, int index);

    /**
     * 获取方向
     */
    protected int getOrientationMode() {
        return PORTRAIT;
    }

    /**
     * 将另一个父布局中的 子View 详情布局 moreLayout 移除自己Dialog中
     */
    private void removeMoreLayoutParent() {
        // Detaches the container from whatever parent it has, if that parent is a ViewGroup; with
        // no parent there is nothing to do.
        ViewParent parent = mMoreContentLayout.getParent();
        if (null == parent) return;
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(mMoreContentLayout);
        }
    }

    /**
     * mStock has static type BaseStock, so this call resolves to the updateView(BaseStock)
     * overload and only binds the common rows.
     */
    @Override
    protected void initData() {
        updateView(mStock);
    }

    /**
     * Merges the quote into mStock and keeps it as mSymbol, then copies any remembered finance
     * into it so a new quote does not lose those fields. After that it schedules the redraw, and
     * for Hong Kong stocks it also pushes the derived CAS data.
     */
    public final void updateView(Symbol stock) {
        if (null == stock) return;
        mSymbol = stock;
        if (null != mStock) {
            mStock.copy(stock);
        }
        if (mFinance != null) {
            stock.copy(mFinance);
        }
        updateSymbolFinance(stock, mFinance);
        if (Stocks.isHKStock(stock.market)) {
            CasStock casStock = getCasStock(stock);
            updateView(casStock);
        }
    }

    /**
     * Builds a new CasStock each time from the symbol's reference price, upper and lower reference
     * prices and order-imbalance quantity and direction.
     */
    private CasStock getCasStock(Symbol stock) {
        CasStock casStock = new CasStock();
        casStock.copyOnly(stock);
        casStock.price = stock.referencePrice;
        casStock.high = stock.referenceUpperPrice;
        casStock.low = stock.referenceLowerPrice;
        casStock.balance = stock.orderImbQuantity;
        casStock.balanceDirection = stock.orderImbDirection;
        return casStock;
    }

    /**
     * If no symbol has arrived yet, the warrant is only stored, and the redraw runs with an empty
     * Symbol.
     */
    public final void updateView(SymbolWarrant stockBull) {
        mWarrant = stockBull;
        if (null != mSymbol) {
            mSymbol.copy(stockBull);
        }
        updateSymbolFinance(mSymbol, mFinance);
    }

    /**
     * A null finance is stored as well, which clears mFinance, and the redraw then takes finance
     * from the symbol.
     */
    public final void updateView(Finance finance) {
        mFinance = finance;
        if (null != finance && null != mSymbol) {
            mSymbol.copy(finance);
        }
        updateSymbolFinance(mSymbol, finance);
    }

    public final void updateView(UpDownNum upDownNum) {
        mUpDownNum = upDownNum;
        updateHandicapUpDownNum(upDownNum, mCommonHandicap);
    }

    /**
     * 处理 updateView(UpDownNum upDownNum) 不需要多写一个空实现
     * @param upDownNum
     * @param handicap
     */
    protected void updateHandicapUpDownNum(UpDownNum upDownNum, StockQuoteRows handicap) {
    }


    /**
     * 港股更新
     *
     * @param stock
     */
    public final void updateView(CasStock stock) {
        // Posts to the fragment's handler, so updateCasStock runs later in that handler's queue
        // rather than inside this call.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                updateCasStock(stock);
            }
        });
    }

    /**
     * 更新CAS
     *
     * @param stock
     */
    protected void updateCasStock(CasStock stock) {
    }

    /**
     * Each call queues its own redraw 500 ms later on the main handler, and the redraw is skipped
     * if mActivity is null by then. A null symbol is replaced by an empty Symbol. When the
     * captured finance is null, finance comes from symbol.getFinance(); otherwise the mFinance
     * field is read as it is at run time.
     */
    private void updateSymbolFinance(Symbol currentSymbol, Finance currentFinance) {
        AppContext.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mActivity == null) return;
                final Symbol symbol = (currentSymbol != null) ? currentSymbol : new Symbol();
                Finance finance = (currentFinance == null) ? symbol.getFinance() : mFinance;


                updateView(mStock);

                updateCommonHandicap(symbol, finance, mCommonHandicap);
                // 更多买卖盘
                int len = mMoreContentLayout.getChildCount();
                // Each child's tag is cast to HandicapLineView, so the row views must carry their
                // HandicapLineView as their tag.
                for (int i = 0; i < len; i++) {
                    View view = mMoreContentLayout.getChildAt(i);
                    Object o = view.getTag();
                    HandicapLineView lineView = (HandicapLineView) o;
                    updateMoreHandicap(symbol, finance, lineView, i);
                }
            }
        }, 500);
    }

    /**
     * 常规买卖盘
     *
     * @param stock
     * @param finance
     * @param handicap
     */
    protected abstract void updateCommonHandicap(Symbol stock, Finance finance, StockQuoteRows handicap);

    public void updateView(BaseStock stock) {
        mCommonHandicap.bindStock(stock);
    }

    /**
     * Returns the number of decimals to display, with 2 as the default until a symbol arrives.
     */
    public final int getDec() {
        if (null != mSymbol) {
            return mSymbol.getDec();
        }
        return 2;
    }

    /**
     * Push updates are merged into mStock and mSymbol when they match the same security. The
     * refresh is posted and then delayed a further 500 ms inside updateSymbolFinance; nothing is
     * redrawn while mSymbol is null.
     */
    @Override
    public void updatePushList(List<Symbol> symbols) {
        for (Symbol s : symbols) {
            if (mStock.isSameAs(s)) {
                mStock.copyPush(s);
            }
            if ((null != mSymbol) && mSymbol.isSameAs(s)) {
                mSymbol.copyPush(s);
            }
        }
        if (mSymbol == null) return;
        post(new Runnable() {
            @Override
            public void run() {
                updateSymbolFinance(mSymbol, mFinance);
                if (Stocks.isHKStock(mSymbol.market)) {
                    updateView(getCasStock(mSymbol));
                }
            }
        });

    }

    /**
     * Only stores the time; no redraw is triggered here.
     */
    public void updateServerTimePush(String serverTime) {
        this.serverTime = serverTime;
    }

    /**
     * Stores the 52-week range and schedules a redraw so that subclasses can show it.
     */
    public void setWeek52HighLow(double week52High, double week52Low) {
        this.week52High = week52High;
        this.week52Low = week52Low;
        updateSymbolFinance(mSymbol, mFinance);
    }
}
