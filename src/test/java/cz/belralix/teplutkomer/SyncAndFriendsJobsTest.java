/*
 * Exercises Google sign-in, synchronization and friend sharing against Firebase Auth and the
 * Realtime Database as they run in these tests, alongside the local tables reached through
 * PersonTable and TemperatureTable. Helpers seed the remote tree with setValue under
 * usersData/<uid>/persons/<key> and read it back with single-value listeners. Local rows are
 * inserted directly, and then the real screens are driven: main, login, friends and invite. Each
 * remote write or UI action is followed by idle() so listeners and callbacks have run before the
 * assertions. Which user is signed in to FirebaseAuth decides whose subtree sync reads and writes.
 */
package cz.belralix.teplutkomer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import cz.belralix.teplutkomer.activity.FriendInviteActivity;
import cz.belralix.teplutkomer.activity.FriendsActivity;
import cz.belralix.teplutkomer.activity.LoginActivity;
import cz.belralix.teplutkomer.activity.MainActivity;
import cz.belralix.teplutkomer.db.CureTable;
import cz.belralix.teplutkomer.db.PersonTable;
import cz.belralix.teplutkomer.db.TemperatureTable;
import cz.belralix.teplutkomer.model.CureModel;
import cz.belralix.teplutkomer.model.FireFriendModel;
import cz.belralix.teplutkomer.model.FireInviteModel;
import cz.belralix.teplutkomer.model.FireUsersDataPerson;
import cz.belralix.teplutkomer.model.FireUsersDataTemperature;
import cz.belralix.teplutkomer.model.PersonModel;
import cz.belralix.teplutkomer.model.TemperatureModel;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 16 and 17: Google sign-in and sync (now, on start, live), and friends sharing by code. */
public class SyncAndFriendsJobsTest extends JobTest {

    /** The device is on wifi (Robolectric's default networks have no type name, which no device reports). */
    private void onWifi() {
        // Builds a connected wifi network info so the app sees a wifi connection.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        ShadowConnectivityManager connectivity = shadowOf(app.getSystemService(ConnectivityManager.class));
        // Clearing first makes this wifi network the only one the connectivity manager reports.
        connectivity.clearAllNetworks();
        connectivity.addNetwork(ShadowNetwork.newInstance(1), wifi);
    }

    private static DatabaseReference ref(String path) {
        // A path containing slashes addresses a nested node, e.g. "friends/-f1/writeEnabled".
        return FirebaseDatabase.getInstance().getReference().child(path);
    }

    /** The value at the path in the database stand-in's tree. */
    private static Object read(String path) {
        // A one-element array lets the anonymous listener hand its value out; it stays null if the
        // node is absent or the read is cancelled.
        Object[] value = new Object[1];
        ref(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // Without idling, the listener would not have run and null would be returned.
        idle();
        return value[0];
    }

    /** An unsigned Google ID token naming the user (no picture claim: nothing is downloaded). */
    private static String idToken(String uid, String name) throws Exception {
        // URL-safe Base64 without padding, as the segments of a JWT use; the header names alg none
        // and the signature segment after the last dot is empty.
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        // The sub claim is the uid, so the Firebase user signed in with this token is expected to
        // get that uid, as the sign-in test checks.
        String claims = new JSONObject().put("sub", uid).put("name", name).put("email", uid + "@example.com").toString();
        return base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".";
    }

    /** What Google Sign-In hands back: the account with its ID token. */
    private static Intent googleAccount(String uid, String name) throws Exception {
        // The account is built from JSON carrying the id, the token from idToken, email, display
        // name and an empty list of granted scopes.
        GoogleSignInAccount account = GoogleSignInAccount.zab(new JSONObject().put("id", uid).put("tokenId", idToken(uid, name))
                .put("email", uid + "@example.com").put("displayName", name).put("expirationTime", "4102444800")
                .put("obfuscatedIdentifier", uid).put("grantedScopes", new JSONArray()).toString());
        // The account rides in this extra as the result of the sign-in activity.
        return new Intent().putExtra("googleSignInAccount", account);
    }

    /** The user taps Google sign-in on the login screen and picks the account. */
    private static void signIn(LoginActivity login, String uid, String name) throws Exception {
        // the Google button inside SignInButton takes the tap
        ((ViewGroup) login.findViewById(R.id.sign_in_button)).getChildAt(0).performClick();
        // The tap starts Google's sign-in for a result; answering with RESULT_OK and the account
        // lets the login screen go on to Firebase, and idling lets that finish.
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, googleAccount(uid, name));
        idle();
    }

