package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name; it adds the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * The app's mapper resolves the app's layouts. Without it no app layout gets a binding.
     */
    DataBinderMapperImpl() {
        addMapper(new com.cytanex.DataBinderMapperImpl());
    }
}
