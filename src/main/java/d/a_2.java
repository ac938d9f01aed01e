package d;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps an input to a launch Intent, and a result code plus Intent to an output.
 */
public abstract class a_2 {
    // No synchronous result unless a subclass provides one
    public a_3 b(Context context, Object input) {
        Intrinsics.checkNotNullParameter(context, "context");
        return null;
    }

    public abstract Intent a(Context context, Object input);

    public abstract Object c(int resultCode, Intent intent);

    /**
     * Wraps a result that is available without launching anything.
     */
    public static final class a_3 {
        private final Object a;

        public a_3(Object value) {
            a = value;
        }

        public final Object a() {
            return a;
        }
    }
}
