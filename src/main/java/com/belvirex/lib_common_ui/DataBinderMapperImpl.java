/*
 * Maps this module's layout resources to their generated binding classes for the androidx data
 * binding library. getDataBinder turns a resource id into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected
 * "layout/<name>_0" string and builds the matching binding class. getLayoutId does the reverse
 * lookup, from tag to resource id. convertBrIdToString turns variable ids into names, and
 * collectDependencies lists the mappers of libraries this module relies on. All tables are static
 * and are filled once when the class loads.
 */
package com.belvirex.lib_common_ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvirex.lib_common_ui.databinding.AdapterDeviceItemBindingImpl;
import com.belvirex.lib_common_ui.databinding.DialogCommonSettingBindingImpl;
import com.belvirex.lib_common_ui.databinding.ItemBottomPopupListBindingImpl;
import com.belvirex.lib_common_ui.databinding.ItemEventTypePopupListBindingImpl;
import com.belvirex.lib_common_ui.databinding.LoadFailPageBindingImpl;
import com.belvirex.lib_common_ui.databinding.PopupEventScreenBindingImpl;
import com.belvirex.lib_common_ui.databinding.PopupFaceBindingImpl;
import com.belvirex.lib_common_ui.databinding.TitleIncludeWhiteBindingImpl;
import com.belvirex.lib_common_ui.databinding.TitleLayoutWhiteBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key. A 0 can therefore
   * only mean a layout that is not in this module.
   */
  private static final int LAYOUT_ADAPTERDEVICEITEM = 1;

  private static final int LAYOUT_DIALOGCOMMONSETTING = 2;

  private static final int LAYOUT_ITEMBOTTOMPOPUPLIST = 3;

  private static final int LAYOUT_ITEMEVENTTYPEPOPUPLIST = 4;

  private static final int LAYOUT_LOADFAILPAGE = 5;

  private static final int LAYOUT_POPUPEVENTSCREEN = 6;

  private static final int LAYOUT_POPUPFACE = 7;

  private static final int LAYOUT_TITLEINCLUDEWHITE = 8;

  private static final int LAYOUT_TITLELAYOUTWHITE = 9;

  /**
   * Keyed by R.layout id and valued by the local ids above. It holds nine entries, one per layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_device_item, LAYOUT_ADAPTERDEVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_setting, LAYOUT_DIALOGCOMMONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bottom_popup_list, LAYOUT_ITEMBOTTOMPOPUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_event_type_popup_list, LAYOUT_ITEMEVENTTYPEPOPUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.load_fail_page, LAYOUT_LOADFAILPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_event_screen, LAYOUT_POPUPEVENTSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_face, LAYOUT_POPUPFACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_include_white, LAYOUT_TITLEINCLUDEWHITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_layout_white, LAYOUT_TITLELAYOUTWHITE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity equals the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.belvirex.basic.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than the keys 0 to 3 in InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A layout from another module gives 0 here. It then skips the switch and falls through to the
    // null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is what picks the binding class. A known layout with no tag is therefore an error,
      // not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ADAPTERDEVICEITEM: {
          // The tag must match exactly, suffix included. For example,
          // "layout/adapter_device_item_0" builds the binding, while any other tag on this layout
          // throws.
          if ("layout/adapter_device_item_0".equals(tag)) {
            return new AdapterDeviceItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_device_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMONSETTING: {
          if ("layout/dialog_common_setting_0".equals(tag)) {
            return new DialogCommonSettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOTTOMPOPUPLIST: {
          if ("layout/item_bottom_popup_list_0".equals(tag)) {
            return new ItemBottomPopupListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_bottom_popup_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEVENTTYPEPOPUPLIST: {
          if ("layout/item_event_type_popup_list_0".equals(tag)) {
            return new ItemEventTypePopupListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_event_type_popup_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADFAILPAGE: {
          if ("layout/load_fail_page_0".equals(tag)) {
            return new LoadFailPageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for load_fail_page is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPEVENTSCREEN: {
          if ("layout/popup_event_screen_0".equals(tag)) {
            return new PopupEventScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for popup_event_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPFACE: {
          if ("layout/popup_face_0".equals(tag)) {
            return new PopupFaceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for popup_face is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLEINCLUDEWHITE: {
          if ("layout/title_include_white_0".equals(tag)) {
            return new TitleIncludeWhiteBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for title_include_white is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLELAYOUTWHITE: {
          if ("layout/title_layout_white_0".equals(tag)) {
            return new TitleLayoutWhiteBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for title_layout_white is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this module does not own the layout id.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get gives null for an unknown tag. The null is turned into 0 here instead of being
    // unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null and empty arrays return before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // This overload returns null even when the tag check passes. It only throws when a known
    // layout's first view has no tag.
    return null;
  }

  public static class InnerBrLookup {
    /**
     * The keys are the dense ids 0 to 3, and each value is that variable's name.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bottomListBean");
      sKeys.put(2, "item");
      sKeys.put(3, "position");
    }

    private InnerBrLookup() {
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * The keys are the tag strings that getDataBinder checks, and the values are the R.layout ids
     * they resolve to.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/adapter_device_item_0", com.belvirex.lib_common_ui.R.layout.adapter_device_item);
      sKeys.put("layout/dialog_common_setting_0", com.belvirex.lib_common_ui.R.layout.dialog_common_setting);
      sKeys.put("layout/item_bottom_popup_list_0", com.belvirex.lib_common_ui.R.layout.item_bottom_popup_list);
      sKeys.put("layout/item_event_type_popup_list_0", com.belvirex.lib_common_ui.R.layout.item_event_type_popup_list);
      sKeys.put("layout/load_fail_page_0", com.belvirex.lib_common_ui.R.layout.load_fail_page);
      sKeys.put("layout/popup_event_screen_0", com.belvirex.lib_common_ui.R.layout.popup_event_screen);
      sKeys.put("layout/popup_face_0", com.belvirex.lib_common_ui.R.layout.popup_face);
      sKeys.put("layout/title_include_white_0", com.belvirex.lib_common_ui.R.layout.title_include_white);
      sKeys.put("layout/title_layout_white_0", com.belvirex.lib_common_ui.R.layout.title_layout_white);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
