/*
 * Lists the user's friends and lets them invite someone or redeem an invitation code. When the
 * auth listener runs with a signed-in user, readFriends empties the shared list and chains three
 * reads in order (friends, shares, then the user's own pending invites), each appending to
 * addFireFriendModels before calling the next, and finishFireDataReading hands the collected list
 * to the adapter. An error at any stage shows a toast and still finishes with what was collected.
 * Redeeming a code looks up the invite, turns it into a friend entry, stores it and then deletes
 * the invite.
 */
package cz.belralix.teplutkomer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cz.belralix.teplutkomer.FabActionBottomSheetDialog;
import cz.belralix.teplutkomer.FabActionItem;
import cz.belralix.teplutkomer.FireFriendAdapter;
import cz.belralix.teplutkomer.R;
import cz.belralix.teplutkomer.db.FirebaseFriends;
import cz.belralix.teplutkomer.db.FirebaseInvites;
import cz.belralix.teplutkomer.model.FireFriendModel;
import cz.belralix.teplutkomer.model.FireInviteModel;

import java.util.ArrayList;

public class FriendsActivity extends BaseFireActivity {
    /**
     * Request code used when opening the invite screen for a result.
     */
    private static final int RESULT_INVITE_FRIEND = 1;

    private LinearLayout errorsLayout;
    private TextView notLogged;
    private TextView friendsEmpty;
    private RecyclerView friendsList;

    private FireFriendAdapter fireFriendAdapter;

    /**
     * Collects the results of the chained reads; the same list is given to the adapter at
     * construction and again through setItems.
     */
    private final ArrayList<FireFriendModel> addFireFriendModels = new ArrayList<>();

