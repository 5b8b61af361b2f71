/*
 * Lets the user edit the numeric parameters of one chart index and shows its help text. The Index
 * arrives serialized in the launch extras. createUIByIndex builds one row per Param into
 * mContentLayout, with a name, value, +/- buttons, a seek bar and an optional delete button. Every
 * edit writes straight into the Param objects of mIndex and sets isParamChanged. On confirm, a
 * plain launch broadcasts the edited Index, while a launch from the K-line screen merges the
 * changes into the thread-local current Group, writes the index file and finishes in the write
 * callback. A background thread loads the built-in Group so resetDefaultParam can restore the
 * bundled defaults.
 */
package com.telrerel.yxg.view.activities.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.IntStepCallback;
import com.telrerel.yxg.chart.ThreadLocalFlags;
import com.telrerel.yxg.module.bean.Group;
import com.telrerel.yxg.module.bean.Index;
import com.telrerel.yxg.module.bean.Param;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.utils.market.IndexManager;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.UIUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 指标参数修改
 */
public class IndexParamModifyActivity extends AppBaseActivity {

    /**
     * Launch marker kept in mFrom; any non-empty mFrom selects the file-writing confirm path, but
     * only this exact value makes the per-row delete buttons appear.
     */
    private static final String FROM_KLINE = "from_kline";
    private LinearLayout mContentLayout;

    /**
     * Index being edited; rows change its Param objects in place, and resetDefaultParam replaces
     * it with a copy of the bundled index.
     */
    private Index mIndex;
    private String mFrom;
    /**
     * Built-in Group read on a background thread in initContentData; it stays null until that read
     * finishes, and resetDefaultParam only shows a toast while it is null.
     */
    private Group mAssetGroup;
    /**
     * Set by any value edit or row deletion and cleared by reset; confirm only broadcasts or
     * writes when it is true.
     */
    private boolean isParamChanged = false;
    /**
     * True when the index's parentName matches the MA type string; together with a K-line launch
     * it enables row deletion.
     */
    private boolean isMAType = false;
    /**
     * Rows hidden since the last reset, checked in deleteParams so that at least one parameter
     * remains.
     */
    private int deleteCount = 0;

    public static void start(Context context, Index object) {
        start(context, object, null);
    }

    public static void startFromKline(Context context, Index object) {
        start(context, object, FROM_KLINE);
    }

    /**
     * The title comes from the index description; from is null for start and FROM_KLINE for
     * startFromKline.
     */
    private static void start(Context context, Index object, String from) {
        Bundle extra = new Bundle();
        extra.putString("title", object.desc);
        extra.putSerializable("object", object);
        extra.putString("from", from);
        start(context, false, extra, IndexParamModifyActivity.class);
    }

