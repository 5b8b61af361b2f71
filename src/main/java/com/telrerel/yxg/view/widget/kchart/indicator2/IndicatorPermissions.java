/*
 * Caches the indicator permission list and the indicator configs read from UserConfig, and answers
 * yes/no questions about an indicator code from them. The single instance is built the first time
 * SingletonHolder is accessed, and its constructor fills both maps through loadIndicators. Every
 * permission query goes through getPermissions, which reloads from UserConfig while the permission
 * map is still empty, so data stored after construction is still picked up. The single-entry
 * queries return false for a code missing from the permission list, but isPeriodAllowed returns
 * true for such a code.
 */
package com.telrerel.yxg.view.widget.kchart.indicator2;

import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.bean.ZyIndicatorConfigEntity;
import com.telrerel.yxg.module.bean.ZyIndicatorListEntity;
import com.telrerel.yxg.view.widget.kchart.indicator3.IndicatorUtils;
import com.telrerel.lib_common.util.text.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class IndicatorPermissions {
    /**
     * Keyed by item_code in the order the stored list delivers them; a repeated code replaces the
     * earlier bean but keeps its original position.
     */
    private LinkedHashMap<String, ZyIndicatorListEntity.ZyInPermBean> permissions;
    private HashMap<String, ZyIndicatorConfigEntity.ItemsBean> indicatorConfigs;

    public static final class SingletonHolder {
        /**
         * The holder-class idiom: the instance is created when this nested class is first touched,
         * and class initialisation makes that happen once.
         */
        public static final IndicatorPermissions instance = new IndicatorPermissions((byte) 0);
    }

    IndicatorPermissions(byte b) {
        this();
    }

    private IndicatorPermissions() {
        this.permissions = new LinkedHashMap<>();
        this.indicatorConfigs = new HashMap<>();
        loadIndicators();
    }

    /**
     * Adds to the existing maps without clearing them, so a second call overwrites entries by code
     * but keeps codes that UserConfig no longer holds. A null source leaves that map unchanged.
     */
    public final void loadIndicators() {
        UserConfig.getInstance();
        ZyIndicatorListEntity zyIndicatorListEntity = UserConfig.getZyPermission();
        if (zyIndicatorListEntity != null) {
            for (ZyIndicatorListEntity.ZyInPermBean zyInPermBean : zyIndicatorListEntity.getData()) {
                this.permissions.put(zyInPermBean.getItem_code(), zyInPermBean);
            }
        }
        UserConfig.getInstance();
        ZyIndicatorConfigEntity zyIndicatorConfigEntity = UserConfig.getZyConfig();
        if (zyIndicatorConfigEntity != null && zyIndicatorConfigEntity.getItems() != null) {
            for (ZyIndicatorConfigEntity.ItemsBean itemsBean : zyIndicatorConfigEntity.getItems()) {
                this.indicatorConfigs.put(itemsBean.getInd_code(), itemsBean);
            }
        }
    }

    /**
     * Returns the live map itself, so callers that change it affect every later query.
     */
    public final LinkedHashMap<String, ZyIndicatorListEntity.ZyInPermBean> getPermissions() {
        if (this.permissions.size() == 0) {
            loadIndicators();
        }
        return this.permissions;
    }

    /**
     * Reads only what the last loadIndicators call stored and never triggers a reload; an unknown
     * code gives null.
     */
    public final ZyIndicatorConfigEntity.ItemsBean getIndicatorConfig(String code) {
        return this.indicatorConfigs.get(code);
    }

    /**
     * True only when the granted flag is exactly 1; any other value, or a missing bean, means not
     * granted.
     */
    public final boolean isGranted(String code) {
        HashMap<String, ZyIndicatorListEntity.ZyInPermBean> permissions = getPermissions();
        if (permissions != null) {
            ZyIndicatorListEntity.ZyInPermBean zyInPermBean = permissions.get(code);
            if (zyInPermBean != null) {
                return zyInPermBean.getGranted() == 1;
            }
        }
        return false;
    }

    public final boolean isListed(String code) {
        HashMap<String, ZyIndicatorListEntity.ZyInPermBean> permissions = getPermissions();
        return (permissions == null || permissions.get(code) == null) ? false : true;
    }

    /**
     * A listed code with params counts as complex when mode is 1 or complex is 1.
     */
    public final boolean isComplex(String code) {
        ZyIndicatorListEntity.ZyInPermBean zyInPermBean;
        HashMap<String, ZyIndicatorListEntity.ZyInPermBean> permissions = getPermissions();
        if (permissions == null || (zyInPermBean = permissions.get(code)) == null || zyInPermBean.getParams() == null) {
            return false;
        }
        return zyInPermBean.getParams().getMode() == 1 || zyInPermBean.getParams().getComplex() == 1;
    }

    /**
     * True for a listed code with params whose mode is anything but 1, so a bean with mode 0 and
     * complex 1 is both simple and complex.
     */
    public final boolean isSimple(String code) {
        ZyIndicatorListEntity.ZyInPermBean zyInPermBean;
        HashMap<String, ZyIndicatorListEntity.ZyInPermBean> permissions = getPermissions();
        return (permissions == null || (zyInPermBean = permissions.get(code)) == null || zyInPermBean.getParams() == null || zyInPermBean.getParams().getMode() == 1) ? false : true;
    }

    public final boolean isNative(String code) {
        ZyIndicatorListEntity.ZyInPermBean zyInPermBean;
        HashMap<String, ZyIndicatorListEntity.ZyInPermBean> permissions = getPermissions();
        return (permissions == null || (zyInPermBean = permissions.get(code)) == null || zyInPermBean.getParams() == null || zyInPermBean.getIs_native() != 1) ? false : true;
    }

    /**
     * Linear, case-sensitive search of IndicatorUtils.MAIN_OVERLAY_INDICATORS that ignores the
     * permission list.
     */
    public static boolean isMainOverlayIndicator(String code) {
        for (String item : IndicatorUtils.MAIN_OVERLAY_INDICATORS) {
            if (item.equals(code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same search over IndicatorUtils.SUB_INDICATORS.
     */
    public static boolean isSubIndicator(String code) {
        for (String item : IndicatorUtils.SUB_INDICATORS) {
            if (item.equals(code)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isNoClassic(String code) {
        ZyIndicatorListEntity.ZyInPermBean zyInPermBean;
        HashMap<String, ZyIndicatorListEntity.ZyInPermBean> permissions = getPermissions();
        return (permissions == null || (zyInPermBean = permissions.get(code)) == null || zyInPermBean.getParams() == null || zyInPermBean.getParams().getNo_classic() != 1) ? false : true;
    }

    /**
     * For a listed code with params, a periods list that StringUtils.isEmpty reports as empty
     * allows every period; otherwise period must equal one entry exactly.
     */
    public final boolean hasPeriod(String code, String period) {
        HashMap<String, ZyIndicatorListEntity.ZyInPermBean> permissions = getPermissions();
        if (permissions != null) {
            ZyIndicatorListEntity.ZyInPermBean zyInPermBean = permissions.get(code);
            if (zyInPermBean != null && zyInPermBean.getParams() != null) {
                List<String> periods = zyInPermBean.getParams().getPeriods();
                if (StringUtils.isEmpty(periods)) {
                    return true;
                }
                for (String item : periods) {
                    if (period.equals(item)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * A main overlay code passes even when it is absent from the permission list.
     */
    public final boolean isAvailable(String code) {
        return isMainOverlayIndicator(code) || isComplex(code);
    }

    /**
     * Differs from hasPeriod in its default: any code that is not complex, unlisted ones included,
     * passes for every period. An unlisted code gives false from hasPeriod but true here, and a
     * complex code whose list holds only P passes for P alone.
     */
    public final boolean isPeriodAllowed(String code, String period) {
        if (!isComplex(code)) {
            return true;
        }
        ZyIndicatorListEntity.ZyInPermBean zyInPermBean = getPermissions().get(code);
        if (zyInPermBean != null && zyInPermBean.getParams() != null) {
            List<String> periods = zyInPermBean.getParams().getPeriods();
            if (StringUtils.isEmpty(periods)) {
                return true;
            }
            Iterator<String> it = periods.iterator();
            while (it.hasNext()) {
                if (it.next().equals(period)) {
                    return true;
                }
            }
        }
        return false;
    }
}
