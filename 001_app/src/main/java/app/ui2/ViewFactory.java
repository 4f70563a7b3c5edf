/*
 * Builds a View for a given Context from one value of type T.
 */
package app.ui2;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

public interface ViewFactory<T> {

    @NonNull
    View create(@NonNull Context context, T t);

}
