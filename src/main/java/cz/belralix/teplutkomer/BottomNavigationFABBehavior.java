/*
 * Keeps the child view above a Snackbar. The CoordinatorLayout treats any Snackbar layout as a
 * dependency, each change shifts the child up by the Snackbar's height minus its current
 * translation, and removing it returns the child to zero offset.
 */
package cz.belralix.teplutkomer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

public final class BottomNavigationFABBehavior extends CoordinatorLayout.Behavior {
	public BottomNavigationFABBehavior(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private boolean updateButton(View child, View dependency) {
		if (dependency instanceof Snackbar.SnackbarLayout) {
			final float oldTranslation = child.getTranslationY();
			final float height = dependency.getHeight();
			// A 48 px Snackbar still sliding in at translation 20 gives -28, lifting the child 28
			// px; fully shown at translation 0 it gives -48.
			final float newTranslation = dependency.getTranslationY() - height;
			child.setTranslationY(newTranslation);

			// Returns true only when the offset actually moved, which tells the parent that the
			// child's position changed.
			return !(oldTranslation == newTranslation);
		}

		return false;
	}

	@Override
	public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
		return dependency instanceof Snackbar.SnackbarLayout;
	}

	@Override
	public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
		return updateButton(child, dependency);
	}

	@Override
	public void onDependentViewRemoved(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
		child.setTranslationY(0f);
	}
}
