/*
 * Maps this module's four data-bound layouts to their binding classes, and maps tag strings back
 * to layout ids. getDataBinder turns an R.layout id into a case number through LAYOUTS, checks the
 * view's tag string, and builds the matching BindingImpl. getLayoutId goes the other way through
 * InnerLayoutIdLookup. All tables are static, filled once in static initializers and only read
 * afterwards.
 */
package com.telrerel.lib_common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.databinding.ActivityMyscanBindingImpl;
import com.telrerel.lib_common.databinding.FragmentRefreshRecyclerviewBindingImpl;
import com.telrerel.lib_common.databinding.TitleBarBindingImpl;
import com.telrerel.lib_common.databinding.ZyTitlebarLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Translates R.layout ids into local case numbers 1 to 4. SparseIntArray.get returns 0 for
   * unknown keys, so 0 must never be used as a case number.
   */
  private static final SparseIntArray LAYOUTS = new SparseIntArray(4);

  static {
    LAYOUTS.put(R.layout.activity_myscan, 1);
    LAYOUTS.put(R.layout.fragment_refresh_recyclerview, 2);
    LAYOUTS.put(R.layout.zy_titlebar_layout, 3);
    LAYOUTS.put(R.layout.title_bar, 4);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layoutId yields 0 here, skips the whole block and ends in the null return
    // below.
    int localizedLayoutId = LAYOUTS.get(layoutId);
    if (localizedLayoutId > 0) {
      // A missing tag throws rather than returning null, because the tag is what confirms which
      // layout was inflated.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case  1: {
          // Each case accepts only the exact string "layout/<name>_0". For case 1, the tag
          // "layout/activity_myscan_0" builds ActivityMyscanBindingImpl, while any other non-null
          // tag throws IllegalArgumentException naming the layout and the received tag.
          if ("layout/activity_myscan_0".equals(tag)) {
            return new ActivityMyscanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_myscan is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_refresh_recyclerview_0".equals(tag)) {
            return new FragmentRefreshRecyclerviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_refresh_recyclerview is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/zy_titlebar_layout_0".equals(tag)) {
            return new ZyTitlebarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zy_titlebar_layout is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/title_bar_0".equals(tag)) {
            return new TitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title_bar is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUTS.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is checked. For a registered layout this method still returns
      // null, unless that tag is null, in which case it throws.
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unknown tags also give 0, the same result as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so every other id returns null from the SparseArray.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Returns one extra mapper from the androidx base adapters library, so callers that combine
    // mappers can consult it as well.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  static final class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  static final class InnerLayoutIdLookup {
    /**
     * Keys must match the tag strings tested in getDataBinder exactly, or getLayoutId and
     * getDataBinder disagree about a layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_myscan_0", R.layout.activity_myscan);
      sKeys.put("layout/fragment_refresh_recyclerview_0", R.layout.fragment_refresh_recyclerview);
      sKeys.put("layout/zy_titlebar_layout_0", R.layout.zy_titlebar_layout);
      sKeys.put("layout/title_bar_0", R.layout.title_bar);
    }
  }
}
