package cz.belralix.teplutkomer.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cz.belralix.teplutkomer.UserDataItemModel;

import java.util.Calendar;

/** Trida ktera implementuje spolecne body prace s databazovou tabulkou v zavislosti na osobe
 */
public abstract class PersonItemTable<T extends UserDataItemModel> {
    private final String tableName;
    private final String colKey;
    private final String colPersonId;
    private final String colDeleted;
    private final String colLastUpdate;
    private final String colFromKey;
    private final String colTitle;
    private final String colNote;
    private final String colId;

    /**
     * Subclasses pass their own column names, so the shared queries work on any table that has
     * these eight base columns.
     */
    PersonItemTable(String tableName, String colId, String colKey, String colPersonId, String colDeleted, String colLastUpdate, String colFromKey, String colTitle, String colNote) {
        this.tableName = tableName;
        this.colId = colId;
        this.colKey = colKey;
        this.colPersonId = colPersonId;
        this.colDeleted = colDeleted;
        this.colLastUpdate = colLastUpdate;
        this.colFromKey = colFromKey;
        this.colTitle = colTitle;
        this.colNote = colNote;
    }

    /** Pridani polozky do databaze
     * @param database writeable databaze
     * @param item model polozky
     */
    public long insert(SQLiteDatabase database, T item) {
        ContentValues values = new ContentValues();
        values.put(colKey, item.getKey());
        values.put(colPersonId, item.getPersonId());
        values.put(colDeleted, item.isDeleted());
        values.put(colLastUpdate, item.getLastUpdate());
        values.put(colFromKey, item.getFromKey());
        values.put(colTitle, item.getTitle());
        values.put(colNote, item.getNote());
        // Subclass-specific columns are added last. A key returned by getExtraContentValues that
        // matches a base column would overwrite the base value.
        values.putAll(getExtraContentValues(item));
        return database.insert(tableName, null, values);
    }

    /** Aktualizace polozky v databazi, timestamp vytazen z item
     * @param database writeable databaze
     * @param item model pro aktualizaci
     * @return true - pokud se podarilo aktualizovat alespon 1 zaznam v databazi
     */
    public boolean updateFromFirebase(SQLiteDatabase database, T item) {
        return update(database, item, item.getLastUpdate());
    }

    /** Aktualizace polozky v databazi, aktualni casove razitko
     * @param database writeable databaze
     * @param item model pro aktualizaci
     * @return true - pokud se podarilo aktualizovat alespon 1 zaznam v databazi
     */
    public boolean update(SQLiteDatabase database, T item) {
        return update(database, item, Calendar.getInstance().getTimeInMillis());
    }

    /** Aktualizace polozky v databazi
     * @param database writeable databaze
     * @param item model pro aktualizaci
     * @return true - pokud se podarilo aktualizovat alespon 1 zaznam v databazi
     */
    private boolean update(SQLiteDatabase database, T item, long timestamp) {
        ContentValues values = new ContentValues();
        values.put(colLastUpdate, timestamp);
        values.put(colNote, item.getNote());
        values.put(colTitle, item.getTitle());
        values.putAll(getExtraContentValues(item));

        String whereArgs[] = {String.valueOf(item.getId())};
        return database.update(tableName, values, colId + "=?", whereArgs) > 0;
    }

    protected abstract ContentValues getExtraContentValues(T item);

    /** Rucne zmeni klic v databazi
     */
    public boolean changeKey(SQLiteDatabase database, long id, String key) {
        String selectionArgs[] = {String.valueOf(id)};
        ContentValues values = new ContentValues();
        values.put(colKey, key);
        return database.update(tableName, values, colId + "=?", selectionArgs) > 0;
    }

    /** Metoda zjisti, zda uz v databazi neni firebase zaznam. Zatim pouze tak zda je stejny klic k firebase zaznamu.
     */
    public T containsItem(SQLiteDatabase database, long personId, String key) {
        T item = null;
        // An empty key returns null without querying. A null key throws, because isEmpty is called
        // on it.
        if(key.isEmpty()) {
            return null;
        }
        Cursor c = database.query(tableName, getAllColumns(), colPersonId + "=? AND " + colKey + "=?", new String[]{String.valueOf(personId), key}, null, null, null, null);
        // If several rows share the person and key, only the first row the cursor returns is used.
        if(c.moveToFirst()) {
            item = itemFromCursor(c);
        }
        c.close();
        return item;
    }

