/*
 * Runs a bottom-anchored search window in which the user types a name to find users of a room and
 * picks one. Each text change restarts a 500 ms delayed SearchHandler message, so search() runs
 * only after typing pauses and then asks TopicCircleViewModel for matches. The observed LiveData
 * result has the current user removed and is shown either in the list or as an empty state. A pick
 * goes to the optional listener and is returned as the activity result. initData creates the
 * handler that initUI's text watcher uses, so the handler exists before the first keystroke.
 */
package com.telrerel.yxg.view.fragment.topiccircle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.handler.MainThreadHandler;
import com.telrerel.lib_common.util.android.KeyboardUtil;
import com.telrerel.lib_common.util.check.EmptyCheckUtil;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.databinding.SearchUserBinding;
import com.telrerel.yxg.viewmodel2.TopicCircleViewModel;
import com.telrerel.yxg.module.bean.AtUserBean;
import com.telrerel.yxg.utils.search.SearchUserAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.yxg.zms.prod.R;

import java.util.ArrayList;
import java.util.Iterator;

public class SearchUserActivity extends BaseActivity<SearchUserBinding> implements View.OnClickListener {

    /**
     * Message code that SearchHandler reacts to and the text watcher cancels and reschedules.
     */
    protected static final int RC_SEARCH = 1;
    /**
     * Debounce delay in milliseconds between the last text change and the search.
     */
    protected static final int INTERVAL = 500;
    protected Handler handler;
    /**
     * Room to search in, read from the "room_code" extra and passed to every search.
     */
    private String roomCode;
    /**
     * Id of the user left out of results, read from "room_userid" with 0 when the extra is
     * missing.
     */
    private int userId;

    private SearchUserAdapter mSearchUserAdapter;

    private String keyword;

    private TopicCircleViewModel mTopicCircleModel;

    /**
     * Optional callback notified before the result is set; it stays null unless setOnClickListener
     * is called.
     */
    private OnUserSelectedListener noItemClickListener;
    private ArrayList<AtUserBean> mAtUserList = new ArrayList<>();


    @Override
    protected void initView(SearchUserBinding bind) {
        // Order matters: initData creates the handler the text watcher needs, and initRecycleView
        // creates the adapter the result observer checks.
        initUI();
        initData();
        initRecycleView();
    }

