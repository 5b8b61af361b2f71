/*
 * Runs a complaint form where the user picks a complaint type from a two-column grid and writes a
 * description of up to 300 characters, then sends both through ComplaintViewModel with the source
 * id and content taken from the launching Intent. initView sets things up in order: title bar,
 * type grid with keyboard scrolling, initial button state, title styling with the text watcher,
 * and finally the ViewModel observer and submit handler. The chosen type in selectType and the
 * editor text are the shared state, and every change to either re-runs updateSubmitStatus. The
 * ViewModel's complaintData result closes the screen on success or shows its message.
 */
package com.telrerel.yxg.view.activities.person

import android.graphics.Rect
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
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
import com.telrerel.yxg.databinding.ActivityComplaintBinding
import com.telrerel.yxg.module.bean.ComplaintBean
import com.telrerel.yxg.sms.ComplaintViewModel
import com.telrerel.yxg.utils.KeyboardStateObserver
import com.telrerel.yxg.view.adapter.person.StringTabAdapter
import com.telrerel.yxg.view.widget.b.FourColumnEdgeSpacingDecoration
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Complaint interface
 */
class ComplaintActivity : BaseActivity<ActivityComplaintBinding?>() {
    private var mComplaintAdapter: StringTabAdapter? = null
    private var mComplaintModel: ComplaintViewModel? = null
    /**
     * Offset added to the editor length when the counter is drawn; it starts at 0.
     */
    private var num = 0
    /**
     * The type of complaint
     */
    private var selectType: String? = null
    /**
     * Intent extra keys read in initData for the source content and id.
     */
    private val messageContent = "from_source_content"
    private val messageId = "from_source_id"
    /**
     * Falls back to an empty string when the launching Intent lacks the extra, so the submit call
     * always gets non-null values.
     */
    private var source_content: String = ""
    private var source_id: String = ""
    /**
     * Type labels loaded in initRecyclerView; the adapter reports a position into this array on
     * selection.
     */
    private var mTitles = arrayOf<String?>()

    /**
     * Maximum word count: 300 words
     */
    private val mMaxNum = 300
    /**
     * Runs the setup steps in a fixed order so the submit button is styled as disabled before any
     * listener can fire, and the click handler is attached last.
     */
    override fun initView(viewDataBinding: ActivityComplaintBinding?) {
        setTitle("投诉详情")
        // Pans the window rather than resizing it for the keyboard; the keyboard listener in
        // initRecyclerView also scrolls show_linear so the counter stays visible.
        window
            .setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            )
        val titleBar: ZyTitleBar? = findViewById(R.id.title_bar)
        // Back closes the screen and then reports the click to Sensors auto-tracking.
        titleBar?.setLeftImage(R.mipmap.ic_back)?.setMiddleText("投诉")?.setLeftClickListener({ v: View? ->
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        })
        initRecyclerView()

