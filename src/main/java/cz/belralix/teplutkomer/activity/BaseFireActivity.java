package cz.belralix.teplutkomer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

import cz.belralix.teplutkomer.FirebaseUserInfo;
import cz.belralix.teplutkomer.R;
import cz.belralix.teplutkomer.db.FirebaseUsers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Universal activity to do complicated things from BaseActivity and interact with Firebase
 */

public abstract class BaseFireActivity extends BaseActivity {
    // constant to identify sign in intent result
    private static final int RC_SIGN_IN = 5001;

    private FirebaseAuth mAuth;
    /**
     * Null until an auth state listener call after onStart sets it; refreshed on each auth change.
     */
    protected FirebaseUser firebaseUser;
    private FirebaseAuth.AuthStateListener mAuthStateListener;
    private FirebaseAuth.AuthStateListener clientAuthStateListener;
    private GoogleSignInClient mGoogleSignInClient;

    /**
     * Saves the user info in background
     */
    private class SaveUserInfo implements Runnable {

        /**
         * The user captured at sign-in, so the background run does not depend on the activity
         * field changing meanwhile.
         */
        private final FirebaseUser firebaseUser;

        private SaveUserInfo(@NonNull FirebaseUser firebaseUser) {
            this.firebaseUser = firebaseUser;
        }

        @Override
        public void run() {
            FirebaseUserInfo userInfo = new FirebaseUserInfo(BaseFireActivity.this);
            userInfo.saveUserInfo(firebaseUser);
        }
    }

    /**
     * Both outcomes only show a toast. On success, the user is stored in the database and the info
     * is saved off the UI thread.
     */
    private void finishSignIn(@NonNull Task<?> task) {
        if (task.isSuccessful()) {
            FirebaseUser firebaseUser = mAuth.getCurrentUser();
            Toast.makeText(BaseFireActivity.this, R.string.login_auth_success, Toast.LENGTH_SHORT).show();

            // store the user to the database
            FirebaseUsers.saveNewUserFirebase(firebaseUser);

            // save user info on separate thread
            ExecutorService executorService = Executors.newFixedThreadPool(5);
            executorService.submit(new SaveUserInfo(firebaseUser));
            // the pool's thread ends once the task is done
            executorService.shutdown();
        } else {
            Toast.makeText(BaseFireActivity.this, R.string.login_auth_error, Toast.LENGTH_SHORT).show();
        }
    }

    private void firebaseAuthWithGoogle(@NonNull GoogleSignInAccount acct) {
        // sign in to Firebase with the Google account token
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);

        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, this::finishSignIn);
    }

    public FirebaseUser getFirebaseUser() {
        return (firebaseUser);
    }

    protected String getMyUID() {
        // An empty string when signed out. Callers test isEmpty instead of null.
        return firebaseUser == null ? "" : firebaseUser.getUid();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are left to super only.
        if (requestCode == RC_SIGN_IN) {
            // read the Google sign in result from the intent
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount googleAccount = task.getResult(ApiException.class);
                if (googleAccount == null) {
                    Toast.makeText(BaseFireActivity.this, R.string.login_auth_error, Toast.LENGTH_SHORT).show();
                } else {
                    firebaseAuthWithGoogle(googleAccount);
                }
            } catch (ApiException e) {
                Toast.makeText(BaseFireActivity.this, R.string.login_auth_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize Firebase Auth
        mAuth = FirebaseAuth.getInstance();
        // init the Google sign in client
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_client_id))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        // keep the current Firebase user up to date on auth state changes
        mAuthStateListener = firebaseAuth -> {
            firebaseUser = firebaseAuth.getCurrentUser();
        };
        // an activity may register another listener by setAuthListener
    }

    @Override
    protected void onStart() {
        // Listeners are added here and removed in onStop, so they are active only while the
        // activity is started.
        super.onStart();
        // Connect the auth listener
        if (mAuthStateListener != null) {
            mAuth.addAuthStateListener(mAuthStateListener);
        }
        // connect client listener if present
        if (clientAuthStateListener != null) {
            mAuth.addAuthStateListener(clientAuthStateListener);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAuthStateListener != null) {
            mAuth.removeAuthStateListener(mAuthStateListener);
        }
        // disconnect client listener if present
        if (clientAuthStateListener != null) {
            mAuth.removeAuthStateListener(clientAuthStateListener);
        }
    }

    /**
     * Takes effect at the next onStart, so set it before that, for example in onCreate.
     */
    protected void setAuthListener(FirebaseAuth.AuthStateListener listener) {
        // the listener is connected in onStart
        clientAuthStateListener = listener;
    }

    protected void signInGoogle() {
        // signs in the user using the Google account
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        // The result arrives in onActivityResult under RC_SIGN_IN, not through activityLauncher.
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Signs out of both Firebase and the Google client, then resets the locally kept user info.
     */
    protected void signOut() {
        FirebaseAuth.getInstance().signOut();
        mGoogleSignInClient.signOut();

        // clear status and some other data
        FirebaseUserInfo.resetUserInfo(this);
    }
}