    private void initUI() {
        Window win = getWindow();
        // ADJUST_NOTHING keeps the window from resizing or moving when the keyboard opens.
        win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        WindowManager manager = win.getWindowManager();
        if(manager != null ) {
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = manager.getDefaultDisplay().getWidth();
            // Height is three quarters of the display, for example 2000 px tall gives 1500 px;
            // width is the full display width.
            lp.height = (int) (manager.getDefaultDisplay().getHeight() * 0.75);
            win.setAttributes(lp);
            // Tapping outside the window closes it, but only when a window manager was found.
            setFinishOnTouchOutside(true);
        }

        mbind.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the field is cleared the empty view shows with blank text. A search still
                // pending fires later, but search() returns because the text is now empty.
                if (s.length() < 1) {
                    mbind.emptyView.setVisibility(View.VISIBLE);
                    mbind.emptyText.setText("");
                    mbind.userRecyclerView.setVisibility(View.GONE);
                } else {
                    // Debounce: each change cancels the queued search and schedules a new one, so
                    // typing at 0 ms and 300 ms gives a single search at 800 ms.
                    if (handler.hasMessages(RC_SEARCH)) {
                        handler.removeMessages(RC_SEARCH);
                    }
                    handler.sendEmptyMessageDelayed(RC_SEARCH, INTERVAL);
                }
            }
        });
        mbind.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL covers the Enter key, alongside the search and done actions, and all of
                // them only hide the keyboard.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    KeyboardUtil.hideSoftInput(SearchUserActivity.this);
                }
                // Returning false lets the default editor action handling continue.
                return false;
            }
        });
    }

    private void initRecycleView() {
        mbind.userRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSearchUserAdapter = new SearchUserAdapter(this);
        mbind.userRecyclerView.setAdapter(mSearchUserAdapter);

        mSearchUserAdapter.setOnItemClickListener(new SearchUserAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, AtUserBean atUserBean) {
                if (noItemClickListener != null) {
                    noItemClickListener.onUserSelected(atUserBean);
                }

                Intent intent = new Intent();
                Bundle data = new Bundle();
                // The chosen user goes back to the caller under the "message_info" key with
                // RESULT_OK.
                data.putParcelable("message_info", atUserBean);
                setResult(Activity.RESULT_OK, intent.putExtras(data));
                finish();
            }
        });
        mbind.imgClose.setOnClickListener(this);
        // Touching the list hides the keyboard; returning false keeps scrolling and item clicks
        // working.
        mbind.userRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                KeyboardUtil.hideSoftInput(SearchUserActivity.this);
                return false;
            }
        });
        mbind.emptyView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                KeyboardUtil.hideSoftInput(SearchUserActivity.this);
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_close) {
            finish();
        }
        // Every click is reported to analytics, not only the close button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void initData() {
        Intent intent = getIntent();
        this.roomCode = intent.getStringExtra("room_code");
        // The same intent is read again through getIntent, so both extras come from one launch
        // intent.
        this.userId = getIntent().getIntExtra("room_userid", 0);
        handler = new SearchHandler(this);

        mTopicCircleModel = new ViewModelProvider(this).get(TopicCircleViewModel.class);
        //监听搜索结果
        mTopicCircleModel.getAtUsers().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // The raw Observer gets an Object, cast here to the list the view model publishes.
                updateUserList((ArrayList<AtUserBean>) o);
            }
            public void updateUserList(ArrayList<AtUserBean> atUserList) {
                // mAtUserList points at the published list itself, so the iterator removal below
                // changes that same list.
                mAtUserList = atUserList;
                //去除 userId 对应的用户
                Iterator<AtUserBean> iterator = mAtUserList.iterator();
                while (iterator.hasNext()) {
                    AtUserBean item = iterator.next();
                    // Every entry whose id equals userId is removed, so the searching user never
                    // appears as a choice.
                    if (item.getId() == userId) {
                        iterator.remove();
                    }
                }

                // The emptiness check runs after filtering on the same list, so a result holding
                // only the current user shows the no-data state.
                if (mSearchUserAdapter != null && !EmptyCheckUtil.isEmpty(atUserList)) {
                    mbind.emptyView.setVisibility(View.GONE);
                    mbind.userRecyclerView.setVisibility(View.VISIBLE);
                    mSearchUserAdapter.setList(mAtUserList);
                } else {
                    mbind.emptyView.setVisibility(View.VISIBLE);
                    mbind.emptyText.setText(getString(R.string.str_no_data));
                    mbind.userRecyclerView.setVisibility(View.GONE);
                }
            }
        });

        //打开键盘
        MainThreadHandler.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showSoftInput(mbind.searchInput);
            }
        }, 200);
    }

    private void search() {
        // Input is trimmed, so whitespace-only text sends no search.
        keyword = mbind.searchInput.getText().toString().trim();
        if (EmptyCheckUtil.isEmpty(keyword)) {
            return;
        }
        mTopicCircleModel.searchUsers(roomCode, keyword);
    }

    @Override
    public void finish() {
        super.finish();
        // Clears queued search messages so none runs after the activity finishes.
        handler.removeCallbacksAndMessages(null);
    }

    public void setOnClickListener(OnUserSelectedListener noItemClickListener) {
        this.noItemClickListener = noItemClickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_user_dialog;
    }

    /**
     * Handler that turns the delayed RC_SEARCH message into a call to the outer search().
     */
    protected class SearchHandler extends Handler {

        protected Context context;

        SearchHandler(Context context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == RC_SEARCH) {
                if (context != null) {
                    search();
                }
            }
        }
    }

    /**
     * Callback for a picked user, called from the item click before the activity returns its
     * result.
     */
    public interface OnUserSelectedListener {
        void onUserSelected(AtUserBean user);
    }

}
