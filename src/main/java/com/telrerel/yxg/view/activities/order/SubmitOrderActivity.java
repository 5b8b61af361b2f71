/*
 * Lets a logged-in user pick a package, shows the amount to pay, and submits an order. When the
 * order is created, it fetches the order's details and navigates on. start() packs the extras.
 * initView creates two activity-scoped view models and points orderModel's listeners at this
 * activity. It then runs initData (package observer and buttons), initKfyy (service icon) and
 * initRecycler (list adapter). The observer preselects the first loaded package, and adapter
 * clicks replace the selection. productId, packageCode and price are the shared selection state
 * that createOrder and setAmountPaid read. A created order reaches OnSuccess, which asks
 * orderModel for the order info, and onSuccessInfo then navigates and closes this screen.
 */
package com.telrerel.yxg.view.activities.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.CreateOrderCallback;
import com.telrerel.yxg.callback.OrderInfoCallback;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.PackageListBindingBase;
import com.telrerel.yxg.module.bean.CreateOrderBean;
import com.telrerel.yxg.module.bean.OrderInfoBean;
import com.telrerel.yxg.module.bean.PackagesBean;
import com.telrerel.yxg.utils.DataHandleUtils;
import com.telrerel.yxg.utils.TwoClickUtil;
import com.telrerel.yxg.view.activities.buy.BuyKitWebViewActivity;
import com.telrerel.yxg.view.activities.topiccircle.PrivateWorkChatActivity;
import com.telrerel.yxg.view.adapter.choice.PackageAdapter;
import com.telrerel.yxg.view.dialog.PackageDetailDialog;
import com.telrerel.yxg.view.navigation.OrderNavigator;
import com.telrerel.yxg.viewmodel.CreateOrderSuccessCallback;
import com.telrerel.yxg.viewmodel.OrderDetailViewModel;
import com.telrerel.yxg.viewmodel.ProductViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 类说明：提交订单
 * </p>
 */
@SuppressWarnings("unused")
public class SubmitOrderActivity extends BaseActivity<PackageListBindingBase> implements OrderInfoCallback, CreateOrderCallback {
    //方案级别
    public static final String access_level_key = "title";

    //产品线key
    public static final String product_line_key = "guide_url";

    /**
     * Extra key for the category name, read into categoryName and shown in the package tag label.
     */
    public static final String categoryKey_key = "categoryKey";

    //产品线
    private String product_line;

    //方案级别
    private String access_level;

    //子分类名称
    private String categoryName;

    /**
     * Set from the first loaded package and again on each package click. It is sent as product_id
     * when an order is created, and stays null until some package is known.
     */
    private String productId;

    /**
     * Kept together with productId from the same package, and sent as package_code.
     */
    private String packageCode;

    //产品套餐
    private List<PackagesBean> packageList = new ArrayList<>();

    /**
     * Created in initRecycler, which runs after initData, so the package observer has to tolerate
     * it being null.
     */
    private PackageAdapter mPackageListAdapter;
    /**
     * Supplies the package list through getPackages() after loadProducts is called.
     */
    private ProductViewModel packageListModel;

    //实付金额
    private double finalAmount = 0.00;

    //商品单价
    private double price = 0;

    /**
     * Created on the first detail click and reused for later ones.
     */
    private PackageDetailDialog mPackageDetailDialog;

    /**
     * Its orderInfoListener and createOrderListener are this activity, so order results come back
     * through OnSuccess and onSuccessInfo.
     */
    private OrderDetailViewModel orderModel;

