package androidx.databinding;

/**
 * What the data-binding compiler generates: DataBindingUtil creates this mapper, which merges the
 * library adapters' mapper with the app's (and, through it, the modules' mappers).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    addMapper(new com.epson.fastfoto.DataBinderMapperImpl());
  }
}