    /**
     * Collects the temperature field of each child under the path, or an empty list when the node
     * is absent; the order follows the map, so callers sort when there are several.
     */
    private static List<Double> remoteReadings(String path) {
        List<Double> values = new ArrayList<>();
        Object node = read(path);
        if (node != null) {
            for (Object reading : ((Map<?, ?>) node).values()) values.add(((Number) ((Map<?, ?>) reading).get("temperature")).doubleValue());
        }
        return values;
    }

    private PersonModel person(String name) {
        // First person with an equal name wins; a missing name fails the test with an
        // AssertionError naming it.
        for (PersonModel person : PersonTable.getPersons(db(), false, null)) {
            if (person.getName().equals(name)) return person;
        }
        throw new AssertionError("no person " + name);
    }

    private List<Double> readings(PersonModel person) {
        List<Double> values = new ArrayList<>();
        // Passes false as the third argument, where allLocalReadings passes true; the tests use
        // this one for what a person shows.
        for (TemperatureModel t : new TemperatureTable().getItems(db(), person.getId(), false, true, -1)) {
            values.add(t.getTemperature());
        }
        return values;
    }

    private ActivityController<MainActivity> mainScreen() {
        // setup() runs create, start and resume, and the idle lets any loads queued by them
        // finish.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        idle();
        return main;
    }

    /** Ben and his reading, on the server since an earlier install. */
    private static void benOnTheServer() {
        // The remote person has a reading of 37.2 at time 2000, and a lastUpdates entry of 2000 is
        // written beside the data.
        FireUsersDataPerson ben = new FireUsersDataPerson(new PersonModel(0, true, "Ben", 0, "", false, 500, 0, "2", true, "", "", 0));
        ref("usersData/uid-a/persons/-ben").setValue(ben);
        ref("usersData/uid-a/persons/-ben/temperatures/-t1").setValue(new FireUsersDataTemperature(
                new TemperatureModel(0, 0, 2000, 37.2, "", false, 2000, "", 0, 0, "", "")));
        ref("lastUpdates/uid-a/persons/-ben/lastUpdate").setValue(2000L);
        idle();
    }

