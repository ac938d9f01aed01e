/*
 * Remote form of a PersonModel, stored in Firebase as a flat set of values. The constructor turns
 * isMale into the strings "male" or "female" and the deleted flag into 1 or 0, and
 * toNewPersonModel reverses both. Fields marked @Exclude (source key and name, write flag, node
 * key and the reminder, temperature and cure lists) are never written by the mapper and must be
 * set in memory by the caller. toMap lists only the seven persisted values.
 */
package cz.belralix.teplutkomer.model;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.IgnoreExtraProperties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@IgnoreExtraProperties
public class FireUsersDataPerson {

    private long lastUpdate;
    private long birth;
    private String gender;
    private String name;
    private String icon;
    private int deleted;
    private int color;

    @Exclude
    private String fromKey;
    @Exclude
    private String fromName;
    @Exclude
    private int fromWriteEnabled;


    @Exclude
    private String key;

    /**
     * Child lists are held alongside the person in memory only; they are null until their setters
     * are called.
     */
    @Exclude
    private ArrayList<FireUsersDataReminder> reminders;

    @Exclude
    private ArrayList<FireUsersDataTemperature> temperatures;

    @Exclude
    private ArrayList<FireUsersDataCure> cures;


    /**
     * Copies only the persisted values; key, source fields and child lists stay null or 0 until
     * set.
     */
    public FireUsersDataPerson(PersonModel modelSource) {
        this.lastUpdate = modelSource.getLastUpdate();
        this.birth = modelSource.getBirth();
        this.gender = modelSource.isMale() ? "male" : "female";
        this.name = modelSource.getName();
        this.icon = modelSource.getIcon();
        this.deleted = modelSource.getDeleted() ? 1 : 0;
        this.color = modelSource.getColor();
    }

    /**
     * Uses -1 as the id when no local row exists yet.
     */
    public PersonModel toNewPersonModel() {
        return toNewPersonModel(-1);
    }

    /**
     * Requires gender and fromKey to be set, since equals is called on both. Any gender other than
     * "male" gives female, and only deleted == 1 counts as deleted, so deleted 2 gives false. The
     * tenth argument is true exactly when fromKey is the empty string.
     */
    public PersonModel toNewPersonModel(long id) {
        return new PersonModel(id, this.gender.equals("male"), this.name, this.birth, this.key, (this.deleted == 1), this.lastUpdate, this.color, this.icon, this.fromKey.equals(""), this.fromKey, this.fromName, this.fromWriteEnabled);
    }


    /**
     * Needed by the Firebase mapper to build instances from stored data.
     */
    public FireUsersDataPerson() {
    }

    public long getBirth() {
        return birth;
    }

    public int getColor() {
        return color;
    }

    @Exclude
    public ArrayList<FireUsersDataCure> getCures() {
        return cures;
    }

    public int getDeleted() {
        return deleted;
    }

    @Exclude
    public String getFromKey() {
        return fromKey;
    }

    @Exclude
    public String getFromName() {
        return fromName;
    }

    @Exclude
    public int getFromWriteEnabled() {
        return fromWriteEnabled;
    }

    public String getGender() {
        return gender;
    }

    public String getIcon() {
        return icon;
    }

    @Exclude
    public String getKey() {
        return key;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public String getName() {
        return name;
    }

    @Exclude
    public ArrayList<FireUsersDataReminder> getReminders() {
        return reminders;
    }

    @Exclude
    public ArrayList<FireUsersDataTemperature> getTemperatures() {
        return temperatures;
    }

    public void setBirth(long birth) {
        this.birth = birth;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Exclude
    public void setCures(ArrayList<FireUsersDataCure> cures) {
        this.cures = cures;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    @Exclude
    public void setFromKey(String fromKey) {
        this.fromKey = fromKey;
    }

    @Exclude
    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    @Exclude
    public void setFromWriteEnabled(int fromWriteEnabled) {
        this.fromWriteEnabled = fromWriteEnabled;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Exclude
    public void setKey(String key) {
        this.key = key;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Exclude
    public void setReminders(ArrayList<FireUsersDataReminder> reminders) {
        this.reminders = reminders;
    }

    @Exclude
    public void setTemperatures(ArrayList<FireUsersDataTemperature> temperatures) {
        this.temperatures = temperatures;
    }

    /**
     * Keys match the getter names so a later read maps them back through the setters; the excluded
     * fields are left out.
     */
    @Exclude
    public Map<String, Object> toMap() {
        HashMap<String, Object> map = new HashMap<>();

        map.put("lastUpdate", this.lastUpdate);
        map.put("birth", this.birth);
        map.put("gender", this.gender);
        map.put("name", this.name);
        map.put("icon", this.icon);
        map.put("deleted", this.deleted);
        map.put("color", this.color);

        return map;
    }
}
