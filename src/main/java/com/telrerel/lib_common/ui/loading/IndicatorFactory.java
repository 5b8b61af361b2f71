/*
 * Builds AVLoadingIndicatorView instances whose animation is chosen by class name, creating each
 * Indicator by reflection and caching it by name so views asking for the same name share one
 * instance.
 */
package com.telrerel.lib_common.ui.loading;

import android.content.Context;

import com.wang.avi.AVLoadingIndicatorView;
import com.wang.avi.Indicator;

import java.util.WeakHashMap;

// 描述：加载动画工厂-利用字符串进行创建指定特效

public final class IndicatorFactory {

    private static final WeakHashMap<String, Indicator> cache = new WeakHashMap<>();

    static AVLoadingIndicatorView createIndicatorView(String indicator, Context context) {
        AVLoadingIndicatorView avi = new AVLoadingIndicatorView(context);
 
        // A null result from createIndicator is cached too, so the lookup stays null and creation
        // is retried on the next call.
        if (cache.get(indicator) == null) {
            final Indicator newIndicator = createIndicator(indicator);
            cache.put(indicator, newIndicator);
        }
        avi.setIndicator(cache.get(indicator));
        return avi;
    }
 
    private static Indicator createIndicator(String indicator) {
        if (indicator == null || indicator.isEmpty()) return null;
        StringBuilder drawableClassName = new StringBuilder();
        // A bare name is resolved in the library's indicators package, so BallPulseIndicator
        // becomes com.wang.avi.indicators.BallPulseIndicator; a name containing a dot is taken as
        // a full class name.
        if (!indicator.contains(".")) {
            String defaultPackageName = AVLoadingIndicatorView.class.getPackage().getName();
            drawableClassName
                    .append(defaultPackageName)
                    .append(".indicators")
                    .append(".");
        }
        drawableClassName.append(indicator);
        try {
            Class<?> drawableClass = Class.forName(drawableClassName.toString());
            return (Indicator) drawableClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
