/*
 * Shows one teacher's home page. The teacher id and an optional target code come from the
 * launching intent, and TeacherHomeViewModel loads the page data. When the response holds a
 * teacher, the header, tabs and pager are built from it. When it holds no teacher but a
 * XueguanListBean, a dialog offers to switch to that entry. While the page is open, a collapsing
 * app bar listener switches the toolbar between transparent and opaque styles, and the description
 * text toggles between a two-line form and its full text on tap. Page changes are reported to
 * SensorsTracker with the tab title.
 */
package com.telrerel.yxg.view.activities.teacher;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.display.ScreenUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.util.text.StringUtils3;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.TeacherHomeBinding;
import com.telrerel.yxg.module.bean.InboxBean;
import com.telrerel.yxg.module.bean.TeacherBean;
import com.telrerel.yxg.module.bean.XueGuanBean;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.view.activities.nopermission.NoPermissionActivity;
import com.telrerel.yxg.view.activities.person.PersonCenterActivity;
import com.telrerel.yxg.view.activities.topiccircle.PrivateWorkChatActivity;
import com.telrerel.yxg.view.adapter.teacher.CategoryTabAdapter;
import com.telrerel.yxg.view.adapter.teacher.TeacherHomePagerAdapter;
import com.telrerel.yxg.view.fragment.collection.ShortVideoFragment;
import com.telrerel.yxg.view.fragment.teacher.TeacherAllContentFragment;
import com.telrerel.yxg.view.fragment.teacher.TeacherArticleFragment;
import com.telrerel.yxg.view.fragment.teacher.TeacherCourseVideoFragment;
import com.telrerel.yxg.view.fragment.teacher.TeacherDayVideoFragment;
import com.telrerel.yxg.view.fragment.teacher.TeacherKitsFragment;
import com.telrerel.yxg.view.fragment.teacher.TeacherTopicCircleFragment;
import com.telrerel.yxg.view.widget.video.VerticalImageSpan;
import com.telrerel.yxg.view.widget.watermark.WatermarkBuilder;
import com.telrerel.yxg.inbox2.InboxViewModel;
import com.telrerel.yxg.teacher.TeacherHomeViewModel;
import com.telrerel.yxg.inbox.InboxReadViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackViewOnClick;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 老师home页
 */
public class TeacherHomeActivity extends BaseActivity<TeacherHomeBinding> implements View.OnClickListener {

    /**
     * Intent extra key for the optional target code; startActivitys adds it only for a non-empty
     * code, so reading it otherwise yields null.
     */
    public static final String TARGET_XUEGUAN_CODE = "target_xueguan_code";
    public static final String TEACHER_USERID = "teacher_userid";
    /**
     * Set in initTeacherInfo before initViewPager registers pageChangeListener, so the page
     * callbacks that read its name run only after it is assigned; it stays null until the home
     * data arrives.
     */
    public TeacherBean teacherInfoBean;
    public String teacherId;
    private TeacherHomeViewModel teacherHomeModel;
    private CommonNavigator commonNavigator;
    private TeacherHomePagerAdapter teacherHomePagerAdapter;
    /**
     * The collapsed description ending in "... 全部" with a down arrow; notElipseString is the full
     * text ending in "收起" with an up arrow. Both are built only when the description needs more
     * than two lines, and onClick swaps between them.
     */
    private SpannableString elipseString;
    private SpannableString notElipseString;
    /**
     * Gets one title per entry in the response's tab list, while fragmentList gets a page only for
     * codes that teacherFragmentFactory knows, so an unknown code adds a title without a page.
     */
    private List<String> tabList = new ArrayList<>();
    private List<BaseFragment> fragmentList = new ArrayList<>();
    private AppBarLayout.OnOffsetChangedListener onOffsetChangedListener;
    private InboxReadViewModel userFlagModel;
    /**
     * Filled only when the response carries no teacher; its name fills the switch dialog and
     * changeXg passes it on.
     */
    private XueGuanBean.XueguanListBean xueguanListBean;
    private String xgCode;
    /**
     * Latest value from pushModel.inboxLiveData, null until that LiveData emits;
     * onClickPrivateChat passes it to markInboxRead.
     */
    private InboxBean inboxBean;
    private InboxViewModel pushModel;
    /**
     * Only onPageSelected does work; initIndicator also calls it directly for page 0.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Skips tracking until the navigator exists, has a title view at this position and
            // tabList is non-empty.
            if (commonNavigator != null && commonNavigator.getPagerTitleView(position) != null && !StringUtils.isEmpty(tabList)){
                SensorsTracker.getInstance().trackClickWithTitle((View) commonNavigator.getPagerTitleView(position),teacherInfoBean.getName(), tabList.get(position));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Passes a null code, so the intent carries only the teacher id.
     */
    public static void startActivitys(Context context, String teacherId) {
        startActivitys(context, teacherId, null);
    }

