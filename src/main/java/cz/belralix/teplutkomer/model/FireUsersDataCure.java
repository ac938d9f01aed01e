/*
 * Remote form of a CureModel: the constructor copies lastUpdate, time, lek, note, title and
 * fromKey, leaving out the local id, person, key and deletion flag. getModel rebuilds a CureModel
 * from those fields plus the caller's person and id and the key held by the base class, always
 * with deleted set to false. toMap writes the same six values under keys that match the getter
 * names, so data written by toMap reads back through the setters.
 */
package cz.belralix.teplutkomer.model;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.IgnoreExtraProperties;

import java.util.HashMap;
import java.util.Map;

@IgnoreExtraProperties
public class FireUsersDataCure extends FireUsersDataBase<CureModel> {
    private long lastUpdate;
    private long time;
    private int lek;
    private String note;
    private String title;
    private String fromKey;

    public FireUsersDataCure(CureModel modelSource) {
        this.lastUpdate = modelSource.getLastUpdate();
        this.time = modelSource.getTime();
        this.lek = modelSource.getLek();
        this.note = modelSource.getNote();
        this.title = modelSource.getTitle();
        this.fromKey = modelSource.getFromKey();
    }

    /**
     * getKey() is null unless setKey was called first, for example with the node key after a read.
     */
    @Override
    protected CureModel getModel(long personId, long id) {
        return new CureModel(id, personId, this.time, getKey(), false, this.lastUpdate, this.note, this.title, this.fromKey, this.lek);
    }

    /**
     * Needed by the Firebase mapper, which fills the fields through the setters.
     */
    public FireUsersDataCure() {
    }

    @Override
    public String getFromKey() {
        return fromKey;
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

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void setFromKey(String fromKey) {
        this.fromKey = fromKey;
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

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    @Exclude
    public Map<String, Object> toMap() {
        HashMap<String, Object> map = new HashMap<>();

        map.put("lastUpdate", this.lastUpdate);
        map.put("time", this.time);
        map.put("lek", this.lek);
        map.put("note", this.note);
        map.put("title", this.title);
        map.put("fromKey", this.fromKey);

        return map;
    }
}
