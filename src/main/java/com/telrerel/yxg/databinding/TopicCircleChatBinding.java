/*
 * Declares the topic-circle chat screen's views as final fields that the constructor sets once.
 * These range from the DrawerLayout root and the chat list to the danmaku, keyboard and
 * teacher-list widgets, plus an included NoPermissionColumnBinding. The class also keeps a
 * bindable reference to a TopicCircleActivity, which the subclass's setVariable stores; nothing in
 * this class reads it.
 */
package com.telrerel.yxg.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.view.activities.topiccircle.TopicCircleActivity;
import com.telrerel.yxg.view.widget.danmu.DanmuChatKeyboardView;
import com.telrerel.yxg.view.widget.topiccircle.ZanAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import master.flame.danmaku.ui.widget.DanmakuView;

public abstract class TopicCircleChatBinding extends ViewDataBinding {

  public final RecyclerView contentRecycler;

  public final DanmakuView danmakuView;

  public final DanmuChatKeyboardView danmuChatKeyboard;

  public final DrawerLayout drawerLayout;

  public final View guideLayout;

  public final LinearLayout llInput;

  public final LinearLayout llInputNew;

  /**
   * A nested binding for an included layout rather than a view; the subclass registers it as a
   * contained binding so that its invalidation and its binding passes follow this one.
   */
  public final NoPermissionColumnBinding noPermissionColumn;

  public final LinearLayout contentLayout;

  public final RelativeLayout relativeLayout;

  public final TextView roomTeacher;

  public final SmartRefreshLayout smartRefreshLayout;

  public final ImageView switchBtnCheckbox;

  public final ImageView switchBulletChat;

  public final RecyclerView teacherListRecycler;

  public final ZyTitleBar titleBarTopicCircleChat;

  public final ZanAnimationView topicZan;

  @Bindable
  protected TopicCircleActivity mTopicCircleActivity;

  protected TopicCircleChatBinding(Object _bindingComponent, View _root,
      RecyclerView contentRecycler, DanmakuView danmakuView, DanmuChatKeyboardView danmuChatKeyboard,
      DrawerLayout drawerLayout, View guideLayout, LinearLayout llInput, LinearLayout llInputNew,
      NoPermissionColumnBinding noPermissionColumn, LinearLayout contentLayout,
      RelativeLayout relativeLayout, TextView roomTeacher, SmartRefreshLayout smartRefreshLayout,
      ImageView switchBtnCheckbox, ImageView switchBulletChat, RecyclerView teacherListRecycler,
      ZyTitleBar titleBarTopicCircleChat, ZanAnimationView topicZan) {
    // One observable local field, id 0, which the subclass uses for the included no-permission
    // binding.
    super(_bindingComponent, _root, 1);
    this.contentRecycler = contentRecycler;
    this.danmakuView = danmakuView;
    this.danmuChatKeyboard = danmuChatKeyboard;
    this.drawerLayout = drawerLayout;
    this.guideLayout = guideLayout;
    this.llInput = llInput;
    this.llInputNew = llInputNew;
    this.noPermissionColumn = noPermissionColumn;
    this.contentLayout = contentLayout;
    this.relativeLayout = relativeLayout;
    this.roomTeacher = roomTeacher;
    this.smartRefreshLayout = smartRefreshLayout;
    this.switchBtnCheckbox = switchBtnCheckbox;
    this.switchBulletChat = switchBulletChat;
    this.teacherListRecycler = teacherListRecycler;
    this.titleBarTopicCircleChat = titleBarTopicCircleChat;
    this.topicZan = topicZan;
  }
}
