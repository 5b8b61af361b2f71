/*
 * Shows a scrollable IPO subscription risk disclosure in a popup near the bottom of the screen and
 * passes the user's confirmation back to the caller. The confirm button responds to the checkbox,
 * which enables it while ticked and disables it when cleared. Confirm calls the caller's listener
 * and then closes the popup, while the close icon and cancel only close it. The PopupWindow is
 * built at the end of init, and the listeners read it only when tapped, so show() works once
 * construction finishes.
 */
package com.cyvivio.app.main.trade.fragment

import android.app.Activity
import android.content.Context
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.telrerel.yxg.R
import com.telrerel.yxg.utils.market.BUtils
import com.telrerel.yxg.utils.market.Tools
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

// 新股申购风险提示弹窗
class IpoRiskHintPopup(private val mContext: Context, confirmListener: View.OnClickListener) {

    /**
     * Nullable because it is assigned only at the end of init; each listener reaches it through a
     * safe call at tap time.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Inflated once with no parent; the same view is both the popup's content and the anchor
     * passed to showAtLocation.
     */
    private val contentView: View = LayoutInflater.from(mContext).inflate(R.layout.fragment_ipo_risk_hint, null)

    init {
        // The checkbox listener toggles the confirm button only when the checked state changes, so
        // the button's starting state comes from the layout.
        val cb_ipoHint = contentView.findViewById<CheckBox>(R.id.cb_ipo_hint)
        val btn_risk_confirm = contentView.findViewById<TextView>(R.id.btn_risk_confirm)
        val btn_risk_cancel = contentView.findViewById<TextView>(R.id.btn_risk_cancel)
        val iv_ipo_risk_close = contentView.findViewById<ImageView>(R.id.iv_ipo_risk_close)
        val tv_risk_content = contentView.findViewById<TextView>(R.id.tv_risk_content)
        // The fixed disclosure text is written as HTML so its bold headings and paragraph breaks
        // render in the TextView.
        tv_risk_content.text = Html.fromHtml("<p style=\"text-align:left;\"><strong>客户保证及声明</strong><strong>&nbsp;</strong></p><p style=\"text-align:left;\">客户授权星河投资平台（以下简称“星河投资”）填妥可能不时需要的首次公开发售的申请表，并向星河投资声明及保证客户于以下所载述或包含之一切有关客户之声明、保证、确认及承诺，均为真实及准确。</p><p style=\"text-align:left;\">客户同意受新发行证券之条款所约束并：</p><p style=\"text-align:left;\">保证及承诺该申购将在同一次证券发行中为客户利益而作出之唯一申购，及于该次证券发行，客户不可同时进行其他申购；</p><p style=\"text-align:left;\">授权星河投资向交易所声明及保证客户不会亦不拟作出其他申购，并且不会为客户的利益而作出其他申购；</p><p style=\"text-align:left;\">确认星河投资依据以上之保证、承诺及授权而进行申购；</p><p style=\"text-align:left;\">声明及保证客户并非有关新发行证券的证券发行者之关联人士（按有关监管规则下之定义）；</p><p style=\"text-align:left;\">对于客户有关之申购，客户确认已从其他地方取得列明新发行之招股书，并已细阅及明白其中之条款及条件，而客户是在不会违反该等条款及条件下而申购。</p><p style=\"text-align:left;\"><br /></p><p style=\"text-align:left;\"><strong>风险披露&nbsp;</strong></p><p style=\"text-align:left;\">星河投资将有绝对权利拒绝代客户申请新发行的证券。而星河投资将没有义务代客户申请，并可通知客户。星河投资不应当在任何情况下承担客户由于上述星河投资权利之行使而蒙受或招致的任何损失或损害。&nbsp;</p><p style=\"text-align:left;\">证券价格波动，有时尤其显著，亦可能变成毫无价值。星河投资不保证证券交易会产生利润。</p><p style=\"text-align:left;\">互联网或其他电子媒介上的任何通讯或交易涉及风险。互联网或其他电子媒介上的信息传输可能会遭到干扰、输送停顿或传送延误。风险亦包括有关信息传输时失去数据或失去保密性。</p><p style=\"text-align:left;\"><br /></p><p style=\"text-align:left;\"><strong>法律责任的免责声明&nbsp;</strong></p><p style=\"text-align:left;\">星河投资并没有任何责任把招股书交予客户。客户确认及同意，星河投资并不保证任何由或经电子服务或透过网站所提供或所载的数据之及时性、准确性、足够性或完整性。星河投资不会就该等数据作出明示或默示保证。</p><p style=\"text-align:left;\">客户确认及同意，客户直接或间接因或就该等服务之任何方面而产生的任何损失、费用、支出、损害赔偿、申索或责任（不论属任何性质），星河投资概无须对客户承担责任。</p><p style=\"text-align:left;\"><br /></p><div></div><div></div>")

        // 复选框改变
        cb_ipoHint?.setOnCheckedChangeListener { buttonView, isChecked ->
            btn_risk_confirm?.isEnabled = isChecked
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }

        // 关闭
        iv_ipo_risk_close.setOnClickListener {
            popupWindow?.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // 取消
        btn_risk_cancel.setOnClickListener {
            popupWindow?.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // 确定
        btn_risk_confirm.setOnClickListener {
            // The caller's listener runs before the popup closes, and it receives the close icon
            // view as its argument, not the confirm button.
            confirmListener.onClick(iv_ipo_risk_close)
            popupWindow?.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // The context is cast to Activity here, so constructing this popup with any other Context
        // type throws ClassCastException.
        popupWindow = Tools.initPopupWindow(
            mContext as Activity,
            contentView,
            false
        ) { onPopupDismissed() }
    }

    private fun onPopupDismissed() {

    }

    fun show() {
        // With Gravity.BOTTOM, a positive y offset lifts the popup above the bottom edge of the
        // window.
        popupWindow?.showAtLocation(contentView, Gravity.BOTTOM, 0, BUtils.dp2px(40))
    }
}
