package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name: the Android Gradle plugin would generate it; this
 * build has no plugin, so it is written here. It hands every lookup to the app's mapper, which in turn
 * consults the libraries' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.briverex.ticker.db.DataBinderMapperImpl());
    }
}