    /** Odstrani polozku z databaze tak, ze jen nastavi priznak deleted v databazi
     * @param id id polozky.
     * @param database wriatble databaze
     * @return vraci true kdyz je uspesne vymazan alespon 1 zaznam.
     */
    public boolean delete(SQLiteDatabase database, long id) {
        String selectionArgs[] = {String.valueOf(id)};
        ContentValues values = new ContentValues();
        // This is a soft delete. The row stays, and queries that filter on Deleted=0 stop
        // returning it.
        values.put(colDeleted, 1);
        return database.update(tableName, values, colId + "=?", selectionArgs) > 0;
    }

    /** Odstrani vsechny polozky osoby z databaze tak, ze jen nastavi priznak deleted v databazi
     * @param id id osoby.
     * @param database wriatble databaze
     * @return vraci true kdyz je uspesne vymazan alespon 1 zaznam.
     */
    boolean deleteAll(SQLiteDatabase database, long id) {
        String selectionArgs[] = {String.valueOf(id)};
        ContentValues values = new ContentValues();
        values.put(colDeleted, 1);
        // This matches by person id, not item id, and marks every item of that person. It returns
        // false when the person has no items.
        return database.update(tableName, values, colPersonId + "=?", selectionArgs) > 0;
    }

    /** Fyzicky odstrani polozku z databaze!
     */
    public boolean forceDelete(SQLiteDatabase database, long id) {
        String selectionArgs[] = {String.valueOf(id)};
        // The row is removed permanently, even if it was already soft-deleted.
        return database.delete(tableName, colId + "=?", selectionArgs) > 0;
    }

    /** Fyzicky odstrani vsechny polozky dane osoby!
     */
    boolean forceDeleteAll(SQLiteDatabase database, long id) {
        String selectionArgs[] = {String.valueOf(id)};
        return database.delete(tableName, colPersonId + "=?", selectionArgs) > 0;
    }

    /** Vraci vsechny sloupce tabulky
     */
    String[] getAllColumns() {
        // Base columns come first and extra columns follow. itemFromCursor looks columns up by
        // name, so their order does not affect reading.
        String columns[] = getBaseColumns();
        String extraColumns[] = getExtraColumns();

        String resultCols[] = new String[columns.length + extraColumns.length];
        System.arraycopy(columns, 0, resultCols, 0, columns.length);
        System.arraycopy(extraColumns, 0, resultCols, columns.length, extraColumns.length);
        return  resultCols;
    }

    private String[] getBaseColumns() {
        return new String[] {colId, colKey, colPersonId, colDeleted, colLastUpdate, colFromKey, colTitle, colNote};
    }

    protected abstract String[] getExtraColumns();

    /** Zcte z kurzoru zadanou polozku
     * @param c kurzor nastaveny na pozadovany radek
     * @return model zadaneho zadupku
     */
    protected abstract T itemFromCursor(Cursor c);

    /** Vraci model z databaze na zaklade id zaznamu
     * @param id id zaznamu
     * @return null kdyz nic nebylo nalezeno
     */
    public T getItem(SQLiteDatabase database, long id) {
        Cursor c = database.query(tableName, getAllColumns(), colId + "=?", new String[]{String.valueOf(id)}, null, null, null, null);
        T item = null;
        if(c.moveToNext()) {
            item = itemFromCursor(c);
        }
        c.close();
        return item;
    }

    /** Vraci pocet polozek osoby
     * @param withDeleted true = vybira vsechny zaznamy, false = jen takove zaznamy ktere nemaji priznak deleted
     */
    public int getNumOfItems(SQLiteDatabase database, long personId, boolean withDeleted) {
        int pocet = 0;
        // With withDeleted set, the condition becomes "Deleted=0 OR 1". SQL reads that as
        // (Deleted=0) OR 1, which is always true, so every row of the person is counted. The
        // parentheses keep that OR from escaping the PersonId condition.
        String rawQuery = "SELECT COUNT(" + colId + ") AS Pocet FROM " + tableName + " WHERE " + colPersonId + "=? AND (" + colDeleted + "=" + (withDeleted ? "0 OR 1" : "0") + ")";
        Cursor c = database.rawQuery(rawQuery + ";", new String[]{String.valueOf(personId)});
        if(c.moveToNext()) {
            pocet = c.getInt(0);
        }
        c.close();
        return pocet;
    }
}
