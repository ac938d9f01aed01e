/*
 * Hosts the main screen for one selected person out of the locally stored persons. The navigation
 * drawer lists every person for switching, the bottom navigation swaps four tagged fragments into
 * the container, and the toolbar, options menu and two floating buttons reflect the selected
 * person. The selection lives in the person field: readPersons picks it from the id saved under
 * LAST_PERSON_PREF, and reloadPersons picks it again when add, edit or login results return. While
 * started, with a signed-in user and live synchronisation enabled, three Firebase child listeners
 * copy that person's temperatures, cures and reminders into local SQLite tables, then refresh
 * views and fragments.
 */
package cz.belralix.teplutkomer.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

import cz.belralix.teplutkomer.FabActionBottomSheetDialog;
import cz.belralix.teplutkomer.FabActionItem;
import cz.belralix.teplutkomer.FirebaseSynchroHelper;
import cz.belralix.teplutkomer.FirebaseUserInfo;
import cz.belralix.teplutkomer.R;
import cz.belralix.teplutkomer.ReminderAlarmTask;
import cz.belralix.teplutkomer.UserDataItemModel;
import cz.belralix.teplutkomer.Utils;
import cz.belralix.teplutkomer.db.CureTable;
import cz.belralix.teplutkomer.db.DatabaseHelper;
import cz.belralix.teplutkomer.db.FirebaseLastUpdates;
import cz.belralix.teplutkomer.db.FirebaseUsersData;
import cz.belralix.teplutkomer.db.FirebaseUsersDataCures;
import cz.belralix.teplutkomer.db.FirebaseUsersDataReminders;
import cz.belralix.teplutkomer.db.FirebaseUsersDataTemperatures;
import cz.belralix.teplutkomer.db.PersonTable;
import cz.belralix.teplutkomer.db.ReminderTable;
import cz.belralix.teplutkomer.db.TemperatureTable;
import cz.belralix.teplutkomer.model.CureModel;
import cz.belralix.teplutkomer.model.FireUsersDataBase;
import cz.belralix.teplutkomer.model.FireUsersDataCure;
import cz.belralix.teplutkomer.model.FireUsersDataPerson;
import cz.belralix.teplutkomer.model.FireUsersDataReminder;
import cz.belralix.teplutkomer.model.FireUsersDataTemperature;
import cz.belralix.teplutkomer.model.PersonModel;
import cz.belralix.teplutkomer.model.ReminderModel;
import cz.belralix.teplutkomer.model.TemperatureModel;
import cz.belralix.teplutkomer.ui.BaseBillingFragment;
import cz.belralix.teplutkomer.ui.CalendarFragment;
import cz.belralix.teplutkomer.ui.HomeFragment;
import cz.belralix.teplutkomer.ui.ListFragment;
import cz.belralix.teplutkomer.ui.MainFragmentChangedInterface;
import cz.belralix.teplutkomer.ui.RemindersFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseBillingActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Request code handed to checkPermissions and matched again in onRequestPermissionsResult. Any
     * value works as long as both places use this constant.
     */
    private static final int REQUEST_PERMISSIONS = 8801;
    
    private AppBarLayout appBarLayout;
    private BottomNavigationView bottomNavigationView;
    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbar;
    private DrawerLayout drawer;
    private NavigationView navigationView;
    private FloatingActionButton fabPersonDetail;
    private FloatingActionButton fabReminders;
    private TextView navHeaderName;
    private TextView navHeaderEmail;
    private ImageView navHeaderImage;
    private ImageView personIcon;
    private TextView personFrom;
    /**
     * Assigned in onCreateOptionsMenu and null before it, so updateOptionsMenu does nothing until
     * the menu exists.
     */
    private Menu optionsMenu;

    /**
     * Preference key that stores the id of the last selected person. onCreate reads it once and
     * updateLastPerson writes it.
     */
    public static final String LAST_PERSON_PREF = "last_person_pref_1";

    /**
     * Currently selected person. The listener callbacks, FAB visibility and every add or edit
     * intent read it. After readPersons it is null only when no persons are stored.
     */
    private PersonModel person;
    /**
     * Every person read from PersonTable, in the order it returns them. It feeds the drawer items
     * and the id lookup when a drawer person is clicked.
     */
    private ArrayList<PersonModel> persons;
    /**
     * Kept as a field so the buy button's click handler can cancel the sheet it sits on.
     * showPremiumInfo replaces it each time.
     */
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Each reference and listener pair below is set by its start method and reset to null by its
     * stop method. The auth callback in onCreate takes a null field to mean that listener is not
     * running.
     */
    private DatabaseReference temperaturesReference;
    private ChildEventListener temperaturesChildEventListener;
    private DatabaseReference curesReference;
    private ChildEventListener curesChildEventListener;
    private DatabaseReference remindersReference;
    private ChildEventListener remindersChildEventListener;

    /**
     * Tags under which the bottom navigation adds its fragments. onDataChanged and onPersonChanged
     * look each one up and cast it to MainFragmentChangedInterface, so every fragment added under
     * one of these tags has to implement that interface.
     */
    private final String[] fragmentTags = new String[]{"HomeFragment", "ListFragment", "CalendarFragment", "RemindersFragment"};

    /**
     * Follow-up step that reloadPersons runs only when a person is still selected after the
     * reload. It runs before the live listeners are started again.
     */
    private interface AfterReloadAction {
        void doAfterReload();
    }

    /**
     * Adds one drawer item per person to nav_group1, using the person's database id as the menu
     * item id. That lets onNavigationItemSelected map a click back to a person. Order values start
     * at 1 and rise with list order. A non-empty from name is appended in parentheses, so a shared
     * person shows as "Name (Sender)". The icon string must parse as an int.
     */
    private void addPersonsDrawerItems(Menu drawerMenu) {
        int i = 1;
        for (PersonModel person : persons) {
            String personFromString = "";
            if(!person.getFromName().equals("")) {
                personFromString = " (" + person.getFromName() + ")";
            }
            MenuItem item = drawerMenu.add(R.id.nav_group1, (int)person.getId(), i++, person.getName() + personFromString);
            item.setIcon(Utils.getPersonIconRes(Integer.parseInt(person.getIcon())));
            // Marks only the selected person as checked. this.person is non-null here whenever
            // persons has entries, because readPersons falls back to the first one.
            item.setChecked(this.person.getId() == person.getId());
        }
    }

    /**
     * Reads the server's last update time for the person and compares it with the locally stored
     * synchro time. The full data is read only when nothing was stored yet (0) or the server time
     * is newer. For example, stored 1000 and server 1000 skips the read, while server 1200 calls
     * readPersonData. Read errors are dropped silently.
     */
    private void checkPersonData(String uid, final String fromKey, final String fromEmail, final int fromDataEnabled, final boolean personIsMy) {
        FirebaseLastUpdates.readLastUpdateTime(uid, this.person.getKey(), new FirebaseLastUpdates.OnReadListener() {
            @Override
            public void onSuccess(long personNewLastSynchroTime) {
                final long personLastSynchroTime = LoginActivity.getLastSynchroPersonTime(MainActivity.this, uid, MainActivity.this.person.getKey());
                if(personLastSynchroTime != 0 && personNewLastSynchroTime <= personLastSynchroTime) {
                    // data neni novejsi - neni co cist z firebase
                } else {
                    readPersonData(uid, fromKey, fromEmail, fromDataEnabled, personIsMy, personNewLastSynchroTime);
                }
            }

            @Override
            public void onError(String errorMessage) {
            }
        });
    }

    private void deletePersonsDrawerItems(Menu drawerMenu) {
        // Walks backwards so that removing an item does not shift the positions of items not yet
        // visited. The add-person entry shares the group, so it is excluded explicitly.
        for (int i = drawerMenu.size() - 1; i >= 0; i--) {
            MenuItem item = drawerMenu.getItem(i);
            if (item.getGroupId() == R.id.nav_group1 && item.getItemId() != R.id.nav_person_add) {
                drawerMenu.removeItem(item.getItemId());
            }
        }
    }
    
    /**
     * Returns the permissions needed to schedule reminder alarms on this API level. API 33 and
     * above needs the exact-alarm and notification permissions, API 31 and 32 only the schedule
     * permission, and older versions get an empty array.
     */
    private String[] getPermissions() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[] { Manifest.permission.USE_EXACT_ALARM, Manifest.permission.POST_NOTIFICATIONS };
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[] { Manifest.permission.SCHEDULE_EXACT_ALARM };
        }
        return new String[]{};
    }
    
    private void initBottomNavigationView(Bundle savedInstanceState) {
        // Returning true lets the bar mark the tapped item as selected. Returning false leaves the
        // previous selection in place.
        NavigationBarView.OnItemSelectedListener navListener = item -> {
            // With no person there is nothing to show, so the add-person prompt takes the
            // container and the tab change is refused.
            if(person == null) {
                setNoPersonFragment();
                return false;
            }

            // Only the home tab expands the app bar and shows the person FAB, and only the
            // reminders tab shows the reminders FAB. Every other tab keeps these false.
            boolean appBarExpanded = false;
            boolean fabPersonVisible = false;
            boolean fabRemindersVisible = false;

            Fragment selectedFragment = null;
            String fragmentTag = null;
            int itemId = item.getItemId();
            if(itemId == R.id.navigation_home) {
                fragmentTag = "HomeFragment";
                // Reuses a fragment still registered under its tag, so its state survives.
                // Otherwise a new one is built for the current person id and purchase flags.
                selectedFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
                if(selectedFragment == null) {
                    selectedFragment =
                            HomeFragment.newInstance(
                                    person.getId(),
                                    isNoAdsPurchased(),
                                    isPremiumPurchased());
                }
                appBarExpanded = true;
                fabPersonVisible = true;
            } else if(itemId == R.id.navigation_list) {
                fragmentTag = "ListFragment";
                selectedFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
                if(selectedFragment == null) {
                    selectedFragment =
                            ListFragment.newInstance(
                                    person.getId(),
                                    isNoAdsPurchased(),
                                    isPremiumPurchased());
                }
            } else if(itemId == R.id.navigation_calendar) {
                fragmentTag = "CalendarFragment";
                selectedFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
                if(selectedFragment == null) {
                    selectedFragment =
                            CalendarFragment.newInstance(
                                    person.getId(),
                                    isNoAdsPurchased(),
                                    isPremiumPurchased());
                }
            } else if(itemId == R.id.navigation_alerts) {
                // The reminders tab opens only when checkPremium returns true. If it does not,
                // selectedFragment stays null and the listener returns false.
                if(checkPremium()) {
                    fragmentTag = "RemindersFragment";
                    selectedFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
                    if (selectedFragment == null) {
                        selectedFragment =
                                RemindersFragment.newInstance(
                                        person.getId(),
                                        isNoAdsPurchased(),
                                        isPremiumPurchased());
                    }
                    fabRemindersVisible = true;
                }
            }

            // The fragment is committed under its tag so later lookups by fragmentTags can find
            // it.
            if(selectedFragment != null) {
                appBarLayout.setExpanded(appBarExpanded, true);
                updateFabViews(fabPersonVisible, fabRemindersVisible);
                getSupportFragmentManager().beginTransaction().
                        replace(R.id.container, selectedFragment, fragmentTag).
                        commit();
                return true;
            }
            return false;
        };
        bottomNavigationView = findViewById(R.id.activity_main_navigation);
        bottomNavigationView.setOnItemSelectedListener(navListener);
        // On recreation the fragment manager restores the shown fragment, so home is selected only
        // on first creation. Selecting it fires the listener above, which adds HomeFragment.
        if(savedInstanceState == null) {
            selectNavigationHome();
        }
    }

    private void initDrawerView(Toolbar toolbar) {
        // Navigation menu
        drawer = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's navigation icon to the drawer. syncState sets the icon to
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        updateDrawerIab();
        setupHeader();
    }

    /**
     * The order matters: the FABs and appBarLayout have to be found before
     * initBottomNavigationView, because selecting home runs the listener, which calls
     * updateFabViews. The drawer has to exist before updateDrawerItems fills in the persons.
     */
    private void initViews(Bundle savedInstanceState) {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        collapsingToolbar = findViewById(R.id.toolbar_layout);

        appBarLayout = findViewById(R.id.app_bar);

        personIcon = findViewById(R.id.person_icon);
        personFrom = findViewById(R.id.person_from);

        initDrawerView(toolbar);

        fabPersonDetail = findViewById(R.id.fab_person_detail);
        fabPersonDetail.setOnClickListener(view -> showPersonDetailFabActionBottomSheet());
        fabReminders = findViewById(R.id.fab_reminders);
        fabReminders.setOnClickListener(view -> showRemindersFabActionBottomSheet());

        initBottomNavigationView(savedInstanceState);

        updateDrawerItems();
    }

    /**
     * Tells each tagged fragment currently in the fragment manager that records changed. Fragments
     * that were never created are skipped.
     */
    private void onDataChanged() {
        for (String fragmentTag: fragmentTags) {
            MainFragmentChangedInterface fragment = (MainFragmentChangedInterface) getSupportFragmentManager().findFragmentByTag(fragmentTag);
            if(fragment != null){
                fragment.onDataChanged();
            }
        }
    }

    /**
     * Passes the new person id to each tagged fragment. It then pulls that person's server data
     * only if canSynchronize is true, a user is signed in and live synchronisation is on. The
     * reload paths pass false; drawer switching and the auth callback pass true.
     */
    private void onPersonChanged(long personId, boolean canSynchronize) {
        for (String fragmentTag: fragmentTags) {
            MainFragmentChangedInterface fragment = (MainFragmentChangedInterface) getSupportFragmentManager().findFragmentByTag(fragmentTag);
            if(fragment != null){
                fragment.onPersonChanged(personId);
            }
        }

        if(canSynchronize &&
                firebaseUser != null && SettingsActivity.synchroDataLive(MainActivity.this)) {
            syncPersonData();
        }
    }

    /**
     * Any add or edit screen that finishes with RESULT_OK triggers a refresh of the fragments.
     * Cancelled results change nothing.
     */
    private void onResultDataAddEdit(ActivityResult result) {
        if(result.getResultCode() == Activity.RESULT_OK) {
            onDataChanged();
        }
    }

    private void onResultPersonEdit(ActivityResult result) {
        if(result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if(data != null) {
                long oldId = 0;
                AfterReloadAction action;
                // After a deletion, oldId stays 0, so readPersons selects the first remaining
                // person. That person is saved as the last one and pushed to the fragments.
                if(readExtra(data, "deleted", false)) {
                    action = () -> {
                        updateLastPerson();
                        onPersonChanged(person.getId(), false);
                    };
                } else {
                    // After an edit, the same person is selected again by id, and only the
                    // toolbar, header, menu and FABs need refreshing.
                    oldId = person.getId();
                    action = () -> {
                        updateViews();
                    };
                }
                reloadPersons(oldId, action);
            }
        }
    }

    /**
     * After the login screen returns OK, the persons are reread from id 0, so the first person is
     * selected, saved and shown on the home tab.
     */
    private void onResultSynchroFirebase(ActivityResult result) {
        if(result.getResultCode() == Activity.RESULT_OK) {
            reloadPersons(0, () -> {
                updateLastPerson();
                onPersonChanged(person.getId(), false);
                selectNavigationHome();
            });
        }
    }

    private void readPersonData(String uid,
                                String fromKey,
                                final String fromEmail,
                                int fromUpdateEnabled,
                                final boolean personIsMy, long personNewLastSynchroTime) {
        // Only the first returned entry is processed. The new synchro time is saved only after
        // processing, so an error or empty result leaves the old time and the next check reads
        // again. Reminder alarms are rescheduled only when checkPermissions returns true.
        FirebaseUsersData.readPersonData(uid, this.person.getKey(), fromKey, fromEmail, fromUpdateEnabled, new FirebaseUsersData.OnReadListener() {
            @Override
            public void onSuccess(ArrayList<FireUsersDataPerson> usersData) {
                if (usersData.size() > 0) {
                    FirebaseSynchroHelper firebaseHelper = new FirebaseSynchroHelper(MainActivity.this, firebaseUser);
                    firebaseHelper.processUsersData(usersData.get(0), personIsMy);
                    LoginActivity.setLastSynchroPersonTime(MainActivity.this, uid, MainActivity.this.person.getKey(), personNewLastSynchroTime);
                    if(checkPermissions(getPermissions(), REQUEST_PERMISSIONS)) {
                        ReminderAlarmTask alarmTask = new ReminderAlarmTask(MainActivity.this);
                        alarmTask.run();
                    }
                    onDataChanged();
                }
            }

            @Override
            public void onError(String errorMessage) {
            }
        });
    }

    private void readPersons(long initialId) {
        // Opens the database only for this read and closes it before choosing a person.
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(this);
        SQLiteDatabase database = databaseHelper.getReadableDatabase();
        persons = PersonTable.getPersons(database, false, null);
        databaseHelper.close();

        // Any initialId of 0 or below clears the selection. An id with no matching person also
        // leaves it null. In both cases the first person is used if one exists: initialId 5 with
        // no such row selects persons.get(0).
        if(initialId > 0) {
            for (PersonModel person : persons) {
                // There is no break, so if ids repeated, the last match would win.
                if(initialId == person.getId()) {
                    this.person = person;
                }
            }
        } else {
            this.person = null;
        }

        if(this.person == null && persons.size() > 0) {
            this.person = persons.get(0);
        }
    }

    private void reloadPersons(long oldId, AfterReloadAction afterReloadAction) {
        // The live listeners write to the current person, so they are detached before it changes
        // and started again for the person it becomes.
        stopChildEventListeners();
        readPersons(oldId);

        updateDrawerItems();

        if (person == null) {
            // No persons, show the prompt to add one
            setNoPersonFragment();
        } else {
            // The follow-up runs before the listeners restart, so the saved preference and
            // fragments already refer to the new person when the first live callbacks arrive. With
            // no person, the listeners stay stopped.
            afterReloadAction.doAfterReload();
            startChildEventListeners();
        }
    }

    private void selectNavigationHome() {
        // Goes through the bar so the selection listener runs and installs the home fragment. It
        // does not replace the container directly.
        bottomNavigationView.setSelectedItemId(R.id.navigation_home);
    }

    private void setNoPersonFragment() {
        // This prompt is added without a tag, so onDataChanged and onPersonChanged never reach it.
        // The next tagged replace removes it.
        getSupportFragmentManager().beginTransaction().
            replace(R.id.container, new MainActivity.NoPersonsFragment()).
            commit();
    }

    private void setupHeader() {
        View headerView = navigationView.getHeaderView(0);
        LinearLayout header = headerView.findViewById(R.id.nav_header);
        // The login screen opens only after checkPremium passes and a network connection is
        // present. Its result goes to onResultSynchroFirebase. The drawer closes only when the
        // screen is actually launched.
        header.setOnClickListener(view -> {
            if(checkPremium()) {
                if(Utils.haveNetworkConnection(MainActivity.this)) {
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    activityLauncher.launch(intent, result -> {onResultSynchroFirebase(result);});
                    drawer.closeDrawer(GravityCompat.START);
                } else {
                    Toast.makeText(MainActivity.this, R.string.login_no_connection, Toast.LENGTH_LONG).show();
                }
            }
        });
        navHeaderName = headerView.findViewById(R.id.nav_header_name);
        navHeaderEmail = headerView.findViewById(R.id.nav_header_email);
        navHeaderImage = headerView.findViewById(R.id.nav_header_image);
    }

    private void showFabActionBottomSheetDialog(ArrayList<FabActionItem> fabActionItems) {
        FabActionBottomSheetDialog dialog = new FabActionBottomSheetDialog(this);
        dialog.setFabActionItems(fabActionItems);
        dialog.show();
    }

    private void showPremiumInfo() {
        // The drawer is passed only to supply layout parameters; false keeps the view unattached,
        // so the dialog can own it.
        View bottomSheetLayout = getLayoutInflater().inflate(R.layout.premium_bottom_sheet, drawer, false);
        Button button = bottomSheetLayout.findViewById(R.id.buy_premium);
        button.setOnClickListener((View v) -> {
            launchPurchasePremium();
            bottomSheetDialog.cancel();
        });
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(bottomSheetLayout);
        bottomSheetDialog.show();
    }

    /**
     * Live listeners start only for a person that already has a server key, with a signed-in user
     * and live synchronisation on. Any other case falls through and stops whatever is running.
     * Data is watched under its owner's id: the signed-in user's own uid, or the sharer's key for
     * a person received from someone else.
     */
    private void startChildEventListeners() {
        if(firebaseUser != null && person != null) {
            if(!person.getKey().isEmpty() && persons.size() != 0 && SettingsActivity.synchroDataLive(this)) {
                String firebaseUserId;
                if(person.getFromKey().isEmpty()) {
                    firebaseUserId = firebaseUser.getUid();
                } else {
                    firebaseUserId = person.getFromKey();
                }
                startTemperaturesChildEventListener(firebaseUserId);
                startCuresChildEventListener(firebaseUserId);
                startRemindersChildEventListener(firebaseUserId);
                return;
            }
        }
        stopChildEventListeners();
    }

    private void startCuresChildEventListener(String firebaseUserId) {
        curesReference = new FirebaseUsersDataCures().getReference(firebaseUserId, person.getKey());
        // When a child listener attaches, Firebase first delivers onChildAdded for every existing
        // child. The key lookup below turns those repeats of already stored cures into no-ops.
        curesChildEventListener = new UsersDataChildEventListener<FireUsersDataCure>(FireUsersDataCure.class) {
            @Override
            void onDataItemAdded(SQLiteDatabase database, FireUsersDataCure fireModel) {
                // containsItem finds the local row for this person with the given server key. A
                // null result means the cure is new.
                CureModel curePersonModel = new CureTable().containsItem(database, person.getId(), fireModel.getKey());
                if (curePersonModel == null) {
                    curePersonModel = fireModel.toNewModel(person.getId());
                    new CureTable().insert(database, curePersonModel);
                    onActionDone();
                }
            }

            @Override
            void onDataItemChanged(SQLiteDatabase database, String fireKey, FireUsersDataCure fireModel) {
                // Only cures already stored locally are updated. The server model is rebuilt with
                // the existing local id so the row is overwritten in place; unknown keys are
                // ignored.
                CureModel cureModel = new CureTable().containsItem(database, person.getId(), fireKey);
                if (cureModel != null) {
                    cureModel = fireModel.toNewModel(person.getId(), cureModel.getId());
                    new CureTable().updateFromFirebase(database, cureModel);
                    onActionDone();
                }
            }

            @Override
            void onDataItemRemoved(SQLiteDatabase database, String fireKey) {
                // A removal with no matching local row does nothing.
                CureModel cureModel = new CureTable().containsItem(database, person.getId(), fireKey);
                if (cureModel != null) {
                    new CureTable().delete(database, cureModel.getId());
                    onActionDone();
                }
            }

            // Runs after each local write so the toolbar and every tagged fragment show the new
            // rows.
            private void onActionDone() {
                updateViews();
                onDataChanged();
            }
        };

        curesReference.addChildEventListener(curesChildEventListener);
    }

    private void startItemAddActivity(Class<?> activityClass) {
        Intent intent = new Intent(MainActivity.this, activityClass);
        // The add screen needs the target person id. The result goes to onResultDataAddEdit, which
        // refreshes fragments on OK.
        intent.putExtra(BaseAddEditActivity.EXTRA_PERSON_ID, person.getId());
        activityLauncher.launch(intent, result -> {onResultDataAddEdit(result);});
    }

    private void startReminderAddActivity(int reminderType) {
        Intent intent = new Intent(MainActivity.this, ReminderAddActivity.class);
        intent.putExtra(BaseAddEditActivity.EXTRA_PERSON_ID, person.getId());
        // The reminder type chosen in the bottom sheet decides which kind of reminder the add
        // screen creates.
        intent.putExtra(ReminderAddActivity.EXTRA_REMINDER_TYPE, reminderType);
        activityLauncher.launch(intent, result -> {onResultDataAddEdit(result);});
    }

    private void startRemindersChildEventListener(String firebaseUserId) {
        // Same key-matching pattern as the cures listener. Reminder changes also reschedule
        // alarms, because those alarms are built from the stored reminders.
        remindersChildEventListener = new UsersDataChildEventListener<FireUsersDataReminder>(FireUsersDataReminder.class) {
            @Override
            void onDataItemAdded(SQLiteDatabase database, FireUsersDataReminder fireModel) {
                ReminderModel reminderModel = new ReminderTable().containsItem(database, person.getId(), fireModel.getKey());
                if (reminderModel == null) {
                    reminderModel = fireModel.toNewModel(person.getId());
                    new ReminderTable().insert(database, reminderModel);
                    onActionDone();
                }
            }

            @Override
            void onDataItemChanged(SQLiteDatabase database, String fireKey, FireUsersDataReminder fireModel) {
                ReminderModel reminderModel = new ReminderTable().containsItem(database, person.getId(), fireKey);
                if (reminderModel != null) {
                    reminderModel = fireModel.toNewModel(person.getId(), reminderModel.getId());
                    new ReminderTable().updateFromFirebase(database, reminderModel);
                    onActionDone();
                }
            }

            @Override
            void onDataItemRemoved(SQLiteDatabase database, String fireKey) {
                ReminderModel reminderModel = new ReminderTable().containsItem(database, person.getId(), fireKey);
                if (reminderModel != null) {
                    new ReminderTable().delete(database, reminderModel.getId());
                    onActionDone();
                }
            }
            
            // Alarms are rescheduled only when checkPermissions returns true. Views and fragments
            // are refreshed either way.
            private void onActionDone() {
                if(checkPermissions(getPermissions(), REQUEST_PERMISSIONS)) {
                    ReminderAlarmTask alarmTask = new ReminderAlarmTask(MainActivity.this);
                    alarmTask.run();
                }
                updateViews();
                onDataChanged();
            }
        };

        // The listener object is fully built before it is attached, so no event can arrive before
        // the field it runs in is set.
        remindersReference = new FirebaseUsersDataReminders().getReference(firebaseUserId, person.getKey());
        remindersReference.addChildEventListener(remindersChildEventListener);
    }

    /**
     * Mirrors temperature entries into TemperatureTable with the same add, change and remove rules
     * as cures.
     */
    private void startTemperaturesChildEventListener(String firebaseUserId) {
        temperaturesReference = new FirebaseUsersDataTemperatures().getReference(firebaseUserId, person.getKey());
        // Add inserts only keys not yet stored for this person, change overwrites a matching row
        // while keeping its local id, and remove deletes a matching row. Each write is followed by
        // a refresh.
        temperaturesChildEventListener = new UsersDataChildEventListener<FireUsersDataTemperature>(FireUsersDataTemperature.class) {
            @Override
            void onDataItemAdded(SQLiteDatabase database, FireUsersDataTemperature fireModel) {
                TemperatureModel temperatureModel = new TemperatureTable().containsItem(database, person.getId(), fireModel.getKey());
                if (temperatureModel == null) {
                    temperatureModel = fireModel.toNewModel(person.getId());
                    new TemperatureTable().insert(database, temperatureModel);
                    onActionDone();
                }
            }

            @Override
            void onDataItemChanged(SQLiteDatabase database, String fireKey, FireUsersDataTemperature fireModel) {
                TemperatureModel temperatureModel = new TemperatureTable().containsItem(database, person.getId(), fireKey);
                if (temperatureModel != null) {
                    temperatureModel = fireModel.toNewModel(person.getId(), temperatureModel.getId());
                    new TemperatureTable().updateFromFirebase(database, temperatureModel);
                    onActionDone();
                }
            }

            @Override
            void onDataItemRemoved(SQLiteDatabase database, String fireKey) {
                TemperatureModel temperatureModel = new TemperatureTable().containsItem(database, person.getId(), fireKey);
                if (temperatureModel != null) {
                    new TemperatureTable().delete(database, temperatureModel.getId());
                    onActionDone();
                }
            }

            private void onActionDone() {
                updateViews();
                onDataChanged();
            }
        };

        temperaturesReference.addChildEventListener(temperaturesChildEventListener);
    }

    /**
     * Detaches all three listeners. Callers run this before changing the person, because the
     * callbacks read person at the moment each event arrives.
     */
    private void stopChildEventListeners() {
        stopTemperaturesChildEventListener();
        stopCuresChildEventListener();
        stopRemindersChildEventListener();
    }

    private void stopCuresChildEventListener() {
        // The null check makes stopping safe to call when nothing was started. Clearing both
        // fields afterwards is what start and the auth callback read as the stopped state.
        if(curesChildEventListener != null) {
            curesReference.removeEventListener(curesChildEventListener);
        }
        curesChildEventListener = null;
        curesReference = null;
    }

    private void stopRemindersChildEventListener() {
        if(remindersChildEventListener != null) {
            remindersReference.removeEventListener(remindersChildEventListener);
        }
        remindersChildEventListener = null;
        remindersReference = null;
    }

    private void stopTemperaturesChildEventListener() {
        if(temperaturesChildEventListener != null) {
            temperaturesReference.removeEventListener(temperaturesChildEventListener);
        }
        temperaturesChildEventListener = null;
        temperaturesReference = null;
    }

    private void syncPersonData() {
        // A person not uploaded yet has no key, so there is nothing of it on the server to read.
        if(person.getKey().isEmpty()) {
            return;
        }
        // A shared person's data lives under the sharer's key, and the sender key, name and write
        // flag are passed on. For an own person these stay empty strings and 0.
        String firebaseUserId = firebaseUser.getUid();
        boolean personIsMy = person.isMy();
        String fromKey = "";
        String fromEmail = "";
        int fromDataEnabled = 0;
        if(!person.getFromKey().isEmpty()) {
            firebaseUserId = person.getFromKey();
            fromKey = person.getFromKey();
            fromEmail = person.getFromName();
            fromDataEnabled = person.getFromWriteEnabled();
        }
        checkPersonData(firebaseUserId, fromKey, fromEmail, fromDataEnabled, personIsMy);
    }

    /**
     * Hides the get-premium drawer entry once premium is purchased. It runs at setup and on every
     * billing update.
     */
    private void updateDrawerIab() {
        navigationView.invalidate();
        Menu nav_Menu = navigationView.getMenu();
        for (int i = 0; i < nav_Menu.size(); i++) {
            final MenuItem menuItem = nav_Menu.getItem(i);
            if(menuItem.getItemId() == R.id.nav_get_premium) {
                menuItem.setVisible(!isPremiumPurchased());
            }
        }
    }

    /**
     * Rebuilds the person entries from scratch: old ones are removed first, so a person that was
     * renamed or deleted does not leave a stale item.
     */
    private void updateDrawerItems() {
        navigationView.invalidate();
        drawer.invalidate();
        Menu nav_Menu = navigationView.getMenu();
        deletePersonsDrawerItems(nav_Menu);
        addPersonsDrawerItems(nav_Menu);
    }

    /**
     * Person items use the person id as the menu item id, so the comparison checks exactly the one
     * item whose id equals personId.
     */
    private void updateDrawerItemsChecked(long personId) {
        navigationView.invalidate();
        Menu menu = navigationView.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem menuItem = menu.getItem(i);
            if(menuItem.getGroupId() == R.id.nav_group1) {
                menuItem.setChecked(menuItem.getItemId() == personId);
            }
        }
    }

    /**
     * && binds tighter than ||, so this reads as visible && (isMy || fromWriteEnabled != 0).
     * Short-circuiting means person is not dereferenced when the first condition is false. For
     * example, a shared person with write flag 0 hides the button even on its tab.
     */
    private void updateFabView(FloatingActionButton fab, boolean fragmentHome) {
        boolean visible = fragmentHome && persons.size() != 0 && person != null;
        visible = visible && person.isMy() ||
                visible && person.getFromWriteEnabled() != 0;
        if(visible) {
            fab.show();
        } else {
            fab.hide();
        }
    }

    private void updateFabViews(boolean homeVisible, boolean remindersVisible) {
        updateFabView(fabPersonDetail, homeVisible);
        updateFabView(fabReminders, remindersVisible);
    }

    /**
     * Fills the drawer header from the stored login info. An empty name or email falls back to
     * fixed strings, and the image view is hidden when there is no image file.
     */
    private void updateHeader() {
        FirebaseUserInfo userInfo = new FirebaseUserInfo(this);

        if(userInfo.getUserName().equals("")) {
            navHeaderName.setText(R.string.login_title);
        } else {
            navHeaderName.setText(userInfo.getUserName());
        }

        if(userInfo.getUserEmail().equals("")) {
            navHeaderEmail.setText(R.string.drawer_neprihlaseny_2);
        } else {
            navHeaderEmail.setText(userInfo.getUserEmail());
        }

        File userImage = userInfo.getUserImageFile();
        if(userImage == null) {
            navHeaderImage.setVisibility(View.GONE);
        } else {
            navHeaderImage.setVisibility(View.VISIBLE);
            Drawable image = Drawable.createFromPath(userImage.getAbsolutePath());
            navHeaderImage.setImageDrawable(image);
        }
    }

    private void updateLastPerson() {
        if(person != null) {
            setLongPreference(LAST_PERSON_PREF, person.getId());
        }
    }

    /**
     * Items are addressed by position in the inflated menu. Item 0 is shown only for the user's
     * own person, item 1 for any person, and both are hidden when no person exists.
     */
    private void updateOptionsMenu() {
        if(optionsMenu != null) {
            PersonModel person = this.person;
            MenuItem item = optionsMenu.getItem(0);
            if(person == null) {
                item.setVisible(false);
                optionsMenu.getItem(1).setVisible(false);
            } else {
                item.setVisible(person.isMy());
                optionsMenu.getItem(1).setVisible(true);
            }
        }
    }

    private void updateToolbarView() {
        if(person != null) {
            toolbar.setTitle(person.getName());
            collapsingToolbar.setTitle(person.getName());
            // The app bar is expanded only while the home tab is selected, which matches the
            // bottom navigation listener.
            appBarLayout.setExpanded(bottomNavigationView.getSelectedItemId() == R.id.navigation_home, true);

            // The sender's name takes priority over the age line. A birth value of 0 or below is
            // treated as unknown and leaves the line blank.
            if(!person.getFromName().isEmpty()) {
                personFrom.setText(person.getFromName());
            } else {
                if(person.getBirth() <= 0) {
                    personFrom.setText("");
                } else {
                    personFrom.setText(Utils.getAge(MainActivity.this, this.person.getBirth()));
                }
            }

            // Same icon mapping as the drawer items, so the icon string must parse as an int.
            int iconRes = Utils.getPersonIconRes(Integer.parseInt(person.getIcon()));
            personIcon.setImageResource(iconRes);

        } else {
            toolbar.setTitle("");
            collapsingToolbar.setTitle("");
            appBarLayout.setExpanded(false, false);
            personFrom.setText("");
            personIcon.setImageDrawable(null);
        }
    }

    /**
     * Refreshes everything tied to the selected person. FAB visibility is derived from the
     * currently selected tab rather than from a fragment callback.
     */
    private void updateViews() {
        updateHeader();
        updateToolbarView();
        updateOptionsMenu();
        updateFabViews(
                bottomNavigationView.getSelectedItemId() == R.id.navigation_home,
                bottomNavigationView.getSelectedItemId() == R.id.navigation_alerts);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and leaves the activity only when the drawer is already
        // closed.
        if (this.drawer.isDrawerOpen(GravityCompat.START)) {
            this.drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBillingUpdate(boolean noAdsPurchased, boolean premiumPurchased) {
        updateDrawerIab();
        // Every attached fragment extending BaseBillingFragment gets the new purchase flags,
        // whether or not it has a tag.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if(fragment instanceof BaseBillingFragment) {
                ((BaseBillingFragment)fragment).onBillingUpdate(noAdsPurchased, premiumPurchased);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_main);

        // Ads are initialised once per creation; the completion callback is left empty.
        MobileAds.initialize(this, initializationStatus -> {});

        long lastPersonId = getLongPreference(LAST_PERSON_PREF, 0);
        // Persons must be read before initViews, because the drawer items and the first home
        // fragment need the selected person.
        readPersons(lastPersonId);

        initViews(savedInstanceState);

        setAuthListener(auth -> {
            if(auth.getCurrentUser() != null) {
                // If any of the checked listener fields is still unset once a user is signed in,
                // the person is pushed to the fragments again and its data pulled. The listeners
                // are then restarted from a clean stopped state.
                if(
                        temperaturesChildEventListener == null ||
                        temperaturesReference == null ||
                        curesChildEventListener == null ||
                        curesReference == null ||
                        remindersReference == null
                ) {
                    stopChildEventListeners();
                    if(person != null) {
                        onPersonChanged(person.getId(), true);
                    }
                    startChildEventListeners();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_main_menu, menu);
        // The menu is kept so later person changes can toggle its items without recreating it.
        optionsMenu = menu;
        updateOptionsMenu();
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Handle navigation view item clicks here.
        int id = item.getItemId();

        Intent intent;
        if (id == R.id.nav_person_add) {
            openAddPerson();
        } else if (id == R.id.nav_get_premium) {
            showPremiumInfo();
        } else if (id == R.id.nav_calc) {
            intent = new Intent(MainActivity.this, CalcActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_settings) {
            intent = new Intent(MainActivity.this, SettingsActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_info) {
            intent = new Intent(MainActivity.this, InfoActivity.class);
            startActivity(intent);
        } else {
            // Fixed entries did not match, so the id is looked up among persons. Clicking the
            // already selected person does nothing beyond closing the drawer.
            for (PersonModel person : persons) {
                if (id == person.getId() && id != this.person.getId()) {
                        // Listeners stop before person is reassigned and start again only after
                        // the fragments have the new id.
                        stopChildEventListeners();

                        this.person = person;
                        updateLastPerson();
                        updateViews();
                        updateDrawerItemsChecked(id);

                        onPersonChanged(id, true);

                        startChildEventListeners();
                    break;
                }
            }
        }

        // The drawer closes and true is returned for every item, including ids that match nothing.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Edit returns through onResultPersonEdit, which handles both an edited person and a
        // deleted one. Export needs no result.
        if (id == R.id.action_edit) {
            Intent intent = new Intent(MainActivity.this, PersonAddActivity.class);
            intent.putExtra(PersonAddActivity.EXTRA_ID, person.getId());
            activityLauncher.launch(intent, result -> {onResultPersonEdit(result);});
            return true;
        } else if(id == R.id.action_export) {
            Intent intent = new Intent(MainActivity.this, ExportActivity.class);
            intent.putExtra(ExportActivity.EXTRA_PERSON_ID, person.getId());
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS) {
            // Only the first grant result is checked. If it is granted, the reminder alarms are
            // scheduled right away; otherwise a toast explains why they cannot be.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ReminderAlarmTask alarmTask = new ReminderAlarmTask(MainActivity.this);
                alarmTask.run();

            } else {
                Toast.makeText(this, R.string.no_permission_schedule_exact_alarm, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Views are refreshed on every return to the screen, which picks up header or purchase
        // changes made in other activities.
        updateViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Live listeners run only between onStart and onStop, so no database writes come from
        // server events while the activity is not visible.
        startChildEventListeners();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopChildEventListeners();
    }

    /**
     * Prompt shown when no persons exist. It is a static nested class so the system can recreate
     * it. Its button calls openAddPerson on the host activity, which is cast to MainActivity.
     */
    static public class NoPersonsFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_no_persons, container, false);
            view.findViewById(R.id.person_add).setOnClickListener(v -> {
                if (getActivity() != null) {
                    ((MainActivity)getActivity()).openAddPerson();
                }
            });
            return view;
        }
    }

    public void openAddPerson() {
        Intent intent = new Intent(MainActivity.this, PersonAddActivity.class);
        activityLauncher.launch(intent, result -> {
            if(result.getResultCode() == Activity.RESULT_OK) {
                if(result.getData() != null) {
                    // A missing newId extra reads as -1 and ends handling. Otherwise the new
                    // person is selected, saved as the last one and shown on the home tab.
                    long newId = readExtra(result.getData(), "newId", -1L);
                    if(newId < 0) return;

                    reloadPersons(newId, () -> {
                        updateLastPerson();
                        onPersonChanged(person.getId(), false);
                        selectNavigationHome();
                    });
                }
            }
        });
    }

    public void openEditData(Intent intent) {
        // Public so fragments can launch their own edit intents while the activity still refreshes
        // all fragments on an OK result.
        activityLauncher.launch(intent, result -> {onResultDataAddEdit(result);});
    }

    public void showPersonDetailFabActionBottomSheet() {
        // Builds the three add actions shown from the person FAB. Each one opens its add screen
        // for the selected person.
        ArrayList<FabActionItem> fabActionItems = new ArrayList<>();

        fabActionItems.add(new FabActionItem(
                R.string.menu_add_temperature,
                R.drawable.ic_fab_teplota,
                () -> startItemAddActivity(TemperatureAddActivity.class)));

        fabActionItems.add(new FabActionItem(
                R.string.menu_add_cure,
                R.drawable.ic_fab_lek,
                () -> startItemAddActivity(CureAddActivity.class)));

        fabActionItems.add(new FabActionItem(
                R.string.menu_add_note,
                R.drawable.ic_fab_poznamka,
                () -> startItemAddActivity(NoteAddActivity.class)));

        showFabActionBottomSheetDialog(fabActionItems);
    }

    public void showRemindersFabActionBottomSheet() {
        // Builds the two reminder kinds offered from the reminders FAB. Each one passes its type
        // constant to the reminder add screen.
        ArrayList<FabActionItem> fabActionItems = new ArrayList<>();

        fabActionItems.add(new FabActionItem(
                R.string.reminder_add_temperature_reminder,
                R.drawable.ic_fab_teplota,
                () -> startReminderAddActivity(ReminderModel.REMINDER_TYPE_MEASUREMENT)));

        fabActionItems.add(new FabActionItem(
                R.string.reminder_add_medicine_reminder,
                R.drawable.ic_fab_lek,
                () -> startReminderAddActivity(ReminderModel.REMINDER_TYPE_CURE)));

        showFabActionBottomSheetDialog(fabActionItems);
    }

    /**
     * Base for the three live listeners. It turns a snapshot into the typed model given by clazz,
     * opens a writable database for each event and closes it after the subclass hook returns.
     * Events with a null key or value are skipped. Moves and cancellations are ignored.
     */
    private abstract class UsersDataChildEventListener<FireModel extends FireUsersDataBase<? extends UserDataItemModel>> implements ChildEventListener {

        private final Class<FireModel> clazz;
        
        UsersDataChildEventListener(Class<FireModel> clazz) {
          this.clazz = clazz;
        }

        @Override
        public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
            String fireKey = dataSnapshot.getKey();
            if(fireKey == null) return;
            // Firebase maps the snapshot's fields onto clazz and returns null when the snapshot
            // holds no value.
            FireModel fireModel = dataSnapshot.getValue(clazz);
            if(fireModel == null) return;
            // The key is not part of the stored value, so it is copied from the snapshot. The
            // added hook reads it through fireModel.getKey().
            fireModel.setKey(fireKey);
            DatabaseHelper databaseHelper = DatabaseHelper.getInstance(MainActivity.this);
            SQLiteDatabase database = databaseHelper.getWritableDatabase();
            onDataItemAdded(database, fireModel);
            databaseHelper.close();
        }

        abstract void onDataItemAdded(SQLiteDatabase database, FireModel fireModel);

        @Override
        public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
            String fireKey = dataSnapshot.getKey();
            if(fireKey == null) return;
            FireModel fireModel = dataSnapshot.getValue(clazz);
            if(fireModel == null) return;
            DatabaseHelper databaseHelper = DatabaseHelper.getInstance(MainActivity.this);
            SQLiteDatabase database = databaseHelper.getWritableDatabase();
            // For change events the key is passed alongside the model instead of being set on it.
            onDataItemChanged(database, fireKey, fireModel);
            databaseHelper.close();
        }

        abstract void onDataItemChanged(SQLiteDatabase database, String firebaseKey, FireModel fireModel);

        @Override
        public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
            String fireKey = dataSnapshot.getKey();
            if(fireKey == null) return;
            DatabaseHelper databaseHelper = DatabaseHelper.getInstance(MainActivity.this);
            SQLiteDatabase database = databaseHelper.getWritableDatabase();
            // Removal needs only the key, because the local row is found by key and deleted.
            onDataItemRemoved(database, fireKey);
            databaseHelper.close();
        }

        abstract void onDataItemRemoved(SQLiteDatabase database, String fireKey);

        @Override
        public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {}

        @Override
        public void onCancelled(@NonNull DatabaseError databaseError) {}
    }
}
