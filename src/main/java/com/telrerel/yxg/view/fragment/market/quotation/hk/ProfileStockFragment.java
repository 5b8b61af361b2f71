/*
 * Fetches a stock's profile entries and renders each one as a title/content row inside a single
 * LinearLayout. The stock code comes from the arguments bundle with ".HK" appended.
 * requestProfileList posts that code with a fixed language to the profile query endpoint and
 * passes this fragment to both result callbacks. Results come back through the ListUpdateCallback
 * methods. Each of them posts to the fragment handler and rebuilds the layout from scratch, either
 * with one row per entry or with one reusable placeholder whose text says there is no data or that
 * loading failed. Requests start from initData, from a tap on an empty layout and each time the
 * page becomes visible.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.chart.data.SymbolListRepository;
import com.telrerel.yxg.chart.data.SymbolListRepository.ProfileListCallback;
import com.telrerel.yxg.chart.data.SymbolListRepository.ProfileListErrorCallback;
import com.telrerel.yxg.config.ApiUrls;
import com.telrerel.yxg.module.bean.ProfileBean;
import com.telrerel.yxg.module.bean.ProfileParams;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.view.fragment.market.quotation.DzBaseFragment;

import java.util.List;

/**
 * 股票概况
 */
public class ProfileStockFragment extends DzBaseFragment implements ListUpdateCallback<ProfileBean> {

    /**
     * Bundle key that createFragment stores the raw code under; setArguments reads the same string
     * literally.
     */
    public static final String CODE_KEY = "code";
    /**
     * Code as sent to the server, with the ".HK" suffix added in setArguments, so "00700" becomes
     * "00700.HK".
     */
    private String code;
    private LinearLayout layout;
    /**
     * Root view kept across onCreateView calls, so rows that were already built survive when the
     * fragment's view is recreated.
     */
    private View view;
    private TextView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached root is detached from its previous parent before it is returned, because
        // Android refuses to add a view that still has a parent.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = super.onCreateView(inflater, container, savedInstanceState);
        }
        return view;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_profile;
    }

    @Override
    public void initLayout(View contentView) {
        layout = contentView.findViewById(R.id.layout);
        // A tap acts as a retry, but only while the layout holds no child views; once rows or the
        // placeholder are shown, the tap does nothing.
        layout.setOnClickListener(v -> {
            if (layout.getChildCount() == 0) {
                requestProfileList();
            }
        });
        // Built once and reused for both the empty state and the error state.
        emptyView = createTextView();
    }

    @Override
    public void initData() {
        requestProfileList();
    }

    private void requestProfileList() {
        SymbolListRepository repository = new SymbolListRepository();
        String language = getLanguage();
        String code1 = code;
        ProfileParams params = new ProfileParams();
        params.setLanguage(language);
        params.setStockCode(code1);
        RequestBuilder builder = new RequestBuilder();
        builder.url = ApiUrls.getApiUrl("/f10/profile/query_profile");
        RequestBuilder request = builder.body(params, "application/json");
        request.lifecycleOwner = this;
        // Failures go to the error callback and successes to the list callback; both are given the
        // repository and this fragment as the ListUpdateCallback for the outcome.
        request.errorCallback = new ProfileListErrorCallback(repository, this);
        request.build().post().execute(
                new ProfileListCallback(repository, this));
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            // Appends the market suffix to whatever code the bundle holds.
            code = args. getString("code");
            code += ".HK";
        }
    }

    private TextView createTextView() {
        TextView tv = new TextView(getContext());
        tv.setTextColor(Color.parseColor("#A3A3A3"));
        tv.setTextSize(18);
        tv.setGravity(Gravity.CENTER);
        tv.setText(R.string.no_data);
        // Full width and 150 dp tall, so the placeholder fills a fixed band instead of collapsing
        // to its text height.
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, BUtils.dp2px(150));
        tv.setLayoutParams(params);
        return tv;
    }

    private void addItem(String item, String content) {
        // Inflated with the layout as parent only for its layout params, without attaching; the
        // addView below attaches it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_profile, layout, false);
        TextView tv_profile_title = view.findViewById(R.id.tv_title);
        TextView tv_content = view.findViewById(R.id.tv_content);
        View divide_id = view.findViewById(R.id.divide_id);
        tv_profile_title.setText(item);
        // Empty or null content shows "-"; any other content is parsed as HTML, so tags in the
        // server value render as styling.
        tv_content.setText(TextUtils.isEmpty(content) ? "-" : Html.fromHtml(content));
        tv_profile_title.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_assist_text));
        tv_content.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_assist_text));
        divide_id.setBackgroundColor(Color.parseColor("#FAFAFA"));
        layout.addView(view);
    }

    public static ProfileStockFragment createFragment(String code) {
        ProfileStockFragment fragment = new ProfileStockFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ProfileStockFragment.CODE_KEY, code);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before initialisation is done, the request is deferred by 500 ms on the handler instead
        // of running at once.
        if (isVisibleToUser) {
            if (isInitDone) {
                requestProfileList();
            } else {
                getHandler().postDelayed(this::requestProfileList, 500);
            }
        }
    }

    @Override
    public void onUpdateDataList(List<ProfileBean> list, int type, String msg) {
        // Posted to the handler; all previous children are removed first, so a repeated response
        // replaces the rows instead of appending to them.
        getHandler().post(() -> {
            layout.removeAllViews();
            for (ProfileBean kv : list) {
                addItem(kv.key, kv.value);
            }
        });
    }

    @Override
    public void onUpdateEmptyList(String msg) {
        getHandler().post(() -> {
            emptyView.setText(R.string.no_data);
            // Removing all children first also detaches emptyView if it is already shown, so
            // adding it again does not fail because the view still has a parent.
            layout.removeAllViews();
            layout.addView(emptyView);
        });
    }

    @Override
    public void onUpdateError(int code, String error) {
        getHandler().post(() -> {
            emptyView.setText(R.string.loading_fail_in_child);
            layout.removeAllViews();
            layout.addView(emptyView);
        });
    }

    // 返回语言
    private String getLanguage() {
        // The same "zh-Hans" value is returned whatever the device locale.
        String res = "zh-Hans";
        return res;
    }
}
