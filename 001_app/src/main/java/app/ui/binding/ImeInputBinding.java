/*
 * View binding for an IME input layout. inflate puts the layout into a caller-supplied parent, and
 * bind looks up the confirm TextView and the EditText beneath a view, keeping that view as the
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.start.AppResources;

public final class ImeInputBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView imeConfirmButton;

    @NonNull
    public final EditText imeInput;

    public ImeInputBinding(@NonNull View rootView, @NonNull TextView btnImeConfirm, @NonNull EditText etImeInput) {
        this.rootView = rootView;
        this.imeConfirmButton = btnImeConfirm;
        this.imeInput = etImeInput;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ImeInputBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The explicit check fails with a named exception before inflation, because the layout is
        // attached into parent and parent becomes the binding's root.
        if (parent == null) {
            throw new NullPointerException("parent");
        } else {
            inflater.inflate(AppResources.LayoutIds.ime_input, parent);
            // bind receives parent itself, so getRoot returns the caller's container rather than a
            // separately inflated view.
            return bind(parent);
        }
    }

    @NonNull
    public static ImeInputBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            // As each lookup runs, id holds that lookup's ID, so the error names whichever
            // required view was not found.
            id = AppResources.ViewIds.btn_ime_confirm;
            TextView btnImeConfirm = ViewBindings.findChildViewById(view, id);
            if (btnImeConfirm == null) {
                break missingId;
            }
            id = AppResources.ViewIds.et_ime_input;
            EditText etImeInput = ViewBindings.findChildViewById(view, id);
            if (etImeInput == null) {
                break missingId;
            }
            return new ImeInputBinding(view, btnImeConfirm, etImeInput);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
