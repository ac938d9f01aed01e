/*
 * Describes a request for several runtime permissions as an Intent, and turns the reply into a map
 * from each permission name to a granted flag. createIntent packs the names under a fixed extra
 * key. getSynchronousResult lets the caller skip launching when every name is already granted.
 * parseResult reads the names and grant codes back from the returned Intent. The Object overloads
 * cast their input to String[] and forward to the typed methods.
 */
package d;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.RangesKt;

public final class RequestMultiplePermissions extends ActivityResultContract {
    public static final Companion Companion = new Companion(null);

    @Override
    public Intent createIntent(Context context, Object input) {
        // An input that is not a String[] throws ClassCastException here.
        return createIntent(context, (String[]) input);
    }

    @Override
    public SynchronousResult getSynchronousResult(Context context, Object input) {
        return getSynchronousResult(context, (String[]) input);
    }

    public Intent createIntent(Context context, String[] input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        return Companion.createIntent(input);
    }

    // Gives an immediate result when nothing is requested or everything is already granted
    public SynchronousResult getSynchronousResult(Context context, String[] input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        int length = input.length;
        boolean allGranted = true;
        int index = 0;
        if (length == 0) {
            return new SynchronousResult(MapsKt.emptyMap());
        }
        for (String permission : input) {
            // One missing permission means the request must launch.
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        SynchronousResult result;
        if (allGranted) {
            // Even a short list gets a capacity of at least 16. LinkedHashMap keeps the
            // permissions in input order, each mapped to true.
            int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(input.length), 16);
            Map map = new LinkedHashMap<>(capacity);
            int inputLength = input.length;
            for (; index < inputLength; index++) {
                Pair pair = TuplesKt.to(input[index], Boolean.TRUE);
                map.put(pair.getFirst(), pair.getSecond());
            }
            result = new SynchronousResult(map);
        } else {
            // A null result tells the caller there is no immediate answer and the request has to
            // be launched.
            result = null;
        }
        return result;
    }

    @Override
    public Map parseResult(int resultCode, Intent intent) {
        // Any code but RESULT_OK yields an empty map.
        if (resultCode != Activity.RESULT_OK) {
            return MapsKt.emptyMap();
        }
        if (intent == null) {
            return MapsKt.emptyMap();
        }
        // The names come back under the key that Companion.createIntent wrote.
        String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        // Grant results pair with permissions by position.
        if (grantResults != null && permissions != null) {
            Collection granted = new ArrayList<>(grantResults.length);
            for (int grantResult : grantResults) {
                granted.add(grantResult == PackageManager.PERMISSION_GRANTED);
            }
            // Null names are dropped before zipping. zip stops at the shorter list, and toMap
            // keeps the last value for a repeated name. Example: names [A, B] with results [0, -1]
            // give {A=true, B=false}.
            return MapsKt.toMap(CollectionsKt.zip(kotlin.collections.ArraysKt.filterNotNull(permissions), granted));
        }
        return MapsKt.emptyMap();
    }

    public static final class Companion {
        /**
         * Takes a marker argument it never uses and delegates to the private constructor.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final Intent createIntent(String[] input) {
            Intrinsics.checkNotNullParameter(input, "input");
            // The permissions go under the same extra key that parseResult reads back.
            Intent intent = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                    .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
            Intrinsics.checkNotNullExpressionValue(intent, "Intent(ACTION_REQUEST_PE\u2026EXTRA_PERMISSIONS, input)");
            return intent;
        }

        private Companion() {}
    }
}