    //------------------------------------------------------
    // ↓↓↓ Firebase friends & shared invitation ↓↓↓
    //------------------------------------------------------
    private void checkInvitationCode(final String invitationCode) {

        FirebaseInvites.findInviteCode(invitationCode, new FirebaseInvites.OnReadListener() {
            @Override
            public void onError(String firebaseError) {
                Toast.makeText(FriendsActivity.this, getString(R.string.firebase_error, firebaseError), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(ArrayList<FireInviteModel> fireInviteModelArrayList) {
                // An empty result means no stored invite has this code; otherwise only the first
                // match is used.
                if (fireInviteModelArrayList.size() == 0){
                    Toast.makeText(FriendsActivity.this, R.string.friends_code_doesnotexists, Toast.LENGTH_LONG).show();
                } else {
                    FireInviteModel fireInviteModel = fireInviteModelArrayList.get(0);
                    // Redeeming one's own invite is refused by comparing the sharer's uid with the
                    // current user's.
                    if (fireInviteModel.getSharesUID().equals(firebaseUser.getUid())){
                        Toast.makeText(FriendsActivity.this, R.string.friends_code_myown, Toast.LENGTH_LONG).show();
                    } else {
                        // The entry takes the sharer's uid and name, the current user's uid and
                        // the name the sharer gave the friend, with two zero values and an empty
                        // code, while pending invites in readMyInvites carry their code.
                        final FireFriendModel fireFriendModel = new FireFriendModel(
                            fireInviteModel.getSharesUID(),
                            fireInviteModel.getSharesName(),
                            firebaseUser.getUid(),
                            fireInviteModel.getFriendsName(),
                            0, 0, "");
                        // Whether this is a duplicate is decided by FireFriendAdapter.contains; a
                        // match only shows a toast and nothing is stored.
                        if (fireFriendAdapter.contains(fireFriendModel)){
                            Toast.makeText(FriendsActivity.this, R.string.friends_code_sameuser, Toast.LENGTH_LONG).show();
                        } else {
                            // add to friends
                            FirebaseFriends.insert(fireFriendModel, new FirebaseFriends.OnInsertListener() {
                                @Override
                                public void onError(String firebaseError) {
                                    Toast.makeText(FriendsActivity.this, getString(R.string.firebase_error, firebaseError), Toast.LENGTH_LONG).show();
                                }

                                @Override
                                public void onSuccess(String newFriendKey) {
                                    // The key returned by the insert is set before the entry joins
                                    // the adapter, then the list and the empty state are redrawn.
                                    fireFriendModel.setKey(newFriendKey);
                                    fireFriendAdapter.add(fireFriendModel);
                                    fireFriendAdapter.notifyDataSetChanged();
                                    updateUI();
                                    // delete code, once it has made the friend; a failed insert
                                    // leaves it for another try
                                    FirebaseInvites.delete(invitationCode, null);
                                }
                            });
                        }
                    }
                }
            }

        });
    }

    /**
     * Ends every read path, successful or failed, by passing the collected list to the adapter,
     * redrawing and closing the progress dialog opened in readFriends.
     */
    private void finishFireDataReading() {
        fireFriendAdapter.setItems(addFireFriendModels);
        fireFriendAdapter.notifyDataSetChanged();
        updateUI();
        dismissProgressDialog();
    }

    private void initRecyclerView() {
        friendsList = findViewById(R.id.friends_list);

        fireFriendAdapter = new FireFriendAdapter(FriendsActivity.this, addFireFriendModels) {
        };

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        friendsList.setLayoutManager(linearLayoutManager);
        friendsList.setItemAnimator(new DefaultItemAnimator());
        friendsList.setAdapter(fireFriendAdapter);
    }

    private void initUI() {
        errorsLayout = findViewById(R.id.errors_layout);
        notLogged = findViewById(R.id.not_logged);
        friendsEmpty = findViewById(R.id.friends_empty);

        initRecyclerView();

        FloatingActionButton fab = findViewById(R.id.fab_friends);
        fab.setOnClickListener(view -> {
            showFabActionBottomSheet();
        });
    }

    /**
     * Both the collected list and the adapter are emptied before the first read, so a repeated
     * auth callback does not append to old entries.
     */
    private void readFriends() {
        showProgressDialog(getString(R.string.please_wait));

        addFireFriendModels.clear();
        fireFriendAdapter.clear();
        fireFriendAdapter.notifyDataSetChanged();

        readFriends1();
    }

    private void readFriends1(){
        // First read: friend entries for the user's uid, appended before readFriends2 is called;
        // an error stops the chain here.
        FirebaseFriends.readFriends(firebaseUser.getUid(), new FirebaseFriends.OnReadListener() {
            @Override
            public void onError(String firebaseError) {
                showFirebaseError(firebaseError);
            }

            @Override
            public void onSuccess(ArrayList<FireFriendModel> fireFriendModelArrayList) {
                addFireFriendModels.addAll(fireFriendModelArrayList);
                readFriends2();
            }
        });
    }

    private void readFriends2(){
        // Second read: shares for the same uid, appended before the pending invites are read.
        FirebaseFriends.readShares(firebaseUser.getUid(), new FirebaseFriends.OnReadListener() {
            @Override
            public void onError(String firebaseError) {
                showFirebaseError(firebaseError);
            }

            @Override
            public void onSuccess(ArrayList<FireFriendModel> fireFriendModelArrayList) {
                addFireFriendModels.addAll(fireFriendModelArrayList);
                readMyInvites();
            }
        });
    }

    private void readMyInvites(){
        FirebaseInvites.readInvites(firebaseUser.getUid(), new FirebaseInvites.OnReadListener() {
            @Override
            public void onError(String firebaseError) {
                showFirebaseError(firebaseError);
            }

            @Override
            public void onSuccess(ArrayList<FireInviteModel> fireInviteModelArrayList) {
                // Each pending invite becomes an entry with an empty second uid and its invite
                // code set.
                for (FireInviteModel fireInviteModel : fireInviteModelArrayList) {
                    FireFriendModel fireFriendModel = new FireFriendModel(
                            fireInviteModel.getSharesUID(),
                            fireInviteModel.getSharesName(),
                            "",
                            fireInviteModel.getFriendsName(),
                            0, 0,
                            fireInviteModel.getCode());
                    addFireFriendModels.add(fireFriendModel);
                }

                finishFireDataReading();
            }
        });
    }

    //------------------------------------------------------
    // ↓↓↓ UI related methods ↓↓↓
    //------------------------------------------------------

    private void setupToolbar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.login_friends);
        }
    }

    /**
     * Still finishes the read, so the progress dialog closes and the list shows whatever was read
     * before the failure.
     */
    private void showFirebaseError(String firError) {
        Toast.makeText(FriendsActivity.this, getString(R.string.firebase_error, firError), Toast.LENGTH_LONG).show();
        finishFireDataReading();
    }

    // set visibility of shared UI elements
    private void updateUI() {
        // Signed out shows the not-logged message, signed in with no items shows the empty
        // message, and otherwise only the list shows; the early return keeps the list visible
        // while both other cases hide it below.
        if (firebaseUser == null){
            errorsLayout.setVisibility(View.VISIBLE);
            notLogged.setVisibility(View.VISIBLE);
            friendsEmpty.setVisibility(View.GONE);
        } else {
            if (fireFriendAdapter.getItemCount() == 0){
                errorsLayout.setVisibility(View.VISIBLE);
                notLogged.setVisibility(View.GONE);
                friendsEmpty.setVisibility(View.VISIBLE);
            } else {
                errorsLayout.setVisibility(View.GONE);
                notLogged.setVisibility(View.GONE);
                friendsEmpty.setVisibility(View.GONE);
                friendsList.setVisibility(View.VISIBLE);
                return;
            }
        }
        friendsList.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends);
        setupToolbar();
        initUI();
        // Draws the initial state before any user is known.
        updateUI();

        setAuthListener(fireBaseAuth -> {
            // Each auth callback redraws and, when signed in, rereads everything from scratch.
            updateUI();
            if (firebaseUser != null){
                readFriends();
            }
        });
    }

    /** Prepare items for action bottom sheet displayed by FAB click **/
    public void showFabActionBottomSheet(){
        // Two bottom-sheet actions: opening the invite screen for a result, and a dialog for
        // typing a received code.
        ArrayList<FabActionItem> fabActionItems = new ArrayList<>();
        fabActionItems.add(new FabActionItem(
                R.string.friends_invite_friend,
                R.drawable.ic_fab_invite_friend,
                () -> {
                    // invite someone, generate code, given to the user & show in UI
                    Intent intent = new Intent(FriendsActivity.this, FriendInviteActivity.class);
                    startActivityForResult(intent, RESULT_INVITE_FRIEND);
                }
        ));
        fabActionItems.add(new FabActionItem(
                R.string.friends_enter_code,
                R.drawable.ic_fab_enter_code,
                () -> {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(R.string.friends_enter_code);
                    ViewGroup viewGroup = findViewById(android.R.id.content);
                    // Inflated against the content root's first child without attaching, so layout
                    // params resolve while the dialog owns the view.
                    View dialogView = LayoutInflater.from(this).inflate(R.layout.text_input_invite_code, (ViewGroup) viewGroup.getChildAt(0), false);
                    final EditText editText = dialogView.findViewById(R.id.input);
                    builder.setView(dialogView);
                    // OK closes the dialog and passes the typed text unchanged to
                    // checkInvitationCode; cancel only dismisses.
                    builder.setPositiveButton(android.R.string.ok, (dialog, id) -> {
                        dialog.dismiss();
                        checkInvitationCode(editText.getText().toString());
                    });
                    builder.setNegativeButton(android.R.string.cancel, (di, i) -> di.cancel());
                    AlertDialog alertDialog = builder.create();
                    // The window may be null, so the keyboard request is guarded; when set, the
                    // keyboard opens with the dialog.
                    if (alertDialog.getWindow() != null) {
                        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    }
                    alertDialog.show();
                }
        ));

        FabActionBottomSheetDialog actionBottomSheetDialog = new FabActionBottomSheetDialog(this);
        actionBottomSheetDialog.setFabActionItems(fabActionItems);
        actionBottomSheetDialog.show();
    }
}
