package d;

import android.content.Context;
import android.content.Intent;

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

/**
 * Permission request contract. The output maps each permission name to whether it was granted.
 */
public final class b_2 extends d.a_2 {
    public static final a_2 a = new a_2(null);

    @Override
    public Intent a(Context context, Object input) {
        return d(context, (String[]) input);
    }

    @Override
    public d.a_2.a_3 b(Context context, Object input) {
        return e(context, (String[]) input);
    }

    public Intent d(Context context, String[] input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        return a.a(input);
    }

    // Gives an immediate result when nothing is requested or everything is already granted
    public d.a_2.a_3 e(Context context, String[] input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        int length = input.length;
        int allGranted = 1;
        int index = 0;
        // An empty request answers at once with an empty map.
        if ((length == 0 ? 1 : 0) != 0) {
            return new d.a_2.a_3(MapsKt.emptyMap());
        }
        for (String permission : input) {
            // checkSelfPermission returns 0 for granted. One missing permission means the request
            // must launch.
            if ((androidx.core.content.ContextCompat.checkSelfPermission(context, permission) == 0 ? 1 : 0) == 0) {
                allGranted = 0;
                break;
            }
        }
        d.a_2.a_3 result;
        if (allGranted != 0) {
            int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(input.length), 16);
            // LinkedHashMap keeps the input order, and every permission maps to true.
            Map map = new LinkedHashMap<>(capacity);
            int inputLength = input.length;
            for (; index < inputLength; index++) {
                Pair pair = TuplesKt.to(input[index], Boolean.TRUE);
                map.put(pair.getFirst(), pair.getSecond());
            }
            result = new d.a_2.a_3(map);
        } else {
            result = null;
        }
        return result;
    }

    @Override
    public Map c(int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK. Any other code yields an empty map.
        if (resultCode != -1) {
            return MapsKt.emptyMap();
        }
        if (intent == null) {
            return MapsKt.emptyMap();
        }
        String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        // Grant results pair with permissions by position. A result of 0 means granted.
        if (grantResults != null && permissions != null) {
            Collection granted = new ArrayList<>(grantResults.length);
            for (int grantResult : grantResults) {
                granted.add(grantResult == 0);
            }
            return MapsKt.toMap(CollectionsKt.zip(kotlin.collections.ArraysKt.filterNotNull(permissions), granted));
        }
        return MapsKt.emptyMap();
    }

    public static final class a_2 {
        public a_2(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final Intent a(String[] input) {
            Intrinsics.checkNotNullParameter(input, "input");
            // The permissions go under the same extra key that c reads back.
            Intent intent = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                    .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
            Intrinsics.checkNotNullExpressionValue(intent, "Intent(ACTION_REQUEST_PE\u2026EXTRA_PERMISSIONS, input)");
            return intent;
        }

        private a_2() {}
    }
}