    /**
     * Stores the three strings under the key constants. initData reads only the access level and
     * the category key.
     */
    public static void start(Context context, String access_level, String product_line, String categoryKey) {
        Intent intent = new Intent(context, SubmitOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(access_level_key, access_level);
        bundle.putString(product_line_key, product_line);
        bundle.putString(categoryKey_key, categoryKey);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_order;
    }

    @Override
    protected void initView(PackageListBindingBase binding) {
        packageListModel = new ViewModelProvider(this).get(ProductViewModel.class);
        // Listeners are attached before initData wires the submit button, so any order result
        // already has a receiver.
        orderModel = new ViewModelProvider(this).get(OrderDetailViewModel.class);
        orderModel.orderInfoListener = this;
        orderModel.createOrderListener = this;
        initData();
        initKfyy();
        initRecycler();
    }

    /**
     * 专属顾问帮订
     */
    public void btnHelp(View view) {
        // Opens the same private chat as the title-bar service icon, with the same arguments.
        PrivateWorkChatActivity.startPrivateWorkChat(this, -1, null, 10);
    }

    private void initRecycler() {
        mbind.rvPackages.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mPackageListAdapter = new PackageAdapter(this);
        mbind.rvPackages.setAdapter(mPackageListAdapter);
        mPackageListAdapter.listener = new PackageAdapter.OnPackageListener() {
            @Override
            public void onPackageClick(PackagesBean packagesBean) {
                // A null package or one with an empty package code is ignored, and the previous
                // selection and price stay.
                if (packagesBean != null) {
                    if (!StringUtils.isEmpty(packagesBean.getPackage_code())) {
                        productId = packagesBean.getProduct_id();
                        packageCode = packagesBean.getPackage_code();
                        // When the package has no sell prices, price keeps its earlier value.
                        // Otherwise the first sell price is used.
                        if (!StringUtils.isEmpty(packagesBean.getSell_price()))
                            price = packagesBean.getSell_price().get(0).doubleValue();
                        setAmountPaid();
                    }
                }
            }

            @Override
            public void onDetailClick(String package_code) {
                openPackageDetail(package_code);
            }
        };
    }

    private void initData() {
        mbind.includeTitle.tvTitle.setText("订单提交");
        product_line = "yxg";
        access_level = getIntent().getStringExtra(access_level_key);
        categoryName = getIntent().getStringExtra(categoryKey_key);
        // Packages are loaded only for a user with a non-empty mobile number. Otherwise the list
        // and the amount label are left untouched.
        if (UserConfig.getInstance().getUser() != null && !StringUtils.isEmpty(UserConfig.getInstance().getUser().getMobile())) {
            packageListModel.loadProducts(product_line, UserConfig.getInstance().getUser().getMobile(), access_level);
            packageListModel.getPackages().observe(this, packagesBeans -> {
                //套餐为空
                mbind.emptyView.setVisibility(StringUtils.isEmpty(packagesBeans) ? View.VISIBLE : View.GONE);
                // An empty result only shows the empty view and keeps any earlier selection.
                if (!StringUtils.isEmpty(packagesBeans)) {
                    packageList = packagesBeans;
                    if (mPackageListAdapter != null) {
                        mPackageListAdapter.packages = packageList;
                        mPackageListAdapter.notifyDataSetChanged();
                    }
                    // Preselects the first package. For example, sell prices [199] give price
                    // 199.0, and the label reads ¥ plus formatTwo(199.0).
                    if (!StringUtils.isEmpty(packageList)) {
                        if (!StringUtils.isEmpty(packageList.get(0).getSell_price())) {
                            price = packageList.get(0).getSell_price().get(0).doubleValue();
                        }
                        productId = packageList.get(0).getProduct_id();
                        packageCode = packageList.get(0).getPackage_code();
                    }
                    setAmountPaid();
                }
            });
        }
        // The category name is filled into the tag format string; with no name, the alternative
        // tag text is shown.
        if (!StringUtils.isEmpty(categoryName)) {
            mbind.tvPackageTag.setText(String.format(getApplicationContext().getString(R.string.str_package_tag), categoryName));
        } else {
            mbind.tvPackageTag.setText(getApplicationContext().getString(R.string.str_package_tag_add));
        }
        mbind.includeTitle.ivBack.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mbind.btnSubmit.setOnClickListener(v -> {
            // When TwoClickUtil reports a repeated click, no order is created, but the click is
            // still tracked.
            if (TwoClickUtil.isContinueClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            //去支付
            createOrder();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 生成订单
     */
    private void createOrder() {
        // A local copy of the view model is handed to the callback that receives the create-order
        // response.
        OrderDetailViewModel orderModel = this.orderModel;
        RequestBuilder builder = new RequestBuilder();
        builder.url = "/api/v1/client/orders";
        // Posts the current selection with a fixed deduction of "0.0" and an empty coupon code.
        builder.addParam("product_id", productId).addParam("package_code", packageCode)
                .addParam("deduction_amount", "0.0").addParam("coupon_code", "").build().post()
                .enqueue(new CreateOrderSuccessCallback(orderModel));
    }

    /**
     * 获取订单信息
     *
     * @param orderNo 订单号
     */
    private void getOrder(String orderNo) {
        // Results arrive through onSuccessInfo because this activity is orderModel's
        // orderInfoListener.
        orderModel.loadOrder(orderNo, 1);
    }

    /**
     * @Description 生成订单成功回调
     */
    @Override
    public void OnSuccess(CreateOrderBean createOrderBean) {
        // Only a non-empty order number leads to fetching the order. Otherwise nothing further
        // happens.
        if (!StringUtils.isEmpty(createOrderBean.getOrder().getOrder_no())) {
            getOrder(createOrderBean.getOrder().getOrder_no());
        }
    }

    /**
     * 获取订单信息成功回调
     */
    @Override
    public void onSuccessInfo(OrderInfoBean infoBean) {
        if (infoBean != null) {
            // Lets OrderNavigator pick the next screen from the navi code. It then closes any
            // BuyKitWebViewActivity on the stack and this activity, so back does not return to the
            // purchase flow.
            OrderNavigator.navigateOrder(SubmitOrderActivity.this, infoBean.getNavi_code(), infoBean);
            ActivityStack.finishActivity(BuyKitWebViewActivity.class);
            finish();
        }
    }

    /**
     * 打开套餐详情弹窗
     */
    private void openPackageDetail(String packageUrl) {
        // Lazy creation, so the dialog is built only when a detail is first requested.
        if (mPackageDetailDialog == null) {
            mPackageDetailDialog = new PackageDetailDialog(this);
        }
        if (mPackageDetailDialog != null) {
            mPackageDetailDialog.showUrl(packageUrl);
        }
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        // Dark status and navigation icons, with the title bar pushed below the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .titleBarMarginTop(mbind.titleBarLayout)
                .init();
    }

    /**
     * @Description 在线客服
     */
    private void initKfyy() {
        // Resizes the right title icon to 26dp square, converted to pixels, before showing the
        // service image.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mbind.includeTitle.ivRightIcon.getLayoutParams();
        layoutParams.width = DisplayUtils.dp2px(26f);
        layoutParams.height = DisplayUtils.dp2px(26f);
        mbind.includeTitle.ivRightIcon.setLayoutParams(layoutParams);
        mbind.includeTitle.ivRightIcon.setImageResource(R.mipmap.customer_service_black);
        mbind.includeTitle.ivRightIcon.setOnClickListener(v -> {
            PrivateWorkChatActivity.startPrivateWorkChat(SubmitOrderActivity.this, -1, null, 10);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * finalAmount is price clamped at zero. For example, price -5 gives 0.0 and shows ¥ plus
     * formatTwo(0.0).
     */
    private void setAmountPaid() {
        finalAmount = price;
        if (finalAmount < 0.0) {
            finalAmount = 0.0;
        }
        mbind.tvAmountPaid.setText("¥" + DataHandleUtils.formatTwo(finalAmount));
    }
}
