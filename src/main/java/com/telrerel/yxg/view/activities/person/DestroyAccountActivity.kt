/*
 * Builds an account-cancellation form: a two-column grid of reasons read from a string array, a
 * text box capped at 300 characters with a live counter, and a submit button. Picking a grid item
 * stores the reason in selectType and re-runs updateSubmitStatus, so the button is enabled only
 * once a reason exists. On submit the keyboard is hidden, a click event is tracked, and the reason
 * and typed text go to DestroyAccountConfirmActivity.startBindPhone.
 */
package com.telrerel.yxg.view.activities.person

import android.content.Context
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar
import com.telrerel.lib_common.util.android.KeyboardUtils
import com.telrerel.lib_common.util.android.ToastUtils
import com.telrerel.lib_common.util.text.StringUtils3
import com.telrerel.lib_common.view.activity.BaseActivity
import com.telrerel.yxg.R
import com.telrerel.yxg.analytics.SensorsTracker
import com.telrerel.yxg.databinding.ComplaintFormBindingBase
import com.telrerel.yxg.sms.ComplaintViewModel
import com.telrerel.yxg.view.adapter.person.StringTabAdapter
import com.telrerel.yxg.view.widget.b.FourColumnEdgeSpacingDecoration
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * @description 注销账号
 */
class DestroyAccountActivity : BaseActivity<ComplaintFormBindingBase?>() {

    /**
     * Reason string taken from the grid's selection callback; null until an item is picked, and
     * both the button state and the submit guard read it.
     */
    private var selectType: String? = null
    private var mTitles = arrayOf<String>()
    private var mComplaintAdapter: StringTabAdapter? = null
    /**
     * Length limit enforced by the text watcher; the counter text and the toast write 300
     * literally, so changing the limit means changing those strings too.
     */
    private val mMaxNum = 300
    /**
     * Added to the text length for the counter; nothing here assigns it, so it stays 0 and the
     * counter shows the text length alone.
     */
    private var num = 0

