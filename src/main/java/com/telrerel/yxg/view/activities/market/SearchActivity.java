/*
 * Runs a stock search screen whose subclasses decide how history is shown and how a chosen stock
 * is opened. Each edit of the search box cancels and reposts a delayed message, so a search runs
 * only after typing pauses. An empty box reloads history; otherwise the presenter gets the keyword
 * and market ids picked from mFrom. The presenter answers through searchSuccess or setEmpty, which
 * switch views on the UI thread, and setRecyclerView fills the list. Tapping a result stores it in
 * the preference history for the current source, then either posts it back to H5, returns it as an
 * activity result, or opens its detail.
 */
package com.telrerel.yxg.view.activities.market;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.livedata.LiveDataStore;
import com.telrerel.lib_common.util.android.KeyboardUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ItemCallback;
import com.telrerel.yxg.callback.SearchContract;
import com.telrerel.yxg.databinding.SearchBinding;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.SearchBean;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.search.SearchHistoryKeys;
import com.telrerel.yxg.search.SearchPresenter;
import com.telrerel.yxg.utils.AvoidDoubleClickListener;
import com.telrerel.yxg.utils.market.JsonUtil;
import com.telrerel.yxg.utils.market.PreferencesUtils;
import com.telrerel.yxg.view.adapter.market.selection.SearchResultAdapter;
import com.telrerel.yxg.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面
 */
public abstract class SearchActivity extends BaseActivity<SearchBinding> implements SearchContract.SearchView {

    /**
     * Message code for the delayed search; SearchHandler reacts only to this code, and onDestroy
     * clears it.
     */
    protected static final int RC_SEARCH = 1;
    /**
     * Debounce delay in milliseconds between the last edit and the search.
     */
    protected static final int INTERVAL = 500;

    /**
     * 期权
     */
    protected static final int REQCODE_OPTION = 1000;

    protected RecyclerView rv;
    protected View historyLayout;
    protected EditText et;
    protected View llSearchLayout;
    protected View tvNoResult;
    protected TextView tvHistoryClear;
    protected View btnCancel;
    private ImageView btnSearchDel;

    /**
     * Read from NEED_BACK_H5. When true, a tapped result is posted to the back_h5 LiveData and the
     * screen closes instead of opening detail.
     */
    protected boolean isNeedH5;

    /**
     * Source tag from the "type" extra. It selects the market ids in getMarkets and is passed to
     * SearchHistoryKeys to build the history key.
     */
    protected String mFrom;
    /**
     * From the "arg" extra, and 0 when absent. A positive value makes a tapped result go back
     * through setResult instead of opening detail.
     */
    protected int requestCode;
    /**
     * Initial text from the "action" extra, placed in the search box at startup.
     */
    protected String searchContent;

    protected Handler handler;
    private List<Integer> list;

    protected static final String FROM_ALL = "from all";
    protected static final String FROM_WARRANT = "from warrant";
    protected static final String FROM_TELETEXT = "from teletext";
    protected static final String FROM_OPTION = "from option";
    protected static final String FROM_ADD_WARN = "from_add_warn";
    protected static final String MARKET_LIST = "market_list";

    /**
     * 是否需要返回 h5
     */
    protected static final String NEED_BACK_H5 = "need_back_h5";

    protected SearchResultAdapter adapter;
    /**
     * Last non-null result list; the position arguments of the optional callbacks index into it.
     */
    protected List<SearchBean> dataList;
    protected SearchContract.SearchPresenter presenter;