        // No type is selected yet, so this shows the disabled button style.
        updateSubmitStatus()
        updateUI()
        initData()
    }

    /**
     * Update the UI
     */
    private fun updateUI() {
        // Colours only the final character of each section title red; for a 5-character title the
        // span runs from index 4 to 5.
        val textOne: TextView? = findViewById(R.id.title_one)
        val span = SpannableString(textOne?.getText())
        span.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this@ComplaintActivity, R.color.bg_red
                )
            ), span.length - 1, span.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val textOne1: TextView? = findViewById(R.id.title_one)
        textOne1?.setText(span)
        val textTwo: TextView? = findViewById(R.id.title_two)
        val spanOth = SpannableString(textTwo?.getText())
        spanOth.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this@ComplaintActivity, R.color.bg_red
                )
            ), spanOth.length - 1, spanOth.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val textTwo1: TextView? = findViewById(R.id.title_two)
        textTwo1?.setText(spanOth)

        val etComplaint: EditText? = findViewById(R.id.et_complaint)
        // Keeps the character counter, its colour and the 300-character limit in sync with the
        // editor.
        etComplaint?.addTextChangedListener(object : TextWatcher {
            private var changedText: CharSequence? = null
            private var selectionStart = 0
            private var selectionEnd = 0
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Keeps the latest text so afterTextChanged can check its length against the
                // limit.
                changedText = s
            }

            override fun afterTextChanged(editable: Editable?) {
                // The counter shows num plus the current length, e.g. 120 typed characters give
                // "120/300".
                var linearnum = num
                linearnum += editable!!.length
                val tvSize: TextView? = findViewById(R.id.tv_size)
                tvSize?.setText(linearnum.toString() + "/300")
                selectionStart = etComplaint?.getSelectionStart()!!
                selectionEnd = etComplaint?.getSelectionEnd()!!
                val maxNum = mMaxNum
                // The counter turns red only at exactly 300 characters and uses the assist colour
                // otherwise.
                if (changedText!!.length == maxNum) {
                    val tvSize: TextView? = findViewById(R.id.tv_size)
                    tvSize?.setTextColor(getResources().getColor(R.color.color_red))
                } else {
                    val tvSize: TextView? = findViewById(R.id.tv_size)
                    tvSize?.setTextColor(getResources().getColor(R.color.color_assist))
                }
                // When the text goes over 300, removes the span from just before the cursor to the
                // selection end, e.g. one character typed at the end of a 300-character text gives
                // length 301 with the cursor at 301, so indices 300 to 301 are deleted.
                if (changedText!!.length > mMaxNum) {
                    editable.delete(selectionStart - 1, selectionEnd)
                    val tempSelection = selectionEnd
                    val etComplaint: EditText? = findViewById(R.id.et_complaint)
                    // Puts the trimmed text back and restores the cursor, clamped to the new
                    // length so setSelection stays in range.
                    etComplaint?.setText(editable)
                    val etComplaint2: EditText? = findViewById(R.id.et_complaint)
                    etComplaint2?.let { it.setSelection(minOf(tempSelection, it.length())) }
                    ToastUtils.showToast("最多输入300字")
                }
                // Re-checks the submit button because the text may have become empty or non-empty.
                updateSubmitStatus()
            }
        })
    }

    /**
     * Initialize the RecyclerView
     */
    private fun initRecyclerView() {
        // Builds the type grid with two columns; selecting a tile stores its label in selectType.
        mTitles = getResources().getStringArray(R.array.complaint_titles)
        mComplaintAdapter = StringTabAdapter(this, mTitles)
        val recyclerView: RecyclerView? = findViewById(R.id.recycler_type_text)
        recyclerView?.setLayoutManager(GridLayoutManager(this, 2))
        recyclerView?.addItemDecoration(FourColumnEdgeSpacingDecoration())
        recyclerView?.setAdapter(mComplaintAdapter)
        mComplaintAdapter?.itemSelectedListener = object : StringTabAdapter.OnTabSelectedListener {
            override fun onItemSelected(position: Int, mTitles: Array<String?>?) {
                // Stores the tapped label and refreshes the button, since the type is one of the
                // two conditions for submitting.
                selectType = mTitles?.get(position)
                updateSubmitStatus()
            }
        }
        // Scrolls show_linear when the keyboard opens so the counter below the editor is not
        // hidden, and scrolls it back when the keyboard closes.
        KeyboardStateObserver.getKeyboardStateObserver(this@ComplaintActivity)
            .setKeyboardVisibilityListener(
                object : KeyboardStateObserver.OnKeyboardVisibilityListener {
                    override fun onKeyboardShow() {
                        val rect = Rect()
                        val showLinear: LinearLayout? = findViewById(R.id.show_linear)
                        showLinear?.getWindowVisibleDisplayFrame(rect)
                        val showLinear1: LinearLayout? = findViewById(R.id.show_linear)
                        val rootViewHeight = showLinear1!!.rootView.height
                        // Keyboard height is the root view height minus the bottom of the visible
                        // window frame; only values above 100 px count as a shown keyboard.
                        val keyboardHeight = rootViewHeight - rect.bottom
                        if (keyboardHeight > 100) {
                            val location = IntArray(2)
                            val tvSize: TextView? = findViewById(R.id.tv_size)
                            tvSize!!.getLocationInWindow(location)
                            val tvSize1: TextView? = findViewById(R.id.tv_size)
                            // Scrolls by how far the counter's bottom edge lies below the visible
                            // area, e.g. bottom at 1500 and visible bottom at 1200 give 300;
                            // negative results are clamped to 0.
                            val scrollHeight = ((location[1] + tvSize1!!.height) - rect.bottom).coerceAtLeast(0)
                            val showLinear2: LinearLayout? = findViewById(R.id.show_linear)
                            showLinear2?.scrollTo(0, scrollHeight)
                        }
                    }

                    // Returns show_linear to its unscrolled position.
                    override fun onKeyboardHide() {
                        val showLinear: LinearLayout? = findViewById(R.id.show_linear)
                        showLinear?.scrollTo(0, 0)
                    }
                })
    }

    /**
     * Update the submit status
     */
    private fun updateSubmitStatus() {
        // Enables the button only when a type is selected and the editor has at least one
        // character; every other case gives the disabled colours.
        if (!StringUtils3.isEmpty(selectType)) {
            val etComplaint: EditText? = findViewById(R.id.et_complaint)
            val strLength = etComplaint?.getText()?.length
            // Enabled style uses the theme background with white text.
            if (strLength!! > 0) {
                val btnSubmit: MaterialButton? = findViewById(R.id.btn_submit)
                btnSubmit?.setEnabled(true)
                val btnSubmit1: MaterialButton? = findViewById(R.id.btn_submit)
                btnSubmit1?.setBackgroundColor(
                    getResources().getColor(
                        R.color.color_main_theme
                    )
                )
                val btnSubmit2: MaterialButton? = findViewById(R.id.btn_submit)
                btnSubmit2?.setTextColor(getResources().getColor(R.color.white))
            } else {
                val btnSubmit: MaterialButton? = findViewById(R.id.btn_submit)
                btnSubmit?.setEnabled(false)
                val btnSubmit1: MaterialButton? = findViewById(R.id.btn_submit)
                btnSubmit1?.setBackgroundColor(
                    getResources().getColor(
                        R.color.color_unable_bg
                    )
                )
                val btnSubmit2: MaterialButton? = findViewById(R.id.btn_submit)
                btnSubmit2?.setTextColor(
                    getResources().getColor(
                        R.color.alp_40_white
                    )
                )
            }
            // Returns early so the no-type branch below does not override the style just applied.
            return
        }
        // No type selected: the button is disabled whatever the editor holds.
        val btnSubmit3: MaterialButton? = findViewById(R.id.btn_submit)
        btnSubmit3?.setEnabled(false)
        val btnSubmit1: MaterialButton? = findViewById(R.id.btn_submit)
        btnSubmit1?.setBackgroundColor(
            getResources().getColor(
                R.color.color_unable_bg
            )
        )
        val btnSubmit2: MaterialButton? = findViewById(R.id.btn_submit)
        btnSubmit2?.setTextColor(getResources().getColor(R.color.alp_40_white))
    }

    /**
     * Initialize data
     */
    private fun initData() {
        // Initialize the ViewModel
        mComplaintModel = ViewModelProvider(this).get(
            ComplaintViewModel::class.java
        )

        // Listen for complaint data changes
        mComplaintModel!!.complaintData.observe(this,
            androidx.lifecycle.Observer { obj: ComplaintBean ->
                val code = obj.data
                // A data value of 1 is treated as success, which shows the success toast and
                // closes the screen; any other value shows the server message.
                if (code == 1) {
                    ToastUtils.showToast(
                        getResources().getString(
                            R.string.str_complaint_success
                        )
                    )
                    finish()
                } else {
                    ToastUtils.showToast(obj.msg)
                }
            })

        //Get the ID and content passed in
        source_content = getIntent().getStringExtra(messageContent) ?: ""
        // Read once here, and the values are passed unchanged with every submit.
        source_id = getIntent().getStringExtra(messageId) ?: ""

        val btnSubmit: MaterialButton? = findViewById(R.id.btn_submit)
        // Hides the keyboard, then checks the type first and the text second; each failed check
        // shows its own toast, still reports the click and stops before tracking or sending.
        btnSubmit?.setOnClickListener { view: View? ->
            KeyboardUtils.hideSoftInputIfActive(this@ComplaintActivity)
            if (StringUtils3.isEmpty(selectType)) {
                ToastUtils.showToast("请选择您要投诉的类型")
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return@setOnClickListener
            }
            val etComplaint: EditText? = findViewById(R.id.et_complaint)
            // The button is normally disabled when the text is empty, but this check guards the
            // submit path on its own.
            if (etComplaint!!.getText().length == 0) {
                ToastUtils.showToast(
                    getResources().getString(
                        R.string.str_complaint_edit_hint
                    )
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return@setOnClickListener
            }
            // Track the submit click
            SensorsTracker
                .trackClickWithTitle(
                    view,
                    "投诉详情",
                    getResources()
                        .getString(R.string.str_complaint_submit)
                )

            // The complaint uses the complain interface
            mComplaintModel?.getComplaint(
                this,
                this@ComplaintActivity,
                selectType!!,
                "${etComplaint?.getText()}",
                "zms",
                source_id,
                source_content
            )
            // The auto-track report runs on every path through the handler, including after the
            // request is sent.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Supplies the layout that BaseActivity inflates for this screen.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_complaint
    }
}
