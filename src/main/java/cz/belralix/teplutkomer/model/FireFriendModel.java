/*
 * Carries one sharing link between two users, with each side's UID and name, a synchro int and a
 * write-enabled int, as a Firebase Realtime Database object. The public no-argument constructor
 * and the getter and setter pairs let the Firebase mapper read and write it. key is marked
 * @Exclude on the field, getter and setter, so it is kept only in memory and must be set by the
 * caller, for example from the node's key.
 */
package cz.belralix.teplutkomer.model;

import com.google.firebase.database.Exclude;

public class FireFriendModel {

    private String sharesName;
    private String sharesUID;
    private String friendsUID;
    private String friendsName;
    private int friendsSynchro;
    private int writeEnabled;
    @Exclude
    private String key;

    /**
     * Used by Firebase when reading; writeEnabled starts at 0 unless the stored data sets it.
     */
    public FireFriendModel() {
        this.writeEnabled = 0;
    }

    /**
     * sharesUID is the first argument even though sharesName is declared first.
     */
    public FireFriendModel(String sharesUID, String sharesName, String friendsUID, String friendsName, int friendsSynchro, int writeEnabled, String key) {
        this.sharesName = sharesName;
        this.sharesUID = sharesUID;
        this.friendsUID = friendsUID;
        this.friendsName = friendsName;
        this.friendsSynchro = friendsSynchro;
        this.writeEnabled = writeEnabled;
        this.key = key;
    }

    public String getFriendsName() {
        return friendsName;
    }

    public int getFriendsSynchro() {
        return friendsSynchro;
    }

    public String getFriendsUID() {
        return friendsUID;
    }

    @Exclude
    public String getKey() {
        return key;
    }

    public String getSharesName() {
        return sharesName;
    }

    public String getSharesUID() {
        return sharesUID;
    }

    public int getWriteEnabled() {
        return writeEnabled;
    }

    public void setFriendsName(String friendsName) {
        this.friendsName = friendsName;
    }

    public void setFriendsSynchro(int friendsSynchro) {
        this.friendsSynchro = friendsSynchro;
    }

    public void setFriendsUID(String friendsUID) {
        this.friendsUID = friendsUID;
    }

    @Exclude
    public void setKey(String key) {
        this.key = key;
    }

    public void setSharesName(String sharesName) {
        this.sharesName = sharesName;
    }

    public void setSharesUID(String sharesUID) {
        this.sharesUID = sharesUID;
    }

    public void setWriteEnabled(int writeEnabled) {
        this.writeEnabled = writeEnabled;
    }
}