    @Test
    public void signsInAndSynchronizesNowThenLive() throws Exception {
        // Live sync is turned on before the main screen exists, so the screen shown after sync
        // listens to the server.
        setPreference(R.string.pref_sync_live_key, true);
        long anna = addPerson("Anna");
        // A local person with one reading of 38.6 and no key yet, so the first sync has to upload
        // both.
        new TemperatureTable().insert(db(), new TemperatureModel(0, anna, 1000, 38.6, "", false, 1000, "", 0, 0, "", ""));
        benOnTheServer();

        onWifi();
        ActivityController<MainActivity> main = mainScreen();
        main.get().findViewById(R.id.nav_header).performClick();
        // Without premium, tapping the drawer header starts nothing and shows the premium_only
        // toast; the screen is destroyed and rebuilt after ownPremium.
        assertNull("unpaid: no sign-in", shadowOf(main.get()).getNextStartedActivityForResult());
        assertEquals(app.getString(R.string.premium_only), ShadowToast.getTextOfLatestToast());
        main.pause().stop().destroy();
        ownPremium();
        main = mainScreen();
        main.get().findViewById(R.id.nav_header).performClick();
        // With premium, the header starts login for a result; main is paused and stopped as the
        // login screen covers it.
        ShadowActivity.IntentForResult loginIntent = shadowOf(main.get()).getNextStartedActivityForResult();
        main.pause().stop();
        LoginActivity login = start(loginIntent.intent);
        signIn(login, "uid-a", "Alice");
        assertEquals("uid-a", FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertEquals("Alice", read("users/uid-a/name"));
        assertEquals(View.VISIBLE, login.findViewById(R.id.logged_in_layout).getVisibility());

        // Sync now has to download the server-only person, give the local person a key, upload its
        // name and reading, clear the sync-needed flag, and finish the login screen.
        login.findViewById(R.id.synchronize_now).performClick();
        idle();
        assertTrue(login.isFinishing());
        assertEquals(Arrays.asList(37.2), readings(person("Ben")));
        String annaKey = person("Anna").getKey();
        assertFalse(annaKey.isEmpty());
        assertEquals("Anna", read("usersData/uid-a/persons/" + annaKey + "/name"));
        assertEquals(Arrays.asList(38.6), remoteReadings("usersData/uid-a/persons/" + annaKey + "/temperatures"));
        assertFalse(LoginActivity.isSynchroNeeded(app));

        // back on the main screen: both persons in the drawer, and the readings follow the server live
        shadowOf(main.get()).receiveResult(loginIntent.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        main.restart().resume();
        idle();
        Menu drawer = ((NavigationView) main.get().findViewById(R.id.nav_view)).getMenu();
        // Drawer items use the person's row id cast to int as their menu id.
        assertNotNull(drawer.findItem((int) person("Ben").getId()));
        assertEquals("Anna", main.get().getSupportActionBar().getTitle());
        // A new child under the person's temperatures adds a local reading, a change to its
        // temperature field updates it (39.1 to 39.4), and its removal drops it; each step idles
        // so the listener applies it.
        String live = "usersData/uid-a/persons/" + annaKey + "/temperatures/-live";
        ref(live).setValue(new FireUsersDataTemperature(new TemperatureModel(0, 0, 3000, 39.1, "", false, 3000, "", 0, 0, "", "")));
        idle();
        assertEquals(Arrays.asList(38.6, 39.1), readings(person("Anna")));
        ref(live + "/temperature").setValue(39.4);
        idle();
        assertEquals(Arrays.asList(38.6, 39.4), readings(person("Anna")));
        ref(live).removeValue();
        idle();
        assertEquals(Arrays.asList(38.6), readings(person("Anna")));

        // a person added meanwhile becomes current; Anna's live changes stay Anna's
        main.get().onNavigationItemSelected(drawer.findItem(R.id.nav_person_add));
        ShadowActivity.IntentForResult addIntent = shadowOf(main.get()).getNextStartedActivityForResult();
        main.pause().stop();
        Activity add = start(addIntent.intent);
        ((EditText) add.findViewById(R.id.edit_name)).setText("Cecil");
        shadowOf(add).clickMenuItem(R.id.action_save);
        // The screen restarts, then takes the add screen's result, then resumes, so the result is
        // in place before onResume.
        main.restart();
        shadowOf(main.get()).receiveResult(addIntent.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        main.resume();
        idle();
        assertEquals("Cecil", main.get().getSupportActionBar().getTitle());
        ref(live).setValue(new FireUsersDataTemperature(new TemperatureModel(0, 0, 3000, 39.1, "", false, 3000, "", 0, 0, "", "")));
        idle();
        assertEquals(Collections.emptyList(), readings(person("Cecil")));

        // sign out
        main.get().findViewById(R.id.nav_header).performClick();
        login = start(shadowOf(main.get()).getNextStartedActivityForResult().intent);
        login.findViewById(R.id.sign_out).performClick();
        idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(View.VISIBLE, login.findViewById(R.id.logged_out_layout).getVisibility());
        assertTrue(LoginActivity.isSynchroNeeded(app));
    }

    @Test
    public void synchronizesOnStartWhenDue() throws Exception {
        // Sync on start is on, and the user is signed in directly with a credential before the
        // launcher runs.
        setPreference(R.string.pref_sync_on_start_key, true);
        benOnTheServer();
        // signed in at an earlier start
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(idToken("uid-a", "Alice"), null));
        idle();

        Activity start = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The launcher routes after its 1000 ms delay; here it starts login with the sync action,
        // and login downloads the server's reading and then starts MainActivity.
        idleFor(1000);
        Intent synchro = shadowOf(start).getNextStartedActivity();
        assertEquals(LoginActivity.ACTION_SYNCHRO_NOW, synchro.getAction());
        LoginActivity login = start(synchro);
        assertEquals(Arrays.asList(37.2), readings(person("Ben")));
        assertFalse(LoginActivity.isSynchroNeeded(app));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** Signed in with live sync, a person not uploaded yet (no key) opens without a read of the server. */
    @Test
    public void liveSyncLeavesAPersonWithoutKey() throws Exception {
        // The local person has no key; opening the main screen must keep it current and must not
        // pull the server's person in, so the local count stays 1.
        setPreference(R.string.pref_sync_live_key, true);
        ownPremium();
        addPerson("Anna");
        benOnTheServer();
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(idToken("uid-a", "Alice"), null));
        idle();
        assertEquals("Anna", mainScreen().get().getSupportActionBar().getTitle());
        assertEquals(1, PersonTable.getPersons(db(), true, null).size());
    }

    /** Taps a row of the bottom sheet that is showing. */
    private static void tapSheetItem(int position) {
        // Idling first lets the bottom sheet lay out its rows before one is looked up by position.
        idle();
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        View item = items.getChildAt(position);
        // The centre is in the RecyclerView's coordinates, since a child's getX and getY are
        // relative to its parent.
        float x = item.getX() + item.getWidth() / 2f;
        float y = item.getY() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A DOWN and then an UP 50 ms later at the same point make a tap that the list's touch
        // handling sees.
        items.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        items.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The user opens friends from the login screen, signed in as the given user. */
    private FriendsActivity friendsAs(String uid, String name) throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent(app, LoginActivity.class));
        // Any signed-in user is signed out first, so that signIn switches accounts when one test
        // plays both friends.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            login.findViewById(R.id.sign_out).performClick();
            idle();
        }
        signIn(login, uid, name);
        login.findViewById(R.id.friends).performClick();
        // The friends button starts the friends screen, and next(login) returns that started
        // activity.
        return next(login);
    }

