/*
 * Holds an invitation, with the sender's UID and name, the invited friend's name and a code, as a
 * plain object for Firebase. Unlike FireFriendModel it has no key field, and the empty constructor
 * lets the Firebase mapper fill it through the setters.
 */
package cz.belralix.teplutkomer.model;

public class FireInviteModel {

    private String sharesName;
    private String sharesUID;
    private String friendsName;
    private String code;

    /**
     * Takes sharesUID before sharesName.
     */
    public FireInviteModel(String sharesUID, String sharesName, String friendsName, String code) {
        this.sharesName = sharesName;
        this.sharesUID = sharesUID;
        this.friendsName = friendsName;
        this.code = code;
    }

    public FireInviteModel() {
    }

    public String getCode() {
        return code;
    }

    public String getFriendsName() {
        return friendsName;
    }

    public String getSharesName() {
        return sharesName;
    }

    public String getSharesUID() {
        return sharesUID;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFriendsName(String friendsName) {
        this.friendsName = friendsName;
    }

    public void setSharesName(String sharesName) {
        this.sharesName = sharesName;
    }

    public void setSharesUID(String sharesUID) {
        this.sharesUID = sharesUID;
    }
}
