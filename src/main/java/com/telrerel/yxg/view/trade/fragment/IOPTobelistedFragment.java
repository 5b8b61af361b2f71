/*
 * Shows a paged list of new-share listings in a RecyclerView backed by ListingAdapter. initData
 * creates the repository and the adapter and requests page 1. The SmartRefreshLayout's
 * pull-to-refresh resets the page to 1, and its load-more raises the page by one. Every response
 * goes to responseListener, which parses result.list into NewShareItem objects. Page 1 replaces
 * the rows and later pages are appended. It also switches between the list and the no-data
 * placeholder and finishes whichever refresh or load-more indicator is running.
 */
package com.telrerel.yxg.view.trade.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvivio.app.main.trade.newshare.NewShareRepository;
import com.cyvivio.app.main.trade.newshare.model.NewShareItem;
import com.google.gson.reflect.TypeToken;
import com.telrerel.lib_common.util.collection.CollectionUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.RefreshListener;
import com.telrerel.yxg.network.net.http.JsonCallback;
import com.telrerel.yxg.utils.market.JsonUtil;
import com.telrerel.yxg.view.fragment.market.quotation.DzBaseFragment;
import com.telrerel.yxg.view.trade.adapter.ListingAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IOPTobelistedFragment extends DzBaseFragment implements RefreshListener {
    private NewShareRepository mNewSharesPresent;
    private RecyclerView iop_tobe_listted;
    private ListingAdapter ipoTobeListedAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayout no_data;
    /**
     * Page to request, starting at 1. It is changed before each request and read by
     * responseListener to decide whether to replace the rows or append to them.
     */
    private int mPageNum = 1;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_tobe_listted_iop;
    }

    @Override
    public void initLayout(View view) {
        iop_tobe_listted = view.findViewById(R.id.iop_tobe_listted);
        smartRefreshLayout = view.findViewById(R.id.smart_ll);
        no_data=view.findViewById(R.id.no_data);
    }

    protected boolean isNeedFragmentTitle() {
        return true;
    }

    @Override
    public void initData() {
        // The repository is built with the host activity and serves the first load, every refresh
        // and every load-more.
        mNewSharesPresent = new NewShareRepository(getActivity());
        iop_tobe_listted.setLayoutManager(new LinearLayoutManager(getActivity()));
        ipoTobeListedAdapter = new ListingAdapter();
        iop_tobe_listted.setAdapter(ipoTobeListedAdapter);

        // 打新第一步加载
        mNewSharesPresent.loadNewShareList(mPageNum, responseListener);

        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The counter is advanced before the request, so the callback sees a value above 1
                // and appends; for example, the second load-more after a refresh requests page 3.
                mPageNum++;
                mNewSharesPresent.loadNewShareList(mPageNum, responseListener);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the callback replace the adapter's rows instead of
                // appending to them.
                mPageNum = 1;
                mNewSharesPresent.loadNewShareList(mPageNum, responseListener);
            }
        });

    }

    @Override
    public void onRefresh(View refreshView) {

    }

    /**
     * Shared by the first load, refresh and load-more; it tells them apart only through mPageNum.
     */
    private JsonCallback responseListener=new JsonCallback() {
        @Override
        public void onResult(JSONObject object) {
            try {
                // getJSONObject throws JSONException when "result" is missing. That is caught
                // below, where the stack trace is printed and no view is changed.
                JSONObject result = object.getJSONObject("result");
                // optJSONArray gives null when "list" is absent or is not an array, and that case
                // joins the empty case below.
                JSONArray list = result.optJSONArray("list");
                // A missing or empty first page shows the placeholder and hides both the list and
                // the refresh layout. Any running refresh or load-more indicator is finished before
                // returning.
                if (list == null || list.length() <= 0) {
                    // On a later page an empty list leaves the rows and visibility as they are and
                    // only stops the indicators.
                    if (mPageNum == 1) {
                        no_data.setVisibility(View.VISIBLE);
                        iop_tobe_listted.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.GONE);
                    }
                    if (smartRefreshLayout.isRefreshing()) {
                        smartRefreshLayout.finishRefresh();
                    }
                    if (smartRefreshLayout.isLoading()) {
                        smartRefreshLayout.finishLoadmore();
                    }
                    return;
                }

                // The JSON array is converted back to text and deserialized through a Gson
                // TypeToken into typed NewShareItem objects.
                List<NewShareItem> newShareItems = JsonUtil.jsonToBeanList(list.toString(), new TypeToken<List<NewShareItem>>() {
                }.getType());
                if (newShareItems.size() == 0) {
                    no_data.setVisibility(View.VISIBLE);
                    iop_tobe_listted.setVisibility(View.GONE);
                    smartRefreshLayout.setVisibility(View.GONE);
                } else {
                    // A non-empty page brings the list back even if an earlier empty first page
                    // had hidden it.
                    no_data.setVisibility(View.GONE);
                    iop_tobe_listted.setVisibility(View.VISIBLE);
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    // The first page replaces all rows; for example, a refresh after pages 1 to 3
                    // were loaded drops the rows from pages 2 and 3.
                    if (mPageNum == 1) {
                        ipoTobeListedAdapter.listings.clear();
                        ipoTobeListedAdapter.listings.addAll(newShareItems);
                        if (!CollectionUtils.isEmpty(ipoTobeListedAdapter.listings)) {
                            ipoTobeListedAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A later page is appended whenever it holds items. An empty page stops
                        // the indicators and returns without touching the list.
                        if (newShareItems.size() > 0) {
                            ipoTobeListedAdapter.listings.addAll(newShareItems);
                            ipoTobeListedAdapter.notifyDataSetChanged();

                        } else {
                            if (smartRefreshLayout.isRefreshing()) {
                                smartRefreshLayout.finishRefresh();
                            }
                            if (smartRefreshLayout.isLoading()) {
                                smartRefreshLayout.finishLoadmore();
                            }
                            return;
                        }
                    }
                }
                // After the rows are updated, whichever indicator is still running is finished so
                // that the user can refresh or load again.
                if (smartRefreshLayout.isRefreshing()) {
                    smartRefreshLayout.finishRefresh();
                }
                if (smartRefreshLayout.isLoading()) {
                    smartRefreshLayout.finishLoadmore();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess() {
            if (smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();
            }
            if (smartRefreshLayout.isLoading()) {
                smartRefreshLayout.finishLoadmore();
            }
        }

    };



}
