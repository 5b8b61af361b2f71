/*
 * Declares the twenty-six views of the activity_zslive layout as public final fields that callers
 * use directly, without looking views up by id. A subclass finds the views and passes them through
 * the protected constructor, which stores each one once. The static inflate overloads inflate the
 * layout and create the binding through DataBindingUtil's default component. bind wraps a view
 * tree that is already inflated. All four entry points return LivePlayerBinding, so callers can
 * work with this type alone.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelvador.player.vod.VodPlayerView;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.keyboard.LandLiveChatKeyboard;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Views of activity_zslive, bound by LivePlayerBindingImpl.
 */
public abstract class LivePlayerBinding extends ViewDataBinding {
    /**
     * Held as a plain View, so using any type-specific method needs a cast by the caller.
     */
    @NonNull
    public final View barrageView;

    @NonNull
    public final TextView btnNewMsg;

    @NonNull
    public final EditText etChat;

    @NonNull
    public final FrameLayout flPlayer;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBarrage;

    @NonNull
    public final ImageView ivBarrageOff;

    @NonNull
    public final ImageView ivChangeLandScape;

    @NonNull
    public final ImageView ivFull;

    @NonNull
    public final ImageView ivLoading;

    @NonNull
    public final ImageView ivPip;

    /**
     * Held as a plain View; the subclass casts its slot only to View, so any view class in the
     * layout fits here.
     */
    @NonNull
    public final View layoutBottomControl;

    @NonNull
    public final View layoutChatInput;

    @NonNull
    public final View layoutPelvadorPlayer;

    @NonNull
    public final View layoutPreview;

    @NonNull
    public final View layoutSend;

    @NonNull
    public final View layoutTabContent;

    @NonNull
    public final View layoutTopBar;

    /**
     * The subclass casts slot 19 to LandLiveChatKeyboard, so the layout must declare that class at
     * live_keyboard or construction throws ClassCastException.
     */
    @NonNull
    public final LandLiveChatKeyboard liveKeyboard;

    @NonNull
    public final MagicIndicator magicIndicator;

    /**
     * Typed as RecyclerView, so the caller still has to attach an adapter and a layout manager
     * before it shows rows.
     */
    @NonNull
    public final RecyclerView rvDiscuss;

    @NonNull
    public final TextView tvPreview;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewInputMask;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Filled from slot 26, which is cast to VodPlayerView; a view of another class at
     * vod_play_view fails the cast.
     */
    @NonNull
    public final VodPlayerView vodPlayView;

    /**
     * Arguments come in the same order as slots 1 to 26 of the subclass's id table, and each is
     * stored unchanged in the field of the same name.
     */
    protected LivePlayerBinding(Object _bindingComponent, View _root,
            View barrageView,
            TextView btnNewMsg,
            EditText etChat,
            FrameLayout flPlayer,
            ImageView ivBack,
            ImageView ivBarrage,
            ImageView ivBarrageOff,
            ImageView ivChangeLandScape,
            ImageView ivFull,
            ImageView ivLoading,
            ImageView ivPip,
            View layoutBottomControl,
            View layoutChatInput,
            View layoutPelvadorPlayer,
            View layoutPreview,
            View layoutSend,
            View layoutTabContent,
            View layoutTopBar,
            LandLiveChatKeyboard liveKeyboard,
            MagicIndicator magicIndicator,
            RecyclerView rvDiscuss,
            TextView tvPreview,
            TextView tvTitle,
            View viewInputMask,
            ViewPager viewPager,
            VodPlayerView vodPlayView) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.barrageView = barrageView;
        this.btnNewMsg = btnNewMsg;
        this.etChat = etChat;
        this.flPlayer = flPlayer;
        this.ivBack = ivBack;
        this.ivBarrage = ivBarrage;
        this.ivBarrageOff = ivBarrageOff;
        this.ivChangeLandScape = ivChangeLandScape;
        this.ivFull = ivFull;
        this.ivLoading = ivLoading;
        this.ivPip = ivPip;
        this.layoutBottomControl = layoutBottomControl;
        this.layoutChatInput = layoutChatInput;
        this.layoutPelvadorPlayer = layoutPelvadorPlayer;
        this.layoutPreview = layoutPreview;
        this.layoutSend = layoutSend;
        this.layoutTabContent = layoutTabContent;
        this.layoutTopBar = layoutTopBar;
        this.liveKeyboard = liveKeyboard;
        this.magicIndicator = magicIndicator;
        this.rvDiscuss = rvDiscuss;
        this.tvPreview = tvPreview;
        this.tvTitle = tvTitle;
        this.viewInputMask = viewInputMask;
        this.viewPager = viewPager;
        this.vodPlayView = vodPlayView;
    }

    @NonNull
    public static LivePlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // inflateInternal inflates activity_zslive under root, attaches the tree only if
        // attachToRoot is true, and builds the binding through the default component, which stays
        // null unless one was set on DataBindingUtil.
        return ViewDataBinding.<LivePlayerBinding>inflateInternal(inflater, R.layout.activity_zslive, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LivePlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static LivePlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root view is never attached and its layout params are not
        // built against any parent.
        return ViewDataBinding.<LivePlayerBinding>inflateInternal(inflater, R.layout.activity_zslive, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static LivePlayerBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_zslive_0 root tag.
        return (LivePlayerBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_zslive);
    }
}