    public static void start(Context context, boolean newTask, Bundle extra, Class cls) {
        Intent starter = new Intent(context, cls);
        starter.putExtras(extra);
        // A non-Activity context has no task to launch into, so the new-task flag is required
        // there.
        if (!(context instanceof Activity))
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected int getContentLayoutResource() {
        return R.layout.activity_index_param_modify;
    }

    @Override
    protected void initContentView(View contentView) {
        mContentLayout = contentView.findViewById(R.id.index_modify_layout_id);
        final TextView tv = contentView.findViewById(R.id.index_modify_submit_id);
        tv.setOnClickListener(v -> {
            confirm();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });


        final TextView tvDefault = contentView.findViewById(R.id.index_modify_submit_default_id);
        tvDefault.setOnClickListener(v -> {
            resetDefaultParam();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });


    }

    @Override
    protected void initContentData() {
        // Any failure here, including missing extras or an index with neither params nor help, is
        // caught and shown as a toast, and the page then stays empty.
        try {
            final Bundle extra = getIntent().getExtras();
            if (extra == null)
                throw new NullPointerException("");

            final Index object = (Index) extra.getSerializable("object");
            final String from = extra.getString("from", null);

            mFrom = from;
            mIndex = object;
            createUIByIndex(object);
        } catch (Exception e) {
            LogUtils.e("" + e.getMessage(), e);
            ToastUtils.showToast(getString(R.string.index_modify_err_tip));
        } finally {
            // Runs in finally so the bundled Group is loaded even when building the UI failed;
            // only resetDefaultParam uses the result.
            new Thread() {//获取内置文件配置list
                public void run() {
                    mAssetGroup = IndexManager.getManager().getGroupFromAssets(IndexParamModifyActivity.this);
                }
            }.start();
        }
    }

    /**
     * Params take precedence: with params it builds the rows and then the help text below them;
     * with only help text it shows that; with neither, or a null index, it throws and callers
     * catch it.
     */
    private void createUIByIndex(Index object) {
        if (object != null && object.hasParams()) {
            isMAType = UIUtils.getString(this, R.string.ma_type).equals(object.parentName);
            createContentUI(object.paramList);
            createHelpUI(object.help);
            return;
        }

        if (object != null && !TextUtils.isEmpty(object.help)) {
            createHelpUI(object.help);
            return;
        }

        throw new IllegalArgumentException("参数错误，没有相关指标数据");
    }

    /**
     * Without changes it just finishes. A non-empty mFrom means a K-line launch, where
     * handleParamFromKlineAction finishes the page from its write callback, so finish must not
     * also run here; otherwise the edited Index is broadcast before finishing.
     */
    private void confirm() {
        if (isParamChanged) {
            if (!TextUtils.isEmpty(mFrom)) {
                handleParamFromKlineAction(true);
                return; //过程中已经结束此页面
            }

            sendBroadcast();
        }

        finish();
    }

    /**
     * Flags are cleared first, so a reset followed by confirm just closes the page. If the id is
     * missing from the bundled Group, mIndex becomes null and createUIByIndex throws after the
     * layout is cleared; the catch only prints it.
     */
    private void resetDefaultParam() {
        isParamChanged = false;
        deleteCount = 0;
        if (mAssetGroup != null) {
            final Index copy;
            try {
                Index object = mAssetGroup.findIndexBy(mIndex.id);
                // Edits go to a copy so the bundled Group keeps its defaults for later resets.
                copy = object != null ? object.copy() : null;
                mIndex = copy;
                mContentLayout.removeAllViews();
                createUIByIndex(mIndex);
                // With false, the restored defaults are written to the index file but no broadcast
                // or finish follows.
                handleParamFromKlineAction(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.showToast(getString(R.string.index_is_reading));
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Each row's controls share the row's Param object, so changes land directly in
     * mIndex.paramList.
     */
    private void createContentUI(List<Param> paramList) {
        mContentLayout.removeAllViews();

        for (final Param p : paramList) {
            final LayoutInflater li = LayoutInflater.from(this);
            final View node = li.inflate(R.layout.activity_index_param_modify_item, null);
            final LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            mContentLayout.addView(node, rowLp);

            final ParamViewHolder holder = new ParamViewHolder(node);
            // Stored values are strings and the int cast truncates, so "12.7" becomes 12.
            final int max = (int) NumberUtils.toDouble(p.max);
            final int min = (int) NumberUtils.toDouble(p.min);
            final int progress = (int) NumberUtils.toDouble(p.defaultStr);

            node.setTag(holder);
            holder.param = p;
            holder.nameText.setText(p.name);
            holder.valueText.setText(String.valueOf(progress));
            //API 26 以上才支持设置最小值
            holder.seekBar.setMax(max);
            holder.seekBar.setProgress(progress);
            // Below API 26 the bar still starts at 0; onSeekBarChanged ignores positions under
            // min, so the value text keeps its last valid number.
            if (UIUtils.isAPILevelUp26()) {
                holder.seekBar.setMin(min);
            }
            holder.addButton.setOnClickListener(v -> {
                add(holder, p);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            holder.reduceButton.setOnClickListener(v -> {
                reduce(holder, p);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            holder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                // Also fires for the setProgress calls in add and reduce, which then write the
                // same value a second time.
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    onSeekBarChanged(holder, p, progress);
                }

                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                public void onStopTrackingTouch(SeekBar seekBar) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
                }
            });

            // Deletion is offered only for MA-type indexes opened from the K-line screen.
            if (FROM_KLINE.equals(mFrom) && isMAType) {
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.deleteButton.setOnClickListener(v -> {
                    deleteParams(node, p);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            } else {
                holder.deleteButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Deletion only hides the row and flags the Param; handleParamFromKlineAction removes flagged
     * params later. With 3 params, deleteCount goes 0 then 1, so two rows can go and a third
     * attempt shows the toast.
     */
    private void deleteParams(View node, Param p) {
        if (mIndex.hasParams()) {
            final int size = mIndex.paramList.size();
            if (deleteCount < size - 1) {//至少保留一个参数
                isParamChanged = true;
                deleteCount++;
                p.isDeleted = true;
                node.setVisibility(View.GONE);
            } else {
                ToastUtils.showToast(getString(R.string.index_delete_tip));
            }
        }
    }

    private void createHelpUI(String help) {
        final TextView t = new TextView(this);
        final CharSequence text = UIUtils.fromHtml(
                !TextUtils.isEmpty(help) ?
                        help.replace("<", "")
                                .replace(">", "")
                                .replace("", "")
                        : help
        );
        t.setText(text);
        t.setTextSize(14);//sp
        t.setTextColor(Color.DKGRAY);
        t.setLineSpacing(UIUtils.dp2px(this, 5), 1.2f);

        final int padding = UIUtils.dp2px(this, 10);
        t.setPadding(padding, padding, padding, padding * 3);

        final LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // Added after any parameter rows, so the help text appears below them.
        mContentLayout.addView(t, rowLp);
    }

    /**
     * Reads the current value from the row's text, not from p.defaultStr. A value already at max
     * leaves everything unchanged; for example, with max 20 and value 20 nothing happens.
     */
    private void add(ParamViewHolder holder, Param p) {
        final int max = (int) NumberUtils.toDouble(p.max);
        final int value = NumberUtils.toInt(holder.valueText.getText().toString());
        if (value + 1 <= max) {
            isParamChanged = true;
            holder.valueText.setText(String.valueOf(value + 1));
            holder.seekBar.setProgress(value + 1);
            p.defaultStr = String.valueOf(value + 1);
        }
    }

    private void reduce(ParamViewHolder holder, Param p) {
        final int min = (int) NumberUtils.toDouble(p.min);
        final int value = NumberUtils.toInt(holder.valueText.getText().toString());

        // Mirror of add: a step below min is ignored and any accepted step updates the text, the
        // bar and defaultStr.
        if (value - 1 >= min) {
            isParamChanged = true;
            holder.valueText.setText(String.valueOf(value - 1));
            holder.seekBar.setProgress(value - 1);
            p.defaultStr = String.valueOf(value - 1);
        }
    }

    private void onSeekBarChanged(ParamViewHolder holder, Param p, int progress) {
        final int max = (int) NumberUtils.toDouble(p.max);
        final int min = (int) NumberUtils.toDouble(p.min);

        // The range check keeps defaultStr within min..max even where the bar itself can go lower.
        if (progress <= max && progress >= min) {
            holder.valueText.setText(String.valueOf(progress));
            p.defaultStr = String.valueOf(progress);
            isParamChanged = true;
        }
    }

    /**
     * Used only by a plain launch; receivers get the whole edited Index under "object".
     */
    private void sendBroadcast() {
        Intent intent = new Intent("broadcast.action.CHANGE_INDEX_PARAM");
        intent.putExtra("object", mIndex);
        sendLocalBroadcast(intent);
    }

    /**
     * Removes deleted params from mIndex and drops the matching entries from its ';'-separated
     * content. It then copies the result into the same index of the thread-local current Group and
     * writes that Group to the index file. For example, content "a;b;c" with the param named b
     * deleted leaves "a;c". Any exception is printed and the page stays open.
     */
    private void handleParamFromKlineAction(final boolean fromKline) {
        try {
            final Index current = mIndex;
            if (current != null && current.hasParams()) {
                final List<Param> paramList = current.paramList;
                List<Param> deleteList = new ArrayList<>(paramList.size());
                List<String> list = UIUtils.asList(current.content.split(";"));

                for (Param param : paramList) {
                    if (param.isDeleted) {//MA周期数据页删除了某条参数，需要同步到源数据中，在写文件时才不会覆盖
                        deleteList.add(param);
                        final Iterator<String> it = list.iterator();
                        while(it.hasNext()) {
                            String next = it.next();
                            // Only the first entry containing the name is removed; the break right
                            // after remove stops the iterator from being used on the changed list.
                            if (next.contains(param.name)) {
                                list.remove(next);
                                break;
                            }
                        }
                    }
                }

                if (deleteList.size() > 0) {
                    paramList.removeAll(deleteList);
                }

                // This is a ThreadLocal, so a Group is only found if it was set on this same
                // thread; when it is absent the merge is skipped and writeIndexFile receives a
                // null Group.
                final Group group = ThreadLocalFlags.currentGroup.get();
                if (group != null) {
                    final Index object = group.findIndexBy(current.id);
                    if (object.hasParams()) {
                        object.paramList.clear();
                        object.paramList.addAll(current.paramList);
                        object.content = UIUtils.toString(list, ";");
                    }
                }

                AppUtil.writeIndexFile(this, group, new IntStepCallback() {
                    @Override
                    public void nextStep(int code, String message) {
                        // Only the confirm path broadcasts and finishes; a reset stays on the
                        // page.
                        if (fromKline) {
                            //子主图更新指标参数
                            Intent intent = new Intent("broadcast.action.CHANGE_INDEX_PARAM_FROM_KLINE");
                            intent.putExtra("currentBtnIndex", current.id);
                            intent.putExtra("arg", current.isMainSkillType());
                            sendLocalBroadcast(intent);
                            finish();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds one parameter row's views and is stored as that row's tag.
     */
    final static class ParamViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView valueText, deleteButton;
        ImageView reduceButton, addButton;
        SeekBar seekBar;
        Param param;

        ParamViewHolder(View root) {
            super(root);

            this.nameText = root.findViewById(R.id.index_modify_name_id);
            this.reduceButton = root.findViewById(R.id.index_modify_reduce_id);
            this.valueText = root.findViewById(R.id.index_modify_text_id);
            this.addButton = root.findViewById(R.id.index_modify_add_id);
            this.seekBar = root.findViewById(R.id.index_modify_seek_bar_id);
            this.deleteButton = root.findViewById(R.id.delete_id);
        }
    }

    public void sendLocalBroadcast(Intent intent) {
        AppUtil.sendLocalBroadcast(this, intent);
    }
}
