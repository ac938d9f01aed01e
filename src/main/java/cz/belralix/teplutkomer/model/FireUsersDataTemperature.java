/*
 * Carries one temperature record between TemperatureModel and the Firebase Realtime Database. The
 * copying constructor flattens a model, and the empty constructor with the setters lets Firebase
 * fill an instance from a stored record. getModel rebuilds a TemperatureModel under a row id and
 * person id given by the caller, and toMap gives the map that is written. Unlike the model, the
 * deleted flag is kept as an int, 1 for deleted and 0 otherwise.
 */
package cz.belralix.teplutkomer.model;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.IgnoreExtraProperties;

import java.util.HashMap;
import java.util.Map;

@IgnoreExtraProperties
public class FireUsersDataTemperature extends FireUsersDataBase<TemperatureModel> {

    public FireUsersDataTemperature(){

    }

    /**
     * The model's key is not copied; getModel takes it from the base class getKey() instead.
     */
    public FireUsersDataTemperature(TemperatureModel model){
        lastUpdate = model.getLastUpdate();
        time = model.getTime();
        deleted = (model.isDeleted())?(1):(0);
        srazeniMedikaci = model.getSrazeniMedikaci();
        srazeniFyzikalni = model.getSrazeniFyzikalni();
        note = model.getNote();
        title = model.getTitle();
        temperature = model.getTemperature();
        fromKey = model.getFromKey();
    }

    /**
     * Field initializers run before any constructor body, so a record read without fromKey keeps
     * "" here, while the copying constructor overwrites it.
     */
    private String fromKey = "";
    private long lastUpdate;
    private long time;
    private int deleted;
    private int srazeniMedikaci;
    private int srazeniFyzikalni;
    private String note;
    private String title;
    private double temperature;

    @Override
    public TemperatureModel getModel(long personId, long id) {
        // Only 1 counts as deleted; 0 or any other stored number such as 2 rebuilds an undeleted
        // model.
        return new TemperatureModel(id, personId, time, temperature, getKey(), (deleted == 1), lastUpdate, note, srazeniMedikaci, srazeniFyzikalni, title, fromKey);
    }

    public int getDeleted() {
        return deleted;
    }

    @Override
    public String getFromKey() {
        return fromKey;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public String getNote() {
        return note;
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

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    @Override
    public void setFromKey(String fromKey) {
        this.fromKey = fromKey;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setNote(String note) {
        this.note = note;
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

    // converter for Firebase object to Map<String, Object>
    @Exclude
    @Override
    public Map<String, Object> toMap() {
        // @Exclude keeps this method out of Firebase's own property mapping; the keys below match
        // the getter names, so a written map reads back through the setters.
        HashMap<String, Object> result = new HashMap<>();
        result.put("lastUpdate", lastUpdate);
        result.put("time", time);
        result.put("deleted", deleted);
        result.put("srazeniMedikaci", srazeniMedikaci);
        result.put("srazeniFyzikalni", srazeniFyzikalni);
        result.put("note", note);
        result.put("title", title);
        result.put("temperature", temperature);
        result.put("fromKey", fromKey);
        return result;
    }
}