    public static void startActivitys(Context context, String teacherId, String xgCode) {
        Intent intent = new Intent(context, TeacherHomeActivity.class);
        intent.putExtra(TEACHER_USERID, teacherId);
        if (!StringUtils2.isEmpty(xgCode)) {
            intent.putExtra(TARGET_XUEGUAN_CODE, xgCode);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initView(TeacherHomeBinding mbind) {
        teacherId = getIntent().getStringExtra(TEACHER_USERID);
        xgCode = getIntent().getStringExtra(TARGET_XUEGUAN_CODE);

        // Providers scoped to this activity, so the same ViewModel instances are returned after a
        // configuration change.
        teacherHomeModel = new ViewModelProvider(this).get(TeacherHomeViewModel.class);
        userFlagModel = new ViewModelProvider(this).get(InboxReadViewModel.class);
        pushModel = new ViewModelProvider(this).get(InboxViewModel.class);
        // The watermark "ID:" plus the user id is attached only when a user is stored.
        if (UserConfig.getInstance().getUser() != null)
            WatermarkBuilder.getInstance().setPrimaryText("ID:" + UserConfig.getInstance().getUser().getUserId()).resetColor().setSmallTextSize().attach(this);
        initAppBar();
        getTeacherInfo();
        // A value that unreadCount gets after this page observes it (logout sets it) closes this
        // page. This observe is not sticky, so a value it already holds is not delivered.
        UserConfig.getInstance().unreadCount.observe(this, unreadCount -> {
            finish();
        });
        initObserver();
    }

    private void initObserver() {
        // Caches the inbox item so a later private-chat tap can mark it read.
        pushModel.inboxLiveData.observe(this, inboxBean -> {
            this.inboxBean = inboxBean;
        });
    }

    private void getTeacherInfo() {
        //获取老师主页数据
        teacherHomeModel.getTeachHome().observe(this, teacheHomeBean -> {
            if (teacheHomeBean.getTeacher() != null) {
                initTeacherInfo(teacheHomeBean.getTeacher());
            } else {
                if (teacheHomeBean.getTeacher() == null && teacheHomeBean.getXueguanListBean() != null) {
                    xueguanListBean = teacheHomeBean.getXueguanListBean();
                    showChangeXgDialog();
                }
            }
        });
        // Sends the teacher id, the current user's code from UserConfig and the intent's target
        // code, which may be null.
        teacherHomeModel.loadTeacherHome(teacherId, UserConfig.getInstance().getXueGuanCode(), xgCode);

    }

    private void initAppBar() {
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        // Under the immersive status bar the toolbar is grown by the status bar height and padded
        // by it. For example, with a 132px toolbar and a 72px status bar it becomes 204px tall
        // with its content starting 72px down.
        if (statusBarHeight > 0) {
            CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) mbind.titleBar.toolbar.getLayoutParams();
            layoutParams.height += statusBarHeight;
            mbind.titleBar.toolbar.setPadding(0, statusBarHeight, 0, 0);
            mbind.titleBar.toolbar.setLayoutParams(layoutParams);
        }
        onOffsetChangedListener = (appBarLayout, verticalOffset) -> {

            // verticalOffset is zero when expanded and grows negative as the bar collapses, so abs
            // gives the scrolled distance. The threshold is half of the collapsing height minus
            // 44dp, using integer division. For example, with 600px height and 44dp = 132px, (600
            // - 132) / 2 = 234, so at 234px or more the opaque style applies.
            if (Math.abs(verticalOffset) >= (mbind.collapsingLayout.getHeight() - DisplayUtils.dp2px(44.0F)) / 2) {
                // mutate gives this toolbar its own drawable state, so the alpha change does not
                // reach other users of the same background resource.
                mbind.titleBar.toolbar.getBackground().mutate().setAlpha(255);
                changeColor(R.mipmap.icon_back, R.color.color_title_text, mbind.titleBar.ivBack);
                mbind.titleBar.tvTitle.setVisibility(View.VISIBLE);
                mbind.titleBar.tvPersonCenter.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_teacher_title));
                // On the opaque white toolbar the status bar switches to dark icons, and the
                // title, back arrow and person-center text take their dark colors.
                ImmersionBar.with(this).statusBarDarkFont(true).statusBarColorTransform(R.color.black).init();
            } else {
                // Transparent toolbar over the header image, with white icons and text and light
                // status bar icons.
                mbind.titleBar.toolbar.getBackground().mutate().setAlpha(0);
                changeColor(R.mipmap.icon_back, R.color.white, mbind.titleBar.ivBack);
                mbind.titleBar.tvTitle.setVisibility(View.GONE);
                mbind.titleBar.tvPersonCenter.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                ImmersionBar.with(this).statusBarDarkFont(false).init();
            }
        };
        mbind.appBarLayout.addOnOffsetChangedListener(onOffsetChangedListener);
        mbind.appBarLayout.setBackgroundResource(R.color.white);

