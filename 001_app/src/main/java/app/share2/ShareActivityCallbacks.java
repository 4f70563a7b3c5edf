/*
 * Lets a share implementation receive the host activity's result and new-intent events, on top of
 * Recyclable.
 */
package app.share2;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import share.Recyclable;

public interface ShareActivityCallbacks extends Recyclable {

    void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);

    void onNewIntent(@NonNull Intent intent);
}
