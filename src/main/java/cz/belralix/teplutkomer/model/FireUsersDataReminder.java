/*
 * Carries one reminder between the app's ReminderModel and the Firebase Realtime Database. The
 * copying constructor flattens a model into fields. The empty constructor and the setters let
 * Firebase build an instance from a stored record. getModel turns it back into a ReminderModel
 * under a row id and person id given by the caller, and toMap gives the map that is written.
 * getAlertType and setAlertType carry the reminder type, and the deleted flag is not carried at
 * all: getModel always rebuilds an undeleted reminder.
 */
package cz.belralix.teplutkomer.model;

import com.google.firebase.database.IgnoreExtraProperties;

import java.util.HashMap;
import java.util.Map;

/**
 * Stored properties that match no setter here are skipped when Firebase maps a record onto this
 * class.
 */
@IgnoreExtraProperties
public class FireUsersDataReminder extends FireUsersDataBase<ReminderModel> {

    private String times;
    private long timeFrom;
    private long timeTo;
    private long lastStart;
    private long lastUpdate;
    private int reminderType;
    private int period;
    private String note;
    private String title;
    private String fromKey;
    private int lek;

    public FireUsersDataReminder(ReminderModel data){
        times = data.getTimes();
        timeFrom = data.getTimeFrom();
        timeTo = data.getTimeTo();
        lastStart = data.getLastStart();
        lastUpdate = data.getLastUpdate();
        reminderType = data.getReminderType();
        period = data.getPeriod();
        note = data.getNote();
        title = data.getTitle();
        // The model's own key, not its fromKey, is stored as fromKey; getModel later takes the key
        // from the base class getKey() and passes this value on as the rebuilt model's fromKey.
        fromKey = data.getKey();
        lek = data.getLek();
    }

    @Override
    protected ReminderModel getModel(long personId, long id) {
        return new ReminderModel(id, personId, times, timeFrom, timeTo, lastStart, lastUpdate, reminderType, period, false, getKey(), note, title, fromKey, lek);
    }

    /**
     * Firebase needs a no-argument constructor to create the object before filling it through the
     * setters.
     */
    public FireUsersDataReminder(){

    }

    // getter method for alert type
    @ReminderModel.ReminderType
    public int getAlertType() {
        // This getter and setAlertType name the property alertType for Firebase, so the value is
        // read and written under the same key that toMap uses.
        return reminderType;
    }

    @Override
    public String getFromKey() {
        return fromKey;
    }

    public long getLastStart() {
        return lastStart;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public int getLek() {
        return lek;
    }

    public String getNote() {
        return note;
    }

    public int getPeriod() {
        return period;
    }

    public long getTimeFrom() {
        return timeFrom;
    }

    public long getTimeTo() {
        return timeTo;
    }

    public String getTimes() {
        return times;
    }

    public String getTitle() {
        return title;
    }

    // setter method for alert type
    public void setAlertType(@ReminderModel.ReminderType int reminderType) {
        this.reminderType = reminderType;
    }

    @Override
    public void setFromKey(String fromKey) {
        this.fromKey = fromKey;
    }

    public void setLastStart(long lastStart) {
        this.lastStart = lastStart;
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

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setTimeFrom(long timeFrom) {
        this.timeFrom = timeFrom;
    }

    public void setTimeTo(long timeTo) {
        this.timeTo = timeTo;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    // converter for Firebase object to Map<String, Object>
    @Override

    public Map<String, Object> toMap() {
        // Keys are the stored property names, as the getters give them to an inserted record, so
        // the type goes under alertType. Renaming one changes what is written. No deleted entry
        // is ever written.
        HashMap<String, Object> result = new HashMap<>();
        result.put("times", times);
        result.put("timeFrom", timeFrom);
        result.put("timeTo", timeTo);
        result.put("lastStart", lastStart);
        result.put("lastUpdate", lastUpdate);
        result.put("alertType", reminderType);
        result.put("period", period);
        result.put("note", note);
        result.put("title", title);
        result.put("fromKey", fromKey);
        result.put("lek", lek);
        return result;
    }
}
