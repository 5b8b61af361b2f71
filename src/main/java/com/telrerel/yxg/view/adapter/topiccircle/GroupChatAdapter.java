/*
 * Shows a group chat message list in a RecyclerView. Each message is placed on the left or right
 * side by its sender, and its message kind decides whether it shows text, images, video, an
 * article, a PDF or a fallback. getItemViewType turns each message into a numeric code.
 * onCreateViewHolder inflates the layout for that code into one of the nested holder classes, and
 * onBindViewHolder fills it and attaches click and long-click handlers that pass events to
 * messageActionListener. Reaction results come back through updateVote, which edits the matching
 * message's emoji list in place and notifies that row with payload 1, so only the like state and
 * emoji row are redrawn. The emojiTagClicked flag is shared by the click handlers and updateVote,
 * and it decides whether the current user's new emoji is moved to the front.
 */
package com.telrerel.yxg.view.adapter.topiccircle;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telrerel.lib_common.ui.click.LastClick;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.check.EmptyUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.tools.TextEmptyUtils;
import com.telrerel.lib_common.util.common.TimeFormatUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.BaseTracker;
import com.telrerel.yxg.analytics.CircleContentTracker;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.bean.MediaBean;
import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.module.bean.VoteMessageResponse;
import com.telrerel.yxg.network.net.glide.GlideRequestManager;
import com.telrerel.yxg.utils.GlideCacheUtil;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.LinkMovementClickMethod;
import com.telrerel.yxg.utils.ValueUtil;
import com.telrerel.yxg.view.dialog.EmojiPopupWindow;
import com.telrerel.yxg.view.widget.emoji.EmojiSpans;
import com.telrerel.yxg.view.widget.flow.ZFlowLayout;
import com.telrerel.yxg.view.widget.topiccircle.SquareMyRelativeLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 小组消息适配
 */
public final class GroupChatAdapter extends MessageListAdapter {


    /**
     * The emoji tag click handler sets this to true, and the like icon and the emoji popup set it
     * to false. updateVote reads it when a result arrives: the emoji the current user chose is
     * moved to the front of the list only when this flag is false.
     */
    public boolean emojiTagClicked;

    /**
     * One tracker instance is shared by every bound row. The like icon, the emoji popup and the
     * emoji tag handlers all report their events through it.
     */
    public CircleContentTracker clickTracker = new CircleContentTracker(); //数据埋点


    public GroupChatAdapter(Activity context, String topicId) {
        super(context,topicId);
        emojiTagClicked = false;
    }


