package compat;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

/**
 * Loads drawables so that vector XML comes back as a VectorDrawableCompat on every API level.
 */
public final class DrawableResources {

    private DrawableResources() {
    }

    /**
     * A drawable from an XML file is read as a vector; when that fails (an XML drawable that is
     * no vector, on old API levels) and for bitmaps the resources' own drawable is returned.
     */
    public static Drawable getDrawable(Context context, int drawableResId) {
        Resources resources = context.getResources();
        TypedValue value = new TypedValue();
        resources.getValue(drawableResId, value, true);
        if (value.string != null && value.string.toString().endsWith(".xml")) {
            VectorDrawableCompat vector = VectorDrawableCompat.create(resources, drawableResId, context.getTheme());
            if (vector != null) {
                return vector;
            }
        }
        return ContextCompat.getDrawable(context, drawableResId);
    }
}
