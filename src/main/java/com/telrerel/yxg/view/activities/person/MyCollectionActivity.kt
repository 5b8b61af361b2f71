/*
 * Shows the user's collections as tabs over a pager that does not swipe. initData gets a
 * CollectionViewModel, asks it for tab data and observes tabData. Each emitted value rebuilds the
 * tab names and fragments through collectionFragmentFactory, then creates a new pager adapter and
 * MagicIndicator navigator. The indicator and pager are bound so each follows the other. The
 * shared pageChangeListener sends a screen-tagged click event for the selected tab and is also
 * fired once for tab 0 after each rebuild.
 */
package com.telrerel.yxg.view.activities.person

import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.gyf.immersionbar.ImmersionBar
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar
import com.telrerel.lib_common.util.text.StringUtils
import com.telrerel.lib_common.view.activity.BaseActivity
import com.telrerel.yxg.R
import com.telrerel.yxg.analytics.SensorsTracker
import com.telrerel.yxg.databinding.IndicatorViewPagerBaseBinding
import com.telrerel.yxg.module.bean.CollectionTabBean
import com.telrerel.yxg.sms.CollectionViewModel
import com.telrerel.yxg.view.adapter.mycollection.CollectionIndicatorAdapter
import com.telrerel.yxg.view.adapter.mycollection.CollectionPagerAdapter
import com.telrerel.lib_common.ui.viewpage.NoScrollViewPager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.obtato.zytg.view.fragment.person.collection.CollectionAllFragment
import com.obtato.zytg.view.fragment.person.collection.CollectionArticleFragment
import com.obtato.zytg.view.fragment.person.collection.CollectionCourseFragment
import com.obtato.zytg.view.fragment.person.collection.CollectionProgrammeFragment
import com.obtato.zytg.view.fragment.person.collection.CollectionShortVideoFragment
import com.obtato.zytg.view.fragment.person.collection.CollectionTipsFragment
import com.obtato.zytg.view.fragment.person.collection.CollectionTwitterFragment

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.abs.IPagerNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * @describe：我的收藏
 */
class MyCollectionActivity : BaseActivity<IndicatorViewPagerBaseBinding?>() {

    /**
     * tabList gets a name for every entry, but fragmentList only gets pages for codes the factory
     * knows, so tab positions match page positions only when every code is known.
     */
    private var fragmentList: MutableList<Fragment> = ArrayList()
    private val tabList: MutableList<String> = ArrayList()
    private var commonNavigator: CommonNavigator? = null
    private var collectionPagerAdapter: CollectionPagerAdapter<Fragment>? = null
    private var mMyCollectionModel: CollectionViewModel? = null



    public var article_id = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_my_collection
    }

    override fun initView(binding: IndicatorViewPagerBaseBinding?) {
        // The title bar is set up before the data request, so it is in place while tabs load.
        initTitleBar()
        initData()
    }

    /** 初始化标题栏 */
    fun initTitleBar() {
        //沉浸式状态栏
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .titleBar(findViewById<ZyTitleBar>(R.id.title_bar) as View)
            .init()
        (findViewById<View>(R.id.title_bar) as ZyTitleBar)
            .setLeftImage(R.mipmap.ic_back)
            .setLeftClickListener { v ->
                finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            .setMiddleText(getString(R.string.str_collection))
    }


    private fun initData() {
        mMyCollectionModel = ViewModelProvider(this).get(
            CollectionViewModel::class.java
        )
        initObserver()
    }

    private fun initObserver() {
        // Every value emitted on tabData runs initTab, which replaces the current tabs rather than
        // adding to them.
        mMyCollectionModel?.requestCollectionTabData(this)
        mMyCollectionModel?.tabData?.observe(
            this

        ) { tab: CollectionTabBean ->
            initTab(
                tab
            )
        }
    }

    private fun initTab(tabBean: CollectionTabBean) {
        // Cleared first so repeated emissions do not stack duplicate pages.
        fragmentList.clear()
        val tabBeanList = tabBean.data
        if (!StringUtils.isEmpty(tabBeanList)) {
            tabList.clear()
            for (indicatorBean in tabBeanList) {
                tabList.add(indicatorBean.name)
                // An unknown code returns null and no page is added for it, though its name is
                // still in tabList.
                val fragment = collectionFragmentFactory(indicatorBean.code)
                if (fragment != null) {
                    fragmentList.add(fragment)
                }
            }
        }
        //初始化ViewPager
        initViewPager()
        //初始化Indicator
        initIndicator(getString(R.string.str_collection))
    }

    private fun initViewPager() {
        // A new adapter is built over the rebuilt list on each emission, using the activity's
        // fragment manager.
        collectionPagerAdapter = CollectionPagerAdapter<Fragment>(supportFragmentManager, fragmentList)
        findViewById<NoScrollViewPager>(R.id.viewpager)?.adapter = collectionPagerAdapter
        // Keeps every page alive once created; with 7 tabs the limit is 6, so no page is destroyed
        // while switching.
        findViewById<NoScrollViewPager>(R.id.viewpager)?.offscreenPageLimit = fragmentList.size - 1
        findViewById<NoScrollViewPager>(R.id.viewpager)?.addOnPageChangeListener(pageChangeListener)
    }

    private fun initIndicator(pageName: String) {
        /** 滚动指示器 */
        commonNavigator = CommonNavigator(this)
        // With adjust mode off, titles keep their own widths and the bar scrolls, instead of
        // splitting the width evenly.
        commonNavigator?.setAdjustMode(false)
        val adapter = CollectionIndicatorAdapter(
            tabList, findViewById<NoScrollViewPager>(
                R.id.viewpager
            ), pageName
        )
        commonNavigator?.adapter = adapter
        findViewById<MagicIndicator>(R.id.indicator).setNavigator(commonNavigator as IPagerNavigator)
        // 滑动联动
        ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.indicator), findViewById<NoScrollViewPager>(R.id.viewpager))
        if (!StringUtils.isEmpty(tabList)) {
            // ViewPager does not call onPageSelected for the page it starts on, so the first tab
            // is tracked by this direct call.
            pageChangeListener.onPageSelected(0)
        }
    }

    /**
     * Maps a tab code from the server data to its fragment, and passes the code and this activity
     * to it; any other code gives null.
     */
    private fun collectionFragmentFactory(tabCode: String): Fragment? {
        when (tabCode) {
            "short_video" -> return CollectionShortVideoFragment(tabCode, this)
            "course" -> return CollectionCourseFragment(tabCode, this)
            "kit_report" -> return CollectionTipsFragment(tabCode, this)
            "twitter" -> return CollectionTwitterFragment(tabCode, this)
            "talkshow" -> return CollectionProgrammeFragment(tabCode, this)
            "article" -> return CollectionArticleFragment(tabCode, this)
            "all" -> return CollectionAllFragment(tabCode, this)
            else -> {}
        }
        return null
    }

    /** ViewPager页面切换监听 */
    private val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageSelected(position: Int) {
            // Skips tracking when there are no tabs or the navigator has no title view at that
            // position yet.
            if (commonNavigator?.getPagerTitleView(position) == null || StringUtils.isEmpty(tabList)) return
            SensorsTracker.getInstance()
            // Sends the tab name in two argument positions, with the collection screen title, and
            // anchors the event on the selected title view.
            SensorsTracker.trackClickWithScreen(
                commonNavigator?.getPagerTitleView(
                    position
                ) as View, tabList[position], tabList[position],
                getString(R.string.str_collection)
            )
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }
}
