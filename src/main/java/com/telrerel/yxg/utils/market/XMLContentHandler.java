/*
 * Builds a tree of indicator groups from a SAX parse of an XML document. startDocument creates a
 * fresh Group, and startElement fills it from each element's attributes. The handler keeps the
 * open group2 and the open index as state, so child defaultparam, param and line elements go to
 * the index that is currently open. endElement attaches a finished index to its group2 and a
 * finished group2 to the Group. Names, descriptions and content are rewritten with string
 * resources only when the device locale is Locale.TRADITIONAL_CHINESE; getGroup returns the result
 * once the parse has finished.
 */
package com.telrerel.yxg.utils.market;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.DefaultParam;
import com.telrerel.yxg.module.bean.Group;
import com.telrerel.yxg.module.bean.Index;
import com.telrerel.yxg.module.bean.IndexGroup;
import com.telrerel.yxg.module.bean.Line;
import com.telrerel.yxg.module.bean.Param;

import java.util.ArrayList;
import java.util.Locale;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLContentHandler extends DefaultHandler {

    /**
     * Used only to read string resources and the current configuration's locale in the format
     * helpers and isTW.
     */
    private final Context mContext;

    /**
     * Root of the result, replaced at every startDocument, so calling getGroup before a parse
     * starts returns null.
     */
    private Group mGroup;
    /**
     * The group2 element now being read; it is set on group2 start and cleared on group2 end,
     * after it has been added to mGroup.
     */
    private IndexGroup mIndexGroup;
    /**
     * The index element now being read; defaultparam, param and line elements are appended to it
     * until the index end tag attaches it and clears it.
     */
    private Index mIndex;


    /**
     * Package-private, so instances are created from within this package and handed to a SAX
     * parser.
     */
    XMLContentHandler(Context context) {
        this.mContext = context;
    }

    /**
     * Meaningful only after the parser has finished the document; during a parse it returns a
     * partly filled tree.
     */
    final Group getGroup() { return mGroup; }


    @Override
    public void startDocument() throws SAXException {
        super.startDocument();

        mGroup = new Group();
    }

    @Override
    public void startElement(String uri, String localName, String name, Attributes attributes) {
        // Element matching ignores case: the name is lowercased here, and the XMLDATA check
        // uppercases it again, so tags such as Index and INDEX both match.
        localName = localName.toLowerCase();
        if ("XMLDATA".equals(localName.toUpperCase())) {
            mGroup.version = attributes.getValue("version");
            mGroup.app = attributes.getValue("app");
            mGroup.data = attributes.getValue("data");
            mGroup.codetype = attributes.getValue("codetype");
        } else if ("group1".equals(localName)) {  //指标分组1
            // group1 sets only the root's name; it creates no object and has no end handling.
            mGroup.name = formatGroupName(attributes.getValue("name"));
        } else if ("group2".equals(localName)) {  //指标分组2
            // The list is created here so that endElement can add indexes to it without a null
            // check.
            IndexGroup indexGroup = new IndexGroup();
            indexGroup.indexList = new ArrayList<>();
            indexGroup.name = formatGroupName(attributes.getValue("name"));
            this.mIndexGroup = indexGroup;
        } else if ("index".equals(localName)) {  //指标
            Index index = new Index();
            index.id = attributes.getValue("id");
            // desc, name and kind share one keyword table, but each value is rewritten separately,
            // so each can match a different keyword.
            index.desc = formatIndexDescNameKind(attributes.getValue("desc"));
            index.name = formatIndexDescNameKind(attributes.getValue("name"));
            index.kind = formatIndexDescNameKind(attributes.getValue("kind"));
            index.flag = attributes.getValue("flag");
            index.often = attributes.getValue("often");
            index.password = attributes.getValue("password");
            index.content = formatIndexContent(attributes.getValue("content"));
            index.help = attributes.getValue("help");
            index.hotkey = attributes.getValue("hotkey");
            index.paramhelp = attributes.getValue("paramhelp");
            index.protectedStr = attributes.getValue("protectedStr");
            index.time = attributes.getValue("time");
            index.indexStockType = attributes.getValue("indexStockType");
            // This attribute name is capitalised, unlike the others, and getValue lookups are
            // case-sensitive.
            index.effectiveTime = attributes.getValue("EffectiveTime");
            index.xday = attributes.getValue("xday");
            index.permitUser = attributes.getValue("permitUser");
            // Empty lists are made up front so that child elements can always be appended, even
            // for an index that has no params or lines.
            index.defaultParamList = new ArrayList<>();
            index.lineList = new ArrayList<>();
            index.paramList = new ArrayList<>();
            this.mIndex = index;
        } else if ("defaultparam".equals(localName)) {
            DefaultParam defaultParam = new DefaultParam();
            defaultParam.name = attributes.getValue("name");
            defaultParam.desc = attributes.getValue("desc");
            defaultParam.max = attributes.getValue("max");
            defaultParam.min = attributes.getValue("min");
            defaultParam.defaultStr = attributes.getValue("default");
            // A defaultparam that appears before any index, or after an index has been attached,
            // has no open index and is dropped.
            if (mIndex != null && mIndex.defaultParamList != null) {
                mIndex.defaultParamList.add(defaultParam);
            }
        } else if ("param".equals(localName)) {
            Param param = new Param();
            param.name = attributes.getValue("name");
            param.desc = attributes.getValue("desc");
            param.max = attributes.getValue("max");
            param.min = attributes.getValue("min");
            param.defaultStr = attributes.getValue("default");
            param.bshow = attributes.getValue("bshow");
            param.step = attributes.getValue("step");
            param.userclr = attributes.getValue("userclr");
            param.unit = attributes.getValue("unit");
            if (mIndex != null && mIndex.paramList != null) {
                mIndex.paramList.add(param);
            }
        } else if ("line".equals(localName)) {
            // Only the y attribute is read from a line element.
            Line line = new Line();
            line.y = attributes.getValue("y");
            if (mIndex != null && mIndex.lineList != null) {
                mIndex.lineList.add(line);
            }
        }
    }

    @Override
    public void endElement(String uri, String localName, String name) {
        // Lowercased the same way as in startElement so that start and end tags match on the same
        // names.
        localName = localName.toLowerCase();
        if ("group2".equals(localName)) {   //指标分组
            if (mIndexGroup != null) {
                // Groups are added in the order their end tags appear, which keeps the document
                // order.
                mGroup.indexGroupList.add(mIndexGroup);
                mIndexGroup = null;
            }
        } else if ("index".equals(localName)) { //指标
            // An index is attached only while a group2 is open; parentName copies that group's
            // already formatted name.
            if (mIndexGroup != null) {
                mIndex.parentName = mIndexGroup.name;
                mIndexGroup.indexList.add(mIndex);
                // The map is keyed by the raw id attribute, so lookups by id find the same object
                // that sits in the group's list.
                mGroup.mIndexMap.put(mIndex.id, mIndex);
                mIndex = null;
            }
        }
    }

    /**
     * Only the first keyword found in the chain is replaced, and all its occurrences are replaced;
     * for example, a name containing both 超买超卖型 and 趋势型 has only 超买超卖型 replaced, because that
     * check comes first.
     */
    private String formatGroupName(String oGroupName) {
        if(!TextUtils.isEmpty(oGroupName)){
            if(isTW()){
                if(oGroupName.contains("技术指标公式")){
                    return oGroupName.replace("技术指标公式", UIUtils.getString(mContext, R.string.group_name));
                }
                else if(oGroupName.contains("超买超卖型")){
                    return oGroupName.replace("超买超卖型", UIUtils.getString(mContext, R.string.group_name1));
                }
                else if(oGroupName.contains("趋势型")){
                    return oGroupName.replace("趋势型", UIUtils.getString(mContext, R.string.group_name2));
                }
                else if(oGroupName.contains("能量型")){
                    return oGroupName.replace("能量型", UIUtils.getString(mContext, R.string.group_name3));
                }
                else if(oGroupName.contains("成交量型")){
                    return oGroupName.replace("成交量型", UIUtils.getString(mContext, R.string.group_name4));
                }
                else if(oGroupName.contains("均线型")){
                    return oGroupName.replace("均线型", UIUtils.getString(mContext, R.string.group_name5));
                }
                else if(oGroupName.contains("路径型")){
                    return oGroupName.replace("路径型", UIUtils.getString(mContext, R.string.group_name6));
                }
                else if(oGroupName.contains("停损型")){
                    return oGroupName.replace("停损型", UIUtils.getString(mContext, R.string.group_name7));
                }
                else if(oGroupName.contains("自编指标")){
                    return oGroupName.replace("自编指标", UIUtils.getString(mContext, R.string.group_name8));
                }
                else if(oGroupName.contains("霸财特色型")){
                    return oGroupName.replace("霸财特色型", UIUtils.getString(mContext, R.string.group_name9));
                }
                else {
                    // No keyword matched, so the name is returned unchanged.
                    return oGroupName;
                }
            }
            return oGroupName;
        }
        else {
            // Null and empty names come back as they were, so group names may be null.
            return oGroupName;
        }
    }

    /**
     * First match wins, so the longer phrases must be checked before shorter phrases they contain.
     * 成交量变异率 is checked before 成交量; a kind of 成交量变异率 therefore takes index_vr_desc2 and not
     * index_vol_desc2.
     */
    private String formatIndexDescNameKind(String origin) {
        if(!TextUtils.isEmpty(origin)){
            if(isTW()){
                if(origin.contains("经典")){
                    return origin.replace("经典", UIUtils.getString(mContext, R.string.index_kdj_desc2));
                }
                else if(origin.contains("相对强弱")){
                    return origin.replace("相对强弱", UIUtils.getString(mContext, R.string.index_rsi_desc2));
                }
                else if(origin.contains("动量线")){
                    return origin.replace("动量线", UIUtils.getString(mContext, R.string.index_mtm_desc2));
                }
                else if(origin.contains("威廉指标")){
                    return origin.replace("威廉指标", UIUtils.getString(mContext, R.string.index_wr_desc2));
                }
                else if(origin.contains("变动率指标")){
                    return origin.replace("变动率指标", UIUtils.getString(mContext, R.string.index_roc_desc2));
                }
                else if(origin.contains("随机指标")){
                    return origin.replace("随机指标", UIUtils.getString(mContext, R.string.index_kd_desc2));
                }
                else if(origin.contains("平滑异同平均")){
                    return origin.replace("平滑异同平均", UIUtils.getString(mContext, R.string.index_macd_desc2));
                }
                else if(origin.contains("济安线")){
                    return origin.replace("济安线", UIUtils.getString(mContext, R.string.index_jjs_desc2));
                }
                else if(origin.contains("一目均衡")){
                    return origin.replace("一目均衡", UIUtils.getString(mContext, R.string.index_ichi_desc2));
                }
                else if(origin.contains("振动升降指标")){
                    return origin.replace("振动升降指标", UIUtils.getString(mContext, R.string.index_asi_desc2));
                }
                else if(origin.contains("趋向指标")){
                    return origin.replace("趋向指标", UIUtils.getString(mContext, R.string.index_dmi_desc2));
                }
                else if(origin.contains("威廉变异离散量")){
                    return origin.replace("威廉变异离散量", UIUtils.getString(mContext, R.string.index_wvad_desc2));
                }
                else if(origin.contains("情绪指标")){
                    return origin.replace("情绪指标", UIUtils.getString(mContext, R.string.index_brar_desc2));
                }
                else if(origin.contains("带状能量线")){
                    return origin.replace("带状能量线", UIUtils.getString(mContext, R.string.index_cr_desc2));
                }
                else if(origin.contains("成交量变异率")){
                    return origin.replace("成交量变异率", UIUtils.getString(mContext, R.string.index_vr_desc2));
                }
                else if(origin.contains("心理线")){
                    return origin.replace("心理线", UIUtils.getString(mContext, R.string.index_psy_desc2));
                }
                else if(origin.contains("威廉多空力度线")){
                    return origin.replace("威廉多空力度线", UIUtils.getString(mContext, R.string.index_wad_desc2));
                }
                else if(origin.contains("成交量")){
                    return origin.replace("成交量", UIUtils.getString(mContext, R.string.index_vol_desc2));
                }
                else if(origin.contains("累积能量线")){
                    return origin.replace("累积能量线", UIUtils.getString(mContext, R.string.index_obv_desc2));
                }
                else if(origin.contains("移动平均线")){
                    return origin.replace("移动平均线", UIUtils.getString(mContext, R.string.index_ma_desc2));
                }
                else if(origin.contains("指数平滑移动均线")){
                    return origin.replace("指数平滑移动均线", UIUtils.getString(mContext, R.string.index_ema_desc2));
                }
                else if(origin.contains("简单移动平均")){
                    return origin.replace("简单移动平均", UIUtils.getString(mContext, R.string.index_sma_desc2));
                }
                else if(origin.contains("瀑布线")){
                    return origin.replace("瀑布线", UIUtils.getString(mContext, R.string.index_pbx_desc2));
                }
                else if(origin.contains("布林线")){
                    return origin.replace("布林线", UIUtils.getString(mContext, R.string.index_boll_desc2));
                }
                else if(origin.contains("麦克线")){
                    return origin.replace("麦克线", UIUtils.getString(mContext, R.string.index_mike_desc2));
                }
                else if(origin.contains("抛物线转向")){
                    return origin.replace("抛物线转向", UIUtils.getString(mContext, R.string.index_sar_desc2));
                }
                else if(origin.contains("狙击手")){
                    return origin.replace("狙击手", UIUtils.getString(mContext, R.string.index_jjs_desc2));
                }
                else if(origin.contains("三线出击")){
                    return origin.replace("三线出击", UIUtils.getString(mContext, R.string.index_sxcj_desc2));
                }
                else if(origin.contains("简单移动平均")){
                    return origin.replace("简单移动平均", UIUtils.getString(mContext, R.string.index_sma_desc2));
                }
                else if (origin.contains("霸财指标")) {
                    return origin.replace("霸财指标", UIUtils.getString(mContext,R.string.index_cyvivio_desc2));
                }
                else if (origin.contains("主力吸筹2")) {
                    return origin.replace("主力吸筹2", UIUtils.getString(mContext,R.string.index_zlxc2_desc2));
                }
                else if (origin.contains("主力吸筹")) {
                    return origin.replace("主力吸筹", UIUtils.getString(mContext,R.string.index_zlxc_desc2));
                }
                else if (origin.contains("主力出货")) {
                    return origin.replace("主力出货", UIUtils.getString(mContext, R.string.index_zlch_desc2));
                }
                else if (origin.contains("庄家抬轿")) {
                    return origin.replace("庄家抬轿", UIUtils.getString(mContext, R.string.index_zjtj_desc2));
                }
                else if (origin.contains("趋势柱线")) {
                    return origin.replace("趋势柱线", UIUtils.getString(mContext, R.string.index_qszx_desc2));
                }
                else {
                    return origin;
                }
            }
            return origin;
        }
        else {
            return origin;
        }
    }

    /**
     * Unlike the two name helpers, every check runs in turn on the text that earlier checks have
     * already rewritten, so one content string can have several keywords replaced.
     */
    private String formatIndexContent(String content) {
        if(!TextUtils.isEmpty(content)){
            if(isTW()){
                // The string is rebuilt step by step; each replace returns a new String, and
                // content is left as it was.
                String newStr = content;
                if(newStr.contains("调整")){
                    newStr = newStr.replace("调整", UIUtils.getString(mContext, R.string.index_sxcj_content1));
                }
                if(newStr.contains("见顶")){
                    newStr = newStr.replace("见顶", UIUtils.getString(mContext, R.string.index_sxcj_content2));
                }
                if(newStr.contains("反弹")){
                    newStr = newStr.replace("反弹", UIUtils.getString(mContext, R.string.index_sxcj_content3));
                }
                if(newStr.contains("捞底")){
                    newStr = newStr.replace("捞底", UIUtils.getString(mContext, R.string.index_sxcj_content4));
                }
                if(newStr.contains("主力出货")){
                    newStr = newStr.replace("主力出货", UIUtils.getString(mContext, R.string.index_zjtj_content6));
                }
                // The compound 控盘 phrases are handled before the bare 控盘 below, so each compound
                // phrase takes its own resource instead of having only its 控盘 part replaced.
                if(newStr.contains("高度控盘")){
                    newStr = newStr.replace("高度控盘", UIUtils.getString(mContext, R.string.index_zjtj_content5));
                }
                if(newStr.contains("有庄控盘")){
                    newStr = newStr.replace("有庄控盘", UIUtils.getString(mContext, R.string.index_zjtj_content4));
                }
                if(newStr.contains("开始控盘")){
                    newStr = newStr.replace("开始控盘", UIUtils.getString(mContext, R.string.index_zjtj_content3));
                }
                if(newStr.contains("无庄控盘")){
                    newStr = newStr.replace("无庄控盘", UIUtils.getString(mContext, R.string.index_zjtj_content2));
                }
                // Runs last, so it only changes 控盘 text still left after the compound phrases, for
                // example a standalone 控盘 between other words.
                if(newStr.contains("控盘")){
                    newStr = newStr.replace("控盘", UIUtils.getString(mContext, R.string.index_zjtj_content1));
                }
                return newStr;
            }
            return content;
        }
        else {
            return content;
        }
    }

    /**
     * Called once for every attribute that gets formatted, so the locale is read again each time
     * and is not cached.
     */
    private boolean isTW() {
        Configuration config;
        Locale locale;
        // LocaleList and getLocales exist only from API 24; older releases expose a single locale
        // in the configuration's locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config = mContext.getResources().getConfiguration();
            LocaleList localeList = config.getLocales();
            // Only the first, highest-priority locale is considered; a Traditional Chinese entry
            // further down the list does not count.
            if (localeList.size() > 0) {
                locale = localeList.get(0);
                // Locale.equals compares language, country, script, variant and extensions, so
                // only exactly zh_TW matches; a locale such as zh_Hant_TW, which adds a script,
                // returns false.
                if (Locale.TRADITIONAL_CHINESE.equals(locale)) {
                    return true;
                }
            }
        } else {
            // The same exact-match rule is applied to the single locale of older releases.
            config = mContext.getResources().getConfiguration();
            locale = config.locale;
            if (Locale.TRADITIONAL_CHINESE.equals(locale)) {
                return true;
            }
        }
        return false;
    }

}
