/*
 * Resolves data-binding classes by reflection instead of fixed tables. The layout ids and names
 * are read once from the public fields of R.layout into two maps. getLayoutId turns a root tag
 * into a layout id. The two getDataBinder methods find a public (DataBindingComponent, View) or
 * (DataBindingComponent, View[]) constructor on the binding class and invoke it.
 * collectDependencies names the four other mappers the framework also consults.
 */
package com.belvirex.qiaoanzhilian;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the app's binding layouts to their generated binding classes. A layout's root tag
 * ("layout/activity_search_device_0", "layout-land/..._0") names the layout; its binding is
 * com.belvirex.qiaoanzhilian.databinding.&lt;LayoutName&gt;Binding[Qualifier]Impl. Layouts whose binding
 * class is not in this module give null, so that the other mappers are asked.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final String BINDING_PACKAGE = "com.belvirex.qiaoanzhilian.databinding.";

  /** Layouts whose binding was given its own class name (the layout's bind:class): layout name to class name. */
  private static final HashMap<String, String> CLASS_NAMES = new HashMap<>();
  static {
    CLASS_NAMES.put("fragment_change_weblive_pwd", "ChangeWebLivePwd");
    CLASS_NAMES.put("fragment_next_step", "NextStep");
  }

  /**
   * layoutIds() fills both maps together; sLayoutNames is assigned before sLayoutIds, so a
   * non-null sLayoutIds means both maps are ready.
   */
  private static HashMap<String, Integer> sLayoutIds;
  private static HashMap<Integer, String> sLayoutNames;

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.belvirex.biz_dm.DataBinderMapperImpl());
    result.add(new com.belvirex.lib_common_ui.DataBinderMapperImpl());
    result.add(new com.belvirex.basic.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id missing from this module's R.layout gives null, so another mapper can answer.
    String name = layoutNames().get(layoutId);
    if (name == null) {
      return null;
    }
    Object tag = view.getTag();
    // A root with no string tag is not a binding root for this mapper.
    if (!(tag instanceof String)) {
      return null;
    }
    Constructor<?> constructor = bindingConstructor(name, (String) tag, View.class);
    if (constructor == null) {
      // a layout whose binding takes its root views as an array (a merge layout) inflated as one view
      constructor = bindingConstructor(name, (String) tag, View[].class);
      return constructor == null ? null : newBinding(constructor, component, new View[]{view});
    }
    return newBinding(constructor, component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    String name = layoutNames().get(layoutId);
    Object tag = views[0].getTag();
    if (name == null) {
      return null;
    }
    // a merge layout's roots carry no layout tag here: the layout id names the binding
    if (!(tag instanceof String) || !((String) tag).startsWith("layout")) {
      // For example, layout "fragment_next_step" gets the tag "layout/fragment_next_step_0", so
      // the plain layout folder and its Impl class are used.
      tag = "layout/" + name + "_0";
    }
    Constructor<?> constructor = bindingConstructor(name, (String) tag, View[].class);
    if (constructor == null) {
      return null;
    }
    return newBinding(constructor, component, views);
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    int slash = tag.indexOf('/');
    int end = tag.lastIndexOf('_');
    if (slash < 0 || end <= slash) {
      return 0;
    }
    // For example, "layout-land/activity_search_device_0" yields "activity_search_device"; a tag
    // with no slash, or no underscore after the slash, gives 0.
    String name = tag.substring(slash + 1, end);
    Integer id = layoutIds().get(name);
    // The id is returned only when a binding class can actually be loaded; otherwise 0 lets the
    // other mappers claim the tag.
    if (id == null || bindingClass(name, tag) == null) {
      return 0;
    }
    return id;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This is a linear scan of BR's public fields; the first field whose value matches wins, and
    // getFields returns fields in no fixed order.
    for (Field field : BR.class.getFields()) {
      try {
        if (field.getInt(null) == localId) {
          return field.getName();
        }
      } catch (IllegalAccessException e) {
        return null;
      }
    }
    return null;
  }

  /** The binding class of a layout variant: "layout-land/x_0" gives XBindingLandImpl, else XBindingImpl. */
  private static Class<?> bindingClass(String layoutName, String tag) {
    String custom = CLASS_NAMES.get(layoutName);
    // For example, "activity_search_device" gives "...ActivitySearchDeviceBinding", while a
    // CLASS_NAMES entry such as "fragment_next_step" gives "...NextStepBinding".
    String base = BINDING_PACKAGE + (custom != null ? custom : camel(layoutName)) + "Binding";
    int slash = tag.indexOf('/');
    String folder = slash > 0 ? tag.substring(0, slash) : "layout";
    if (folder.startsWith("layout-")) {
      // For example, "layout-land" tries "...BindingLandImpl" first and falls back to
      // "...BindingImpl" when that class is absent.
      Class<?> variant = load(base + camel(folder.substring("layout-".length())) + "Impl");
      if (variant != null) {
        return variant;
      }
    }
    return load(base + "Impl");
  }

  private static Constructor<?> bindingConstructor(String layoutName, String tag, Class<?> viewType) {
    // A tag naming a different layout throws instead of returning null, so a view bound with the
    // wrong layout id fails at once.
    if (!tag.contains("/" + layoutName + "_")) {
      throw new IllegalArgumentException("The tag for " + layoutName + " is invalid. Received: " + tag);
    }
    Class<?> cls = bindingClass(layoutName, tag);
    if (cls == null) {
      return null;
    }
    try {
      // Only a public constructor of exactly this signature is found; any other shape gives null.
      return cls.getConstructor(DataBindingComponent.class, viewType);
    } catch (NoSuchMethodException e) {
      return null;
    }
  }

  private static ViewDataBinding newBinding(Constructor<?> constructor, DataBindingComponent component, Object root) {
    try {
      return (ViewDataBinding) constructor.newInstance(component, root);
    } catch (java.lang.reflect.InvocationTargetException e) {
      // The binding constructor's own RuntimeException is rethrown unchanged; a checked cause is
      // wrapped.
      Throwable cause = e.getCause();
      if (cause instanceof RuntimeException) {
        throw (RuntimeException) cause;
      }
      throw new RuntimeException(cause);
    } catch (ReflectiveOperationException e) {
      throw new RuntimeException(e);
    }
  }

  private static Class<?> load(String className) {
    try {
      // A missing class gives null, which callers treat as a binding outside this module.
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      return null;
    }
  }

  private static String camel(String name) {
    StringBuilder sb = new StringBuilder();
    // Splits on underscores and hyphens, skips empty parts, and capitalises only the first letter
    // of each part, so "sw600dp" becomes "Sw600dp".
    for (String part : name.split("[_-]")) {
      if (!part.isEmpty()) {
        sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
      }
    }
    return sb.toString();
  }

  /**
   * The maps are built lazily under the class lock; any field whose value cannot be read is
   * skipped.
   */
  private static synchronized HashMap<String, Integer> layoutIds() {
    if (sLayoutIds == null) {
      HashMap<String, Integer> ids = new HashMap<>();
      HashMap<Integer, String> names = new HashMap<>();
      for (Field field : R.layout.class.getFields()) {
        try {
          ids.put(field.getName(), field.getInt(null));
          names.put(field.getInt(null), field.getName());
        } catch (IllegalAccessException ignored) {
        }
      }
      sLayoutNames = names;
      sLayoutIds = ids;
    }
    return sLayoutIds;
  }

  private static HashMap<Integer, String> layoutNames() {
    layoutIds();
    return sLayoutNames;
  }
}