    @Override
    protected void initView(SearchBinding mBinding) {

        // Created before the listeners below because afterTextChanged posts to it. The default
        // Handler constructor binds it to the calling thread's looper.
        handler = new SearchHandler(this);

        et = findViewById(R.id.et_search);
        btnCancel = findViewById(R.id.btn_cancel);
        rv = findViewById(R.id.rv);
        tvHistoryClear = findViewById(R.id.tv_history_clear);
        tvNoResult = findViewById(R.id.tv_no_result);
        llSearchLayout = findViewById(R.id.layout_history);
        historyLayout = findViewById(R.id.history_title_layout_id);
        btnSearchDel = findViewById(R.id.btn_search_del);

        list = (ArrayList<Integer>) getIntent().getSerializableExtra(MARKET_LIST);

        isNeedH5 = getIntent().getBooleanExtra(NEED_BACK_H5, false);

        // Listeners are attached before the prefill below, so setting searchContent fires
        // afterTextChanged and schedules a search after INTERVAL.
        setClickListener();
        readBundle();

        // The presenter must exist before the first delayed message is handled, since search()
        // calls it for a non-empty keyword.
        setPresenter(new SearchPresenter(this, this));

        if (!TextUtils.isEmpty(searchContent)) {
            et.setText(searchContent);
        }

        // Any scroll state change, including the start of a drag, hides the soft keyboard so it
        // does not cover the results.
        rv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                KeyboardUtils.hideSoftInputIfActive(SearchActivity.this);
            }
        });
    }

    protected abstract void initSearchHistory();

    protected abstract void jump2Detail(BaseStock stock);

    /**
     * With no extras, all three fields keep their defaults (null, 0, null), so a requestCode of 0
     * means results open detail.
     */
    protected void readBundle() {

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            mFrom = bundle.getString("type");
            requestCode = bundle.getInt("arg");
            searchContent = bundle.getString("action");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        et.requestFocus();
    }

    protected void setClickListener() {

        btnCancel.setOnClickListener(v -> finish());

        btnSearchDel.setOnClickListener(view -> et.setText(""));

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The clear button shows only while there is text.
                if (TextUtils.isEmpty(editable)) {
                    btnSearchDel.setVisibility(View.GONE);
                } else {
                    btnSearchDel.setVisibility(View.VISIBLE);
                }

                // Dropping the pending message before reposting leaves one search per pause. For
                // example, typing a, b and c within 500 ms ends in a single search for "abc", 500
                // ms after the c.
                if (handler.hasMessages(RC_SEARCH)) {
                    handler.removeMessages(RC_SEARCH);
                }

                handler.sendEmptyMessageDelayed(RC_SEARCH, INTERVAL);
            }
        });

        tvHistoryClear.setOnClickListener(new AvoidDoubleClickListener() {
            @Override
            public void onAvoidDoubleClick(View v) {

                showClearSearchHistoryDialog();
            }
        });
    }

    /**
     * 显示清除搜索历史记录
     */
    protected void showClearSearchHistoryDialog() {

        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this)
                .setTitle(R.string.str_tips);
        // The builder shows its content whenever content is set.
        builder.content = builder.context.getResources().getString(R.string.str_search_clear_history_msg);

        CommonDialog.CommonDialogBuilder dialogBuilder = builder
                .setCancelText(R.string.str_cancel)
                .setConfirmText(R.string.str_ok);
        // Confirm deletes the stored history for this source and reloads the history view; every
        // button dismisses the dialog.
        dialogBuilder.buttonListener = (dialogInterface, buttonType) -> {

            if (buttonType == DialogInterface.BUTTON_POSITIVE) {

                // Removes the entry under this source's key in the search_history preferences.
                PreferencesUtils.remove(SearchActivity.this, "search_history",
                        SearchHistoryKeys.getHistoryKey(SearchActivity.this, mFrom));

                initSearchHistory();
            }

            dialogInterface.dismiss();
        };
        dialogBuilder.show();
    }

    /**
     * 搜索股票
     */
    protected void search() {

        String keyword = et.getText().toString();

        // A blank box, such as after the clear button, shows history rather than sending an empty
        // query.
        if (TextUtils.isEmpty(keyword)) {

            // 展示搜索历史

            initSearchHistory();

        } else {

            // The keyword goes out with the market ids for the current source; results come back
            // through searchSuccess or setEmpty.
            presenter.recordSearch(getMarkets(), keyword);
        }
    }

    /**
     * Picks market ids from mFrom. The warrant, option and teletext sources get short lists, and
     * any other value, including null, gets the full default list.
     */
    protected int[] getMarkets() {

        int[] market;

        if (FROM_WARRANT.equals(mFrom)) {

            // 港股窝轮和牛熊证
            market = new int[]{2002, 2003};

        } else if (FROM_OPTION.equals(mFrom)) {

            // 港股期权
            market = new int[]{2002, 2006};

        } else if (FROM_TELETEXT.equals(mFrom)) {

            // 港股
            market = new int[]{2002};

        } else {

            // 港股，港股期货，指数，沪深，B股，美股，期权，新加坡，Gignas, OTC和期货
            market = new int[]{57000, 57001, 57002, 0, 1, 57003, 57004, 57005, 6, 7,
                    1000, 1001, 1004, 1008, 2002, 2003, 2004, 2005, 2007, 2017, 2006,
                    2031, 2034, 3, 1003, 5001};
        }

        return market;
    }

    @Override
    public void setPresenter(SearchContract.SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void searchSuccess(List<SearchBean> data) {

        // Wrapped in runOnUiThread so the presenter may call it from any thread. It shows the
        // result area and hides the no-result text, the history header and the clear button.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                llSearchLayout.setVisibility(View.VISIBLE);
                tvNoResult.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                tvHistoryClear.setVisibility(View.GONE);

                setRecyclerView(data);
            }
        });
    }

    /**
     * A null argument keeps the previous dataList, so the list is only redrawn, not replaced.
     */
    protected void setRecyclerView(List<SearchBean> data) {

        if (data != null) {
            dataList = data;
        }

        // The first call builds the adapter. Later calls copy dataList into adapter.results and
        // refresh it.
        if (adapter == null) {
            // Built once; the listeners set below stay for the life of the activity.
            adapter = new SearchResultAdapter(SearchActivity.this, dataList);

            adapter.addListener = new ItemCallback() {
                @Override
                public void onItemResult(Object value, int position) {

                    SearchBean searchBean = (SearchBean) value;

                    // Tapping add on a row already marked added does nothing. Otherwise
                    // addOptional, a hook that is empty in this class, receives the row position.
                    if (!searchBean.isAddOptional) {

                        addOptional(searchBean, position);
                    }
                }
            };

            adapter.itemListener = new ItemCallback() {
                @Override
                public void onItemResult(Object value, int position) {

                    SearchBean searchBean = (SearchBean) value;

                    BaseStock stock = new BaseStock();
                    stock.copyOnly(searchBean);

                    // History is written before any branch, so it is kept even when the screen
                    // closes right after.
                    saveHistoryAdd(stock);

                    // 来自h5
                    if (isNeedH5) {

                        Symbol symbol = new Symbol();
                        symbol.market = searchBean.market;
                        symbol.code = searchBean.code;
                        LiveDataStore.Holder2.instance.getOrCreate("back_h5").postValue(symbol);
                        finish();

                    } else if (requestCode > 0) {

                        Intent data = new Intent();
                        data.putExtra("object", stock);

                        // The caller reads the chosen stock from the "object" extra.
                        setResult(RESULT_OK, data);
                        finish();
                    } else {

                        jump2Detail(stock);
                    }
                }
            };

            rv.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
            rv.setAdapter(adapter);
        } else {

            if (dataList != null) {

                // Copies into the adapter's own list rather than swapping references, then redraws
                // every row.
                adapter.results.clear();
                adapter.results.addAll(dataList);
            }

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads this source's JSON list and appends the stock unless contains (via BaseStock.equals)
     * already finds it, so a repeated pick keeps its old place. It then zeroes price and lastClose
     * on every entry and writes the list back as JSON.
     */
    private void saveHistoryAdd(BaseStock stock) {

        String key = SearchHistoryKeys.getHistoryKey(this, mFrom);

        String stockJson = PreferencesUtils.getString(
                this, "search_history", key);

        List<BaseStock> it = null;

        if (!TextUtils.isEmpty(stockJson)) {
            it = JsonUtil.jsonToBeanList(stockJson,
                    new TypeToken<List<BaseStock>>() {
                    }.getType());
        }

        // Covers both missing JSON and JSON that parses to null, so history starts as an empty
        // list.
        if (it == null) {
            it = new ArrayList<>();
        }

        if (!it.contains(stock)) {
            it.add(stock);
        }

        // 历史记录中不保存价格
        for (BaseStock bean : it) {
            bean.price = 0;
            bean.lastClose = 0;
        }

        PreferencesUtils.putString(this, "search_history", key,
                it == null || it.isEmpty() ? "" : JsonUtil.beanToJson(it));
    }

    /**
     * 去详情
     *
     * @param stockList
     */
    protected void startActivity(List<BaseStock> stockList) {

        // The warrant source opens only the first stock, so stockList must not be empty; other
        // sources except add-warn open the whole list in the HK detail screen.
        if (FROM_WARRANT.equals(mFrom)) {
            WarrantActivity.start(this, stockList.get(0));
        } else if (FROM_ADD_WARN.equals(mFrom)) {
            // 添加预警

        } else {
            HkStockDetailActivity.start(this, stockList);
        }
    }

    protected void addOptional(SearchBean searchBean, final int position) {

    }

    /**
     * Marks the row at position as added and redraws just that row. Any exception, such as a
     * position beyond dataList, is printed after the success toast has already shown.
     */
    public void addOptionalSuccess(int position) {

        try {

            ToastUtils.showToast(getString(R.string.str_optional_add_success));
            dataList.get(position).isAddOptional = true;
            adapter.notifyItemChanged(position);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public void addOptionalFailed(int position) {

        ToastUtils.showToast(getString(R.string.str_optional_add_failed));
    }

    public void deleteOptionalFailed(int position) {

        ToastUtils.showToast(getString(R.string.str_optional_delete_failed));
    }

    /**
     * Mirrors addOptionalSuccess but clears the flag, so the row's add tap reaches addOptional
     * again.
     */
    public void deleteOptionalSuccess(int position) {

        try {
            ToastUtils.showToast(getString(R.string.str_optional_delete_success));
            dataList.get(position).isAddOptional = false;
            adapter.notifyItemChanged(position);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void setEmpty() {

        // Hides the result area and shows the no-result text; the history header is left as it
        // was.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                llSearchLayout.setVisibility(View.GONE);
                tvNoResult.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void initStatusBar() {

        // Pads the search title bar below the status bar and uses dark status and navigation
        // icons.
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).titleBar(mbind.searchTitleBar).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_dz;
    }

    @Override
    public void onDestroy() {
        // Drops a pending debounce message so search() does not run after destruction.
        handler.removeMessages(RC_SEARCH);
        super.onDestroy();
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    /**
     * Forwards only RC_SEARCH to its activity. It keeps a strong reference to the activity, which
     * is why onDestroy clears pending messages.
     */
    protected static final class SearchHandler extends Handler {

        protected SearchActivity activity;

        SearchHandler(SearchActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == RC_SEARCH && activity != null) {
                activity.search();
            }
        }
    }
}