    /**
     * 更新点赞消息
     */
    public final void updateVote(VoteMessageResponse.VoteBean voteBean) {

        // The code below reads the current user's openId in every branch, so a missing user ends
        // the update here. The user sees a toast, is logged out and is sent to login, and no
        // message or row is touched.
        if (EmptyUtils.isEmpty(UserConfig.getInstance().getUser())){

            ToastUtils.showToast(activity.getString(R.string.str_user_error_tip));

            UserConfig.getInstance().logout();

            UserConfig.getInstance().startLogin(activity);

            return;

        }

        // A null result changes no message and notifies no row.
        if(voteBean == null){
            return;
        }

        // This stays -1 until a message with the vote's id is found. Only a found message leads to
        // a row notification at the end.
        int changeIndex = -1;

        for (int i = 0; i < messages.size(); i++) {

            MessageBean message = messages.get(i);

            // Messages are matched on the vote's message id. Only the first match is updated,
            // because the break at the end of this branch leaves the loop.
            if(message.getId() != voteBean.getMessageId()){
                continue;
            }else {

                changeIndex = i;
                // 更新点赞状态
                boolean isAddItem = true; //判断是否是更新的点赞数据，还是新添加点赞数据
                // A vote result can carry both the emoji now chosen (CurrEmoji) and the emoji it
                // replaces (OldEmoji), and a single pass over the existing entries updates both.
                // isAddItem becomes false once CurrEmoji is found among the entries, so no
                // duplicate entry is added after the scan.
                if (voteBean.isVoted()){
                    // removeIndex marks an entry whose count fell to zero. selectedIndex marks the
                    // entry the current user just voted for. Each stays -1 when no such entry is
                    // seen.
                    int removeIndex = -1;
                    int selectedIndex = -1;
                    // This is checked after the entry at index 0 has been updated, so it reflects
                    // the state after this vote. When it is true, a new emoji from another user is
                    // inserted second rather than first.
                    boolean firstItemVoted = false; //首项是否已被当前用户点赞
                    if(!StringUtils.isEmpty(message.getEmojiListVOList())){
                        for (int j = 0; j < message.getEmojiListVOList().size(); j++) {
                            MessageBean.EmojiListVO emojiListVO = message.getEmojiListVOList().get(j);
                            //添加点赞
                            if(voteBean.getCurrEmoji() != null && !StringUtils.isEmpty(voteBean.getCurrEmoji().getEmojiName())){

                                // CurrEmoji already has an entry, so this vote only updates that
                                // entry's count and, for the user's own vote, its selection.
                                if(emojiListVO.getEmojiName().equals(voteBean.getCurrEmoji().getEmojiName())){
                                    isAddItem = false;
                                    //对当前已有的点赞进行点赞数的更新和选中更新
                                    if(voteBean.getCurrEmoji().getTotalUp() != null){
                                        // A null total leaves the stored count unchanged.
                                        emojiListVO.setTotalUp(voteBean.getCurrEmoji().getTotalUp());
                                    }
                                    //当前用户点的赞才更新选中状态
                                    if(UserConfig.getInstance().getUser().getOpenId().equals(voteBean.getSender().getOpenId())){
                                        // The voted flags and selectedIndex change only when the
                                        // vote's sender has the current user's openId. Votes from
                                        // other users only change the counts.
                                        emojiListVO.setVoted(true);
                                        message.setVoted(true);
                                        selectedIndex = j;
                                    }
                                }
                            }
                            //取消点赞
                            // 只有在 OldEmoji 不为空且有效时才执行以下逻辑
                            if (voteBean.getOldEmoji() != null && !StringUtils.isEmpty(voteBean.getOldEmoji().getEmojiName())) {
                                // 检查名字是否匹配
                                if (emojiListVO.getEmojiName().equals(voteBean.getOldEmoji().getEmojiName())) {

                                    // 检查消息发送者是否是当前用户，只有当前用户的点赞才会更新状态
                                    if (UserConfig.getInstance().getUser().getOpenId().equals(voteBean.getSender().getOpenId())) {
                                        // The voted flag is cleared only for the current user's
                                        // own vote, but the count below is updated whoever sent
                                        // the vote.
                                        emojiListVO.setVoted(false); // 设置用户个人的点赞状态为 false
                                    }
                                    if(voteBean.getOldEmoji().getTotalUp() != null){
                                        emojiListVO.setTotalUp(voteBean.getOldEmoji().getTotalUp());
                                    }
                                    // 直接检查总点赞数是否达到0
                                    if (emojiListVO.getTotalUp() == 0) {
                                        // The removal waits until the scan ends. Removing inside
                                        // the loop would shift the later entries and throw j out
                                        // of step with the list positions.
                                        removeIndex = j; // 记录要移除的 EmojiListVO 的索引
                                    }
                                }

                            }

                            // This reads the first entry only after both the CurrEmoji and
                            // OldEmoji updates have been applied to it.
                            if(emojiListVO.getVoted() && j == 0){
                                firstItemVoted = true;
                            }
                        }
                        //数量为0，移除该emoji
                        if(removeIndex !=-1 &&!StringUtils.isEmpty(message.getEmojiListVOList())){
                            // Removing by index after the loop keeps the j-based indices valid
                            // during the scan.
                            message.getEmojiListVOList().remove(removeIndex);
                        }
                        //非标签点赞才执行
                        if(!emojiTagClicked && message.isVoted()){
                            emojiTagClicked = false;
                            //点赞刷新
                            if(!StringUtils.isEmpty(message.getEmojiListVOList()) && selectedIndex !=-1 && selectedIndex - (removeIndex != -1 && selectedIndex > removeIndex ? 1 : 0) < message.getEmojiListVOList().size()){
                                int tempIndex = selectedIndex;
                                if (removeIndex != -1 && selectedIndex > removeIndex) {
                                    tempIndex--;
                                }
                                MessageBean.EmojiListVO currentEmoji = message.getEmojiListVOList().get(tempIndex);
                                //将选中项置顶
                                message.getEmojiListVOList().remove(currentEmoji);
                                message.getEmojiListVOList().add(0,currentEmoji);
                            }
                        }
                    }
                    //当前点赞在已有列表中不存在，新增点赞项
                    if(isAddItem && voteBean.isVoted() && voteBean.getCurrEmoji() != null && !StringUtils.isEmpty(voteBean.getCurrEmoji().getEmojiName())){
                        // No existing entry has CurrEmoji's name, so a new entry is built from it.
                        // A null total is not copied into the new entry.
                        MessageBean.EmojiListVO emojiListVO = new MessageBean.EmojiListVO();
                        emojiListVO.setEmojiName(voteBean.getCurrEmoji().getEmojiName());
                        if(voteBean.getCurrEmoji().getTotalUp() != null){
                            emojiListVO.setTotalUp(voteBean.getCurrEmoji().getTotalUp());
                        }

                        // The new entry is marked voted only when the sender is the current user.
                        emojiListVO.setVoted(UserConfig.getInstance().getUser().getOpenId().equals(voteBean.getSender().getOpenId()));
                        //判断是否是当前用户点的赞

                        if(UserConfig.getInstance().getUser().getOpenId().equals(voteBean.getSender().getOpenId())){
                            message.setVoted(true);
                        }
                        //当前用户的点赞放在首位
                        if(UserConfig.getInstance().getUser().getOpenId().equals("" + voteBean.getSender().getOpenId())){
                            // The current user's new emoji goes first. A null list is replaced by
                            // a new list holding only this entry, and the break then leaves the
                            // message loop just as the final break would.
                            if(message.getEmojiListVOList()==null){
                                List<MessageBean.EmojiListVO> emojiListVOS = new ArrayList<>();
                                emojiListVOS.add(0,emojiListVO);
                                message.setEmojiListVOList(emojiListVOS);
                                break;
                            }

                            message.getEmojiListVOList().add(0,emojiListVO);
                        }else {
                            //他人的点赞：首项已被当前用户点赞时放在次位，否则放首位

                            if (message.getEmojiListVOList()==null){
                                List<MessageBean.EmojiListVO> emojiListVOS = new ArrayList<>();
                                emojiListVOS.add(firstItemVoted ? 1 : 0,emojiListVO);
                                message.setEmojiListVOList(emojiListVOS);
                                break;
                            }

                            // Another user's new emoji goes second when the first entry is already
                            // voted. Example: the list is [A] with A voted by the current user,
                            // and another user adds B. firstItemVoted is true, so B goes in at
                            // index 1, giving [A, B]. If A were not voted, B would go in at index
                            // 0, giving [B, A].
                            message.getEmojiListVOList().add(firstItemVoted ? 1:0,emojiListVO);
                        }

                    }
                }else {
                    // 处理取消点赞的情况
                    int removeIndex = -1;
                    // An un-vote result uses only OldEmoji. The first entry with that name is
                    // updated, and the scan stops there in both outcomes.
                    if (message.getEmojiListVOList() != null) {
                        for (int j = 0; j < message.getEmojiListVOList().size(); j++) {
                            MessageBean.EmojiListVO emojiListVO = message.getEmojiListVOList().get(j);
                            // 确保 OldEmoji 不为空且有效
                            if (voteBean.getOldEmoji() != null && !StringUtils.isEmpty(voteBean.getOldEmoji().getEmojiName())) {
                                if (voteBean.getOldEmoji().getEmojiName().equals(emojiListVO.getEmojiName())) {
                                    // 仅在是当前用户的操作时更新状态
                                    if ((UserConfig.getInstance().getUser().getOpenId().equals(voteBean.getSender().getOpenId()))) {
                                        emojiListVO.setVoted(false);
                                        // For the current user's own un-vote, the message-level
                                        // flag is cleared as well, which makes bindLikeState draw
                                        // the normal like icon.
                                        message.setVoted(false);
                                    }

                                    if(voteBean.getOldEmoji().getTotalUp() != null){
                                        emojiListVO.setTotalUp(voteBean.getOldEmoji().getTotalUp());
                                    }

                                    // For example, a count that goes from 1 to 0 marks this entry
                                    // for removal. The loop breaks at once, so the index stays
                                    // valid for the removal below.
                                    if (emojiListVO.getTotalUp() == 0) {
                                        removeIndex = j;
                                        break; // 找到即移去，避免多次检查
                                    }
                                    break; // 只处理第一个匹配项
                                }
                            }
                        }
                        // 处理移除项
                        if (removeIndex != -1) {
                            message.getEmojiListVOList().remove(removeIndex);
                        }
                    }
                }
                break;
            }
        }

        // Passing payload 1 makes RecyclerView call the three-argument onBindViewHolder with that
        // payload. That call redraws only the like state and emoji row instead of rebinding the
        // whole item.
        if (changeIndex >= 0) {
            notifyItemChanged(changeIndex,1); // 发送负载更新
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // onCreateViewHolder and onBindViewHolder switch only on the codes returned here. A new
        // message kind needs a matching case in all three methods.
        MessageBean message = messages.get(position);
        // Both the sender's openId and the sender's qyUserId are compared with the current user's
        // values to decide which side the message goes on.
        String senderOpenId = message.getSender().getOpenId();
        String qyUserId = message.getSender().getQyUserId();
        int viewType;
        int itemViewType = message.getKindId();

        // Operator precedence groups this as (openId non-empty and equal to currentUserOpenId) or
        // (both qyUserIds non-empty and equal). Either match puts the message on the right-hand,
        // own side. Appending an empty string makes the left operand a non-null String, so equals
        // can always be called on it.
        if (!EmptyUtils.isEmpty(senderOpenId) && ((currentUserOpenId + "").equals(senderOpenId))
                || ((!EmptyUtils.isEmpty(qyUserId) && !EmptyUtils.isEmpty(
                UserConfig.getInstance().getUser().getQyUserId())
                && UserConfig.getInstance().getUser().getQyUserId().equals(qyUserId)))) {
            //本人消息
            switch (itemViewType) {
                // Own text message; onCreateViewHolder inflates the right-hand text layout for it.
                case 1:  //文本消息
                    viewType = 11;
                    break;
                // Kinds 8, 9 and 16 share one video layout.
                case 8:
                case 9:
                case 16:  //视频消息
                    viewType = 13;
                    break;
                case 14:  //文章消息
                    viewType = 158;
                    break;
                // Kinds 2 and 7 pick an image grid by image count: none or one gives 151, two 152,
                // three 153, four 154, five or six 155, and seven or more 156. For example, seven
                // images give 156.
                case 2:
                case 7:
                    //右侧处理图片消息--根据图片数量展示不同的图片布局
                    List<MediaBean> medias = message.getMedias();
                    if(EmptyUtils.isEmpty(medias) || medias.size() == 1){
                        viewType = 151;
                    } else if(medias.size() == 2){
                        viewType = 152;
                    }else if(medias.size() == 3){
                        viewType = 153;
                    }else if(medias.size() == 4){
                        viewType = 154;
                    }else if(medias.size() == 5 || medias.size() == 6){
                        viewType = 155;
                    }else {
                        viewType = 156;
                    }
                    break;
                case 12:  //pdf消息
                    viewType = 157;
                    break;
                case 15:  //带文本的pdf消息
                    viewType = 159;
                    break;
                // Any kind not listed above gets the right-hand unknown layout.
                default:
                    viewType = 160;
            }

            // Own messages return here, so the switch below handles only other users' messages.
            return viewType;
        }

        //非本人消息
        switch (itemViewType) {
            // Other users' codes choose the left-hand layouts that mirror the own-side codes
            // above.
            case 1:  //文本消息
                viewType = 1;
                break;
            case 8:
            case 9:
            case 16:  //视频消息
                viewType = 3;
                break;
            case 14:  //文章消息
                viewType = 59;
                break;
            // The same image-count rule applies here with codes 51 to 56. For example, six images
            // from another user give 55.
            case 2:
            case 7:
                //左侧处理图片消息--根据图片数量展示不同的图片布局
                List<MediaBean> medias = message.getMedias();
                if(EmptyUtils.isEmpty(medias) || medias.size() == 1){
                    viewType = 51;
                } else if(medias.size() == 2){
                    viewType = 52;
                }else if(medias.size() == 3){
                    viewType = 53;
                }else if(medias.size() == 4){
                    viewType = 54;
                }else if(medias.size() == 5 || medias.size() == 6){
                    viewType = 55;
                }else {
                    viewType = 56;
                }
                break;
            case 12:  //pdf消息
                viewType = 58;
                break;
            case 15:  //带文本的pdf消息
                viewType = 60;
                break;
            // Unlisted kinds from other users get the left-hand unknown layout.
            default:
                viewType = 61;
        }

        return viewType;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each code maps to one layout and one holder class. Text, image and both PDF holders
        // extend ChatMessageHolder and so carry the like and emoji row. Video, article and unknown
        // holders do not.
        switch (viewType) {
            case 1:
                View leftTextMessage = inflater.inflate(R.layout.item_new_group_chat_left_text, parent, false);
                return new TextHolder(leftTextMessage);
            case 11:
                View rightTextMessage = inflater.inflate(R.layout.item_new_group_chat_right_text, parent, false);
                return new TextHolder(rightTextMessage);
            case 3:
                View leftVideoMessage = inflater.inflate(R.layout.item_new_group_chat_left_video, parent, false);
                return new VideoHolder(leftVideoMessage);
            case 13:
                View rightVideoMessage = inflater.inflate(R.layout.item_new_group_chat_right_video, parent, false);
                return new VideoHolder(rightVideoMessage);
            // All twelve image codes use MediaHolder. The layouts differ only in how many image
            // cells they hold, and the binding code fills whatever cells it finds.
            case 51:
                // 单图，左边
                View leftImageViewOne = inflater.inflate(R.layout.item_new_group_chat_left_text_image_one, parent, false);
                return new MediaHolder(leftImageViewOne);
            case 151:
                // 单图，右边
                View rightImageViewOne = inflater.inflate(R.layout.item_new_group_chat_right_text_image_one, parent, false);
                return new MediaHolder(rightImageViewOne);
            case 52:
                // 双图，左边
                View leftImageViewTwo = inflater.inflate(R.layout.item_new_group_chat_left_text_image_two, parent, false);
                return new MediaHolder(leftImageViewTwo);
            case 152:
                // 双图，右边
                View rightImageViewTwo = inflater.inflate(R.layout.item_new_group_chat_right_text_image_two, parent, false);
                return new MediaHolder(rightImageViewTwo);
            case 53:
                // 三图，左边
                View leftImageViewThree = inflater.inflate(R.layout.item_new_group_chat_left_text_image_three, parent, false);
                return new MediaHolder(leftImageViewThree);
            case 153:
                // 三图，右边
                View rightImageViewThree = inflater.inflate(R.layout.item_new_group_chat_right_text_image_three, parent, false);
                return new MediaHolder(rightImageViewThree);
            case 54:
                // 四图，左边
                View leftImageViewFour = inflater.inflate(R.layout.item_new_group_chat_left_text_image_four, parent, false);
                return new MediaHolder(leftImageViewFour);
            case 154:
                // 四图，右边
                View rightImageViewFour = inflater.inflate(R.layout.item_new_group_chat_right_text_image_four, parent, false);
                return new MediaHolder(rightImageViewFour);
            case 55:
                // 五、六图，左边
                View leftImageViewFive = inflater.inflate(R.layout.item_new_group_chat_left_text_image_five, parent, false);
                return new MediaHolder(leftImageViewFive);
            case 155:
                // 五、六图，右边
                View rightImageViewFive = inflater.inflate(R.layout.item_new_group_chat_right_text_image_five, parent, false);
                return new MediaHolder(rightImageViewFive);
            case 56:
                // 七图及以上，左边
                View leftImageViewSeven = inflater.inflate(R.layout.item_new_group_chat_left_text_image_seven, parent, false);
                return new MediaHolder(leftImageViewSeven);
            case 156:
                // 七图及以上，右边
                View rightImageViewSeven = inflater.inflate(R.layout.item_new_group_chat_right_text_image_seven, parent, false);
                return new MediaHolder(rightImageViewSeven);
            case 59:
                View leftArticle = inflater.inflate(R.layout.item_new_group_chat_left_article, parent, false);
                return new ArticleHolder(leftArticle);
            case 158:
                View rightArticle = inflater.inflate(R.layout.item_new_group_chat_right_article, parent, false);
                return new ArticleHolder(rightArticle);

            case 58:
                View leftPdf = inflater.inflate(R.layout.item_new_group_chat_left_pdf, parent, false);
                return new PdfHolder(leftPdf);
            case 157:
                View rightPdf = inflater.inflate(R.layout.item_new_group_chat_right_pdf, parent, false);
                return new PdfHolder(rightPdf);
            case 60:
                View leftTextPdf = inflater.inflate(R.layout.item_new_group_chat_left_text_pdf, parent, false);
                return new PdfTextHolder(leftTextPdf);
            case 159:
                View rightTextPdf = inflater.inflate(R.layout.item_new_group_chat_right_text_pdf, parent, false);
                return new PdfTextHolder(rightTextPdf);
            case 61:
                View leftText = inflater.inflate(R.layout.item_new_group_chat_left_text_unknown, parent, false);
                return new UnknownMessageHolder(leftText);
            case 160:
                View rightText = inflater.inflate(R.layout.item_new_group_chat_right_text_unknown, parent, false);
                return new UnknownMessageHolder(rightText);
            // A code not handled above still gets the left-hand unknown layout rather than
            // failing.
            default:
                View leftTextDefault = inflater.inflate(R.layout.item_new_group_chat_left_text_unknown, parent, false);
                return new UnknownMessageHolder(leftTextDefault);
        }
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder,
                                       int position) {
        // The parent binding runs first, and the switch then fills the views specific to each
        // type.
        super.onBindViewHolder(holder,position);

        MessageBean data = messages.get(position);
        // The code is recomputed from the message, and each case checks the holder class with
        // instanceof. When the holder class does not match, no type-specific binding happens.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 1:
            case 11:
                if (holder instanceof TextHolder) {
                    TextHolder textHolder = (TextHolder) holder;
                    if (data != null) {
                        // The sender is bound first. bindActions then draws the like state, the
                        // emoji row and the comment entry, and attaches their handlers.
                        bindSender(data, textHolder);
                        bindActions(textHolder, data);
                        if (data.getContent() != null) {
                            helper.applyLinkText(textHolder.contentText,data.getContent());
                            textHolder.contentText.setVisibility(View.VISIBLE);
                            // An autolink mask of 0 stops the TextView from adding its own link
                            // spans over those set by applyLinkText. The custom movement method
                            // handles taps on those spans.
                            textHolder.contentText.setAutoLinkMask(0);
                            textHolder.contentText.setMovementMethod(LinkMovementClickMethod.getInstance());
                        } else {
                            textHolder.contentText.setVisibility(View.GONE);
                        }
                        // Both long-press handlers report the bubble container to the listener.
                        // The bubble's handler receives the container itself, and the text's
                        // handler passes holder.contentContainer explicitly.
                        textHolder.contentContainer.setOnLongClickListener(view -> onTextLongClick(data, textHolder, view));
                        textHolder.contentText.setOnLongClickListener(view -> onTextContentLongClick(data, textHolder, view));
                    }
                }
                break;
            case 51:
            case 151:
            case 52:
            case 152:
            case 53:
            case 153:
            case 54:
            case 154:
            case 55:
            case 155:
            case 56:
            case 156:
                //根据矩阵布局
                if (holder instanceof MediaHolder) {
                    MediaHolder mediaHolder = (MediaHolder) holder;
                    if (data != null) {
                        bindSender(data, mediaHolder);
                        bindActions(mediaHolder, data);
                        // The caption is shown only for non-empty content. It is hidden otherwise,
                        // so a recycled holder does not keep an older caption visible.
                        if (!EmptyUtils.isEmpty(data.getContent())) {
                            mediaHolder.contentText.setVisibility(View.VISIBLE);
                            helper.applyLinkText(mediaHolder.contentText,data.getContent());
                            mediaHolder.contentText.setAutoLinkMask(0);
                            mediaHolder.contentText.setMovementMethod(LinkMovementClickMethod.getInstance());
                        } else {
                            mediaHolder.contentText.setVisibility(View.GONE);
                        }

                        mediaHolder.contentContainer.setOnLongClickListener(view -> onMediaContentLongClick(data, mediaHolder, view));

                        mediaHolder.contentText.setOnLongClickListener(view -> onMediaLongClick(data, mediaHolder, view));

                        // Long-presses on single images report this bubble container, not the
                        // pressed image.
                        View view = mediaHolder.contentContainer;

                        //媒体消息
                        List<MediaBean> medias = data.getMedias();
                        if (EmptyUtils.isEmpty(medias)) {

                            mediaHolder.mediaContainer.setVisibility(View.GONE);

                        } else {
                            mediaHolder.mediaContainer.setVisibility(View.VISIBLE);
                            // index counts the images assigned so far across all rows. Cells are
                            // therefore filled in row order with the media in list order.
                            int index = 0;

                            // mediaContainer is walked as rows: each LinearLayout child is a row
                            // whose cells are either square wrappers around an ImageView or bare
                            // ImageViews. Children of any other type are skipped.
                            int outerItemSize = mediaHolder.mediaContainer.getChildCount();
                            LogUtils.log("outerItemSize ---> " + outerItemSize);

                            for (int i = 0; i < outerItemSize; i++) {

                                View outerChild = mediaHolder.mediaContainer.getChildAt(i);

                                if (outerChild instanceof LinearLayout) {
                                    LinearLayout innerLinearLayout = (LinearLayout) outerChild;
                                    int innerItemSize = innerLinearLayout.getChildCount();
                                    LogUtils.log("innerItemSize ---> " + innerItemSize);
                                    for (int j = 0; j < innerItemSize; j++) { //在内部循环中将数据赋值给imageView

                                        View innerChild = innerLinearLayout.getChildAt(j);

                                        if (innerChild instanceof SquareMyRelativeLayout) {
                                            SquareMyRelativeLayout mySquareImageViewContainer = (SquareMyRelativeLayout) innerChild;
                                            if (mySquareImageViewContainer.getChildCount() > 0) {
                                                ImageView targetImageView = (ImageView) mySquareImageViewContainer.getChildAt(0);
                                                // Cells beyond the image count are made INVISIBLE.
                                                // They are hidden but keep their space, so the grid
                                                // shape stays the same.
                                                if (index < medias.size()) {
                                                    targetImageView.setVisibility(View.VISIBLE);
                                                    String url = medias.get(index).getMediaUrl();
                                                    // index is copied into an effectively final local
                                                    // because the anonymous listener can only capture
                                                    // such values. Each cell therefore keeps its own
                                                    // media index.
                                                    int currentIndex = index;
                                                    //点击进入跳转
                                                    targetImageView.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            messageActionListener.onMediaClick(medias, currentIndex);
                                                            SensorsTracker.getInstance().setIgnoreViewClick(v);
                                                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                                        }
                                                    });

                                                    targetImageView.setOnLongClickListener(pressed ->
                                                            onMediaItemLongClick(data, view, mediaHolder, pressed));
                                                    // The tag combines the image index and the row
                                                    // position. For example, the third image (index 2)
                                                    // of the item at position 5 gets 2005.
                                                    loadImageWithTag(targetImageView, index * 1000 + position, url);
                                                    index++;

                                                } else {
                                                    targetImageView.setVisibility(View.INVISIBLE);
                                                }
                                            }
                                        } else if (innerChild instanceof ImageView) {
                                            // A bare ImageView cell gets the media at the current
                                            // index, and only the row position is passed as its
                                            // tag.
                                            if (index < medias.size()) {
                                                String url = medias.get(index).getMediaUrl();
                                                int currentIndex = index;
                                                //点击进入跳转
                                                innerChild.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        messageActionListener.onMediaClick(medias, currentIndex);
                                                        SensorsTracker.getInstance().setIgnoreViewClick(v);
                                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                                    }
                                                });

                                                innerChild.setOnLongClickListener(pressed ->
                                                        onMediaItemContentLongClick(data, view, mediaHolder, pressed));
                                                loadImageWithTag((ImageView) innerChild, position, url);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case 59:
            case 158:
                if (holder instanceof ArticleHolder) {
                    ArticleHolder articleHolder = (ArticleHolder) holder;
                    if (data != null) {
                        bindSender(data, articleHolder);
                        // An empty thumbnail URL shows the fixed mipmap image. Otherwise Glide
                        // loads the thumbnail with ic_ectangle as the placeholder.
                        if (TextEmptyUtils.isEmpty(data.getThumbCdnUrl())) {
                            articleHolder.articleImage.setImageResource(R.mipmap.img_trans_default);
                        } else {
                            GlideUtils.loadImageView(activity, data.getThumbCdnUrl(), articleHolder.articleImage, R.mipmap.ic_ectangle);
                        }
                        articleHolder.articleTitle.setText(data.getTitle());
                        // Tapping an article bubble goes through onArticleClick to onAvatarClick.
                        // Article holders have no like row, so bindActions is not called.
                        articleHolder.contentContainer.setOnClickListener(view -> onArticleClick(data, view));
                        articleHolder.contentContainer.setOnLongClickListener(view -> onArticleLongClick(data, articleHolder, view));
                    }
                }
                break;
            case 58:
            case 157:
                if (holder instanceof PdfHolder) {
                    PdfHolder pdfHolder = (PdfHolder) holder;
                    if (data != null) {
                        bindSender(data, pdfHolder);
                        bindActions(pdfHolder, data);
                        // PDF messages are expected to have at least one media entry. The first
                        // entry supplies the size, formatted by getFormatSizeToMB, and the file
                        // name, from which removeSuffixPdf removes the PDF suffix.
                        String size = GlideCacheUtil.getInstance().getFormatSizeToMB(data.getMedias().get(0).getMediaSize());
                        if (!StringUtils.isEmpty(data.getMedias().get(0).getMediaName())){
                            String name = ValueUtil.removeSuffixPdf(data.getMedias().get(0).getMediaName());
                            pdfHolder.pdfTitle.setText(name);
                        }
                        pdfHolder.pdfSize.setText(size);
                        // Tapping the PDF card goes to onMessageLongClick. Long-presses on the
                        // card and on the bubble both go to onContentClick with the pressed view.
                        pdfHolder.pdfContent.setOnClickListener(view -> onPdfClick(data, view));
                        pdfHolder.pdfContent.setOnLongClickListener(view -> onPdfLongClick(data, pdfHolder, view));
                        pdfHolder.contentContainer.setOnLongClickListener(view -> onPdfContentLongClick(data, pdfHolder, view));

                    }
                }
                break;
            case 3:
            case 13:
                if (holder instanceof VideoHolder) {
                    VideoHolder videoHolder = (VideoHolder) holder;
                    if (data != null) {
                        bindSender(data, videoHolder);
                        // An empty thumbnail URL shows ic_ectangle directly, which is the same
                        // image used as the placeholder while loading.
                        if (TextEmptyUtils.isEmpty(data.getThumbCdnUrl())) {
                            videoHolder.videoThumb.setImageResource(R.mipmap.ic_ectangle);
                        } else {
                            GlideUtils.loadImageView(activity, data.getThumbCdnUrl(), videoHolder.videoThumb, R.mipmap.ic_ectangle);
                        }
                        if (data.getKindId() == 14) {
                            videoHolder.videoBackground.setVisibility(View.GONE);
                        }
                        videoHolder.videoName.setText(data.getTitle());
                        // Tapping a video bubble goes through onVideoClick to onAvatarClick. Video
                        // holders have no like row, so bindActions is not called.
                        videoHolder.contentContainer.setOnClickListener(view -> onVideoClick(data, view));
                        videoHolder.contentContainer.setOnLongClickListener(view -> onVideoLongClick(data, videoHolder, view));
                    }
                }
                break;
            case 60:
            case 159:
                if (holder instanceof PdfTextHolder) {
                    PdfTextHolder pdfTextHolder = (PdfTextHolder) holder;
                    if (data != null) {
                        bindSender(data, pdfTextHolder);
                        bindActions(pdfTextHolder, data);
                        // As with plain PDFs, the first media entry must exist. It supplies the
                        // size and the file name shown on the card.
                        String size = GlideCacheUtil.getInstance().getFormatSizeToMB(data.getMedias().get(0).getMediaSize());
                        if (!StringUtils.isEmpty(data.getMedias().get(0).getMediaName())){
                            String name = ValueUtil.removeSuffixPdf(data.getMedias().get(0).getMediaName());
                            pdfTextHolder.pdfTitle.setText(name);
                        }
                        
                        //文本
                        if (!TextEmptyUtils.isEmpty(data.getTitle())){
                            // The text shown in this bubble comes from the message title, not from
                            // its content.
                            helper.applyLinkText(pdfTextHolder.contentText,data.getTitle());
                            pdfTextHolder.contentText.setVisibility(View.VISIBLE);
                            pdfTextHolder.contentText.setAutoLinkMask(0);
                            pdfTextHolder.contentText.setMovementMethod(LinkMovementClickMethod.getInstance());
                        }else {
                            pdfTextHolder.contentText.setVisibility(View.GONE);
                        }

                        pdfTextHolder.pdfSize.setText(size);
                        // The text and the card each have a tap handler and a long-press handler.
                        // Long-presses on the text and on the card report the bubble container,
                        // while a long-press on the bubble reports the pressed view.
                        pdfTextHolder.contentText.setOnClickListener(view -> onTextPdfClick(data, view));
                        pdfTextHolder.contentText.setOnLongClickListener(view -> onTextPdfLongClick(data, pdfTextHolder, view));
                        pdfTextHolder.pdfContent.setOnClickListener(view -> onPdfCardClick(data, view));
                        pdfTextHolder.pdfContent.setOnLongClickListener(view -> onTextPdfContentLongClick(data, pdfTextHolder, view));
                        pdfTextHolder.contentContainer.setOnLongClickListener(view -> onTextPdfOtherLongClick(data, pdfTextHolder, view));

                    }
                }
                break;
            default:
                if (holder instanceof UnknownMessageHolder){
                    UnknownMessageHolder unknownMessageHolder = (UnknownMessageHolder) holder;
                    if (data != null){
                        // Empty content gives the root 0x0 layout params, so the row takes no
                        // space in the list.
                        if (TextEmptyUtils.isEmpty(data.getContent())){ //内容为空时不占位
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(0, 0);
                            unknownMessageHolder.rootLayout.setLayoutParams(layoutParams);
                        }else {
                            // The params saved when the holder was built are restored here,
                            // because a recycled holder may still carry the 0x0 params from an
                            // empty message.
                            unknownMessageHolder.rootLayout.setLayoutParams(unknownMessageHolder.rootParams);
                            unknownMessageHolder.rootLayout.setVisibility(View.VISIBLE);
                            bindSender(data, unknownMessageHolder);
                            unknownMessageHolder.contentText.setText(data.getContent());
                        }
                    }
                }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Only the first payload is read. Only the value 1, which updateVote sends, has an effect:
        // it reapplies the like state and emoji row on ChatMessageHolder rows. Other values, and
        // rows of other holder types, are left as they are.
        if (!payloads.isEmpty()) {
            MessageBean data = messages.get(position);
            int payload = (int) payloads.get(0);
            if (payload == 1) {
                if (holder instanceof ChatMessageHolder) {
                    ChatMessageHolder messageHolder = (ChatMessageHolder) holder;
                    bindLikeState(messageHolder, data);
                }
            }
        } else {
            // Without payloads the full binding runs, including the parent's binding.
            onBindViewHolder(holder, position);
        }
    }

    /**
     * 设置相应点击事件(点赞、表情等)
     *
     * @param holder 消息持有者
     * @param data   当前数据
     */
    private void bindActions(final ChatMessageHolder holder, final MessageBean data) {

        //设置 表情回复的item

        bindLikeState(holder, data);

        // 解盘评论
        if (!EmptyUtils.isEmpty(data.getMarkJiepan())){
            // A markJiepan value of 1 shows the comment entry, and any other value or an empty one
            // hides it. Both branches set the visibility because holders are reused for other
            // messages.
            if (data.getMarkJiepan() == 1){
                holder.commentLayout.setVisibility(View.VISIBLE);
            }else {
                holder.commentLayout.setVisibility(View.GONE);
            }
        }else {
            holder.commentLayout.setVisibility(View.GONE);
        }

        //点赞或者取消点赞(点赞：【强】、取消点赞：'')
        holder.likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsTracker.getInstance().setIgnoreViewClick(v);
                // Clicks closer than 500 ms apart are dropped, measured against the shared
                // LastClick.lastClickTime. A dropped click is still reported to trackViewOnClick.
                long current = System.currentTimeMillis();
                boolean tooFast = current - LastClick.lastClickTime < 500;
                // The timestamp is updated on every click, including dropped ones, so rapid
                // tapping keeps extending the window. For example, with taps at 0, 400 and 800 ms,
                // both the second and the third are dropped because each comes 400 ms after the
                // previous one.
                LastClick.lastClickTime = current;
                if (tooFast) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (messageActionListener != null) {
                    // The like icon sends an empty emoji text when the message is already voted
                    // and "[强]" when it is not. Clearing the flag first means the resulting
                    // updateVote moves the current user's emoji to the front.
                    emojiTagClicked = false;
                    messageActionListener.onNameClick(data,data.isVoted()?"":"[强]",v);

                }
                // Tracking runs only when topicId is non-empty. The event name comes from the
                // voted state before this click, and the publish time value is divided by 1000
                // before it is formatted with the pattern.
                if(!StringUtils.isEmpty(topicId)){
                    //【点赞】event埋点
                    BaseTracker.contentType = "圈子";
                    //event埋点 点赞
                    if(data.isVoted()){
                        clickTracker.trackPublishContent(data.getDetailId(),"取消点赞", topicId, topicId,
                                data.getSender().getName(), TimeFormatUtils.format(String.valueOf(data.getPublishTimeDesc() / 1000), "yyyy-MM-dd HH:mm:ss"),
                                "拇指点赞",v);
                    }else {
                        clickTracker.trackPublishContent(data.getDetailId(),"点赞", topicId, topicId,
                                data.getSender().getName(), TimeFormatUtils.format(String.valueOf(data.getPublishTimeDesc() / 1000), "yyyy-MM-dd HH:mm:ss"),
                                "拇指点赞",v);
                    }

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //弹出更多表情
        holder.moreEmojiIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SensorsTracker.getInstance().setIgnoreViewClick(v);
                // A new popup is created and shown for every tap on the more-emoji icon.
                EmojiPopupWindow pop = new EmojiPopupWindow(activity);
                pop.showPopupWindow(v);
                pop.listener = new EmojiPopupWindow.EmojiSelectListener() {
                    @Override
                    public void onSelect(String emojiText, View view) {
                        // Tracking is sent only when no emoji on the message is marked voted, and
                        // only when topic, sender, sender name and publish time are all present.
                        // An exception while building the event is printed, and the vote below is
                        // still sent.
                        if (!hasVotedEmoji(data)) { //没有进行任何表情动作

                            BaseTracker.contentType = "圈子";

                            if(!StringUtils.isEmpty(topicId) && !(data.getSender() == null)&& !StringUtils.isEmpty(data.getSender().getName()) && !StringUtils.isEmpty(data.getPublishTime())){
                                try {
                                    clickTracker.trackPublishContent(data.getDetailId(),"点赞", topicId, topicId,
                                            data.getSender().getName(), TimeFormatUtils.format(String.valueOf(data.getPublishTimeDesc() / 1000), "yyyy-MM-dd HH:mm:ss"),
                                            "更多表情点赞",view);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }

                            }

                        }

                        // The chosen emoji text goes to onNameClick. The flag is cleared first so
                        // the result is moved to the front like a like-icon vote.
                        if (messageActionListener != null) {
                            emojiTagClicked = false;
                            messageActionListener.onNameClick(data, emojiText, view);
                        }
                    }
                };

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //解盘评论点击
        holder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the comment entry goes to onRetryClick.
                if (messageActionListener != null) {
                    messageActionListener.onRetryClick(data, v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


    }

    // 判断 data 对象中的点赞列表是否包含已被点赞的表情
    static boolean hasVotedEmoji(MessageBean data) {

        // Returns false for a null message or an empty list, and true as soon as any entry has its
        // voted flag set. In updateVote, voted flags on entries are set only for the current
        // user's votes.
        if (data == null || StringUtils.isEmpty(data.getEmojiListVOList())) {
            return false;
        }
        for (int i = 0; i < data.getEmojiListVOList().size(); i++) {
            if (data.getEmojiListVOList().get(i).getVoted()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 绑定点赞状态和表情滑动
     *
     * @param holder 消息持有者
     * @param data   当前数据
     */
    private void bindLikeState(ChatMessageHolder holder, MessageBean data) {
        // The message-level voted flag chooses the like icon, the count colour and the background.
        // The count's text is not set here.
        if (data.isVoted()) {
            holder.likeIcon.setImageResource(R.mipmap.icon_like_small_highlight);
            holder.likeCount.setTextColor(activity.getResources().getColor(R.color.color_FA3D41));
            holder.likeLayout.setBackgroundResource(R.drawable.zan_bg_shape_sel);
        } else {
            holder.likeIcon.setImageResource(R.mipmap.like_small_normal);
            holder.likeCount.setTextColor(activity.getResources().getColor(R.color.color_7a8297));
            holder.likeLayout.setBackgroundResource(R.drawable.zan_bg_shape);
        }

        // The emoji row is redrawn on every call, so both the full bind and the payload bind
        // refresh it.
        bindEmojiFlow(holder,data);
    }

    // 绑定表情滑动:根据表获取并展示表情flow item
    private void bindEmojiFlow(ChatMessageHolder holder, MessageBean data) {

        // An empty emoji list hides the whole flow container. Otherwise the container is shown
        // again, because the holder may have been hidden for an earlier message.
        if (StringUtils.isEmpty(data.getEmojiListVOList())) {  //根据点赞表情数量进行处理

            holder.flowLayoutContainer.setVisibility(View.GONE);

        } else {

            holder.flowLayoutContainer.setVisibility(View.VISIBLE);
            //未展开时最多展示两行
            holder.emojiFlowLayout.setShowLine(data.isOpenMoreEmoji() ? Integer.MAX_VALUE : 2);
            // The expand button starts hidden on every bind. The line-count callback below shows
            // it again when it is needed.
            holder.openMoreLayout.setVisibility(View.GONE);
            //超过两行时显示展开按钮并移除行数监听
            holder.emojiFlowLayout.setOnLineCountCallBack(new ZFlowLayout.OnLineCountListener() {
                @Override
                public void onLineCountChanged(int lineCount) {
                    // More than two lines while collapsed shows the expand button and clears
                    // lineCountListener, which stops further callbacks for this bind. Two lines or
                    // fewer, or an expanded message, keep the button hidden.
                    if (lineCount > 2 && !data.isOpenMoreEmoji()) {
                        holder.emojiFlowLayout.lineCountListener = null;
                        holder.openMoreLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.openMoreLayout.setVisibility(View.GONE);
                    }
                }
            });


            //设置表情及数量显示
            bindEmojiViews(holder.emojiFlowLayout, data);

            //展开
            holder.openMoreLayout.setOnClickListener(new View.OnClickListener() { //展开，显示全部
                @Override
                public void onClick(View v) {
                    holder.openMoreLayout.setVisibility(View.GONE);
                    // The expanded state is stored on the message, so later binds of the same
                    // message start with every line shown.
                    data.setOpenMoreEmoji(true);
                    holder.emojiFlowLayout.setShowLine(Integer.MAX_VALUE);
                    bindEmojiViews(holder.emojiFlowLayout, data);

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            //点赞及取消点赞  1个标签一个标签绑定
            holder.emojiFlowLayout.setOnTagClickListener(new ZFlowLayout.OnTagClickListener() {
                @Override
                public void onTagClick(View view, int position) {
                    if(messageActionListener != null){
                        // position indexes getEmojiListVOList directly. This matches because
                        // bindEmojiViews adds exactly one child per entry, in list order.
                        String emojiText = data.getEmojiListVOList().get(position).getEmojiName();
                        if(!StringUtils.isEmpty(emojiText)){
                            // The flag is set before the call, so the updateVote that follows this
                            // tag vote leaves the emoji order unchanged.
                            emojiTagClicked = true;
                            messageActionListener.onNameClick(data, emojiText,view);
                        }

                    }

                    SensorsTracker.getInstance().setIgnoreViewClick(view);

                    // Tracking is sent only when no emoji on the message is marked voted before
                    // this tap's result arrives, and only when topic, sender name and publish time
                    // are present. Exceptions are printed and ignored.
                    if (!hasVotedEmoji(data)) { //没有进行任何表情动作

                        //【点赞】event埋点
                        BaseTracker.contentType = "圈子";

                        if(!StringUtils.isEmpty(topicId) && !(data.getSender() == null)&& !StringUtils.isEmpty(data.getSender().getName()) && !StringUtils.isEmpty(data.getPublishTime())){
                            //event埋点
                            try {
                                clickTracker.trackPublishContent(data.getDetailId(),"点赞", topicId, topicId,
                                        data.getSender().getName(), TimeFormatUtils.format(String.valueOf(data.getPublishTimeDesc() / 1000), "yyyy-MM-dd HH:mm:ss"),
                                        "点赞+1",view);
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }

                    }

                }
            });
        }

    }

    /**
     * 绑定表情视图：按点赞列表生成表情项并设置到 flow 布局
     */
    final void bindEmojiViews(ZFlowLayout emojiFlowLayout, MessageBean data) {
        // Builds one child per emoji entry, in list order, so child positions match list indices
        // for the tag click handler. The list must not be null; bindEmojiFlow calls this only
        // after its emptiness check, and the expand handler calls it on the same list.
        List<View> children = new ArrayList<>();
        for (int i = 0; i < data.getEmojiListVOList().size(); i++) {
            MessageBean.EmojiListVO emojiItemData = data.getEmojiListVOList().get(i);
            //短表情 首先判断是否是短表情
            if (!StringUtils.isEmpty(EmojiSpans.getEmojiTypes()) && !StringUtils.isEmpty(EmojiSpans.getEmojiUrls().get(emojiItemData.getEmojiName())) && EmojiSpans.getEmojiTypes().get(emojiItemData.getEmojiName())==2){

                LinearLayout emojiView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_shorte_moji_view, emojiFlowLayout, false);

                ImageView iv_emoji = emojiView.findViewById(R.id.iv_short_emoji);
                TextView tv_num = emojiView.findViewById(R.id.tv_short_num);

                String emojiUrl = EmojiSpans.getEmojiUrl(emojiItemData.getEmojiName());
                // A URL is preferred. Without one, the local resource id is tried, and -1 leaves
                // the image unset.
                if (!StringUtils.isEmpty(emojiUrl)){
                    ((GlideRequestManager) Glide.with(activity)).load(emojiUrl).into(iv_emoji);
                }else {
                    int resId = EmojiSpans.getEmojiResId(emojiItemData.getEmojiName());
                    if (resId != -1) {
                        ((GlideRequestManager) Glide.with(activity))
                                .load(resId)
                                .into(iv_emoji);

                    }
                }
                //点赞状态调整
                if (emojiItemData.getVoted()) {
                    // The count is shown in the red colour when this entry is voted and in the
                    // assist colour otherwise. It is written as "X" followed by the total, for
                    // example "X3".
                    tv_num.setTextColor(activity.getResources().getColor(R.color.color_FA3D41));
                } else {
                    tv_num.setTextColor(activity.getResources().getColor(R.color.color_assist));
                }

                //点赞总数
                tv_num.setText("X" + emojiItemData.getTotalUp());
                children.add(emojiView);
                
            }else {
                //判断是否为默认表情
                if (!StringUtils.isEmpty(EmojiSpans.decodeUnicodeEmoji(emojiItemData.getEmojiName()))) {
                    // A text emoji uses the text layout, so no image loading is needed.
                    LinearLayout emojiView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_default_emoji_view, emojiFlowLayout, false);
                    TextView defaultEmoji = emojiView.findViewById(R.id.tv_emoji);
                    TextView tv_num = emojiView.findViewById(R.id.tv_num);
                    defaultEmoji.setText(EmojiSpans.decodeUnicodeEmoji(emojiItemData.getEmojiName()));

                    //点赞状态调整
                    if (emojiItemData.getVoted()) {
                        tv_num.setTextColor(activity.getResources().getColor(R.color.color_FA3D41));
                    } else {
                        tv_num.setTextColor(activity.getResources().getColor(R.color.color_assist));
                    }

                    //点赞总数
                    tv_num.setText("X" + emojiItemData.getTotalUp());
                    children.add(emojiView);
                } else {
                    // This layout loads the emoji the same way as the short layout: URL first,
                    // then the local resource, and nothing when the resource id is -1.
                    LinearLayout emojiView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_emoji_view, emojiFlowLayout, false);
                    ImageView iv_emoji = emojiView.findViewById(R.id.iv_emoji);
                    TextView tv_num = emojiView.findViewById(R.id.tv_num);

                    String emojiUrl = EmojiSpans.getEmojiUrl(emojiItemData.getEmojiName());
                    if (!StringUtils.isEmpty(emojiUrl)){
                        ((GlideRequestManager) Glide.with(activity)).load(emojiUrl).into(iv_emoji);
                    }else {
                        int resId = EmojiSpans.getEmojiResId(emojiItemData.getEmojiName());
                        if (resId != -1) {
                            ((GlideRequestManager) Glide.with(activity))
                                    .load(resId)
                                    .into(iv_emoji);

                        }
                    }
                    //点赞状态调整
                    if (emojiItemData.getVoted()) {
                        tv_num.setTextColor(activity.getResources().getColor(R.color.color_FA3D41));
                    } else {
                        tv_num.setTextColor(activity.getResources().getColor(R.color.color_assist));
                    }

                    //点赞总数
                    tv_num.setText("X" + emojiItemData.getTotalUp());
                    children.add(emojiView);
                }
            }


        }
        // The whole set of children is handed to the flow layout at once. The expand handler
        // rebuilds the set in the same way after raising the line limit.
        emojiFlowLayout.setChildren(children);
    }


    /**
     * Returning true consumes the long press, so the view's normal click does not also fire. Every
     * long-press handler below does the same.
     */
    private boolean onTextLongClick(MessageBean data, TextHolder holder, View view) {
        if (messageActionListener != null) {
            messageActionListener.onContentClick(data, view, holder.contentBackground);
        }
        return true;

    }


    /**
     * The text's long press reports the bubble container rather than the text, so the listener
     * receives the same view as for a long press on the bubble.
     */
    private boolean onTextContentLongClick(MessageBean data, TextHolder holder, View view) {
        if (messageActionListener != null) {
            messageActionListener.onContentClick(data, holder.contentContainer, holder.contentBackground);
        }
        return true;
    }

    /**
     * The pressed view here is the bubble container itself.
     */
    private boolean onMediaContentLongClick(MessageBean data, MediaHolder holder, View view) {
        if (messageActionListener != null) {
            messageActionListener.onContentClick(data, view, holder.contentBackground);
        }
        return true;
    }

    /**
     * The caption's long press reports the bubble container, matching the long press on the
     * bubble.
     */
    private boolean onMediaLongClick(MessageBean data, MediaHolder holder, View view) {
        if (messageActionListener != null) {
            messageActionListener.onContentClick(data, holder.contentContainer, holder.contentBackground);
        }
        return true;
    }

    /**
     * container is the bubble captured while binding, so the listener receives the bubble rather
     * than the pressed image cell.
     */
    private boolean onMediaItemLongClick(MessageBean data, View container, MediaHolder holder, View view) {
        if (messageActionListener != null) {
            messageActionListener.onContentClick(data, container, holder.contentBackground);
        }
        return true;
    }

    /**
     * This is used for bare ImageView cells and reports the bubble container in the same way.
     */
    private boolean onMediaItemContentLongClick(MessageBean data, View container, MediaHolder holder, View view) {
        if (messageActionListener != null) {
            messageActionListener.onContentClick(data, container, holder.contentBackground);
        }
        return true;
    }

    /**
     * Tapping a video goes to onAvatarClick, and the tap is then reported to trackViewOnClick.
     */
    private void onVideoClick(MessageBean data, View view) {
        if (messageActionListener != null) {
            messageActionListener.onAvatarClick(data, view);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Reports the pressed bubble together with its background view.
     */
    private boolean onVideoLongClick(MessageBean data, VideoHolder holder, View view) {
        if (messageActionListener != null) {
            messageActionListener.onContentClick(data, view, holder.contentBackground);
        }
        return true;
    }

    /**
     * Tapping an article goes to onAvatarClick, and the tap is then reported to trackViewOnClick.
     */
    private void onArticleClick(MessageBean data, View view) {
        if (messageActionListener != null) {
            messageActionListener.onAvatarClick(data, view);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Reports the pressed article bubble together with its background view.
     */
    private boolean onArticleLongClick(MessageBean data, ArticleHolder holder, View view) {
        if (messageActionListener != null) {
            messageActionListener.onContentClick(data, view, holder.contentBackground);
        }
        return true;
    }

    /**
     * Tapping the PDF card goes to onMessageLongClick, which receives only the message.
     */
    private void onPdfClick(MessageBean data, View view) {
        if (messageActionListener != null) {
            messageActionListener.onMessageLongClick(data);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Handles a long press on the PDF card and reports the card as the pressed view.
     */
    private boolean onPdfLongClick(MessageBean data, PdfHolder holder, View view) {
        if (messageActionListener != null) {
            messageActionListener.onContentClick(data, view, holder.contentBackground);
        }
        return true;
    }

    /**
     * Handles a long press on the bubble around the card and reports the bubble.
     */
    private boolean onPdfContentLongClick(MessageBean data, PdfHolder holder, View view) {
        if (messageActionListener != null) {
            messageActionListener.onContentClick(data, view, holder.contentBackground);
        }
        return true;
    }

    /**
     * Tapping the text of a text-with-PDF message goes to onMessageLongClick, the same target as
     * tapping the card.
     */
    private void onTextPdfClick(MessageBean data, View view) {
        if (messageActionListener != null) {
            messageActionListener.onMessageLongClick(data);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * A long press on the text reports the bubble container rather than the text.
     */
    private boolean onTextPdfLongClick(MessageBean data, PdfTextHolder holder, View view) {
        if (messageActionListener != null) {
            messageActionListener.onContentClick(data, holder.contentContainer, holder.contentBackground);
        }
        return true;
    }

    /**
     * Tapping the card of a text-with-PDF message goes to onMessageLongClick.
     */
    private void onPdfCardClick(MessageBean data, View view) {

        if (messageActionListener != null) {
            messageActionListener.onMessageLongClick(data);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * A long press on the card also reports the bubble container.
     */
    private boolean onTextPdfContentLongClick(MessageBean data, PdfTextHolder holder, View view) {
        if (messageActionListener != null) {
            messageActionListener.onContentClick(data, holder.contentContainer, holder.contentBackground);
        }
        return true;
    }

    /**
     * A long press on the bubble itself reports the pressed view.
     */
    private boolean onTextPdfOtherLongClick(MessageBean data, PdfTextHolder holder, View view) {
        if (messageActionListener != null) {
            messageActionListener.onContentClick(data, view, holder.contentBackground);
        }
        return true;
    }

    //左右侧展示文本信息
    static final class TextHolder extends ChatMessageHolder {
        /**
         * Views are looked up once, when the holder is built. An id that is absent from the
         * inflated layout leaves its field null.
         */
        FrameLayout contentContainer;
        TextView contentText;
        ImageView contentBackground;

        public TextHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.tv_content);
            contentContainer = itemView.findViewById(R.id.content_linear);
            contentBackground = itemView.findViewById(R.id.content_background);
        }
    }

    //左右侧展示图片信息
    static final class MediaHolder extends ChatMessageHolder {
        /**
         * The same field ids are shared by all twelve image layouts.
         */
        FrameLayout contentContainer;
        TextView contentText;
        LinearLayout mediaContainer;   //图片多图容器
        ImageView contentBackground;

        public MediaHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.tv_content);
            mediaContainer = itemView.findViewById(R.id.ll_content);
            contentContainer = itemView.findViewById(R.id.content_linear);
            contentBackground = itemView.findViewById(R.id.content_background);
        }
    }

    /**
     * Holds the video bubble. It extends MessageViewHolder rather than ChatMessageHolder, so it
     * has no like or emoji views and payload rebinds leave it unchanged.
     */
    static final class VideoHolder extends MessageViewHolder {
        FrameLayout contentContainer;
        ImageView videoThumb;
        ImageView videoBackground;
        TextView videoName;
        ImageView contentBackground;

        public VideoHolder(View itemView) {
            super(itemView);
            contentContainer = itemView.findViewById(R.id.content_linear);
            videoThumb = itemView.findViewById(R.id.iv_video);
            videoBackground = itemView.findViewById(R.id.iv_video_bg);
            videoName = itemView.findViewById(R.id.tv_videoName);
            contentBackground = itemView.findViewById(R.id.content_background);
        }

    }


    /**
     * Holds the article bubble. Like VideoHolder, it has no like or emoji views, so bindActions
     * and payload rebinds do not apply to it.
     */
    static final class ArticleHolder extends MessageViewHolder {
        FrameLayout contentContainer;
        ImageView articleImage;
        TextView articleTitle;
        ImageView contentBackground;

        public ArticleHolder(View itemView) {
            super(itemView);
            contentContainer = itemView.findViewById(R.id.content_linear);
            articleImage = itemView.findViewById(R.id.iv_article);
            articleTitle = itemView.findViewById(R.id.tv_article);
            contentBackground = itemView.findViewById(R.id.content_background);
        }
    }


    /**
     * Holds a PDF card. It extends ChatMessageHolder, so bindActions adds the like and emoji row
     * under the card.
     */
    static final class PdfHolder extends ChatMessageHolder {
        TextView pdfTitle;
        TextView pdfSize;
        FrameLayout contentContainer;
        ImageView contentBackground;
        ConstraintLayout pdfContent;

        public PdfHolder(View itemView) {
            super(itemView);
            pdfTitle = itemView.findViewById(R.id.tv_pdf_title);
            pdfSize = itemView.findViewById(R.id.pdf_size);
            contentContainer = itemView.findViewById(R.id.content_linear);
            contentBackground = itemView.findViewById(R.id.content_background);
            pdfContent = itemView.findViewById(R.id.pdf_content);
        }

    }

    /**
     * Holds a PDF card together with a text view that shows the message title. It also carries the
     * like and emoji row.
     */
    static final class PdfTextHolder extends ChatMessageHolder {
        TextView pdfTitle;
        TextView pdfSize;
        TextView contentText;
        FrameLayout contentContainer;
        ImageView contentBackground;
        ConstraintLayout pdfContent;

        public PdfTextHolder(View itemView) {
            super(itemView);
            pdfTitle = itemView.findViewById(R.id.tv_pdf_title);
            pdfSize = itemView.findViewById(R.id.pdf_size);
            contentContainer = itemView.findViewById(R.id.content_linear);
            contentBackground = itemView.findViewById(R.id.content_background);
            contentText = itemView.findViewById(R.id.tv_content);
            pdfContent = itemView.findViewById(R.id.pdf_content);
        }

    }

    /**
     * Holds the fallback bubble for unknown kinds. It has no like row and only shows the sender
     * and the content text.
     */
    static final class UnknownMessageHolder extends MessageViewHolder {
        TextView contentText;
        RelativeLayout rootLayout;
        /**
         * Holds the root layout params as they were when the holder was built. onBindViewHolder
         * restores them after an empty message has set the params to 0x0.
         */
        ViewGroup.LayoutParams rootParams;

        public UnknownMessageHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.tv_content);
            rootLayout = itemView.findViewById(R.id.root_relative);
            rootParams = rootLayout.getLayoutParams();
        }
    }

    /**
     * The base class for holders with a like and emoji row. bindActions, bindLikeState,
     * bindEmojiFlow and the payload bind all work through these fields.
     */
    static class ChatMessageHolder extends MessageViewHolder {
        LinearLayout commentLayout, likeLayout;
        ImageView likeIcon;
        TextView likeCount;
        ImageView moreEmojiIcon;
        ZFlowLayout emojiFlowLayout;
        RelativeLayout flowLayoutContainer;
        RelativeLayout openMoreLayout;


        public ChatMessageHolder(View itemView) {
            super(itemView);
            commentLayout = itemView.findViewById(R.id.ll_comment);
            likeLayout = itemView.findViewById(R.id.ll_zan);
            likeIcon = itemView.findViewById(R.id.iv_zan_status);
            likeCount = itemView.findViewById(R.id.tv_zan_num);
            moreEmojiIcon = itemView.findViewById(R.id.iv_more_emoji);
            emojiFlowLayout = itemView.findViewById(R.id.vote_flowlayout);
            openMoreLayout = itemView.findViewById(R.id.rl_open);
            flowLayoutContainer = itemView.findViewById(R.id.rl_flow_layout);
        }
    }


}
