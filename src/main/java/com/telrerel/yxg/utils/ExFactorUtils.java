package com.telrerel.yxg.utils;

import com.telrerel.lib_common.util.check.EmptyCheckUtil;
import com.telrerel.yxg.store.AppStore;
import com.telrerel.yxg.module.bean.FQBean;

/**
 * 除权因子计算
 *
 */
public class ExFactorUtils {

    private ExFactorUtils() {
    }

    public static final ExFactorUtils getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 原始因子公式
     * x1 :   标准前收价
     * x2 :   标准收盘价
     * y1 :   原始除权前收价
     * y2 :   原始除权收盘价
     *
     * @param x1 标准前收盘
     * @param x2 标准收盘
     * @param y1 原始除权前收盘
     * @param y2 原始除权收盘
     * @param key 原始分复key
     */
    public void solveEquations(double x1, double x2, double y1, double y2, String key) {
        // When x1 equals x2 the divisor is zero, so no factor is stored. E.g. x1=10, x2=11, y1=9,
        // y2=10 gives cashY -1 and circleX 0.
        double div = (x1 * 1.0d - x2);
        if (div == 0) {
            return;
        }
        double x = (x2 - x1);
        double y = (y2 - y1);
        FQBean fqBean = new FQBean();
        fqBean.cashY = (x1 * y - x * y1) / div;
        fqBean.circleX = (x * 1.0d - y * 1.0d) / div;
        fqBean.cacheTime = System.currentTimeMillis();
        //本地原始因子
        FQBean preFqBean = AppStore.getFQBean(key);
        if (!(EmptyCheckUtil.isEmpty(preFqBean))) {
            //相等
            if (preFqBean.circleX == fqBean.circleX && preFqBean.cashY == fqBean.cashY) {
                fqBean.isChecked = true;
            }
        }
        // The stored factor is always replaced, stamped with the current time.
        AppStore.setFQBean(key,fqBean);
    }

    /**
     * 通过当前标准k线收盘价，算出原始除权收盘价
     *
     * @param x   标准K线收盘价
     * @param key 原始分复key
     */
    public Double getExPrice(double x, String key) {
        //本地原始因子
        FQBean preFqBean = AppStore.getFQBean(key);
        if (EmptyCheckUtil.isEmpty(preFqBean)) {
            return null;
        }
        // Null when no factor is stored for key. E.g. circleX 0.1, cashY 2 and x 10 give 13.0.
        return (preFqBean.circleX + 1) * x + preFqBean.cashY;
    }

    private static final class Holder {
        public static final ExFactorUtils INSTANCE = new ExFactorUtils();
    }
}
