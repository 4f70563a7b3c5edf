// Stand-in for the data-binding runtime: the merged mapper of the app, with the mappers it depends on.
package androidx.databinding;

/**
 * The mapper of the application's module (the shell) and, through collectDependencies, those of the
 * modules and libraries it uses, the app's com.tencent.start.DataBinderMapperImpl first among them.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.tencent.start.shell.DataBinderMapperImpl");
        addMapper("com.tencent.start.DataBinderMapperImpl");
        // The game control plug-in's mapper, which the app's mapper names among its dependencies.
        addMapper("com.tencent.nba2kol2.start.plugin.DataBinderMapperImpl");
    }
}
