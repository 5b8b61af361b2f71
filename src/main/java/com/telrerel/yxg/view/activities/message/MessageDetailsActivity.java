/*
 * Shows the details of a chat message passed in through an Intent: its text with tappable links, a
 * single file row, or a vertical list of images, chosen by the related message's kind id.
 * startActivity packs the related message, the text and a room title into a Bundle. initView then
 * calls initData, which reads them back and fills the views, before initTitleBar, which uses the
 * roomTitle that initData sets. Tapping the file opens FileBrowserActivity, and tapping an image
 * opens ImageViewActivity at that image's index; entering and leaving use the same fade
 * animations.
 */
package com.telrerel.yxg.view.activities.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.util.check.EmptyCheckUtil;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.databinding.MessageDetailsBinding;
import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.module.bean.MediaBean;
import com.telrerel.yxg.utils.GlideCacheUtil;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.LinkMovementClickMethod;
import com.telrerel.yxg.utils.ValueUtil;
import com.telrerel.yxg.view.activities.file.FileBrowserActivity;
import com.telrerel.yxg.view.activities.image.ImageViewActivity;
import com.telrerel.yxg.view.adapter.topiccircle.TextLinkHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.yxg.zms.prod.R;

import java.util.List;

public class MessageDetailsActivity extends BaseActivity<MessageDetailsBinding> {
    /**
     * Intent extra keys; startActivity writes them and initData reads them back, so both must use
     * these same constants.
     */
    public static final String RELATION_MSG = "KEY_RELATION_MSG";
    public static final String CONTENT = "KEY_CONTENT";
    public static final String ROOM_TITLE = "KEY_ROOM_TITLE";
    // ImageView图片List 数据
    private List<MediaBean> mImageList;
    private String content;
    /**
     * Link parser that initData applies to the message text.
     */
    private TextLinkHelper contentParserAdapter;
    /**
     * Set in initData only after the related message is found; otherwise it stays null and
     * initTitleBar passes null as the title.
     */
    private String roomTitle;

    public static void startActivity(Activity activity, MessageBean.RelationMsg relationMsg,
                                     String content, String title) {
        // A null activity makes the call do nothing rather than fail on the Intent constructor.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, MessageDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(RELATION_MSG, relationMsg);
        bundle.putString(CONTENT, content);
        bundle.putString(ROOM_TITLE, title);
        activity.startActivity(intent.putExtras(bundle));
        // Replaces the default transition for this launch; outActivity applies the same pair on
        // exit.
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public void initData() {
        contentParserAdapter = new TextLinkHelper(this);
        this.content = getIntent().getStringExtra(CONTENT);
        MessageBean.RelationMsg relationMsg = (MessageBean.RelationMsg) getIntent().getSerializableExtra(RELATION_MSG);
        // With no related message it returns before any visibility is set, so the text, file and
        // image areas keep the visibility the layout gives them.
        if (EmptyCheckUtil.isEmpty(relationMsg)) {
            return;
        }
        mImageList = relationMsg.getMedias();
        int relationType = relationMsg.getKindId();
        roomTitle = getIntent().getStringExtra(ROOM_TITLE);
        // Text is shown only when it is non-empty and the kind is not 7; for kind 7 the text stays
        // hidden even when content is present.
        if ((!EmptyCheckUtil.isEmpty(content)) && (relationType != 7)) {
            mbind.tvContent.setVisibility(View.VISIBLE);
            contentParserAdapter.applyLinkTextNoColor(mbind.tvContent, content);
            // Clearing the auto-link mask means later text changes add no automatic links, and the
            // movement method lets the spans set by applyLinkTextNoColor receive taps.
            mbind.tvContent.setAutoLinkMask(0);
            mbind.tvContent.setMovementMethod(LinkMovementClickMethod.getInstance());
        } else {
            mbind.tvContent.setVisibility(View.GONE);
        }
        // Kind 15 builds one file row from the first media entry only; any further entries are
        // ignored.
        if ((relationType == 15) && (!EmptyCheckUtil.isEmpty(mImageList))) {
            MediaBean mediaBean = mImageList.get(0);
            if (EmptyCheckUtil.isEmpty(mediaBean)) {
                mbind.layoutFile.setVisibility(View.GONE);
            } else {
                mbind.layoutFile.setVisibility(View.VISIBLE);
                // The same name returned by ValueUtil.removeSuffixPdf is both displayed and passed
                // to FileBrowserActivity.
                String fileName = ValueUtil.removeSuffixPdf(mediaBean.getMediaName());
                mbind.tvFileName.setText(fileName);
                String fileSize = GlideCacheUtil.getInstance().getFormatSizeToMB(mediaBean.getMediaSize());
                mbind.tvFileSize.setText(fileSize);
                String filePath = mediaBean.getMediaUrl();
                // The row and the name label get identical listeners that open the URL and name
                // captured above.
                mbind.layoutFile.setOnClickListener(v -> {
                    FileBrowserActivity.start(this, filePath, fileName);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                mbind.tvFileName.setOnClickListener(v -> {
                    FileBrowserActivity.start(this, filePath, fileName);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
        } else {
            mbind.layoutFile.setVisibility(View.GONE);
        }
        // Kinds 2 and 7 build one full-width ImageView per media entry; removeAllViews first keeps
        // a repeated call from stacking duplicate images.
        if (((relationType == 2) || (relationType == 7)) && !EmptyCheckUtil.isEmpty(mImageList)) {
            mbind.layoutImages.removeAllViews();
            mbind.layoutImages.setVisibility(View.VISIBLE);
            // One array is shared by every click listener; it fills during the loop but is read
            // only on click, by which time every slot is set. Tapping the second of three images
            // opens index 1 of a three-URL array.
            String[] imageUrls = new String[mImageList.size()];
            for (int i = 0; i < mImageList.size(); i++) {
                ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // setMargins takes pixels, so the 10 px gap above and below each image does not
                // scale with screen density.
                layoutParams.setMargins(0, 10, 0, 10);
                imageView.setLayoutParams(layoutParams);
                // With full width and WRAP_CONTENT height, adjustViewBounds lets each image's
                // height follow its own aspect ratio.
                imageView.setAdjustViewBounds(true);
                imageUrls[i] = mImageList.get(i).getMediaUrl();
                // Copy of i for the anonymous listener to capture, since the loop variable itself
                // is not effectively final.
                int position = i;
                GlideUtils.loadImageView(this, imageUrls[i], imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageViewActivity.startImageActivity(MessageDetailsActivity.this, imageUrls, position);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                mbind.layoutImages.addView(imageView);
            }
        } else {
            mbind.layoutImages.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Runs the normal back handling, then outActivity to finish with the fade transition.
        super.onBackPressed();
        outActivity();
    }

    private void outActivity() {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_details_view;
    }

    @Override
    protected void initView(MessageDetailsBinding binding) {
        // initData must run first, because it sets roomTitle, which initTitleBar reads.
        initData();
        initTitleBar();
    }

    private void initTitleBar() {
        // The close icon goes through onBackPressed, so the title-bar button and the system back
        // key exit the same way.
        mbind.titleBar
                .setLeftIcon(R.mipmap.ic_close)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                })
                .setTitle(roomTitle);
    }

    @Override
    protected void initStatusBar() {
        // Fits the title bar below the status bar and uses dark status-bar text and navigation
        // icons.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .titleBar(mbind.titleBar)
                .init();
    }
}
