/*
 * Collects real-name verification details (name, ID number, region, address, employer and
 * position), posts them, and then either closes or starts contract signing for an order. start()
 * packs two flags, the order number and optional earlier details into extras, and initView reads
 * them back. When the user is already verified, the page becomes read-only and shows the stored
 * values as hints. Otherwise a TextViewCheckUtil callback switches the submit button on and off,
 * the area dialog fills areaList, and submit turns these into request parameters. A result in the
 * TextViewModel's text either finishes the page or calls ContractViewModel.signContract, whose URL
 * comes back through getContractUrl.
 */
package com.telrerel.yxg.view.activities.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.lib_network.request.RequestBuilder;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.BooleanCallback;
import com.telrerel.yxg.callback.ContractCallback;
import com.telrerel.yxg.callback.TwoStepCallback;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.CertificationBaseBinding;
import com.telrerel.yxg.viewmodel.AddressViewModel;
import com.telrerel.yxg.viewmodel.TextCallback;
import com.telrerel.yxg.viewmodel.ContractViewModel;
import com.telrerel.yxg.viewmodel.TextViewModel;
import com.telrerel.yxg.view.dialog.AreaSelectDialog;
import com.telrerel.yxg.module.bean.AreaSelectBean;
import com.telrerel.yxg.module.bean.CheckCertificationBean;
import com.telrerel.yxg.utils.AddressDataUtil;
import com.telrerel.yxg.utils.CheckConditionUtil;
import com.telrerel.yxg.utils.DataHandleUtils;
import com.telrerel.yxg.utils.DialogUtils;
import com.telrerel.yxg.utils.TextViewCheckUtil;
import com.telrerel.yxg.utils.TwoClickUtil;
import com.telrerel.yxg.web.WebActivity;

import java.util.List;
import java.util.WeakHashMap;

/**
 * 实名认证页
 */
public class CertificationActivity extends BaseActivity<CertificationBaseBinding> implements ContractCallback {

    /**
     * Created with new instead of ViewModelProvider, and used only to call loadAddress when
     * AddressDataUtil holds no list yet.
     */
    private AddressViewModel addressModel;
    private TextViewModel certificationModel;
    private ContractViewModel contractModel;
    /**
     * Last non-empty selection from the area dialog; it stays null until the user picks one, and
     * then submit sends an empty addr_province.
     */
    private List<AreaSelectBean> areaList;
    /**
     * 选择省市区弹框
     */
    private AreaSelectDialog chooseAreaDialog;
    /**
     * True when the user is already verified: the form becomes read-only and leaving needs no
     * confirmation.
     */
    private boolean isCertification;
    private String orderNo;
    /**
     * When true, a successful submit only finishes the page instead of starting contract signing.
     */
    private boolean isBackCenter;
    private CheckCertificationBean.CertificationInfoBean certificationInfoBean;

