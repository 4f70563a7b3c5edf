/*
 * Sets a TextView's background from a decoded image, and falls back to a drawable resource given
 * at construction when decoding fails or yields no drawable.
 */
package app.ui2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.imagedecode.ImageDecodeCallback;

public final class DrawableBackgroundCallback implements ImageDecodeCallback {
        public final TextView textView;
        public final Context context;
        /**
         * Resource id of the fallback drawable, looked up through context each time it is needed.
         */
        public final int drawableRes;

        public DrawableBackgroundCallback(TextView textView, Context context, int i) {
            this.textView = textView;
            this.context = context;
            this.drawableRes = i;
        }

        // Falls back to the default background resource when the image cannot be used.
        @Override
        public void onError(String url, Exception e) {
            Drawable backgroundDrawable = ContextCompat.getDrawable(this.context, this.drawableRes);

            this.textView.setBackground(backgroundDrawable);
        }

        @Override
        public void onLoaded(String url, View v, Drawable res) {
            Drawable backgroundDrawable;
            // A successful load with a null drawable is treated like an error, so the TextView
            // still gets the fallback background.
            if (res != null) {
                this.textView.setBackground(res);
                return;
            }

            backgroundDrawable = ContextCompat.getDrawable(this.context, this.drawableRes);

            this.textView.setBackground(backgroundDrawable);
        }
    }
