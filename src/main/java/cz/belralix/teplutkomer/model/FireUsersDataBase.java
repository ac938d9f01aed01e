/*
 * Base for remote record forms that turn into local UserDataItemModel objects. toNewModel passes
 * id -1 when no local id is known, and the subclass's getModel builds the model. key is @Exclude,
 * so it lives only in memory.
 */
package cz.belralix.teplutkomer.model;

import cz.belralix.teplutkomer.UserDataItemModel;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.IgnoreExtraProperties;

import java.util.Map;

@IgnoreExtraProperties
public abstract class FireUsersDataBase<T extends UserDataItemModel> {
    @Exclude
    private String key;

    public abstract String getFromKey();

    @Exclude
    public String getKey() {
        return key;
    }

    protected abstract T getModel(long personId, long id);

    public T toNewModel(long personId) {
        return getModel(personId, -1);
    }

    public T toNewModel(long personId, long id) {
        return getModel(personId, id);
    }

    public abstract void setFromKey(String fromKey);

    @Exclude
    public void setKey(String key) {
        this.key = key;
    }

    public abstract Map<String, Object> toMap();
}
