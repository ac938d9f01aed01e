/*
 * Runs a two-step invitation flow for a signed-in user: first a friend's name is entered, then a
 * generated eight-digit code is shown that can be shared, cancelled or accepted.
 * generateInvitationCode checks a random code against stored invitations, retries on a clash, and
 * stores a new invite under that code; within the flow, only a successful store moves the screen
 * to the code step. isFirstStep and code carry the step across recreation through the saved
 * instance state, and updateUI turns them and the current user into which layouts are visible.
 */
package cz.belralix.teplutkomer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.ShareCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseUser;

import cz.belralix.teplutkomer.R;
import cz.belralix.teplutkomer.db.FirebaseInvites;
import cz.belralix.teplutkomer.model.FireInviteModel;

import java.security.SecureRandom;
import java.util.ArrayList;

public class FriendInviteActivity extends BaseFireActivity {
    /**
     * Bundle keys shared by onSaveInstanceState and onCreate so the step and the code survive
     * recreation.
     */
    private static final String KEY_IS_FIRST_STEP = "isFirstStep";
    private static final String KEY_CODE = "code";

    private LinearLayout errorsLayout;
    private TextView notLogged;
    private LinearLayout nameLayout;
    private TextInputEditText friendsName;
    private TextInputLayout friendsNameLayout;
    private LinearLayout codeLayout;
    private TextView invitationCode;

    private FirebaseUser firebaseUser;

    /**
     * Set false after an invite is stored and true again after it is deleted.
     */
    private boolean isFirstStep;        // insert name
    /**
     * Counts code clashes and is reset only when an invitation is cancelled, so clashes from
     * earlier attempts on the same screen still count.
     */
    private int codeCounter = 0;
    /**
     * Null after a cancel, and an empty string after a recreation with no code saved.
     */
    private String code;       // way to found invitation in db

    /**
     * Returns false and marks the name field with an error when its text is null, empty or only
     * whitespace; otherwise it clears any earlier error and returns true.
     */
    private boolean checkForm() {
        boolean bRet = true;
        if ((friendsName.getText() == null) || (friendsName.getText().toString().trim().isEmpty())) {
            friendsNameLayout.setError(getString(R.string.must_be_filled_in));
            bRet = false;
        } else {
            friendsNameLayout.setError(null);
        }
        return bRet;
    }

