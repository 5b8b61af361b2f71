/*
 * Builds a row of equal-width text tabs above a ViewPager of three child fragments and keeps the
 * two in step. initLayout registers the page listener, then createCategory inflates one tab per
 * string in trade_ipo_tabs, then initFragments fills mFragments and attaches the adapter. This
 * order matters because the adapter receives mCategories, and the selection code looks up tab
 * views and fragments by the same position. A tab click and a page swipe both end in
 * setCurrentItem, which restyles every tab, tells each child whether it is shown or hidden, and
 * moves the pager.
 */
package com.cyvivio.app.main.trade.fragment

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.telrerel.lib_common.app.AppContext
import com.telrerel.lib_common.util.text.StringUtils
import com.telrerel.yxg.R
import com.telrerel.yxg.analytics.SensorsTracker
import com.telrerel.yxg.view.fragment.market.quotation.DzBaseFragment
import com.telrerel.yxg.view.trade.adapter.TradePageAdapter
import com.telrerel.yxg.view.trade.fragment.IOPTobelistedFragment
import com.telrerel.yxg.view.trade.fragment.IPOPurchaseFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

// View look-ups of fragment_ipo_page (were Kotlin Android Extensions).
private val IPOMainFragment.vp_ipo: ViewPager get() = requireView().findViewById(R.id.vp_ipo)
/**
 * Each access calls requireView() and searches again, so these work only while the fragment's view
 * exists and throw before it is created or after it is destroyed.
 */
private val IPOMainFragment.category_ipo_bar: LinearLayout get() = requireView().findViewById(R.id.category_ipo_bar)
private val IPOMainFragment.hsv_ipo: View get() = requireView().findViewById(R.id.hsv_ipo)

class IPOMainFragment : DzBaseFragment() {

    // Tab titles loaded in createCategory, null until then; getCategoryWith needs this to be set.
    private var mCategories: Array<String>? = null
    private val GRAY = ContextCompat.getColor(AppContext.getContext(), R.color.color_assist_text)
    private val RED = ContextCompat.getColor(AppContext.getContext(), R.color.color_main_theme)
    private var selectedColor = Color.WHITE
    private val mFragments = ArrayList<Fragment>()

    override fun getLayoutResource(): Int {
        return R.layout.fragment_ipo_page
    }

    override fun initData() {
    }

    override fun initLayout(view: View?) {
        vp_ipo.addOnPageChangeListener(PageChangeListener())
        createCategory()
        initFragments()
    }

    override fun onFragmentShown(isClick: Boolean) {

    }

    override fun onFragmentHidden(isClick: Boolean) {

    }

    private fun createCategory() {
        category_ipo_bar.removeAllViews()
        selectedColor = ContextCompat.getColor(AppContext.getContext(), R.color.color_main_theme)
        mCategories = resources.getStringArray(R.array.trade_ipo_tabs)
        // Example: a 1080 px wide screen with three titles gives 360 px per tab, and this one
        // params object is shared by every tab.
        val with = getCategoryWith()
        val tagsParam = LinearLayout.LayoutParams(with, ViewGroup.LayoutParams.MATCH_PARENT)
        val _inflater = LayoutInflater.from(activity)

        // Reports the first title once when the row is built, matching tab 0, which is drawn
        // selected below.
        if (!StringUtils.isEmpty(mCategories)) {
            SensorsTracker.getInstance()
            SensorsTracker.trackClickWithTitle(hsv_ipo, "新股中心-${mCategories!![0]}", mCategories!![0])
        }
        mCategories?.forEachIndexed{ index, item ->
            val view = _inflater.inflate(R.layout.trade_item_category, null) as LinearLayout
            view.gravity = Gravity.CENTER
            view.layoutParams = tagsParam
            category_ipo_bar.addView(view)
            val tv = view.findViewById<TextView>(R.id.category_text)
            val lightBar = view.findViewById<TextView>(R.id.height_light_bar)
            val startColor = ContextCompat.getColor(AppContext.getContext(), R.color.color_gradual_start)
            val endColor = ContextCompat.getColor(AppContext.getContext(), R.color.color_gradual_end)
            // Both colour stops are RED, so the highlight bar is a solid theme-colour fill across
            // the tab width.
            val lg = LinearGradient(
                0F,
                0F,
                getCategoryWith().toFloat(),
                0F,
                intArrayOf(RED,RED),
                floatArrayOf(0.0f, 1.0f),
                Shader.TileMode.CLAMP
            )
            val shaper = ShapeDrawable()
            shaper.paint.shader = lg
            lightBar.background = shaper
            tv.text = item
            tv.setTextColor(GRAY)
            // Only the first tab starts red with a visible bar; the others keep GRAY and the bar
            // visibility the layout declares.
            if (index == 0) {
                tv.setTextColor(RED)
                lightBar.visibility = View.VISIBLE
            }

            // index is captured per tab, so each click reports and selects its own position.
            tv.setOnClickListener { v ->
                SensorsTracker.getInstance()
                SensorsTracker.trackClickWithTitle(v, "新股中心-${mCategories!![index]}", mCategories!![index])
                setCurrentItem(index)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }

    // The chosen tab gets RED 16sp text and a visible bar; the rest get GRAY 14sp text and an
    // invisible bar that still keeps its space.
    private fun setCurrentItem(index: Int) {

        val childCount = category_ipo_bar.childCount

        if (childCount > 0) {
            for (i in 0 until childCount) {
                val linearLayout = category_ipo_bar.getChildAt(i)
                val tv = linearLayout.findViewById<TextView>(R.id.category_text)
                val lightBar = linearLayout.findViewById<TextView>(R.id.height_light_bar)
                // Needs mFragments to hold at least as many entries as there are tabs, each a
                // DzBaseFragment, or this line throws.
                val fragment = mFragments[i] as DzBaseFragment
                if (index == i) {
                    tv.setTextColor(RED)
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    lightBar.visibility = View.VISIBLE
                    fragment.onFragmentShown()
                } else {
                    val color = Color.parseColor("#A3A3A3")
                    tv.setTextColor(GRAY)
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    lightBar.visibility = View.INVISIBLE
                    fragment.onFragmentHidden()
                }
            }
            // Assigning currentItem may fire onPageSelected, which calls back into this method
            // with the same index and repeats the same styling.
            vp_ipo.currentItem = index
        }
    }

    // Returns the full screen width in pixels divided by the tab count; needs an attached activity
    // and a non-empty mCategories.
    private fun getCategoryWith(): Int {
        val count = mCategories!!.size
        val metric = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(metric)
        val screenWith = metric.widthPixels
        return screenWith / count
    }

    private fun initFragments() {
        mFragments.clear()
        mFragments.add(IPOPurchaseFragment())
        mFragments.add(IOPTobelistedFragment())
        mFragments.add(IPOListFragment().getInstance(2))
        val adapter = TradePageAdapter(childFragmentManager, mFragments, mCategories)
        // A limit equal to the page count keeps all three child fragments alive, so none is
        // recreated while swiping.
        vp_ipo.offscreenPageLimit = mFragments.size
        vp_ipo.adapter = adapter
        // Runs the first selection 300 ms later rather than at once, so the children get their
        // first shown or hidden calls after the adapter is attached.
        vp_ipo.postDelayed({ setCurrentItem(0) }, 300)
    }

    // Sends swipes down the same path as tab clicks.
    inner class PageChangeListener : ViewPager.SimpleOnPageChangeListener() {

        override fun onPageSelected(position: Int) {
            setCurrentItem(position)
        }

    }
}
