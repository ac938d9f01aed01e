/*
 * Holds one stored cure entry for a person: local row id, owner, time, sync key, deletion flag,
 * last-update stamp, note, title, source key and an int lek. It overrides the accessors of
 * UserDataItemModel and supplies getKey for BaseModelKeyInterface, and FireUsersDataCure copies it
 * to and rebuilds it from the remote form. Every field except id has a setter, so id stays as
 * constructed.
 */
package cz.belralix.teplutkomer.model;

import cz.belralix.teplutkomer.UserDataItemModel;

public class CureModel extends UserDataItemModel implements BaseModelKeyInterface {
    private long id;
    private long personId;
    private long time;
    private String key;
    private boolean isDeleted;
    private long lastUpdate;
    private String note;
    private String title;
    private int lek;
    private String fromKey; // Z nasdileného záznamu původní klíč

    /**
     * Argument order differs from field order, with fromKey before lek, and
     * FireUsersDataCure.getModel passes its values in this order.
     */
    public CureModel(long id, long personId, long time, String key, boolean isDeleted, long lastUpdate, String note, String title, String fromKey, int lek) {
        this.id = id;
        this.personId = personId;

        this.time = time;

        this.key = key;
        this.isDeleted = isDeleted;
        this.lastUpdate = lastUpdate;
        this.note = note;
        this.title = title;
        this.fromKey = fromKey;

        this.lek = lek;
    }

    @Override
    public String getFromKey() {
        return fromKey;
    }

    @Override
    public long getId() {
        return id;
    }

    /**
     * Returns the constant 3 for every cure, whatever its fields hold.
     */
    @Override
    public int getItemType() {
        return 3;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public long getLastUpdate() {
        return lastUpdate;
    }

    public int getLek() {
        return lek;
    }

    @Override
    public String getNote() {
        return note;
    }

    @Override
    public long getPersonId() {
        return personId;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Backed by the isDeleted field, which setDeleted changes in place.
     */
    @Override
    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public void setFromKey(String fromKey) {
        this.fromKey = fromKey;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setLek(int lek) {
        this.lek = lek;
    }

    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public void setPersonId(long personId) {
        this.personId = personId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
