/*
 * Binds study-history rows in two layouts, item type 18 and item type 17, each reading a
 * StudyHistoryDigest from the item's OBJECT_DATA field. Both show playback progress, a thumbnail
 * and either a lock icon or a demo icon, chosen from the access and demo flags. Type 18 also shows
 * the course name, the durations, the played counts and a date from last_show_time. Type 17
 * shortens the title of a locked item that has no demo, using the title's measured width.
 */
package com.telrerel.yxg.view.adapter.video;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telrerel.lib_common.ui.recycler.ItemDataKey;
import com.telrerel.lib_common.ui.recycler.MultipleItemEntity;
import com.telrerel.lib_common.ui.recycler.MultipleViewHolder;
import com.telrerel.lib_common.util.text.StringUtils3;
import com.telrerel.yxg.R;
import com.telrerel.yxg.db.studyHistory.StudyHistoryDigest;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.TimeHandleUtils;
import com.telrerel.yxg.view.adapter.file.MultipleRecyclerAdapter;

public class MyStudyHistoryAdapter extends MultipleRecyclerAdapter {

    /**
     * Width limit in pixels for the truncation below, which cuts at half of it, 200, as measured
     * by a default Paint rather than the title view's own paint.
     */
    private int maxTitleWidth = 400;
    public MyStudyHistoryAdapter() {
        // These item types must match the ones StudyHistoryItemBuilder assigns.
        addItemType(18, R.layout.item_study_history_vertical);
        addItemType(17, R.layout.item_study_history_horizontal);
    }

    @Override
    public void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        // convert only forwards to bindItem, so all binding lives in one method.
        bindItem((MultipleViewHolder) helper, (MultipleItemEntity) item);
    }

    @Override
    public final void bindItem(MultipleViewHolder holder, MultipleItemEntity item) {
        super.bindItem(holder, item);
        // Every item must carry a StudyHistoryDigest under OBJECT_DATA, which is how
        // StudyHistoryItemBuilder stores it.
        StudyHistoryDigest historyDigest = (StudyHistoryDigest) item.getField(ItemDataKey.OBJECT_DATA);

        switch (item.getItemType()) {
            case 18:
                ProgressBar clickItemProgress = holder.getView(R.id.progressbar_study);
                clickItemProgress.setProgress(historyDigest.getPlayed_progress());

                holder.setText(R.id.tv_content, historyDigest.getCourse_name() );
                // Joined as played over total, so the values 30 and 60 show "30/60".
                holder.setText(R.id.progress_time, historyDigest.getPlayed_duration()+"/"+historyDigest.getVideo_duration());
                holder.setText(R.id.learning_progress, "学习进度：" + historyDigest.getPlayed_cnt() + "/" + historyDigest.getCourse_video_cnt());

                holder.setText(R.id.tv_title, historyDigest.getTitle()).setText(R.id.tv_time, TimeHandleUtils.getDate(historyDigest.getLast_show_time()));
                ImageView courseDesc = holder.getView(R.id.iv_logo);
                GlideUtils.loadImageView(mContext, historyDigest.getThumb_cdn_url(), courseDesc, R.mipmap.ic_image_placeholder, R.mipmap.ic_image_placeholder);
               // Both icon views are set in every branch, so a recycled row never keeps the
               // previous item's icons: denied with a demo shows the demo icon, denied without one
               // shows the lock, and not denied shows neither.
               if(historyDigest.getAccess_deny()==1){
                    if(historyDigest.getExist_demo_url() ==1){
                        holder.getView(R.id.no_permission_lock).setVisibility(View.GONE);
                        holder.getView(R.id.img_exist).setVisibility(View.VISIBLE);
                    }else{
                        holder.getView(R.id.no_permission_lock).setVisibility(View.VISIBLE);
                        holder.getView(R.id.img_exist).setVisibility(View.GONE);
                    }
                }else{
                    holder.getView(R.id.img_exist).setVisibility(View.GONE);
                    holder.getView(R.id.no_permission_lock).setVisibility(View.GONE);
                }
                break;
            case 17:
                ProgressBar clickItemHorizonProgress = holder.getView(R.id.progressbar_study);
                clickItemHorizonProgress.setProgress(historyDigest.getPlayed_progress());

                ImageView courseHorizonDesc = holder.getView(R.id.iv_logo);

                GlideUtils.loadImageView(mContext, historyDigest.getThumb_cdn_url(), courseHorizonDesc, R.mipmap.ic_image_placeholder, R.mipmap.ic_image_placeholder);
                if(historyDigest.getAccess_deny()==1){
                    if(historyDigest.getExist_demo_url() ==1){
                        holder.getView(R.id.no_permission_lock).setVisibility(View.GONE);
                        holder.getView(R.id.img_exist).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_title, historyDigest.getTitle());
                    }else{
                        holder.getView(R.id.no_permission_lock).setVisibility(View.VISIBLE);
                        holder.getView(R.id.img_exist).setVisibility(View.GONE);
                        holder.setText(R.id.tv_title, historyDigest.getTitle());
                        // Only locked titles without a demo are shortened; the full title set just
                        // above stays when no shorter prefix reaches the width limit.
                        if (!StringUtils3.isEmpty(historyDigest.getTitle())) {
                            Paint p = new Paint();
                            p.measureText(historyDigest.getTitle());
                            // Truncate the title once it reaches half of the maximum width
                            for (int i = 1; i < historyDigest.getTitle().length(); i++) {
                                // Width of the first i characters. A one-character title never
                                // enters this loop and keeps the full title set above.
                                int titleWidth = (int) p.measureText(historyDigest.getTitle().substring(0, i));
                                // A prefix narrower than 200 keeps the full title, and the loop
                                // moves on to the next, longer prefix.
                                if(maxTitleWidth/2>titleWidth){
                                    holder.setText(R.id.tv_title, historyDigest.getTitle());
                                    continue;
                                }
                              if((historyDigest.getTitle().length()-2)>=0){
                                  // At the first prefix of width 200 or more, a closing "】" as its
                                  // last character is kept, and any other last character is
                                  // dropped, before "..." is added. For example, if "ABCDE" is the
                                  // first wide-enough prefix of "ABCDEFG", the title shows
                                  // "ABCD...".
                                  if(historyDigest.getTitle().substring(i-1, i).equals("】")){
                                      holder.setText(R.id.tv_title, historyDigest.getTitle().substring(0, i)+"...");
                                  }else{
                                      holder.setText(R.id.tv_title, historyDigest.getTitle().substring(0, i-1)+"...");
                                  }
                              }else{
                                  if(historyDigest.getTitle().substring(i-1, i).equals("】")){
                                      holder.setText(R.id.tv_title, historyDigest.getTitle().substring(0, i)+"...");
                                  }else{
                                      holder.setText(R.id.tv_title, historyDigest.getTitle().substring(0, i-1)+"...");
                                  }
                              }
                                // Stops at the first cut, so later and wider prefixes do not
                                // overwrite it.
                                break;
                            }
                        }
                    }
                }else{
                    holder.setText(R.id.tv_title, historyDigest.getTitle());
                    holder.getView(R.id.img_exist).setVisibility(View.GONE);
                    holder.getView(R.id.no_permission_lock).setVisibility(View.GONE);
                }

                break;

            default:
                break;
        }
    }
}
