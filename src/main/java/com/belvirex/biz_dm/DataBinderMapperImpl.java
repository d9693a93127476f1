/*
 * Lets the data binding runtime turn a layout id or view tag into a binding object for this
 * module's one layout, item_today_event. It also maps this module's binding variable ids to their
 * names. Unknown layouts or tags give null or 0, and collectDependencies hands the runtime four
 * other mappers to consult.
 */
package com.belvirex.biz_dm;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvirex.biz_dm.databinding.ItemTodayEventBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ITEMTODAYEVENT = 1;

  /**
   * Maps the layout resource id to a local number starting at 1. SparseIntArray.get returns 0 for
   * a missing key, and the > 0 checks below read that 0 as a layout this mapper doesn't handle.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_today_event, LAYOUT_ITEMTODAYEVENT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.belvirex.basic.DataBinderMapperImpl());
    result.add(new com.belvirex.lib_common_ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMTODAYEVENT: {
          // Only the tag for variant 0 is accepted. Any other tag on a view of this layout throws
          // instead of returning null.
          if ("layout/item_today_event_0".equals(tag)) {
            return new ItemTodayEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_today_event is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout here is built from several root views, so even a known layout id falls through
      // to null after the tag check.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag returns 0, the same as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id that is not in the table. These local ids count only this module's
    // eight names, so bottomListBean is 1 here but 3 in BR.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bottomListBean");
      sKeys.put(2, "eventBean");
      sKeys.put(3, "isFavorite");
      sKeys.put(4, "isLockDevice");
      sKeys.put(5, "isSelfDevice");
      sKeys.put(6, "item");
      sKeys.put(7, "position");
    }

    private InnerBrLookup() {
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/item_today_event_0", R.layout.item_today_event);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
