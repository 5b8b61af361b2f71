package com.telrerel.lib_common.ui.loading;

// 描述：加载动画类型。名称即 AVLoadingIndicatorView 的 indicators 包中的类名，供 IndicatorFactory 反射创建。

public enum IndicatorType {
    BallPulseIndicator
}
