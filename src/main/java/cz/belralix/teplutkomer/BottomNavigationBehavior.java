/*
 * Slides the attached view down out of sight as content scrolls in one direction and back as it
 * scrolls the other way. It does this by reacting to vertical nested scrolls inside a
 * CoordinatorLayout.
 */
package cz.belralix.teplutkomer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

public final class BottomNavigationBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
	public BottomNavigationBehavior(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
		super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
		// Translation is clamped to the range 0 to the view height. With height 56 and translation
		// 50, dy 20 gives min(56, 70) = 56, so the view is fully hidden, while dy -80 gives max(0,
		// -30) = 0.
		child.setTranslationY(Math.max(0f, Math.min(child.getHeight(), child.getTranslationY() + dy)));
	}

	@Override
	public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
		// Only an exact vertical axis value starts tracking; if any other axis flag is set the
		// equality fails and no pre-scroll calls arrive.
		return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
	}
}