        mbind.titleBar.backLayout.setOnClickListener((view) -> {
            finish();
        });
        mbind.titleBar.tvPersonCenter.setOnClickListener((view) -> {
            startActivity(new Intent(TeacherHomeActivity.this, PersonCenterActivity.class));
        });
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        // Sets the initial status bar style; the offset listener overrides it as soon as the bar
        // scrolls.
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColorTransform(R.color.white).init();
    }

    /**
     * Tints a copy wrapped by DrawableCompat.wrap, so the tint also applies on API levels without
     * native drawable tinting, then sets it on the given view.
     */
    public void changeColor(@DrawableRes int id, @ColorRes int colorId, ImageView imageView) {
        Drawable myDrawable = ContextCompat.getDrawable(getApplicationContext(), id);
        Drawable wrapDrawable = DrawableCompat.wrap(myDrawable);
        DrawableCompat.setTint(wrapDrawable, ContextCompat.getColor(getApplicationContext(), colorId));
        imageView.setImageDrawable(wrapDrawable);
    }

    private void showChangeXgDialog() {
        // The dialog is shown at once and cannot be dismissed by touching outside it; the user
        // must pick cancel or confirm.
        MaterialDialog materialDialog = new MaterialDialog.Builder(this).customView(R.layout.dialog_change_xg, false).show();
        materialDialog.setCanceledOnTouchOutside(false);
        Window window = materialDialog.getWindow();
        // A transparent window background lets the custom layout draw its own shape.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        View view = materialDialog.getCustomView();
        TextView contentTv = view.findViewById(R.id.tv_dialog_content);
        TextView cancelBtn = view.findViewById(R.id.btn_dialog_cancel);
        TextView confirmBtn = view.findViewById(R.id.btn_dialog_confirm);
        String content = String.format(getString(R.string.str_change_xg_tips), xueguanListBean.getName());
        contentTv.setText(content);
        // Cancel closes the page too, since there is no teacher to show.
        cancelBtn.setOnClickListener((v) -> {
            materialDialog.dismiss();
            finish();
        });
        // Confirm does not dismiss the dialog here; it only calls changeXg.
        confirmBtn.setOnClickListener((v) -> {
            changeXg();
        });
    }

    private void changeXg() {
        Bundle bundle = new Bundle();
        bundle.putString(TEACHER_USERID, teacherId);
        // The teacher id goes in a bundle together with the chosen entry. The success toast is
        // shown right after this call returns.
        UserConfig.getInstance().enterMain(this, xueguanListBean, bundle);
        ToastUtils.showCenterToast(getString(R.string.str_swith_success));
    }

    /**
     * 初始化老师信息
     */
    void initTeacherInfo(TeacherBean teacherInfoBean) {
        // Cleared on every call so a repeated LiveData emission does not append a second set of
        // pages.
        fragmentList.clear();
        if (!StringUtils3.isEmpty(teacherInfoBean.getName())) {
            setTitle(teacherInfoBean.getName());
        }
        // Assigned before the tab loop because the yxg_shortvideo case in teacherFragmentFactory
        // reads this field's user id.
        this.teacherInfoBean = teacherInfoBean;
        if (!StringUtils2.isEmpty(teacherInfoBean.getTab_list())) {
            tabList.clear();
            for (TeacherBean.TabListBean tabListBean : this.teacherInfoBean.getTab_list()) {
                tabList.add(tabListBean.getName());
                BaseFragment fragment = teacherFragmentFactory(tabListBean.getCode());
                if (fragment != null)
                    fragmentList.add(fragment);
            }
        }

        if (!StringUtils3.isEmpty(this.teacherInfoBean.getIcon_url())) {
            GlideUtils.loadImageViewWithBorder(TeacherHomeActivity.this, this.teacherInfoBean.getIcon_url(), mbind.header.ivAvatar, R.color.white);
        } else {
            mbind.header.ivAvatar.setImageResource(R.mipmap.icon_user_default);
        }
        if (!StringUtils3.isEmpty(this.teacherInfoBean.getName())) {
            mbind.header.tvName.setText(this.teacherInfoBean.getName());
            mbind.titleBar.tvTitle.setText(this.teacherInfoBean.getName());
        }
        if (!StringUtils3.isEmpty(this.teacherInfoBean.getCert_no())) {
            mbind.header.tvCertNo.setText(this.teacherInfoBean.getCert_no());
        }
        if (!StringUtils3.isEmpty(this.teacherInfoBean.getDescription())) {
            String description = this.teacherInfoBean.getDescription();
            // The full text is set first, then measured in a post callback, because the view's
            // width is only known after layout.
            mbind.header.spnnerText.setText(description);
            mbind.header.spnnerText.post(() -> {
                int width = mbind.header.spnnerText.getWidth();
                TextPaint paint = mbind.header.spnnerText.getPaint();
                // Measures with the view's own paint and width, a spacing multiplier of 1 and no
                // extra spacing, to count the lines the text would take.
                StaticLayout staticLayout = new StaticLayout(description, paint, width,
                        Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
                if (staticLayout.getLineCount() > 2) {
                    // " 收起  " is five characters. Range length-4 to length-2 covers the two label
                    // characters, which get the theme color and 13sp. The two trailing spaces at
                    // length-2 to the end are replaced by the up-arrow image span.
                    String description2 = description + " 收起  ";
                    notElipseString = new SpannableString(description2);
                    notElipseString.setSpan(new ForegroundColorSpan(getColorRes(R.color.color_main_theme)), description2.length() - 4, description2.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    notElipseString.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(13.0F)), description2.length() - 4, description2.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    Drawable upArrow = AppContext.getContext().getResources().getDrawable(R.mipmap.icon_teacher_up);
                    upArrow.setBounds(0, 0, upArrow.getIntrinsicWidth(), upArrow.getIntrinsicHeight());
                    VerticalImageSpan upArrowSpan = new VerticalImageSpan(upArrow);
                    notElipseString.setSpan(upArrowSpan, description2.length() - 2, description2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // getLineStart(2) is the number of characters in the first two lines. Four are
                    // cut to make room for the suffix on line two: with 40 characters the result
                    // is the first 36 plus "... 全部  ", whose label and arrow ranges use the same
                    // offsets as above.
                    int indexEnd = staticLayout.getLineStart(2);
                    description2 = description.substring(0, indexEnd - 4) + "... 全部  ";
                    elipseString = new SpannableString(description2);
                    elipseString.setSpan(new ForegroundColorSpan(getColorRes(R.color.color_main_theme)), description2.length() - 4, description2.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    elipseString.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(13.0F)), description2.length() - 4, description2.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    Drawable downArrow = AppContext.getContext().getResources().getDrawable(R.mipmap.icon_teacher_down);
                    downArrow.setBounds(0, 0, upArrow.getIntrinsicWidth(), upArrow.getIntrinsicHeight());
                    VerticalImageSpan downArrowSpan = new VerticalImageSpan(downArrow);
                    elipseString.setSpan(downArrowSpan, description2.length() - 2, description2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The collapsed form is shown first, and selected=true marks that state for
                    // onClick.
                    mbind.header.spnnerText.setText(elipseString);
                    mbind.header.spnnerText.setOnClickListener(this);
                    mbind.header.spnnerText.setSelected(true);
                } else {
                    // The text fits in two lines, so it is shown plainly and taps are not handled.
                    mbind.header.spnnerText.setText(description);
                    mbind.header.spnnerText.setOnClickListener(null);
                }
            });
        }
        // 当前用户就是该老师时不显示私聊按钮
        if (UserConfig.getInstance().getUser() != null && !StringUtils.isEmpty(UserConfig.getInstance().getUser().getQyUserId()) && UserConfig.getInstance().getUser().getQyUserId().equals(teacherId)) {
            // When viewing your own page, the person-center entry is shown instead, and the early
            // return skips the is_pm check. Both paths end by building the pager and then the
            // indicator.
            mbind.header.btnPrivateChat.setVisibility(View.GONE);
            mbind.titleBar.tvPersonCenter.setVisibility(View.VISIBLE);
            initViewPager();
            initIndicator(teacherInfoBean.getName());
            return;
        }
        // The private chat button is shown only when is_pm equals 1.
        if (this.teacherInfoBean.getIs_pm() == 1) {
            mbind.header.btnPrivateChat.setVisibility(View.VISIBLE);
        } else {
            mbind.header.btnPrivateChat.setVisibility(View.GONE);
        }
        mbind.titleBar.tvPersonCenter.setVisibility(View.GONE);
        initViewPager();
        initIndicator(teacherInfoBean.getName());
    }


    private void initIndicator(String title) {
        commonNavigator = new CommonNavigator(this);
        // With adjust mode off, tabs keep their own widths and can scroll instead of being
        // stretched to fill the row.
        commonNavigator.setAdjustMode(false);
        CategoryTabAdapter categoryTabAdapter = new CategoryTabAdapter(tabList, mbind.viewPager, title);
        commonNavigator.setAdapter(categoryTabAdapter);
        mbind.magicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator's selection and scroll position in step with the pager.
        ViewPagerHelper.bind(mbind.magicIndicator, mbind.viewPager);
        if (!StringUtils.isEmpty(tabList)) {
            // ViewPager reports no selection for the initial page, so the first tab is reported
            // here. This needs commonNavigator and the pager listener set up first.
            pageChangeListener.onPageSelected(0);
        }
    }

    private void initViewPager() {
        teacherHomePagerAdapter = new TeacherHomePagerAdapter(getSupportFragmentManager(), fragmentList);
        mbind.viewPager.setAdapter(teacherHomePagerAdapter);
        // Keeps every page alive once created. With an empty list this asks for -1, which
        // ViewPager raises to its default of 1.
        mbind.viewPager.setOffscreenPageLimit(fragmentList.size() - 1);//预加载页数等于页卡数量-1
        mbind.viewPager.addOnPageChangeListener(pageChangeListener);
    }

    @SensorsDataTrackViewOnClick
    public void onClickPrivateChat(View view) {
        // Tracks the tap under the teacher's name, or under "老师主页" when no name is known.
        if (teacherInfoBean != null && !StringUtils3.isEmpty(teacherInfoBean.getName())) {
            SensorsTracker.getInstance().trackClickWithTitle(view, teacherInfoBean.getName(), "发消息");
        } else {
            SensorsTracker.getInstance().trackClickWithTitle(view, "老师主页", "发消息");
        }
        // When is_pm is 1 and is_private_talk is 0, opens the no-permission page. Otherwise, with
        // a non-empty user id, it marks the cached inbox read and opens the chat with that id as a
        // string.
        if (teacherInfoBean.getIs_pm() == 1&&teacherInfoBean.getIs_private_talk()==0) {
            NoPermissionActivity.start(this, teacherInfoBean.getName(), null);
        } else if (!StringUtils.isEmpty(teacherInfoBean.getQyUserId())) {
            userFlagModel.markInboxRead(inboxBean);
            PrivateWorkChatActivity.startPrivateWorkChat(this, "" + teacherInfoBean.getQyUserId(), "", "", 31);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.spnner_text) {
            // Selected means the collapsed form is showing, so a tap shows the full text;
            // otherwise it collapses again.
            if (v.isSelected()) {
                mbind.header.spnnerText.setText(notElipseString);
                mbind.header.spnnerText.setSelected(false);
            } else {
                mbind.header.spnnerText.setText(elipseString);
                mbind.header.spnnerText.setSelected(true);
            }
        }
    }

    /**
     * Maps a tab code to a new page and returns null for any code not listed; initTeacherInfo
     * drops null results.
     */
    private BaseFragment teacherFragmentFactory(String code) {
        switch (code) {
            case "yxg_course":
                return new TeacherCourseVideoFragment();
            case "yxg_talkshow":
                return new TeacherDayVideoFragment();
            case "yxg_kits":
                return new TeacherKitsFragment();
            case "yxg_twitter":
                return new TeacherTopicCircleFragment();
            case "yxg_article":
                return new TeacherArticleFragment();
            case "yxg_shortvideo":
                // The short-video page is given the teacher's user id, read from the field set
                // earlier in initTeacherInfo.
                return new ShortVideoFragment(teacherInfoBean.getQyUserId());
            case "yxg_all":
                return new TeacherAllContentFragment();
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_home;
    }
}
