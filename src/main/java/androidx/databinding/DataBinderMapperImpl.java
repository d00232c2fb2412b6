package androidx.databinding;

/**
 * The mapper DataBindingUtil starts from: it merges this app's AppDataBinderMapper with the
 * mappers that one depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.lorvevex.familyphotoframe.AppDataBinderMapper());
  }
}
