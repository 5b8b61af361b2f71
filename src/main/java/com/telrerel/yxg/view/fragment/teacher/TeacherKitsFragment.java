/*
 * Shows one teacher's kits as a pull-to-refresh list. Each kit tap opens a purchase web page, and
 * each report tap opens an article. The kits view model is given this fragment as its listener and
 * answers through onTeacherKits. A reload is started by lazyload, by pull-to-refresh, and by each
 * change on the "open_service" live-data key. Report taps go through a second model built with
 * this fragment as callback, and its answer arrives in onGeneralDetailsResut. initView must run
 * before any load, because inData reads the host activity and model that it assigns.
 */
package com.telrerel.yxg.view.fragment.teacher;

import android.os.Handler;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telrerel.lib_common.livedata.LiveDataStore;
import com.telrerel.lib_common.util.text.StringUtils3;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.GeneralDetailsCallback;
import com.telrerel.yxg.callback.TeacherKitsCallback;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.StatusRefreshBinding;
import com.telrerel.yxg.model.ArticleDetailCallbackViewModel;
import com.telrerel.yxg.module.bean.CommonJumpBean;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.TeacherKitsListBean;
import com.telrerel.yxg.teacher.TeacherKitsViewModel;
import com.telrerel.yxg.view.activities.buy.BuyKitWebViewActivity;
import com.telrerel.yxg.view.activities.teacher.TeacherHomeActivity;
import com.telrerel.yxg.view.adapter.teacher.TeacherKitsAdapter2;
import com.telrerel.yxg.view.navigation.JumpNavigator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TeacherKitsFragment extends BaseFragment<StatusRefreshBinding> implements TeacherKitsCallback, GeneralDetailsCallback {

    ArrayList<MultiItemEntity> res = new ArrayList<>();
    /**
     * Replaced wholesale by each onTeacherKits call, and the adapter is then pointed at the same
     * list object.
     */
    private List<TeacherKitsListBean> teacherCourseList = new ArrayList<>();
    private TeacherHomeActivity teacherHomeActivity;
    private TeacherKitsViewModel teacherKitsModel;
    private ArticleDetailCallbackViewModel generalDetailsModel;
    private TeacherKitsAdapter2 teacherKitsRecyclerAdapter;

    @Override
    protected void initView(StatusRefreshBinding viewBind) {
        // Assumes the host is a TeacherHomeActivity; inData reads its teacherId on every load.
        teacherHomeActivity  = (TeacherHomeActivity)getActivity();
        teacherKitsModel = new ViewModelProvider(this).get(TeacherKitsViewModel.class);
        // Without this assignment, loadTeacherKits results would not reach onTeacherKits.
        teacherKitsModel.kitsListener = this;
        generalDetailsModel = new ArticleDetailCallbackViewModel(this);
        initReclerview();
    }

    @Override
    public void onResume() {
        super.onResume();
        //监听开通服务字段的更新通知
        LiveDataStore.Holder2.instance.getOrCreate("open_service").removeObservers(this);
        LiveDataStore.Holder2.instance.getOrCreate("open_service").observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // Posting defers the reload to a later turn of the current thread's message loop
                // instead of running it inside the LiveData dispatch.
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    public void run() {
                        inData();
                    }
                });
            };
        });
    }

    private void initReclerview() {
        mbind.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        teacherKitsRecyclerAdapter = new TeacherKitsAdapter2(getContext());
        mbind.recyclerView.setAdapter(teacherKitsRecyclerAdapter);
        //item点击事件
        teacherKitsRecyclerAdapter.reportListener = new TeacherKitsAdapter2.KitReportSelectListener() {
            @Override
            public void onReportSelected(TeacherKitsListBean.ReportsBean bean) {
                if(bean!=null) {
                    // The detail load runs only when both the category key and the detail id are
                    // non-empty. The request itself passes the report id.
                    if (!StringUtils3.isEmpty(bean.getCategory_key())&&!StringUtils3.isEmpty(bean.getDetail_id())) {
                        String categoryCode = bean.getCategory_key();
                        generalDetailsModel.loadArticleDetail(UserConfig.getInstance().getXueGuanCode(),
                                categoryCode, null, bean.getReport_id());
                    }
                }
            }
        };
        teacherKitsRecyclerAdapter.articleAdapter = new TeacherKitsAdapter2.KitSelectListener() {
            @Override
            public void onKitSelected(TeacherKitsListBean bean) {
                //拼装跳转bean
                CommonJumpBean rankJumpBean = new CommonJumpBean();
                // Maps purchase state to access: is_bought 0 gives access_deny 1, and any other
                // value gives 0.
                rankJumpBean.setAccess_deny(bean.getIs_bought()==0?1:0);
                rankJumpBean.setCategory(bean.getCategory_key());
                rankJumpBean.setCategoryName(bean.getName());
                String serviceKey = bean.getService_key();
                rankJumpBean.setGuide_media("h5");
                HashMap<String, Object> ext = new HashMap<>();
                // Concatenating "" makes the title a String, so a null name becomes the text
                // "null".
                ext.put("title",bean.getName()+"");
                rankJumpBean.setJump_params(ext);
                // The web page receives the category, the title map, the service key, the name and
                // the kit detail URL.
                BuyKitWebViewActivity.start(getActivity(),rankJumpBean.getCategory(),rankJumpBean.getJump_params(),
                        bean.getService_key(),bean.getName(),bean.getKit_detail_url());
            }
        };

        //初始化下拉刷新
        mbind.refreshLayout.setEnableLoadmore(false);
        // Load-more is disabled above, so the list is a single page and every refresh reloads all
        // of it.
        mbind.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                inData();
            }
        });
    }

    @Override
    public void lazyload() {
        inData();
    }

    private void inData() {
        teacherKitsModel.loadTeacherKits(teacherHomeActivity.teacherId, UserConfig.getInstance().getXueGuanCode(), ((StatusRefreshBinding)mbind).refreshLayout);
    }

    @Override
    public void onGeneralDetailsResut(GeneralDetailsBean generalDetailsBean) {
        JumpNavigator.jumpFromGeneralDetailsWithGuide(getActivity(), generalDetailsBean);
    }

    @Override
    public void onTeacherKits(List<TeacherKitsListBean> kitsList) {
        // Stops the pull-to-refresh spinner if this result answers a refresh.
        if (mbind.refreshLayout.isRefreshing())
            mbind.refreshLayout.finishRefresh();
        if (teacherCourseList != null) {
            // Clearing first also empties what the adapter shows, since adapter.kits may still
            // reference this same list.
            teacherCourseList.clear();
        }
        this.teacherCourseList = kitsList;
        mbind.recyclerView.setVisibility(View.VISIBLE);
        // A null or empty result hides the list and shows status state 3. Otherwise the adapter
        // gets the new list and redraws.
        if (null != teacherCourseList && teacherCourseList.size() != 0) {
            mbind.statusView.showSuccess();
            teacherKitsRecyclerAdapter.kits = teacherCourseList;
            teacherKitsRecyclerAdapter.notifyDataSetChanged();
        }else{
            mbind.recyclerView.setVisibility(View.GONE);
            mbind.statusView.showState(3);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_kits_teacher;
    }
}