    private static View row(FriendsActivity friends, int position) {
        RecyclerView list = friends.findViewById(R.id.friends_list);
        // Measuring and laying out at a fixed 1000 by 2000 makes the RecyclerView create its row
        // views, so getChildAt can reach them.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(position);
    }

    private static void answer(String text) {
        // Fills the latest dialog's input field and presses OK, then idles so the write reaches
        // the database.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void enterCode(FriendsActivity friends, String code) {
        // The friends button opens a sheet whose second row asks for a code; the first row starts
        // the invite screen.
        friends.findViewById(R.id.fab_friends).performClick();
        tapSheetItem(1);
        answer(code);
    }

    @Test
    public void invitesByCodeAndSharesWithTheFriend() throws Exception {
        // Alice invites Bob
        FriendsActivity alice = friendsAs("uid-a", "Alice");
        alice.findViewById(R.id.fab_friends).performClick();
        tapSheetItem(0);
        // Built through a controller so the same invite screen can be recreated below.
        ActivityController<FriendInviteActivity> inviteScreen = Robolectric.buildActivity(FriendInviteActivity.class,
                shadowOf(alice).getNextStartedActivityForResult().intent).setup();
        FriendInviteActivity invite = inviteScreen.get();
        ((EditText) invite.findViewById(R.id.friends_name)).setText("Bob");
        invite.findViewById(R.id.generate_code).performClick();
        idle();
        String code = ((TextView) invite.findViewById(R.id.invitation_code)).getText().toString();
        // A code is eight digits, and the invite is stored at invites/<code> with the inviter's
        // uid as sharesUID.
        assertTrue(code.matches("\\d{8}"));
        // the code stays shown when the screen is recreated, as on rotation
        invite = inviteScreen.recreate().get();
        idle();
        assertEquals(code, ((TextView) invite.findViewById(R.id.invitation_code)).getText().toString());
        assertEquals("uid-a", read("invites/" + code + "/sharesUID"));
        invite.findViewById(R.id.send_code).performClick();
        // Send code starts a chooser whose inner intent shares plain text containing the code.
        Intent share = shadowOf(invite).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(code));

