/*
 * Subclasses build an Intent from an input with createIntent and turn the result code and returned
 * Intent into an output with parseResult, while getSynchronousResult may hand back a value wrapped
 * in SynchronousResult.
 */
package d;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public abstract class ActivityResultContract {
    // No synchronous result unless a subclass provides one
    public SynchronousResult getSynchronousResult(Context context, Object input) {
        // A null context throws here, even though this base method never uses it.
        Intrinsics.checkNotNullParameter(context, "context");
        return null;
    }

    public abstract Intent createIntent(Context context, Object input);

    public abstract Object parseResult(int resultCode, Intent intent);

    public static final class SynchronousResult {
        private final Object value;

        public SynchronousResult(Object value) {
            this.value = value;
        }

        public final Object getValue() {
            return value;
        }
    }
}
