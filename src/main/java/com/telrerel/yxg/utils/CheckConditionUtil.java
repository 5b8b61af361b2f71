/*
 * Validates form input for phone login, passwords and real-name certification, and checks whether
 * the user has a nickname. Each check method tests its rules in a fixed order, shows a centered
 * toast for the first rule that fails and returns false, so one call shows at most one message.
 * True means every rule passed. checkNickName works differently: it reads the current user from
 * UserConfig and shows no toast.
 */
package com.telrerel.yxg.utils;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.text.StringUtils2;

import java.util.Map;

public class CheckConditionUtil {

    /**
     * @param mobile 手机号
     * @return 是否通过
     */
    public static boolean checkPhoneNumber(String mobile) {
        boolean bl = true;
        // Emptiness is tested first, so a null or empty number gets the empty message rather than
        // the length message. After that only the length is checked; for example, a 10-digit
        // number fails with the 11-digit prompt.
        if (StringUtils2.isEmpty(mobile)) {
            ToastUtils.showCenterToast("手机号不能为空");
            bl = false;
        } else if (mobile.length() != 11) {
            ToastUtils.showCenterToast("请输入11位手机号");
            bl = false;
        }
        return bl;
    }


    /**
     * @param mobile   手机号
     * @param smsCode  手机验证码
     * @param isSendOk 验证码发送状态
     * @return 是否通过
     */
    public static boolean checkPhoneAndSms(String mobile, String smsCode, String isSendOk) {
        boolean bl = true;
        if (StringUtils2.isEmpty(mobile)) {
            ToastUtils.showCenterToast("手机号不能为空");
            bl = false;
        } else if (StringUtils2.isEmpty(smsCode)) {
            ToastUtils.showCenterToast("验证码不能为空");
            bl = false;
        } else if (StringUtils2.isEmpty(isSendOk)) {
            ToastUtils.showCenterToast("请先获取验证码");
            bl = false;
        }
        return bl;
    }


    /**
     * @param password 密码
     * @return 是否通过
     */
    public static boolean checkPassword(String password) {
        boolean bl = true;
        if (StringUtils2.isEmpty(password)) {
            ToastUtils.showCenterToast("密码不能为空");
            bl = false;
        } else if (password.length() < 6) {
            ToastUtils.showCenterToast("密码不能少于6位");
            bl = false;
        } else if (password.length() > 16) {
            ToastUtils.showCenterToast("密码不能超过16位");
            bl = false;
        }
        return bl;
    }

    /**
     * @param password        第一次输入的密码
     * @param passwordConfirm 第二次输入的密码
     * @return 是否通过
     */
    public static boolean checkPasswordSame(String password, String passwordConfirm) {
        boolean bl = true;
        if (!password.equals(passwordConfirm)) {
            ToastUtils.showCenterToast("两次输入密码不一致");
            bl = false;
        }
        return bl;
    }

    /**
     * @param reqData 参数
     * @return 是否通过
     */
    public static boolean checkCertification(Map<String, Object> reqData) {
        // Each field is checked only when its key is present, so a map without that key passes the
        // rule. The checks run in this order and stop at the first failure.
        if (reqData.containsKey("name") && StringUtils2.isEmpty((String) reqData.get("name"))) {
            ToastUtils.showCenterToast("姓名不能为空！");
            return false;
        }
        if (reqData.containsKey("id_number")) {
            String idNum = (String) reqData.get("id_number");
            if (StringUtils2.isEmpty(idNum)) {
                ToastUtils.showCenterToast("身份证号不能为空！");
                return false;
            } else if (idNum.length() != 18) {
                ToastUtils.showCenterToast("身份证号长度必须是18位！");
                return false;
            }
        }
        if (reqData.containsKey("addr_province") && StringUtils2.isEmpty((String) reqData.get("addr_province"))) {
            ToastUtils.showCenterToast("请选择所在地区！");
            return false;
        }
        if (reqData.containsKey("address") && StringUtils2.isEmpty((String) reqData.get("address"))) {
            ToastUtils.showCenterToast("详细地址不能为空！");
            return false;
        }
        if (reqData.containsKey("work_company") && StringUtils2.isEmpty((String) reqData.get("work_company"))) {
            ToastUtils.showCenterToast("工作单位不能为空！");
            return false;
        }
        if (reqData.containsKey("work_position") && StringUtils2.isEmpty((String) reqData.get("work_position"))) {
            ToastUtils.showCenterToast("工作职务不能为空！");
            return false;
        }
        return true;
    }

    /**
     * @return 当前登录用户是否已设置昵称 (false without a logged-in user)
     */
    public static boolean checkNickName() {
        com.telrerel.yxg.module.bean.UserBean user = com.telrerel.yxg.config.UserConfig.getUser();
        // Returns false both when no user is logged in and when the nickname is empty.
        return user != null && !StringUtils2.isEmpty(user.getNickName());
    }
}
