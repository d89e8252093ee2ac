package androidx.databinding;

/**
 * The mapper the data binding runtime looks up by this name; the data binding compiler would
 * generate it. It joins the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dralefen.smashaudio.DataBinderMapperImpl());
    }
}
