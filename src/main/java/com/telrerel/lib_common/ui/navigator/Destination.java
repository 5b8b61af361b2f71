package com.telrerel.lib_common.ui.navigator;

// 描述：导航目的地，由 assets/destination.json 解析，键为 pageUrl。

public final class Destination {
    /** 页面路径，如 "main/tabs/home" */
    public String pageUrl;
    /** Fragment 或 Activity 的完整类名 */
    public String className;
    /** 导航 id；JSON 中未给出时由 NavGraphBuilder.assignIds 按 pageUrl 生成 */
    public int id;
    /** true 为 Fragment，false 为 Activity */
    public boolean isFragment;
    /** 是否为导航图的起始页 */
    public boolean asStarter;
    /** 是否需要登录 */
    public boolean needLogin;
}
