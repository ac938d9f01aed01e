/*
 * Holds one temperature reading for a person: when it was taken, the value, its note and title,
 * the srazeniMedikaci and srazeniFyzikalni ints, a deleted flag, and key and fromKey. It
 * implements the UserDataItemModel and BaseModelKeyInterface getters. FireUsersDataTemperature
 * copies its fields to and from Firebase, where deleted becomes 1 or 0. Every field except id can
 * be changed through a setter.
 */
package cz.belralix.teplutkomer.model;

import cz.belralix.teplutkomer.UserDataItemModel;

public class TemperatureModel extends UserDataItemModel implements BaseModelKeyInterface {

    /**
     * id has no setter and is fixed at construction, while personId can be reassigned.
     */
    private long id;
    private long personId;
    private long time;

    private double temperature;
    private boolean isDeleted;
    /**
     * key is returned by getKey for BaseModelKeyInterface; FireUsersDataTemperature's copying
     * constructor skips it, and its getModel fills it from that class's own getKey.
     */
    private String key;
    private long lastUpdate;
    private String note;
    private int srazeniMedikaci;
    private int srazeniFyzikalni;
    private String title;
    private String fromKey;

    public TemperatureModel(long id, long personId, long time, double temperature, String key, boolean isDeleted, long lastUpdate, String note, int srazeniMedikaci, int srazeniFyzikalni, String title, String fromKey) {
        this.id = id;
        this.personId = personId;
        this.time = time;
        this.temperature = temperature;
        this.key = key;
        this.isDeleted = isDeleted;
        this.lastUpdate = lastUpdate;
        this.note = note;
        this.srazeniMedikaci = srazeniMedikaci;
        this.srazeniFyzikalni = srazeniFyzikalni;
        this.title = title;
        this.fromKey = fromKey;
    }

    @Override
    public String getFromKey() {
        return fromKey;
    }

    @Override
    public long getId() {
        return this.id;
    }

    @Override
    public int getItemType() {
        // title must not be null here; an empty title gives item type 1 and any other title gives
        // 2, so "" gives 1 and "x" gives 2.
        if(title.equals("")){
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public long getLastUpdate() {
        return lastUpdate;
    }

    @Override
    public String getNote() {
        return note;
    }

    @Override
    public long getPersonId() {
        return this.personId;
    }

    public int getSrazeniFyzikalni() {
        return srazeniFyzikalni;
    }

    public int getSrazeniMedikaci() {
        return srazeniMedikaci;
    }

    public double getTemperature() {
        return temperature;
    }

    @Override
    public long getTime() {
        return this.time;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean isDeleted() {
        return this.isDeleted;
    }

    public void setDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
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

    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public void setPersonId(long personId) {
        this.personId = personId;
    }

    public void setSrazeniFyzikalni(int srazeniFyzikalni) {
        this.srazeniFyzikalni = srazeniFyzikalni;
    }

    public void setSrazeniMedikaci(int srazeniMedikaci) {
        this.srazeniMedikaci = srazeniMedikaci;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
