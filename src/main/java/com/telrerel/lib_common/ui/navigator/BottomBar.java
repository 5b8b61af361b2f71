package com.telrerel.lib_common.ui.navigator;

import java.util.List;

// 描述：底部导航栏配置，由 assets/main_tabs_config.json 解析。

public final class BottomBar {
    /** 选中颜色，如 "#E03C3C" */
    public String activeColor;
    /** 未选中颜色 */
    public String inActiveColor;
    /** 默认选中的 tab 下标 */
    public int selectTab;
    public List<Tab> tabs;

    public static final class Tab {
        /** 图标大小（dp），0 为默认 */
        public int size;
        /** 图标资源名（drawable 或 mipmap） */
        public String icon;
        /** 为 false 时不显示 */
        public boolean enable = true;
        /** 在导航栏中的顺序 */
        public int index;
        /** 对应 destination.json 的键 */
        public String pageUrl;
        public String title;
    }
}