    /**
     * The extra keys here must match the ones read in initView; the details bean is put only when
     * non-null, so getSerializableExtra yields null otherwise.
     */
    public static void start(Activity context, boolean isCertification, CheckCertificationBean.CertificationInfoBean certificationInfoBean, String orderNo, boolean isBackCenter) {
        Intent intent = new Intent(context, CertificationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCertification", isCertification);
        bundle.putBoolean("isBackCenter", isBackCenter);
        bundle.putString("orderNo", orderNo);
        if (certificationInfoBean != null) {
            bundle.putSerializable("serializable", certificationInfoBean);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_certification;
    }

    @Override
    protected void initView(CertificationBaseBinding mBind) {
        initTitleBar();
        addressModel = new AddressViewModel();
        certificationModel = new ViewModelProvider(this).get(TextViewModel.class);
        contractModel = new ViewModelProvider(this).get(ContractViewModel.class);
        // Registers this activity so the result of signContract arrives in getContractUrl.
        contractModel.listener = this;
        if (UserConfig.getInstance().getUser() != null) {
            mbind.phoneTv.setText(DataHandleUtils.replaceMask(UserConfig.getInstance().getUser().getMobile(), 3, 4));
        }
        isCertification = getIntent().getBooleanExtra("isCertification", false);
        isBackCenter = getIntent().getBooleanExtra("isBackCenter", false);
        certificationInfoBean = (CheckCertificationBean.CertificationInfoBean) getIntent().getSerializableExtra("serializable");
        orderNo = getIntent().getStringExtra("orderNo");
        // Must run after the extras are read, because it branches on isCertification and
        // certificationInfoBean.
        setCertificationStateUi();
        if (StringUtils.isEmpty(AddressDataUtil.getInstance().getAddressList())) {
            addressModel.loadAddress();
        }

        // The button starts disabled; only the BooleanCallback below enables it again.
        mbind.submitTv.setEnabled(false);
        new TextViewCheckUtil.textChangeListener(mbind.submitTv)
                .addAllEditText(mbind.nameEt, mbind.idCardEt, mbind.addressEt, mbind.workCompanyEt, mbind.workPositionEt, mbind.areaTv);
        TextViewCheckUtil.setChangeListener(new BooleanCallback() {
                    @Override
                    public void onStateChanged(boolean canSubmit) {
                        // Enabled state and background colour always change together, so a
                        // disabled button always shows the unable colour.
                        if (canSubmit) {
                            mbind.submitTv.setEnabled(true);
                            mbind.submitTv.setBackgroundResource(R.color.color_main_theme);
                        } else {
                            mbind.submitTv.setBackgroundResource(R.color.color_unable_bg);
                            mbind.submitTv.setEnabled(false);
                        }
                    }
                });
    }

    /**
     * Stored values go into hints, not text, so the disabled fields stay empty; each one is
     * applied only when non-empty, and the name is passed through replaceMask.
     */
    private void setCertificationStateUi() {
        if (isCertification) {
            mbind.nameEt.setEnabled(false);
            mbind.idCardEt.setEnabled(false);
            mbind.areaRelative.setEnabled(false);
            mbind.addressEt.setEnabled(false);
            mbind.workCompanyEt.setEnabled(false);
            mbind.workPositionEt.setEnabled(false);
            mbind.bottomLayout.setVisibility(View.GONE);
            mbind.submitTv.setVisibility(View.GONE);
            if (certificationInfoBean != null) {
                if (!StringUtils.isEmpty(certificationInfoBean.getName())) {
                    mbind.nameEt.setHint(DataHandleUtils.replaceMask(certificationInfoBean.getName(), 0, 1));
                }
                if (!StringUtils.isEmpty(certificationInfoBean.getId_card())) {
                    mbind.idCardEt.setHint(certificationInfoBean.getId_card());
                }
                if (!StringUtils.isEmpty(certificationInfoBean.getDistrict())) {
                    mbind.areaTv.setHint(certificationInfoBean.getDistrict());
                }
                if (!StringUtils.isEmpty(certificationInfoBean.getAddress())) {
                    mbind.addressEt.setHint(certificationInfoBean.getAddress());
                }
                if (!StringUtils.isEmpty(certificationInfoBean.getWork_company())) {
                    mbind.workCompanyEt.setHint(certificationInfoBean.getWork_company());
                }
                if (!StringUtils.isEmpty(certificationInfoBean.getWork_position())) {
                    mbind.workPositionEt.setHint(certificationInfoBean.getWork_position());
                }
            }
        }
    }

    private void initTitleBar() {
        // The title-bar back arrow follows the same rule as showConfirmDialog: close at once when
        // verified, otherwise ask first.
        mbind.titleBar.setLeftIcon(R.mipmap.ic_back).setTitle("实名认证").setLeftClickListener(v -> {
            if (isCertification) {
                finish();
            } else {
                // Confirming (onPrepare) closes the page; onFinish does nothing, so cancelling
                // leaves the user on the form.
                DialogUtils.showSimpleDialog(CertificationActivity.this, "您确定要退出实名认证吗？", new TwoStepCallback() {
                    @Override
                    public void onPrepare() {
                        finish();

                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }
        });
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .titleBarMarginTop(mbind.topView)
                .init();
    }

    /**
     * Both the area row and the area text open the same dialog.
     */
    public void areaRelative(View view) {
        showAreaSelect();
    }

    public void areaTv(View view) {
        showAreaSelect();
    }

    /**
     * The dialog is built once and reused, so its listener is set only at creation and every later
     * selection overwrites areaList.
     */
    private void showAreaSelect() {
        if (chooseAreaDialog == null) {
            chooseAreaDialog = new AreaSelectDialog(this);
            chooseAreaDialog.listener = new AreaSelectDialog.AreaSelectListener() {
                @Override
                public void onAreaSelected(List<AreaSelectBean> areaSelectBeanList) {
                    // An empty selection leaves the previous areaList and area text unchanged.
                    if (StringUtils.isEmpty(areaSelectBeanList)) {
                        return;
                    }
                    areaList = areaSelectBeanList;
                    StringBuilder stringBuilder = new StringBuilder();
                    for (AreaSelectBean bean : areaList) {
                        if (!StringUtils.isEmpty(bean.getAreaName())) {
                            // Names are concatenated without a separator and "请选择" entries are
                            // skipped; for example, names A, B, "请选择" display as "AB".
                            if (!"请选择".equals(bean.getAreaName())) {
                                stringBuilder.append(bean.getAreaName());
                            }
                        }
                    }
                    mbind.areaTv.setText(stringBuilder);
                }
            };
        }
        if (chooseAreaDialog != null) {
            chooseAreaDialog.show();
        }
    }

    public void submitTv(View view) {
        // Rapid repeat taps are dropped by TwoClickUtil.isContinueClick.
        if (TwoClickUtil.isContinueClick()) {
            return;
        }
        submitCertification();
    }

    private void submitCertification() {
        // Returns silently when logged out, so nothing is sent and no observer is attached.
        if (!UserConfig.getInstance().isLoggedIn()) {
            return;
        }
        // All text values are trimmed; the phone number comes from the stored user, not from the
        // masked field.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("name", mbind.nameEt.getText().toString().trim());
        params.put("phone_number", UserConfig.getInstance().getUser().getMobile());
        params.put("id_number", mbind.idCardEt.getText().toString().trim());
        params.put("work_company", mbind.workCompanyEt.getText().toString().trim());
        params.put("work_position", mbind.workPositionEt.getText().toString().trim());
        params.put("address", mbind.addressEt.getText().toString().trim());
        // Province, city and district come from list positions 0, 1 and 2; with two entries, only
        // addr_province and addr_city are sent.
        if (!StringUtils.isEmpty(areaList)) {
            params.put("addr_province", areaList.get(0).getAreaName());
            if (areaList.size() > 1) {
                params.put("addr_city", areaList.get(1).getAreaName());
            }
            if (areaList.size() > 2) {
                params.put("addr_district", areaList.get(2).getAreaName());
            }
        } else {
            params.put("addr_province", "");
        }
        // The request is posted only when validation passes, but the observer below is attached
        // either way, once for the page.
        if (CheckConditionUtil.checkCertification(params)) {
            RequestBuilder builder = new RequestBuilder();
            builder.url = "/apiv2/ca/auth";
            RequestBuilder paramsBuilder = builder.params(params);
            paramsBuilder.tag = null;
            // The response is delivered into certificationModel, whose text LiveData the observer
            // below watches.
            paramsBuilder.build().post().enqueue(new TextCallback(certificationModel));
        }

        if (!certificationModel.getText().hasObservers()) {
        certificationModel.getText().observe(this, s -> {
            // With isBackCenter false, contract signing starts only when an order number exists
            // and a user is stored; otherwise the page simply stays open.
            if (isBackCenter) {
                finish();
            } else {
                if (!StringUtils.isEmpty(orderNo) && UserConfig.getInstance().getUser() != null) {
                    // The signer name is the current name field text, read when the result
                    // arrives.
                    contractModel.signContract(this, orderNo, mbind.nameEt.getText().toString().trim(), UserConfig.getInstance().getUser().getMobile());
                }
            }
        });
        }
    }

    @Override
    public void getContractUrl(String url) {
        WebActivity.start(this, url, "合同签订", null, true, false, null);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to showConfirmDialog; other keys go to the base class.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            showConfirmDialog();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void showConfirmDialog() {
        if (isCertification) {
            finish();
        } else {
            DialogUtils.showSimpleDialog(CertificationActivity.this, "您确定要退出实名认证吗？", new TwoStepCallback() {
                @Override
                public void onPrepare() {
                    finish();
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }
}