    //------------------------------------------------------
    // ↓↓↓ Firebase invitations ↓↓↓
    //------------------------------------------------------
    private void generateInvitationCode() {
        // random 8-digit code
        final String fcode = String.valueOf(new SecureRandom().nextInt(89988999) + 10001000);
        // The callbacks below use fcode, the code they checked; the field takes it once stored.

        FirebaseInvites.findInviteCode(fcode, new FirebaseInvites.OnReadListener() {
            @Override
            public void onError(String firebaseError) {
                Toast.makeText(FriendInviteActivity.this, getString(R.string.firebase_error, firebaseError), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(ArrayList<FireInviteModel> fireInviteModelArrayList) {
                // The code checked here is nextInt(89988999) + 10001000, so 0..89988998 becomes
                // 10001000..99989998 and always has eight digits; any match in the result counts
                // as a clash.
                int foundKeys = fireInviteModelArrayList.size();
                if (foundKeys > 0) {
                    // this key already exists
                    if (codeCounter++ < 5) {
                        // Retries with a new code; the post-increment test lets counter values 0
                        // to 4 through, so five retries happen and a sixth clash ends with the
                        // generic error toast.
                        generateInvitationCode();
                    } else {
                        // very low probability
                        Toast.makeText(FriendInviteActivity.this, getString(R.string.firebase_error, ""), Toast.LENGTH_LONG).show();
                    }
                } else {
                    // code is free to use. create new invite
                    String lFriendsName = (friendsName.getText() == null)? "" : friendsName.getText().toString().trim();
                    // This path is reachable only from the name step, which updateUI shows only
                    // for a signed-in user, the same user the auth listener stores in
                    // firebaseUser.
                    FireInviteModel fireInviteModel = new FireInviteModel(
                            firebaseUser.getUid(),
                            firebaseUser.getDisplayName(),
                            lFriendsName,
                            fcode
                    );
                    // The invite is stored under the same code the lookup just checked.
                    FirebaseInvites.insert(fcode, fireInviteModel, new FirebaseInvites.OnCompleteListener() {
                        @Override
                        public void onError(String firebaseError) {
                            Toast.makeText(FriendInviteActivity.this, getString(R.string.firebase_error, firebaseError), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onSuccess() {
                            // The code becomes the screen's current code only after the store
                            // succeeds, and the view then switches to the share step.
                            code = fcode;
                            invitationCode.setText(code);
                            isFirstStep = false;
                            updateUI(firebaseUser);
                        }
                    });
                }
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
            actionBar.setTitle(R.string.friends_invite_friend);
        }
    }

    /** code layout initialisation **/
    private void initCodeLayoutViews() {
        codeLayout = findViewById(R.id.code_layout);
        invitationCode = findViewById(R.id.invitation_code);
        // refilled after a recreation, which keeps the code but not the text
        invitationCode.setText(code);

        // share code
        findViewById(R.id.send_code).setOnClickListener(view -> {
            // The share text embeds the code read at click time, so it matches the invite
            // currently shown.
            ShareCompat.IntentBuilder
                    .from(FriendInviteActivity.this)
                    .setText(getString(R.string.send_code_body, code))
                    .setSubject(getString(R.string.send_code_subject))
                    .setType("text/plain")
                    .setChooserTitle(getString(R.string.btn_send_code)).startChooser();
        });
        // delete invitation
        findViewById(R.id.cancel_invitation).setOnClickListener(view -> {
            // On success the clash counter and code are cleared and the screen returns to the name
            // step; a failure leaves the invite and the code step as they were.
            FirebaseInvites.delete(code, new FirebaseInvites.OnCompleteListener() {
                @Override
                public void onError(String firebaseError) {
                    Toast.makeText(FriendInviteActivity.this, getString(R.string.firebase_error, firebaseError), Toast.LENGTH_LONG).show();
                }

                @Override
                public void onSuccess() {
                    codeCounter = 0;
                    code = null;
                    isFirstStep = true;
                    updateUI(firebaseUser);
                }
            });
        });

        findViewById(R.id.done).setOnClickListener(view -> {
            // Returns OK with an empty intent and closes the screen; the stored invite is left in
            // place.
            setResult(RESULT_OK, new Intent());
            finish();
        });
    }

    /** name layout initialisation **/
    private void initNameLayoutViews() {
        nameLayout = findViewById(R.id.name_layout);

        friendsNameLayout = findViewById(R.id.friends_name_layout);
        friendsNameLayout.setError(null);

        friendsName = findViewById(R.id.friends_name);
        requestFocusAndOpenSoftInputDelayed(friendsName); // open keyboard

        findViewById(R.id.generate_code).setOnClickListener(view -> {
            // Each click that passes checkForm starts a new lookup.
            if (checkForm()) {
                generateInvitationCode();
            }
        });
    }

    private void initUI() {
        errorsLayout = findViewById(R.id.errors_layout);
        notLogged = findViewById(R.id.not_logged);

        initNameLayoutViews();
        initCodeLayoutViews();
    }

    /**
     * Signed out shows the not-logged error and hides both steps; signed in shows the name or the
     * code step by isFirstStep, the early return keeping the code layout visible in the second
     * case.
     */
    private void updateUI(final FirebaseUser fireUser) {
        if (fireUser == null) {
            errorsLayout.setVisibility(View.VISIBLE);
            notLogged.setVisibility(View.VISIBLE);

            nameLayout.setVisibility(View.GONE);
        } else {
            errorsLayout.setVisibility(View.GONE);
            notLogged.setVisibility(View.GONE);
            if (isFirstStep) {
                nameLayout.setVisibility(View.VISIBLE);
            } else {
                nameLayout.setVisibility(View.GONE);
                codeLayout.setVisibility(View.VISIBLE);
                return;
            }
        }
        codeLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_invite);
        setupToolbar();

        if (savedInstanceState != null) {
            // A missing step value defaults to the name step.
            isFirstStep = savedInstanceState.getBoolean(KEY_IS_FIRST_STEP, true);
            code = savedInstanceState.getString(KEY_CODE, "");
        } else {
            isFirstStep =true;
        }
        initUI();
        // Starts in the signed-out layout until the auth listener supplies a user.
        updateUI(null);

        setAuthListener(fireBaseAuth -> {
            FirebaseUser tmpUser = fireBaseAuth.getCurrentUser();
            firebaseUser = tmpUser;
            updateUI(tmpUser);
        });
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_IS_FIRST_STEP, isFirstStep);
        // Saved only when set, so after a cancel the restore falls back to an empty string.
        if (code != null) outState.putString(KEY_CODE, code);
    }
}
