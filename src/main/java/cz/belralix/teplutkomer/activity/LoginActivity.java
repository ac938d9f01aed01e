/*
 * Signs the user in or out and runs a chained, callback-driven synchronisation with Firebase under
 * a progress dialog. synchroData starts it; with date checks, checkMyLastSynchro compares
 * per-person update times with preferences and reads the user's own data only when something
 * differs. Friends marked for synchronisation are then queued in friendsList and read one per
 * callback, their persons gathered in friendsPersonsList. When the queue empties, the gathered
 * data is merged, the queued and overall times are stored, reminders are rescheduled and a
 * one-shot listener picks the next screen. Any Firebase error ends the chain with a toast.
 */
package cz.belralix.teplutkomer.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;

import cz.belralix.teplutkomer.FirebaseSynchroHelper;
import cz.belralix.teplutkomer.FirebaseUserInfo;
import cz.belralix.teplutkomer.R;
import cz.belralix.teplutkomer.ReminderAlarmTask;
import cz.belralix.teplutkomer.Utils;
import cz.belralix.teplutkomer.db.FirebaseFriends;
import cz.belralix.teplutkomer.db.FirebaseLastUpdates;
import cz.belralix.teplutkomer.db.FirebaseUsersData;
import cz.belralix.teplutkomer.model.FireFriendModel;
import cz.belralix.teplutkomer.model.FireUsersDataPerson;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class LoginActivity extends BaseFireActivity implements View.OnClickListener
{
	/**
	 * Intent action that makes the activity synchronise with date checks as soon as a signed-in
	 * user is known, then open MainActivity; it also makes the skip button visible.
	 */
	public static final String ACTION_SYNCHRO_NOW = "synchro";

	private static final int    REQUEST_PERMISSIONS    = 8801;
	/**
	 * Preference with the time in milliseconds of the last finished synchronisation; 0 means none,
	 * which hides the label and makes isSynchroNeeded return true.
	 */
	private static final String PREF_LAST_SYNCHRO      = "last_synchro";

	private LinearLayout loggedInLayout;
	private LinearLayout loggedOutLayout;
	private Button       skipButton;
	private TextView     lastSynchro;

	/**
	 * Friends still waiting to be read; synchroFriendsUsersData takes them from the front, one per
	 * callback.
	 */
	private final ArrayList<FireFriendModel> friendsList = new ArrayList<>();
	/**
	 * Persons of every friend read so far, merged in a single call once friendsList is empty.
	 */
	private final ArrayList<FireUsersDataPerson> friendsPersonsList = new ArrayList<>();
	// Pair<PrefKey, UpdateTime>: stored once the synchronisation is done, so a stopped one is read again
	private final ArrayList<Pair<String, Long>> pendingSynchroTimes = new ArrayList<>();
	/**
	 * One-shot action run after a successful synchronisation; onSynchroDone clears it, so a later
	 * run without a new listener does nothing extra.
	 */
	private OnSynchroDoneListener onSynchroDoneListener;

	/**
	 * Klíč preference s časem poslední synchronizace dané osoby daného uživatele.
	 */
	private static String buildLastSynchroPrefKey(String UID, String prsKey)
	{
		// For example, UID "abc" and person key "p1" give "last_synchro_abc_p1".
		return "last_synchro_" + UID + "_" + prsKey;
	}

	/**
	 * Compares each of the friend's per-person update times on Firebase with the local record, then
	 * reads the friend's data. It is read even with nothing new, because the final merge removes
	 * every shared person it is not given.
	 */
	private void checkFriendsData(final FireFriendModel friend)
	{
		FirebaseLastUpdates.readLastUpdateTimes(friend.getSharesUID(), new FirebaseLastUpdates.OnReadUpdateTimesListener()
		{
			@Override
			public void onSuccess(ArrayList<Pair<String, Long>> lastUpdates)
			{
				for(Pair<String, Long> pair : lastUpdates)
				{
					final long lastSynchro = getLastSynchroPersonTime(LoginActivity.this, friend.getSharesUID(),
							pair.first);
					// A stored 0 means the person was never synchronised here, so it is always
					// queued; equal times (remote 1000, local 1000) are skipped, and an older
					// remote time (900 against 1000) is only corrected.
					if(lastSynchro != 0 &&
							pair.second <= lastSynchro)
					{
						// When the local time is newer, it is written back to Firebase.
						if(pair.second < lastSynchro)
						{
							// Na Firebase je starší čas než lokálně, aktualizujeme ho.
							FirebaseLastUpdates.saveLastUpdateTime(friend.getSharesUID(), pair.first, lastSynchro, null);
						}
						continue;
					}
					// Keeps the remote time, stored at the end so the next check treats this person as
					// up to date.
					pendingSynchroTimes.add(new Pair<>(buildLastSynchroPrefKey(friend.getSharesUID(), pair.first), pair.second));
				}
				// Passing true keeps the date checks on for the rest of the friend queue.
				readFriendsData(friend, true);
			}

			@Override
			public void onError(String errorMessage)
			{
				showFirebaseError(errorMessage);
			}
		});
	}

	/**
	 * changed becomes true for each person whose remote time is newer or unknown locally, and also
	 * when an older remote time is overwritten with the local one, so that case re-reads the own
	 * data too.
	 */
	private void checkMyLastSynchro()
	{
		FirebaseLastUpdates.readLastUpdateTimes(firebaseUser.getUid(), new FirebaseLastUpdates.OnReadUpdateTimesListener()
		{
			@Override
			public void onSuccess(ArrayList<Pair<String, Long>> lastUpdates)
			{
				boolean changed = false;
				for(Pair<String, Long> pair : lastUpdates)
				{
					final long lastSynchro = getLastSynchroPersonTime(LoginActivity.this, firebaseUser.getUid(),
							pair.first);
					if(lastSynchro != 0 &&
							pair.second <= lastSynchro)
					{
						if(pair.second < lastSynchro)
						{
							// Na Firebase je starší čas než lokálně, aktualizujeme ho.
							FirebaseLastUpdates.saveLastUpdateTime(firebaseUser.getUid(), pair.first, lastSynchro,
									null);
							changed = true;
						}
						continue;
					}
					changed = true;
					pendingSynchroTimes.add(new Pair<>(buildLastSynchroPrefKey(firebaseUser.getUid(), pair.first), pair.second));
				}
				if(changed)
					synchroMyUsersData(true);
				else
					// Nic nového, pustíme se rovnou do synchronizace kamarádů
					synchroFriendsUsersDataStart(true);
			}

			@Override
			public void onError(String errorMessage)
			{
				showFirebaseError(errorMessage);
			}
		});
	}

	private void finishActivity()
	{
		setResult(RESULT_OK, new Intent());
		finish();
	}

	private static long getLastSynchro(Context context)
	{
		return BaseActivity.getLongPreference(context, PREF_LAST_SYNCHRO, 0);
	}

	/**
	 * Returns 0 for a person never synchronised, which the date checks treat as needing a read.
	 */
	public static long getLastSynchroPersonTime(Context context, String UID, String key)
	{
		return BaseActivity.getLongPreference(context, buildLastSynchroPrefKey(UID, key), 0);
	}

	/**
	 * Vrátí oprávnění potřebná pro plánování upozornění podle verze Androidu.
	 *
	 * @return pole s požadovanými oprávněními
	 */
	private String[] getPermissions()
	{
		// Android 13 and later get USE_EXACT_ALARM with POST_NOTIFICATIONS, Android 12 gets
		// SCHEDULE_EXACT_ALARM, and earlier versions get an empty array.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
		{
			return new String[]{Manifest.permission.USE_EXACT_ALARM, Manifest.permission.POST_NOTIFICATIONS};
		}
		else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
		{
			return new String[]{Manifest.permission.SCHEDULE_EXACT_ALARM};
		}
		else
		{
			return new String[0];
		}
	}

	/**
	 * Sets the layout fields that updateUI later toggles and routes each button to onClick.
	 */
	private void initViews()
	{
		loggedInLayout = findViewById(R.id.logged_in_layout);
		loggedOutLayout = findViewById(R.id.logged_out_layout);
		findViewById(R.id.sign_in_button).setOnClickListener(this);
		findViewById(R.id.sign_out).setOnClickListener(this);
		findViewById(R.id.synchronize_now).setOnClickListener(this);
		findViewById(R.id.friends).setOnClickListener(this);
		updateUserInfo();
		lastSynchro = findViewById(R.id.last_synchro);
		updateLastSynchroView();
		skipButton = findViewById(R.id.skip_button);
		skipButton.setOnClickListener(this);
	}

	public static boolean isSynchroNeeded(Context context)
	{
		Calendar now = Calendar.getInstance();
		long timeNow = now.getTimeInMillis();
		// 12 * 60 * 60 * 1000L is 43,200,000 ms, so a synchronisation 13 hours ago, or never
		// (stored 0), counts as needed, while one 11 hours ago does not.
		return getLastSynchro(context) < timeNow - 12 * 60 * 60 * 1000L;
	}

	private void onSynchroDone()
	{
		// Runs only at the end of the chain, so the pending times, the overall time and the
		// reminder rescheduling all follow a complete merge of own and friend data.
		for(Pair<String, Long> pending : pendingSynchroTimes)
			setLongPreference(pending.first, pending.second);
		setPrefLastSynchro(Calendar.getInstance().getTimeInMillis());
		updateLastSynchroView();
		// When checkPermissions returns false, the same reminder task is started later from
		// onRequestPermissionsResult for REQUEST_PERMISSIONS if the first result is granted.
		if(checkPermissions(getPermissions(), REQUEST_PERMISSIONS))
		{
			ReminderAlarmTask task = new ReminderAlarmTask(this);
			task.run();
		}
		if(onSynchroDoneListener != null)
		{
			onSynchroDoneListener.onSynchroDone();
			onSynchroDoneListener = null;
		}
		dismissProgressDialog();
	}

	private void readFriendsData(final FireFriendModel friend, boolean checkDates)
	{
		FirebaseUsersData.readFriendsData(friend, new FirebaseUsersData.OnReadListener()
		{
			@Override
			public void onSuccess(ArrayList<FireUsersDataPerson> userDataPersons)
			{
				// Results accumulate across friends; the call that follows moves on to the next
				// friend or finishes.
				friendsPersonsList.addAll(userDataPersons);
				synchroFriendsUsersData(checkDates);
			}

			@Override
			public void onError(String errorMessage)
			{
				showFirebaseError(errorMessage);
			}
		});
	}

	public static void setLastSynchroPersonTime(Context context, String UID, String key, long millis)
	{
		BaseActivity.setLongPreference(context, buildLastSynchroPrefKey(UID, key), millis);
	}

	private void setPrefLastSynchro(long time)
	{
		setLongPreference(PREF_LAST_SYNCHRO, time);
	}

	private void setupToolbar()
	{
		ActionBar actionBar = getSupportActionBar();
		if(actionBar != null)
		{
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setTitle(R.string.login_title);
		}
	}

	private void showFirebaseError(String errorMessage)
	{
		// Dismissing the dialog ends the run: no later step is called, onSynchroDone is not
		// reached and the listener stays set.
		Toast.makeText(this, getString(R.string.firebase_error, errorMessage), Toast.LENGTH_LONG).show();
		dismissProgressDialog();
	}

	private void startNextActivity()
	{
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	private void synchroData(boolean checkDates)
	{
		// A synchronisation that stopped on an error leaves its queue and results behind.
		friendsList.clear();
		friendsPersonsList.clear();
		pendingSynchroTimes.clear();
		showProgressDialog(getString(R.string.login_synchronizace));
		if(checkDates)
			checkMyLastSynchro();
		else
			synchroMyUsersData(false);
	}

	private void synchroFriendsUsersData(boolean checkDates)
	{
		// Reached after the last friend, or at once when no friend has synchronisation enabled;
		// friend persons are merged with false, unlike the true used for own data.
		if(friendsList.size() == 0)
		{
			FirebaseSynchroHelper helper = new FirebaseSynchroHelper(this, firebaseUser);
			helper.processUsersData(friendsPersonsList, false);
			onSynchroDone();
		}
		else
		{
			// The head is removed before the asynchronous read, so each callback re-enters with a
			// shorter queue: with friends A and B, A is read, then B, then the empty branch runs.
			FireFriendModel friend = friendsList.get(0);
			friendsList.remove(0);
			if(checkDates)
				checkFriendsData(friend);
			else
				readFriendsData(friend, false);
		}
	}

	private void synchroFriendsUsersDataStart(boolean checkDates)
	{
		FirebaseFriends.readFriends(firebaseUser.getUid(), new FirebaseFriends.OnReadListener()
		{
			@Override
			public void onSuccess(ArrayList<FireFriendModel> friends)
			{
				for(FireFriendModel friend : friends)
				{
					// Only friends whose getFriendsSynchro() equals 1 are queued; the rest are
					// skipped for this run.
					if(friend.getFriendsSynchro() == 1)
						friendsList.add(friend);
				}
				synchroFriendsUsersData(checkDates);
			}

			@Override
			public void onError(String errorMessage)
			{
				showFirebaseError(errorMessage);
			}
		});
	}

	private void synchroMyUsersData(boolean checkDates)
	{
		FirebaseUsersData.readMyData(firebaseUser.getUid(), new FirebaseUsersData.OnReadListener()
		{
			@Override
			public void onSuccess(ArrayList<FireUsersDataPerson> userDataPersons)
			{
				FirebaseSynchroHelper helper = new FirebaseSynchroHelper(LoginActivity.this, firebaseUser);
				helper.processUsersData(userDataPersons, true);
				// Own data is merged before friends are read, and checkDates is passed on so
				// friends use the same mode.
				synchroFriendsUsersDataStart(checkDates);
			}

			@Override
			public void onError(String errorMessage)
			{
				showFirebaseError(errorMessage);
			}
		});
	}

	private void updateLastSynchroView()
	{
		long date = getLastSynchro(this);
		if(date > 0)
		{
			DateFormat format = DateFormat.getDateTimeInstance();
			String time = format.format(new Date(date));
			lastSynchro.setText(getString(R.string.login_last_synchro, time));
			lastSynchro.setVisibility(View.VISIBLE);
		}
		else
		{
			lastSynchro.setVisibility(View.GONE);
		}
	}

	private void updateUserInfo()
	{
		FirebaseUserInfo userInfo = new FirebaseUserInfo(this);

		TextView userName = findViewById(R.id.user_name);
		TextView userEmail = findViewById(R.id.user_email);
		if(firebaseUser == null)
		{
			// Signed out: the name and email remembered by FirebaseUserInfo are shown, or
			// placeholder strings when they are empty.
			if(userInfo.getUserName().equals(""))
				userName.setText(R.string.login_title);
			else
				userName.setText(userInfo.getUserName());
			if(userInfo.getUserEmail().equals(""))
				userEmail.setText(R.string.drawer_neprihlaseny_2);
			else
				userEmail.setText(userInfo.getUserEmail());
		}
		else
		{
			userName.setText(firebaseUser.getDisplayName());
			userEmail.setText(firebaseUser.getEmail());
		}

		ImageView userImage = findViewById(R.id.user_image);
		File file = userInfo.getUserImageFile();
		if(file == null)
		{
			userImage.setVisibility(View.GONE);
		}
		else
		{
			userImage.setVisibility(View.VISIBLE);
			Drawable image = Drawable.createFromPath(file.getAbsolutePath());
			userImage.setImageDrawable(image);
		}
	}

	abstract private static class OnSynchroDoneListener
	{
		public abstract void onSynchroDone();
	}

	@Override
	public void onBackPressed()
	{
		setResult(RESULT_OK, new Intent());
		super.onBackPressed();
	}

	@Override
	public void onClick(View view)
	{
		int id = view.getId();
		if(id == R.id.skip_button)
		{
			startNextActivity();
		}
		else if(id == R.id.sign_in_button)
		{
			signInGoogle();
		}
		else if(id == R.id.sign_out)
		{
			signOut();
		}
		else if(id == R.id.synchronize_now)
		{
			if(Utils.haveNetworkConnection(this))
			{
				if(firebaseUser != null)
				{
					// The synchronise button reads everything without date checks and closes with
					// RESULT_OK when done; with no signed-in user the tap does nothing.
					onSynchroDoneListener = new OnSynchroDoneListener()
					{
						@Override
						public void onSynchroDone()
						{
							finishActivity();
						}
					};
					synchroData(false);
				}
			}
			else
			{
				Toast.makeText(this, R.string.login_no_connection, Toast.LENGTH_SHORT).show();
			}
		}
		else if(id == R.id.friends)
		{
			startActivity(new Intent(this, FriendsActivity.class));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_login);
		setupToolbar();
		final String action = getIntent().getAction();
		// Signed in with the synchro action: synchronise with date checks, then open MainActivity.
		// Signed out: the overall time is reset to 0, hiding the label and making isSynchroNeeded
		// true.
		setAuthListener(firebaseAuth -> {
			if(firebaseUser != null)
			{
				updateUI();
				if(action != null && action.equals(ACTION_SYNCHRO_NOW))
				{
					onSynchroDoneListener = new OnSynchroDoneListener()
					{
						@Override
						public void onSynchroDone()
						{
							startNextActivity();
						}
					};
					synchroData(true);
				}
			}
			else
			{
				setPrefLastSynchro(0);
				updateUI();
			}
		});
		initViews();

		// Shown only for ACTION_SYNCHRO_NOW, letting the user reach MainActivity without waiting
		// for the synchronisation.
		skipButton.setVisibility((action != null && action.equals(ACTION_SYNCHRO_NOW)) ? View.VISIBLE : View.GONE);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if(item.getItemId() == android.R.id.home)
		{
			finishActivity();
			return true;
		}
		else
		{
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onRequestPermissionsResult(
			int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if(requestCode == REQUEST_PERMISSIONS)
		{
			// Only the first result is checked; a denial shows a toast and leaves reminders
			// unscheduled.
			if(grantResults.length <= 0 ||
					grantResults[0] != PackageManager.PERMISSION_GRANTED)
			{
				Toast.makeText(this, R.string.no_permission_schedule_exact_alarm, Toast.LENGTH_LONG).show();
			}
			else
			{
				ReminderAlarmTask task = new ReminderAlarmTask(this);
				task.run();
			}
		}
	}

	protected void updateUI()
	{
		if(firebaseUser == null)
		{
			loggedInLayout.setVisibility(View.GONE);
			loggedOutLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			loggedInLayout.setVisibility(View.VISIBLE);
			loggedOutLayout.setVisibility(View.GONE);
			updateUserInfo();
		}
	}
}
