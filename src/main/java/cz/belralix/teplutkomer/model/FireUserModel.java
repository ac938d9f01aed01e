package cz.belralix.teplutkomer.model;

import android.net.Uri;

import com.google.firebase.auth.FirebaseUser;

/**
 * The record of a signed-in user, keyed by UID under "users". The no-arg constructor and
 * getter/setter pairs let Firebase build and write it by reflection.
 */
public class FireUserModel {

    private String name;
    private String email;
    /**
     * The photo URL as text, because Firebase can store a String but not a Uri. Null when the
     * account has no photo.
     */
    private String image;

    public FireUserModel() {
    }

    public FireUserModel(FirebaseUser firebaseUser) {
        this.name = firebaseUser.getDisplayName();
        this.email = firebaseUser.getEmail();
        Uri photoUrl = firebaseUser.getPhotoUrl();
        this.image = photoUrl != null ? photoUrl.toString() : null;
    }

    public String getEmail() {
        return email;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }
}
