/*
 * Binds the playback layout without any data. The constructor maps 33 slots (the root plus 32
 * ids), casts each slot to the type ProgramPlaybackBaseBinding expects and passes them on. It then
 * clears the root's tag and stores this binding on the root. The remaining methods only manage one
 * dirty bit under this object's lock: invalidateAll sets 0x1 and requests a rebind,
 * hasPendingBindings reports the bit, and executeBindings clears it without touching any view.
 */
package com.telrerel.yxg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

public final class ProgramPlaybackBinding extends ProgramPlaybackBaseBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  private static final SparseIntArray viewIdMap;

  /**
   * Starts with all bits set; invalidateAll in the constructor replaces it with 0x1.
   */
  private long dirtyFlags = -1;

  static {
    includedLayouts = null;
    // Each put maps a resource id to its slot; ids missing from the inflated tree leave their slot
    // null.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.status_heigh, 1);
    viewIdMap.put(R.id.program_customer, 2);
    viewIdMap.put(R.id.program_no_per, 3);
    viewIdMap.put(R.id.program_new_play, 4);
    viewIdMap.put(R.id.program_refresh, 5);
    viewIdMap.put(R.id.no_permission_back, 6);
    viewIdMap.put(R.id.no_permission_title, 7);
    viewIdMap.put(R.id.no_permission_share, 8);
    viewIdMap.put(R.id.program_play_relative, 9);
    viewIdMap.put(R.id.watch_back_video_view, 10);
    viewIdMap.put(R.id.program_play_loding, 11);
    viewIdMap.put(R.id.iv_load, 12);
    viewIdMap.put(R.id.watch_back_video_relative, 13);
    viewIdMap.put(R.id.watch_back_video_title, 14);
    viewIdMap.put(R.id.watch_back_video_share, 15);
    viewIdMap.put(R.id.program_loading, 16);
    viewIdMap.put(R.id.program_probar, 17);
    viewIdMap.put(R.id.iv_play, 18);
    viewIdMap.put(R.id.tv_time_now, 19);
    viewIdMap.put(R.id.seek_video, 20);
    viewIdMap.put(R.id.tv_time_max, 21);
    viewIdMap.put(R.id.tv_str_time_speed, 22);
    viewIdMap.put(R.id.iv_picture_in_pic, 23);
    viewIdMap.put(R.id.iv_full, 24);
    viewIdMap.put(R.id.iv_back, 25);
    viewIdMap.put(R.id.program_pic_seekbar, 26);
    viewIdMap.put(R.id.vipage_view, 27);
    viewIdMap.put(R.id.ll_course, 28);
    viewIdMap.put(R.id.course_indicator, 29);
    viewIdMap.put(R.id.course_line, 30);
    viewIdMap.put(R.id.course_viewpager, 31);
    // Slots 32 to 32 hold views under the names the screens use.
    viewIdMap.put(R.id.full_screen_controls, 32);
  }

  /**
   * The array holds 33 entries: slot 0 for the root and slots 1 to 32 for the mapped ids, with
   * full_screen_controls in slot 32.
   */
  public ProgramPlaybackBinding(DataBindingComponent bindingComponent, View root) {
    // 33 slots: the root at 0 and the mapped ids at 1 to 31.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 33, includedLayouts, viewIdMap));
  }

  private ProgramPlaybackBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments run in the base constructor's order: slot 29 comes first, the root from slot 0 is
    // ninth, and slot 32 is last.
    super(bindingComponent, root, ((net.lucode.hackware.magicindicator.MagicIndicator) bindings[29]),
        ((android.view.View) bindings[30]),
        ((androidx.viewpager.widget.ViewPager) bindings[31]),
        ((android.widget.ImageView) bindings[25]),
        ((android.widget.ImageView) bindings[24]),
        ((android.widget.ImageView) bindings[12]),
        ((android.widget.ImageView) bindings[23]),
        ((android.widget.ImageView) bindings[18]),
        ((com.telrerel.yxg.view.widget.video.CustomLinearLayout) bindings[0]),
        ((android.widget.LinearLayout) bindings[28]),
        ((android.widget.ImageView) bindings[6]),
        ((android.widget.ImageView) bindings[8]),
        ((android.widget.TextView) bindings[7]),
        ((android.widget.RelativeLayout) bindings[2]),
        ((android.widget.LinearLayout) bindings[16]),
        ((android.widget.TextView) bindings[4]),
        ((android.widget.LinearLayout) bindings[3]),
        ((android.widget.SeekBar) bindings[26]),
        ((android.widget.RelativeLayout) bindings[11]),
        ((android.widget.RelativeLayout) bindings[9]),
        ((android.widget.LinearLayout) bindings[17]),
        ((android.widget.LinearLayout) bindings[5]),
        ((android.widget.SeekBar) bindings[20]),
        ((android.widget.LinearLayout) bindings[1]),
        ((android.widget.TextView) bindings[22]),
        ((android.widget.TextView) bindings[21]),
        ((android.widget.TextView) bindings[19]),
        ((android.widget.LinearLayout) bindings[27]),
        ((android.widget.RelativeLayout) bindings[13]),
        ((android.widget.ImageView) bindings[15]),
        ((android.widget.TextView) bindings[14]),
        ((com.pelvador.player.vod.VodPlayerView) bindings[10])
        , (android.view.View) bindings[32]);
    // The root's tag is cleared after mapping, and setRootTag then records this binding on the
    // root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the dirty bit and requests a rebind; since nothing is bound, that rebind only clears
    // the bit.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // No variables exist here; the value is dropped and true is returned for any id.
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so every change report is declined.
    return false;
  }
  @Override
  public void executeBindings() {
    synchronized(this) {
        // Clearing the bit is the whole bind, since no view takes a value from data.
        this.dirtyFlags = 0;
    }
  }
}
