// Stand-in for the data-binding runtime: the merged mapper of the app, with the mappers it depends on.
package androidx.databinding;

/** The app's mapper and, through its collectDependencies, those of the libraries it uses. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.tencent.start.DataBinderMapperImpl");
    }
}