        // Bob enters the code
        FriendsActivity bob = friendsAs("uid-b", "Bob");
        // Entering the code uses the invite up and creates exactly one friends entry for the
        // second user, with friendsAccess false, meaning no write yet.
        enterCode(bob, code);
        assertNull("the invite is used up", read("invites/" + code));
        Map<?, ?> friends = (Map<?, ?>) read("friends");
        assertEquals(1, friends.size());
        String key = (String) friends.keySet().iterator().next();
        assertEquals("uid-b", read("friends/" + key + "/friendsUID"));
        assertEquals(Boolean.FALSE, read("friendsAccess/uid-a/uid-b"));
        assertEquals("Alice", ((TextView) row(bob, 0).findViewById(R.id.name)).getText().toString());
        // Bob syncs Alice's persons and renames her
        ((CompoundButton) row(bob, 0).findViewById(R.id.enable_sync)).setChecked(true);
        idle();
        assertEquals(1L, read("friends/" + key + "/friendsSynchro"));
        row(bob, 0).findViewById(R.id.main_layout).performClick();
        answer("Mum");
        assertEquals("Mum", read("friends/" + key + "/sharesName"));

        // Alice lets Bob write, then ends the sharing
        alice = friendsAs("uid-a", "Alice");
        assertEquals("Bob", ((TextView) row(alice, 0).findViewById(R.id.name)).getText().toString());
        ((CompoundButton) row(alice, 0).findViewById(R.id.enable_write)).setChecked(true);
        idle();
        assertEquals(1L, read("friends/" + key + "/writeEnabled"));
        assertEquals(Boolean.TRUE, read("friendsAccess/uid-a/uid-b"));
        // Deleting with confirmation removes both the friends entry and the access flag, so both
        // nodes read as null.
        row(alice, 0).findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(read("friends"));
        assertNull("Bob's access ends with the sharing", read("friendsAccess"));
    }

    // ---- the rules sync merging rests on ----

    private long localPerson(String name, String key, long lastUpdate, String fromKey, int writeEnabled) {
        // An empty fromKey makes the person the user's own; otherwise it is shared from that uid
        // with the given write flag.
        return PersonTable.insertPerson(db(), new PersonModel(0, true, name, 0, key, false, 0, 0, "1", fromKey.isEmpty(), fromKey, "", writeEnabled), lastUpdate);
    }

    private void localReading(long personId, String key, long lastUpdate, double temperature, boolean deleted) {
        // The reading is inserted with the given key, deleted flag and lastUpdate, which sync
        // compares with the server's.
        new TemperatureTable().insert(db(), new TemperatureModel(0, personId, 100, temperature, key, deleted, lastUpdate, "", 0, 0, "", ""));
    }

    private static void remotePerson(String uid, String key, String name, long lastUpdate, boolean deleted) {
        // Writes a remote person with its name, deleted flag and lastUpdate under the given uid
        // and key.
        ref("usersData/" + uid + "/persons/" + key).setValue(new FireUsersDataPerson(
                new PersonModel(0, true, name, 0, "", deleted, lastUpdate, 0, "1", true, "", "", 0)));
    }

    private static void remoteReading(String uid, String personKey, String key, long lastUpdate, double temperature, boolean deleted) {
        ref("usersData/" + uid + "/persons/" + personKey + "/temperatures/" + key).setValue(new FireUsersDataTemperature(
                new TemperatureModel(0, 0, 100, temperature, "", deleted, lastUpdate, "", 0, 0, "", "")));
    }

    /** A user who signed in earlier presses "synchronize now". */
    private void synchronizeNowAs(String uid) throws Exception {
        // Signs in with the uid also used as the name, then presses sync now; the login screen
        // must finish, or sync did not complete.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(idToken(uid, uid), null));
        idle();
        LoginActivity login = start(LoginActivity.class, new Intent(app, LoginActivity.class));
        login.findViewById(R.id.synchronize_now).performClick();
        idle();
        assertTrue(login.isFinishing());
    }

    private List<Double> allLocalReadings(long personId) {
        List<Double> values = new ArrayList<>();
        for (TemperatureModel t : new TemperatureTable().getItems(db(), personId, true, true, -1)) values.add(t.getTemperature());
        // Sorted because the table's order is not what the merge test checks.
        Collections.sort(values);
        return values;
    }

    private static List<Double> sorted(List<Double> values) {
        // Sorts in place and returns the same list.
        Collections.sort(values);
        return values;
    }

    @Test
    public void syncKeepsTheNewerSideAndCarriesDeletionsBothWays() throws Exception {
        onWifi();
        // The person is older locally (1000) than on the server (2000), so the server's name "Anna
        // Maria" must win.
        long anna = localPerson("Anna", "-anna", 1000, "", 0);
        remotePerson("uid-a", "-anna", "Anna Maria", 2000, false);
        // Server newer (2000 vs 1000), so 38.0 replaces the local 37.0 on both sides.
        remoteReading("uid-a", "-anna", "-server-newer", 2000, 38.0, false);
        localReading(anna, "-server-newer", 1000, 37.0, false);
        // Phone newer (2000 vs 1000), so 39.5 replaces the server's 37.5.
        remoteReading("uid-a", "-anna", "-phone-newer", 1000, 37.5, false);
        localReading(anna, "-phone-newer", 2000, 39.5, false);
        // The local deletion at 2000 is newer than the server's live copy at 1000, so the reading
        // disappears on both sides.
        remoteReading("uid-a", "-anna", "-deleted-on-phone", 1000, 36.6, false);
        localReading(anna, "-deleted-on-phone", 2000, 36.6, true);
        // A keyed local reading with no server copy counts as deleted on the server and must not
        // come back.
        localReading(anna, "-deleted-on-server", 1000, 36.7, false);
        // A reading deleted on the server and never local must not be downloaded.
        remoteReading("uid-a", "-anna", "-deleted-before", 1000, 36.8, true);
        // A reading with no key has never been uploaded, so sync must upload 40.1.
        localReading(anna, "", 3000, 40.1, false);
        // a medication added and deleted on the phone before any sync
        new CureTable().insert(db(), new CureModel(0, anna, 100, "", true, 3000, "", "Syrup", "", 1));
        // A person deleted on the server at 2000, after the local copy at 1000, must vanish
        // locally and leave no remote node.
        long gone = localPerson("Gone", "-gone", 1000, "", 0);
        remotePerson("uid-a", "-gone", "Gone", 2000, true);

        synchronizeNowAs("uid-a");
        assertEquals("Anna Maria", PersonTable.getPerson(db(), anna).getName());
        // Both sides end as 38.0, 39.5 and 40.1.
        assertEquals(Arrays.asList(38.0, 39.5, 40.1), allLocalReadings(anna));
        assertEquals(Arrays.asList(38.0, 39.5, 40.1), sorted(remoteReadings("usersData/uid-a/persons/-anna/temperatures")));
        // The medication deleted before any sync must be neither uploaded nor kept locally.
        assertNull(read("usersData/uid-a/persons/-anna/cures"));
        assertTrue(new CureTable().getItems(db(), anna, true, true, -1).isEmpty());
        assertNull(PersonTable.getPerson(db(), gone));
        assertNull(read("usersData/uid-a/persons/-gone"));
    }

    /** Bob shares Alice's Anna (reading -r1) and syncs her persons; the write flag is Alice's to give. */
    private void aliceSharesAnnaWithBob(int writeEnabled) {
        // The fifth argument 1 turns on the friend's syncing of the shared persons; writeEnabled
        // decides whether edits go back.
        ref("friends/-f1").setValue(new FireFriendModel("uid-a", "Alice", "uid-b", "Bob", 1, writeEnabled, null));
        remotePerson("uid-a", "-anna", "Anna", 1000, false);
        remoteReading("uid-a", "-anna", "-r1", 1000, 38.0, false);
        ref("lastUpdates/uid-a/persons/-anna/lastUpdate").setValue(1000L);
        idle();
    }

    @Test
    public void sharedPersonsAreWrittenBackOnlyWithTheWriteFlag() throws Exception {
        onWifi();
        aliceSharesAnnaWithBob(0);
        synchronizeNowAs("uid-b");
        PersonModel anna = person("Anna");
        assertFalse(anna.isMy());
        assertEquals("uid-a", anna.getFromKey());
        assertEquals(0, anna.getFromWriteEnabled());
        TemperatureModel reading = new TemperatureTable().getItems(db(), anna.getId(), false, true, -1).get(0);
        reading.setTemperature(38.4);
        new TemperatureTable().update(db(), reading);

        // The server still has 38.0 and the phone keeps its edited 38.4; the server's unchanged
        // reading must not overwrite it.
        synchronizeNowAs("uid-b");
        assertEquals(Arrays.asList(38.0), remoteReadings("usersData/uid-a/persons/-anna/temperatures"));
        assertEquals(Arrays.asList(38.4), readings(person("Anna")));

        ref("friends/-f1/writeEnabled").setValue(1);
        synchronizeNowAs("uid-b");
        assertEquals(1, person("Anna").getFromWriteEnabled());
        assertEquals(Arrays.asList(38.4), remoteReadings("usersData/uid-a/persons/-anna/temperatures"));
    }

    @Test
    public void syncOnStartKeepsTheSharedPersonsOfAFriendWithoutNews() throws Exception {
        onWifi();
        aliceSharesAnnaWithBob(0);
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(idToken("uid-b", "Bob"), null));
        // Starting login directly with the sync action is the same entry point the launcher uses
        // when sync on start is due.
        Intent onStart = new Intent(app, LoginActivity.class).setAction(LoginActivity.ACTION_SYNCHRO_NOW);
        start(onStart);
        assertEquals(Arrays.asList(38.0), readings(person("Anna")));
        // the next start finds nothing new at Alice's
        start(onStart);
        assertEquals(Arrays.asList(38.0), readings(person("Anna")));
    }

    @Test
    public void inviteCodesAreRefusedWhenOwnUnknownOrAlreadyAFriend() throws Exception {
        ref("invites/11111111").setValue(new FireInviteModel("uid-a", "Alice", "Bob", "11111111"));
        ref("invites/22222222").setValue(new FireInviteModel("uid-a", "Alice", "Bobby", "22222222"));
        ref("friends/-f1").setValue(new FireFriendModel("uid-a", "Alice", "uid-b", "Bob", 0, 0, null));
        idle();
        enterCode(friendsAs("uid-a", "Alice"), "11111111");
        assertEquals(app.getString(R.string.friends_code_myown), ShadowToast.getTextOfLatestToast());
        FriendsActivity bob = friendsAs("uid-b", "Bob");
        enterCode(bob, "99999999");
        assertEquals(app.getString(R.string.friends_code_doesnotexists), ShadowToast.getTextOfLatestToast());
        enterCode(bob, "22222222");
        assertEquals(app.getString(R.string.friends_code_sameuser), ShadowToast.getTextOfLatestToast());
        // The refusals create no friends entry and do not use up the refused invite.
        assertEquals(1, ((Map<?, ?>) read("friends")).size());
        assertNotNull(read("invites/11111111"));
    }
}
