/*
 * Shows a person's card with avatar, name, phone number and order list, plus close, call and
 * message actions. Instances come from create. bindData stores the user data, gives the orders to
 * the adapter and shows the dialog. onCreate, which runs on that first show, fills the header
 * views from the stored user. Because onCreate runs once per instance, a later bindData on the
 * same dialog changes the order list while the header keeps the values from the first binding.
 */
package com.telrerel.yxg.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.text.StringUtils3;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.PlaceholderCallback;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.bean.PersonCardInfoHBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.view.adapter.person.PersonOrderAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 个人名片弹窗
 */
public final class PersonCardDialog extends Dialog implements View.OnClickListener {

    private UserBean user;
    private UserBean salesAssistant;
    private PlaceholderCallback callback;

    private Context context;

    private RecyclerView ordersList;
    private ImageView avatarImage, closeImage;
    private FrameLayout closeLayout;
    private TextView nameText, phoneText, callText, messageText;
    private String xgName;

    private PersonOrderAdapter ordersAdapter;

    private PersonCardDialog(Context context) {
        super(context, R.style.theme_bg_dialog);
        this.context = context;
        // The adapter is made here rather than in onCreate, so bindData can hand it orders before
        // the view exists.
        ordersAdapter = new PersonOrderAdapter(context);
        setCanceledOnTouchOutside(false);
    }

    public static PersonCardDialog create(Context context) {
        return new PersonCardDialog(context);
    }

    /**
     * 绑定名片信息
     *
     * @param personCardInfo 用户及订单信息
     */
    public void bindData(PersonCardInfoHBean personCardInfo, PlaceholderCallback callback) {
        this.callback = callback;
        this.user = personCardInfo.getUser();
        this.salesAssistant = personCardInfo.getSalesAssistant();
        this.xgName = personCardInfo.getXgName();
        ordersAdapter.setOrders(personCardInfo.getOrders());
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_person_info);

        //----------------------------------  View  --------------------------------------//
        ordersList = findViewById(com.yxg.zms.prod.R.id.recycler_view);
        ordersList.setLayoutManager(new LinearLayoutManager(context));
        ordersList.setAdapter(ordersAdapter);

        avatarImage = findViewById(R.id.iv_head);
        nameText = findViewById(R.id.tv_name);
        phoneText = findViewById(R.id.tv_phoneNumber);
        closeLayout = findViewById(R.id.fl_close);
        closeLayout.setOnClickListener(this);
        callText = findViewById(R.id.tv_call);
        callText.setOnClickListener(this);
        messageText = findViewById(R.id.tv_message);
        messageText.setOnClickListener(this);
        closeImage = findViewById(R.id.fl_close_image);

        // With no user, the header keeps the layout's defaults and the call button stays visible.
        if (user != null) {
            if (!StringUtils3.isEmpty(user.getIconUrl())) {
                GlideUtils.loadPeopleCircleImage(context, user.getIconUrl(), avatarImage);
            }
            // The name falls back from real name to nickname to account name; when all three are
            // empty, the layout's text stays.
            if (!StringUtils3.isEmpty(user.getRealName())) {
                nameText.setText(user.getRealName());
            } else if (!StringUtils3.isEmpty(user.getNickName())) {
                nameText.setText(user.getNickName());
            } else if (!StringUtils3.isEmpty(user.getName())) {
                nameText.setText(user.getName());
            }
            phoneText.setText(StringUtils3.formatPhone(user.getMobile()));
            UserConfig.getInstance().getRoleCode2().equals("ROLE_TG");
            // Whenever a user is present, the call button is hidden.
            callText.setVisibility(View.GONE);
            closeImage.setBackgroundResource(R.mipmap.icon_close_dialog_button);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fl_close) {
            dismiss();
        } else if (id == R.id.tv_call) {
            // Call and message both only close the dialog, and only when a callback and a user
            // were bound.
            if (callback != null && user != null) {
                dismiss();
            }
        } else if (id == R.id.tv_message) {
            if (callback != null && user != null) {
                dismiss();
            }

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
