/*
 * Holds two data-binding observables, a loading flag and a status text. They are final fields, so
 * layouts bind to lasting objects whose values change in place.
 */
package app.obnodex.ui;

/**
 * 供数据绑定使用的界面状态
 */
public final class ViewState2 {

    // ObservableBoolean：BaseObservable中的基本数据类型，把自己作为Binding的对象，即可完成到对应View的绑定
    // 也就是说，当ObservableBoolean的值发生改变的时候，通过databinding框架可以将新的数据绑定到对应的View中
    @androidx.annotation.NonNull
    public final androidx.databinding.ObservableBoolean loading = new androidx.databinding.ObservableBoolean();

    // ObservableField：BaseObservable中的对象类型，把自己作为Binding的对象，即可完成到对应View的绑定
    // 也就是说，当ObservableField的值发生改变的时候，通过databinding框架可以将新的数据绑定到对应的View中
    @androidx.annotation.NonNull
    public final androidx.databinding.ObservableField<String> statusText = new androidx.databinding.ObservableField<>();

    /**
     * The getters return those same field objects, so callers set values on them rather than
     * replacing them. statusText holds null until first set.
     */
    @androidx.annotation.NonNull
    public final androidx.databinding.ObservableBoolean getLoading() {
        return this.loading;
    }

    @androidx.annotation.NonNull
    public final androidx.databinding.ObservableField<String> getStatusText() {
        return this.statusText;
    }
}
