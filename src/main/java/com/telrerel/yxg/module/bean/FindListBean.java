package com.telrerel.yxg.module.bean;

import java.util.HashMap;

/**
 * No field has a getter or setter, so values are reachable only inside this class or through
 * reflection.
 */
public class FindListBean {
    private String ad_image_url;//广告图
    private String description;//描述
    private String source_url;//跳转地址图标
    private String  icon_url;//标题图标
    private String jump_type;//跳转类型
    private String btn_text;//按钮文字
    private int textColor;//文字颜色
    private int backGroundDrawable;//按钮资源id
    private String name;//直播间名称
    private String service_key;//直播间码
    private String room_id;//房间码
    private int is_menu;//是否显示菜单
    private int access_deny;//阻止权限
    /**
     * Values are typed as Object and need a cast when read.
     */
    private HashMap<String,Object> jump_params;//跳转参数

}
