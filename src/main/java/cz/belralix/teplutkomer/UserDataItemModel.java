package cz.belralix.teplutkomer;

/**
 * Common base of the records shown in the person's lists (temperatures, notes, cures, reminders).
 */
public abstract class UserDataItemModel {

    public abstract long getId();

    public abstract long getPersonId();

    public abstract void setPersonId(long personId);

    public abstract long getTime();

    public abstract String getKey();

    public abstract boolean isDeleted();

    public abstract long getLastUpdate();

    public abstract String getFromKey();

    public abstract String getTitle();

    public abstract String getNote();

    public abstract int getItemType();
}
