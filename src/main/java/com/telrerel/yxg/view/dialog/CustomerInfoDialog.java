package com.telrerel.yxg.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrerel.lib_common.util.text.StringUtils3;
import com.telrerel.yxg.R;
import com.telrerel.yxg.data.CustomerInfoCallback;
import com.telrerel.yxg.module.bean.PersonCardInfoHBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.utils.GlideUtils;

/**
 * 客户信息弹窗：显示聊天对象的头像、姓名和手机号，
 * 关闭时回调 onCustomerInfoCancelled，点“发消息”时回调 onCustomerInfoUpdated。
 */
public final class CustomerInfoDialog extends Dialog implements View.OnClickListener {

    private final Context context;
    private UserBean user;
    private CustomerInfoCallback callback;

    private CustomerInfoDialog(Context context) {
        super(context, R.style.theme_bg_dialog);
        this.context = context;
        setCanceledOnTouchOutside(false);
    }

    public static CustomerInfoDialog create(Context context) {
        return new CustomerInfoDialog(context);
    }

    /**
     * 绑定客户信息并显示
     *
     * @param info     客户名片信息，为空时不显示
     * @param callback 结果回调
     */
    public void show(PersonCardInfoHBean info, CustomerInfoCallback callback) {
        if (info == null) {
            return;
        }
        this.user = info.getUser();
        this.callback = callback;
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_person_info);

        ImageView avatarImage = findViewById(R.id.iv_head);
        TextView nameText = findViewById(R.id.tv_name);
        TextView phoneText = findViewById(R.id.tv_phoneNumber);
        FrameLayout closeLayout = findViewById(R.id.fl_close);
        TextView callText = findViewById(R.id.tv_call);
        TextView messageText = findViewById(R.id.tv_message);
        closeLayout.setOnClickListener(this);
        messageText.setOnClickListener(this);
        callText.setVisibility(View.GONE);

        if (user != null) {
            if (!StringUtils3.isEmpty(user.getIconUrl())) {
                GlideUtils.loadPeopleCircleImage(context, user.getIconUrl(), avatarImage);
            }
            if (!StringUtils3.isEmpty(user.getRealName())) {
                nameText.setText(user.getRealName());
            } else if (!StringUtils3.isEmpty(user.getNickName())) {
                nameText.setText(user.getNickName());
            } else if (!StringUtils3.isEmpty(user.getName())) {
                nameText.setText(user.getName());
            }
            phoneText.setText(StringUtils3.formatPhone(user.getMobile()));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fl_close) {
            dismiss();
            if (callback != null) {
                callback.onCustomerInfoCancelled(user);
            }
        } else if (id == R.id.tv_message) {
            dismiss();
            if (callback != null) {
                callback.onCustomerInfoUpdated(user);
            }
        }
    }
}
