package cz.belralix.teplutkomer.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.fragment.app.Fragment;

/**
 * Base for day-overview fragments. The person and time range come from arguments built by
 * getBaseArguments.
 */
public abstract class DenniPrehledBaseFragment extends Fragment {

	private static final String KEY_PERSON_ID = "personId";
	private static final String KEY_FROM = "from";
	private static final String KEY_TO = "to";

	protected long personId;
	protected long timeFrom;
	protected long timeTo;

	public DenniPrehledBaseFragment() {
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// After a recreation the saved state holds the range last shown.
		final Bundle args = savedInstanceState != null ? savedInstanceState : getArguments();
		if (args != null) {
			// Missing keys give person -1 and the range 0 to 0.
			personId = args.getLong(KEY_PERSON_ID, -1L);
			timeFrom = args.getLong(KEY_FROM, 0L);
			timeTo = args.getLong(KEY_TO, 0L);
		}
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putAll(getBaseArguments(personId, timeFrom, timeTo));
	}

	/**
	 * Lets the host change the range after creation. The new range is kept in the fields and the
	 * saved state.
	 */
	@UiThread
	public abstract void update(long timeFrom, long timeTo);

	Bundle getBaseArguments(final long personId, final long timeFrom, final long timeTo) {
		Bundle args = new Bundle();
		args.putLong(KEY_PERSON_ID, personId);
		args.putLong(KEY_FROM, timeFrom);
		args.putLong(KEY_TO, timeTo);
		return args;
	}
}
