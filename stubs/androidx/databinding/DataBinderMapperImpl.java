// Stand-in for the androidx data-binding runtime (not served): the app-level mapper that a real build generates in
// this package and that DataBindingUtil asks. It merges the project's module mappers: the app's own mapper (which
// lists its dependencies) and the library modules' mappers. They are named, not referenced, so that the runtime
// compiles while they are still out of the build; a mapper absent at run time is skipped.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        addMapper("com.belvirex.qiaoanzhilian.DataBinderMapperImpl");
        addMapper("com.belvirex.biz_dm.DataBinderMapperImpl");
        addMapper("com.belvirex.lib_common_ui.DataBinderMapperImpl");
        addMapper("com.belvirex.basic.DataBinderMapperImpl");
    }
}