    private var mComplaintModel: ComplaintViewModel? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_destroy_account
    }

    override fun initView(binding: ComplaintFormBindingBase?) {
        // 设置软键盘模式
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        findViewById<ZyTitleBar>(R.id.title_bar)
            ?.setLeftImage(R.mipmap.ic_back)
            ?.setMiddleText(resources.getString(R.string.str_account_title))
            ?.setLeftClickListener { view ->
                finish()
                // finish only schedules the close, so this tracking call still runs for the back
                // click.
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        // The grid listener is set before updateSubmitStatus runs; since selectType is still null
        // then, the button starts disabled.
        initRecyclerView()
        updateSubmitStatus()
        updateUI()
        initData()
    }

    /**
     * 标题样式及投诉内容输入监听
     */
    private fun updateUI() {
        val titleText: TextView? = findViewById(R.id.title_one)
        val styledText = SpannableString(titleText?.text)
        val redColor = ContextCompat.getColor(this, R.color.bg_red)
        // Only the final character is coloured; for a 5-character title the span covers index 4 to
        // 5.
        val redSpanStartIndex = styledText.length - 1 // 末尾字符标红
        val redSpanEndIndex = styledText.length
        styledText.setSpan(
            ForegroundColorSpan(redColor), redSpanStartIndex, redSpanEndIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // SpannableString holds its own copy of the text, so the span shows only after the styled
        // copy is set back on the view.
        findViewById<TextView>(R.id.title_one)?.setText(styledText)

        //投诉内容
        findViewById<EditText>(R.id.et_complaint)?.addTextChangedListener(object : TextWatcher {
            // onTextChanged runs before afterTextChanged for the same edit, so this always holds
            // the full text of the edit being handled.
            private var lastText: CharSequence? = null
            private var selectionStart = 0
            private var selectionEnd = 0
            override fun onTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) { //输入监听
                lastText = s
            }

            override fun afterTextChanged(editable: Editable?) {
                // With 12 characters typed and num at 0, the counter reads "12/300".
                val allNum = num + editable!!.length //全部字数
                findViewById<TextView>(R.id.tv_size)?.setText("$allNum/300")
                selectionStart = findViewById<EditText>(R.id.et_complaint)?.selectionStart!!
                selectionEnd = findViewById<EditText>(R.id.et_complaint)?.selectionEnd!!
                // The counter turns red only when the text is exactly at the limit; any other
                // length gets the assist colour.
                if (lastText!!.length == mMaxNum) {
                    findViewById<TextView>(R.id.tv_size)?.setTextColor(resources.getColor(R.color.color_red))
                } else {
                    findViewById<TextView>(R.id.tv_size)?.setTextColor(resources.getColor(R.color.color_assist))
                }
                // Removes the character before the caret through the selection end. Typing one
                // character at the end of 300 gives length 301 and caret 301, so delete(300, 301)
                // brings it back to 300.
                if (lastText!!.length > mMaxNum) {
                    editable.delete(selectionStart - 1, selectionEnd)
                    // setText moves the caret, so the old end is kept and clamped to the new
                    // length: min(301, 300) puts it at 300.
                    val tempSelection = selectionEnd
                    // setText fires this watcher again; that pass sees length 300, turns the
                    // counter red and deletes nothing.
                    findViewById<EditText>(R.id.et_complaint)?.setText(editable)
                    findViewById<EditText>(R.id.et_complaint)?.let { it.setSelection(minOf(tempSelection, it.length())) }
                    ToastUtils.showToast("最多输入300字")
                }
            }

            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }
        })
    }

    private fun initRecyclerView() {
        mTitles = resources.getStringArray(R.array.account_titles)
        val context: Context = this
        mComplaintAdapter = StringTabAdapter(context, mTitles)

        // Two columns of reason items.
        findViewById<RecyclerView>(R.id.recycler_type_text)?.layoutManager = GridLayoutManager(context, 2)
        findViewById<RecyclerView>(R.id.recycler_type_text)?.addItemDecoration(FourColumnEdgeSpacingDecoration())
        findViewById<RecyclerView>(R.id.recycler_type_text)?.adapter = mComplaintAdapter

        // The callback's second argument is indexed by the selected position to get the reason
        // text; if it is null, selectType becomes null and the button is disabled again.
        mComplaintAdapter?.setOnItemSelectedListener { position, childView ->
            selectType = childView?.get(position)
            updateSubmitStatus()
        }
    }

    /**
     * 根据是否已选择类型更新提交按钮状态
     */
    private fun updateSubmitStatus() {
        // A selected reason gives an enabled button in theme colours; without one it is disabled
        // and greyed.
        if (!StringUtils3.isEmpty(selectType)) {
            findViewById<MaterialButton>(R.id.btn_submit)?.setEnabled(true)
            findViewById<MaterialButton>(R.id.btn_submit)?.setBackgroundColor(resources.getColor(R.color.color_main_theme))
            findViewById<MaterialButton>(R.id.btn_submit)?.setTextColor(resources.getColor(R.color.white))
        } else {
            findViewById<MaterialButton>(R.id.btn_submit)?.setEnabled(false)
            findViewById<MaterialButton>(R.id.btn_submit)?.setBackgroundColor(resources.getColor(R.color.color_unable_bg))
            findViewById<MaterialButton>(R.id.btn_submit)?.setTextColor(resources.getColor(R.color.alp_40_white))
        }
    }

    private fun initData() {
        findViewById<MaterialButton>(R.id.btn_submit)?.setOnClickListener { view ->
            // 隐藏软键盘
            KeyboardUtils.hideSoftInputIfActive(this)
            // The click handler checks again and shows a toast when no reason is chosen, tracking
            // the click before it returns.
            if (StringUtils3.isEmpty(selectType)) {
                ToastUtils.showToast("请选择您要投诉的类型")
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return@setOnClickListener
            }
            // 点击埋点
            SensorsTracker.getInstance()
            SensorsTracker.trackClickWithTitle(
                view,
                resources.getString(R.string.str_account_title),
                "提交注销申请"
            )
            // Passes the chosen reason and the current complaint text as typed, with no trimming
            // here.
            DestroyAccountConfirmActivity.startBindPhone(
                this, selectType, findViewById<EditText>(
                    R.id.et_complaint
                )?.text.toString()
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(view)

        }
    }
}
