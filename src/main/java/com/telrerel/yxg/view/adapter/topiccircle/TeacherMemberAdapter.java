/*
 * Shows chat-room members as RecyclerView rows, each with an avatar and a name, and forwards row
 * taps to an OnMemberClickListener. Callers fill the public members list and set listener and
 * roomId. getItemCount and onBindViewHolder read members by position, and each tap with a listener
 * set sends an analytics event tagged with roomId before the listener runs.
 */
package com.telrerel.yxg.view.adapter.topiccircle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.module.bean.ChatRoomMemberResponse;
import com.telrerel.yxg.utils.GlideUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public final class TeacherMemberAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Public and read directly by getItemCount and onBindViewHolder, so a caller that changes it
     * has to call one of the notify methods or the rows go stale.
     */
    public List<ChatRoomMemberResponse.ChatRoomMemberInfoBean> members = new ArrayList<>();
    private final LayoutInflater inflater;
    /**
     * May stay null; then a tap reaches only the auto-track helper, and no tracking event with the
     * room title is sent.
     */
    public OnMemberClickListener listener;
    public String roomId;


    public interface OnMemberClickListener {
        void onMemberClick(ChatRoomMemberResponse.ChatRoomMemberInfoBean member);
    }

    public TeacherMemberAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MemberViewHolder holder;

        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout's params are resolved against it.
        View itemView = inflater.inflate(R.layout.item_tou_gu_chat_teacher,
                parent, false);
        holder = new MemberViewHolder(itemView);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MemberViewHolder memberViewHolder = (MemberViewHolder) holder;
        ChatRoomMemberResponse.ChatRoomMemberInfoBean member = members.get(position);
        // A new listener is set on every bind so it captures the member at this position, not one
        // from an earlier use of the recycled row.
        memberViewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The member's name is the tracking title, or null when the bean carries no
                    // member info.
                    SensorsTracker.getInstance().trackClickWithTitle(view, roomId,
                            member.getMember() != null ? member.getMember().getName() : null);
                    listener.onMemberClick(member);
                }
                // Runs whether or not a listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ChatRoomMemberResponse.ChatRoomMemberInfoBean.MemberInfoBean user = member.getMember();
        memberViewHolder.avatarImage.setImageDrawable(null);
        memberViewHolder.nameText.setText("");
        if (null != user) {
            // Avatar and name are cleared above and only written when present, so a recycled row
            // never keeps the previous member's image or name.
            if (!StringUtils2.isEmpty(user.getIconUrl())) {
                GlideUtils.loadImageViewWithBorder(context,
                        user.getIconUrl(),
                        memberViewHolder.avatarImage,
                        R.color.color_line);
            }
            if (!StringUtils2.isEmpty(user.getName())) {
                memberViewHolder.nameText.setText(user.getName());
            }
        }
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    /**
     * Looks up the three child views once per row, so later binds do not search the view tree
     * again.
     */
    static final class MemberViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarImage;
        TextView nameText;
        RelativeLayout rootLayout;

        public MemberViewHolder(View view) {
            super(view);
            avatarImage = view.findViewById(R.id.avatar_img);
            nameText = view.findViewById(R.id.name_tv);
            rootLayout = view.findViewById(R.id.root_rl);
        }
    }
}
