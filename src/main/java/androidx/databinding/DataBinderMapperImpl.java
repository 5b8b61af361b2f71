package androidx.databinding;

/**
 * DataBindingUtil's static initializer does {@code new androidx.databinding.DataBinderMapperImpl()}:
 * the data binding compiler normally generates this class in the app. It merges the app's mapper
 * and the common library's mapper; MergedDataBinderMapper adds each mapper class only once, so the
 * app mapper's own dependency on the library mapper does not add it twice.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new com.telrerel.yxg.DataBinderMapperImpl());
        addMapper(new com.telrerel.lib_common.DataBinderMapperImpl());
    }
}
