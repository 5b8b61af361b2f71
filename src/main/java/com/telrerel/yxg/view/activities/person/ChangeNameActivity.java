/*
 * Lets the signed-in user change their nickname. initView sets up the title bar, puts the stored
 * nickname in the edit field and asks UserProfileViewModel for the nickname change limit. The
 * limit observer then either locks the field and hides submit, or opens the field for editing with
 * a note on how many changes are left. Submit sends the trimmed text through the same view model,
 * and when the updated user arrives on userInfo the locally stored user is patched and saved and
 * the screen closes. The TextWatcher shows the delete icon only while the field holds text.
 */
package com.telrerel.yxg.view.activities.person;

import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.ActivityChangeNameBinding;
import com.telrerel.yxg.sms.UserProfileViewModel;
import com.telrerel.yxg.module.bean.ChangeNickNameLimitBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.utils.Tool;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class ChangeNameActivity extends BaseActivity<ActivityChangeNameBinding> implements TextWatcher {
    private UserProfileViewModel personViewModel;
    /**
     * 修改昵称的监听事件
     */
    Observer<UserBean> changeNameObserver = userBean -> {
        //昵称修改成功后，弹出toast,更改本地的昵称
        ToastUtils.showToast(getResources().getString(R.string.str_name_success));
        // Only nickname and name are copied onto the stored user, so every other field of the
        // saved user is kept as it was.
        UserBean user = UserConfig.getInstance().getUser();
        user.setNickName(userBean.getNickName());
        user.setName(userBean.getName());
        UserConfig.getInstance().saveUser(user);
        // The screen closes only after the patched user has been saved.
        finish();
    };
    Observer<ChangeNickNameLimitBean> changeNickNameLimitObserver = changeNickNameLimitBean -> {
        //判断是否还能修改昵称
        if (changeNickNameLimitBean.getElseLimit() == 0){
            // The whole sentence is coloured (span 0..length), unlike the editable case where only
            // the trailing part is coloured.
            String str = "昵称" + changeNickNameLimitBean.getLimitPeriodDates() + "天内已修改" + changeNickNameLimitBean.getLimitTimes() + "次，下次可修改时间为" + changeNickNameLimitBean.getNextFresh();
            SpannableString s_str = new SpannableString(str);
            s_str.setSpan(new ForegroundColorSpan(Color.parseColor(getApplicationContext().getString(R.color.color_assist_theme))), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mbind.tvLimitTips.setText(s_str);

            // Turning off both focus flags stops the field from being edited, and hiding submit
            // and the delete icon removes the other ways to change or send the name.
            mbind.etNickname.setFocusable(false);
            mbind.etNickname.setFocusableInTouchMode(false);
            mbind.btnSubmit.setVisibility(View.GONE);
            mbind.ivDelete.setVisibility(View.GONE);
            mbind.btnSubmit.setTextColor(getApplicationContext().getResources().getColor(R.color.alp_40_white));
            mbind.btnSubmit.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.color_unable_bg));
        }else {
            //可以更改
            String str = "昵称限制2-9个字，仅支持汉字、数字、英文字母。且" + changeNickNameLimitBean.getLimitPeriodDates() + "天内仅允许修改" + changeNickNameLimitBean.getLimitTimes() + "次，";
            // This sentence is kept in its own string so its length can mark where the coloured
            // span starts.
            String remainingChangesText = changeNickNameLimitBean.getNextFresh() + "前还可以修改" + changeNickNameLimitBean.getElseLimit() + "次。";
            str = str+remainingChangesText;

            SpannableString s_str = new SpannableString(str);
            // Only the trailing remainingChangesText sentence is coloured. For example, if str is 60 chars and
            // remainingChangesText is 15, the span covers 45..60.
            s_str.setSpan(new ForegroundColorSpan(Color.parseColor(getApplicationContext().getString(R.color.color_assist_theme))), str.length() - remainingChangesText.length(), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mbind.tvLimitTips.setText(s_str);

            // The field is focused, the cursor is put after the current nickname, and the keyboard
            // is opened, so the user can start typing at once.
            mbind.etNickname.requestFocus();
            mbind.btnSubmit.setVisibility(View.VISIBLE);
            mbind.etNickname.setSelection(mbind.etNickname.getText().length());
            Tool.showKeyboard(this);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_name;
    }

    @Override
    protected void initView(ActivityChangeNameBinding binding) {
        initTitleBar();
        requestChangeNickNameLimit();
    }

    /**
     * 请求修改昵称限制条件
     */
    private void requestChangeNickNameLimit(){
        // The provider is scoped to this activity, so the same view model instance serves both the
        // limit request and the later updateProfile call.
        personViewModel = new ViewModelProvider(this).get(UserProfileViewModel.class);
        // userInfo is created here if the view model left it null, because the observe call below
        // needs a LiveData to attach to.
        if (personViewModel.userInfo == null) {
            personViewModel.userInfo = new MutableLiveData<>();
        }
        //设置修改昵称的观察者
        personViewModel.userInfo.observe(this, changeNameObserver);
        personViewModel.getNickNameLimit().observe(this, changeNickNameLimitObserver);
        // The request is sent only after both observers are attached.
        personViewModel.requestNickNameLimit();
    }
    /**
     * 这里是设置标题的信息
     */
    private void initTitleBar() {
        mbind.titleBar.setLeftIcon(R.mipmap.ic_back)
                .setTitleText(getString(R.string.str_person_change_nickname))
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
        // The watcher is added before setText, so filling in the stored nickname already runs
        // onTextChanged and shows the delete icon when the name is not empty.
        mbind.etNickname.addTextChangedListener(this);
        mbind.etNickname.setText(UserConfig.getInstance().getUser().getNickName());
    }

    /**
     * 删除用户输入的昵称
     */
    public void clickDeleteBtn(View view) {
        mbind.etNickname.setText("");
    }

    /**
     * 点击提交，判断输入的昵称是否为空
     */
    public void clickSubmit(View view) {
        // The text is trimmed first, so a name made only of spaces counts as empty and shows the
        // tip instead of being sent.
        if (!StringUtils2.isEmpty(mbind.etNickname.getText().toString().trim())) {

            personViewModel.updateProfile(mbind.etNickname.getText().toString().trim(), null, this);
        } else {
            ToastUtils.showToast(getResources().getString(R.string.str_change_name_no_null_tips));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty field hides the delete icon. This runs on every edit, including setText("")
        // from clickDeleteBtn.
        if (s.length() == 0) {
            mbind.ivDelete.setVisibility(View.GONE);
        } else {
            mbind.ivDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
