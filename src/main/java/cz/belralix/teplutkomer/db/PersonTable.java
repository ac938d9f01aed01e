package cz.belralix.teplutkomer.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cz.belralix.teplutkomer.model.PersonModel;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Usnadneni prace s tabulkou osob, je zde i il priznak me a priznaky pripojeni a zalohovani firebase
 * V teto tride jsou v podstate jen staticke metody
 */
public class PersonTable {
    static final String TBL_NAME = "Person";
    private static final String COL_ID = "_id";
    private static final String COL_MALE = "Male";
    private static final String COL_NAME = "Name";
    private static final String COL_BIRTH = "Birth";
    private static final String COL_KEY = "Key";
    private static final String COL_DELETED = "Deleted";
    private static final String COL_LAST_UPDATE = "LastUpdate";
    private static final String COL_COLOR = "Color";
    private static final String COL_ICON = "Icon";
    static final String COL_MY = "My";
    static final String COL_FROM_KEY = "FromKey";
    static final String COL_FROM_NAME = "FromName";
    static final String COL_FROM_WRITE_ENABLED = "FromWriteEnabled";

    /** Vytvori TBL_NAME tabulku v databazi
     * @param database writeable databaze
     */
    static void createTable(SQLiteDatabase database) {
        // Any existing Person table is dropped first, so calling this deletes all stored persons.
        database.execSQL("DROP TABLE IF EXISTS " + TBL_NAME + ";");
        database.execSQL("CREATE TABLE " + TBL_NAME + " (" +
                COL_ID + " INTEGER PRIMARY KEY," +
                COL_MALE + " INTEGER NOT NULL," +
                COL_NAME + " TEXT NOT NULL," +
                COL_BIRTH + " INTEGER NOT NULL," +
                COL_KEY + " TEXT NOT NULL," +
                COL_DELETED + " INTEGER NOT NULL," +
                COL_LAST_UPDATE + " INTEGER NOT NULL," +
                COL_COLOR + " INTEGER NOT NULL," +
                COL_ICON + " TEXT NOT NULL," +
                COL_MY + " INTEGER NOT NULL," +
                COL_FROM_KEY + " TEXT NOT NULL," +
                COL_FROM_NAME + " TEXT NOT NULL," +
                COL_FROM_WRITE_ENABLED + " INTEGER NOT NULL" +
                ");");
    }

    /** Vlozi do tabulky zadany PersonModel, jako datum aktualizace plati aktualni cas
     * @param model model osoby
     * @param database writeable db
     * @return id noveho zaznamu
     */
    public static long insertPerson(SQLiteDatabase  database, PersonModel model) {
        return insertPerson(database, model, Calendar.getInstance().getTimeInMillis());
    }

    public static long insertPerson(SQLiteDatabase database, PersonModel model, long lastUpdate) {
        // The given model is changed in place: its lastUpdate is overwritten before the insert.
        model.setLastUpdate(lastUpdate);
        return database.insert(TBL_NAME, null, personToContentValues(model));
    }

    public static boolean changeKey(SQLiteDatabase database, long id, String key) {
        String whereArgs[] = {String.valueOf(id)};
        ContentValues values = new ContentValues();
        values.put(COL_KEY, key);
        return database.update(TBL_NAME, values, COL_ID+ "=?", whereArgs) > 0;
    }

    /** Odstrani uzivatele z databaze tak, ze jen nastavi priznak deleted v databazi
     * @param id id osoby.
     * @param database wriatble databaze
     * @return vraci true kdyz je uspesne vymazan alespon 1 zaznam.
     */
    public static boolean delete(SQLiteDatabase database, long id) {
        // The &= operator does not short-circuit, so all three child tables are always
        // soft-deleted. The result is false if any table had no rows for the person, even when the
        // person row itself was flagged.
        boolean deleted = true;
        deleted &= new TemperatureTable().deleteAll(database, id);
        deleted &= new CureTable().deleteAll(database, id);
        deleted &= new ReminderTable().deleteAll(database, id);

        String selectionArgs[] = {String.valueOf(id)};
        ContentValues values = new ContentValues();
        values.put(COL_DELETED, 1);
        deleted &= database.update(TBL_NAME, values, COL_ID + "=?", selectionArgs) > 0;
        return deleted;
    }

    /** Fyzicky odstrani uzivatele z databaze!
     */
    public static boolean forceDelete(SQLiteDatabase database, long id) {
        boolean deleted = true;
        // Child rows are removed before the person row. The result is false whenever one of the
        // tables had nothing to delete for this person.
        deleted &= new TemperatureTable().forceDeleteAll(database, id);
        deleted &= new CureTable().forceDeleteAll(database, id);
        deleted &= new ReminderTable().forceDeleteAll(database, id);

        String selectionArgs[] = {String.valueOf(id)};
        deleted &= database.delete(TBL_NAME, COL_ID + "=?", selectionArgs) > 0;
        return deleted;

    }

    private static String[] getAllColumns() {
        return new String [] {COL_ID, COL_MALE, COL_NAME, COL_BIRTH, COL_KEY, COL_DELETED, COL_LAST_UPDATE, COL_COLOR, COL_ICON, COL_MY, COL_FROM_KEY, COL_FROM_NAME, COL_FROM_WRITE_ENABLED};
    }

    /** Vraci model osoby z databaze na zaklade id zaznamu
     * @param id id zaznamu
     * @return null kdyz nic nebylo nalezeno
     */
    public static PersonModel getPerson(SQLiteDatabase database, long id) {
        PersonModel person = null;

        String columnsToReturn[] = getAllColumns();
        String selectArgs[] = {String.valueOf(id)};
        Cursor c = database.query(TBL_NAME, columnsToReturn, COL_ID + "=?", selectArgs, null, null, null, null);
        if(c.moveToNext()) {
            person = personFromCursor(c);
        }
        c.close();
        return person;
    }

    /** Vraci vsechny persony v databze serazene podle jmena
     * @param withDeleted true - i smazane osoby, false - jen osoby bez priznaku deleted
     * @param my true - jen nase osoby, false - jen osoby od ostatnich lidi, null - vsechny
     */
    public static ArrayList<PersonModel> getPersons(SQLiteDatabase database, boolean withDeleted, Boolean my) {
        // A null value for my adds no condition, so both our own persons and persons from others
        // are returned.
        String myClause = my == null ? "" : (" AND " + COL_MY + "=" + (my ? "1" : "0"));
        // With withDeleted true, "Deleted=0 OR 1" is always true, so deleted persons are
        // included. Results are sorted by name, ascending.
        Cursor c = database.query(TBL_NAME, getAllColumns(), "(" + COL_DELETED + "="  + (withDeleted ? "0 OR 1" : "0") + ")" + myClause, null, null, null, COL_NAME + " ASC", null);
        ArrayList<PersonModel> persons = new ArrayList<>();
        while (c.moveToNext()) {
            persons.add(personFromCursor(c));
        }
        c.close();
        return persons;
    }

    /** Vytvori PersonModel ze zadaneho kurzoru a vrati jej
     */
    private static PersonModel personFromCursor(Cursor c) {
        return new PersonModel(
                c.getLong(c.getColumnIndex(COL_ID)),
                c.getInt(c.getColumnIndex(COL_MALE)) > 0,
                c.getString(c.getColumnIndex(COL_NAME)),
                c.getLong(c.getColumnIndex(COL_BIRTH)),
                c.getString(c.getColumnIndex(COL_KEY)),
                c.getInt(c.getColumnIndex(COL_DELETED)) == 1,
                c.getLong(c.getColumnIndex(COL_LAST_UPDATE)),
                c.getInt(c.getColumnIndex(COL_COLOR)),
                c.getString(c.getColumnIndex(COL_ICON)),
                c.getInt(c.getColumnIndex(COL_MY)) == 1,
                c.getString(c.getColumnIndex(COL_FROM_KEY)),
                c.getString(c.getColumnIndex(COL_FROM_NAME)),
                c.getInt(c.getColumnIndex(COL_FROM_WRITE_ENABLED))
        );
    }

    private static ContentValues personToContentValues(PersonModel model) {
        ContentValues values = new ContentValues();
        values.put(COL_MALE, model.isMale());
        values.put(COL_NAME, model.getName());
        values.put(COL_BIRTH, model.getBirth());
        values.put(COL_KEY, model.getKey());
        values.put(COL_DELETED, model.getDeleted());
        values.put(COL_LAST_UPDATE, model.getLastUpdate());
        values.put(COL_COLOR, model.getColor());
        values.put(COL_ICON, model.getIcon());
        values.put(COL_MY, model.isMy());
        values.put(COL_FROM_KEY, model.getFromKey());
        values.put(COL_FROM_NAME, model.getFromName());
        values.put(COL_FROM_WRITE_ENABLED, model.getFromWriteEnabled());
        return values;
    }

    /**
     * Only sex, name, birth and icon are rewritten, and LastUpdate is set to the current time.
     * Key, colour, the deleted flag and the From fields keep their stored values.
     */
    public static boolean update(SQLiteDatabase database, PersonModel model) {
        String selectionArgs[] = {String.valueOf(model.getId())};
        ContentValues values = new ContentValues();
        values.put(COL_LAST_UPDATE, Calendar.getInstance().getTimeInMillis());
        values.put(COL_MALE, model.isMale());
        values.put(COL_NAME, model.getName());
        values.put(COL_BIRTH, model.getBirth());
        values.put(COL_ICON, model.getIcon());
        return database.update(TBL_NAME, values, COL_ID + "=?", selectionArgs) > 0;
    }

    public static boolean updateFromWriteEnabled(SQLiteDatabase database, long personId, int fromWriteEnabled) {
        String selectionArgs[] = {String.valueOf(personId)};
        ContentValues values = new ContentValues();
        values.put(COL_FROM_WRITE_ENABLED, fromWriteEnabled);
        return database.update(TBL_NAME, values, COL_ID + "=?", selectionArgs) > 0;
    }

    /** Aktualizuje osobu ziskanou z firebase, postarame se o aktualizaci casoveho razitka ziskanym z textu na firebase ulozisti.
     * @param database wriatble databaze urcena k aktualizaci dat.
     */
    public static boolean updatePersonFirebase(SQLiteDatabase database, PersonModel model) {
        // Unlike update, the timestamp comes from the model, so a synced record keeps the time it
        // carries. The From fields are written too; colour, key and the deleted flag are not.
        String selectionArgs[] = {String.valueOf(model.getId())};
        ContentValues values = new ContentValues();
        values.put(COL_LAST_UPDATE, model.getLastUpdate());
        values.put(COL_MALE, model.isMale());
        values.put(COL_NAME, model.getName());
        values.put(COL_BIRTH, model.getBirth());
        values.put(COL_ICON, model.getIcon());
        values.put(COL_FROM_KEY, model.getFromKey());
        values.put(COL_FROM_NAME, model.getFromName());
        values.put(COL_FROM_WRITE_ENABLED, model.getFromWriteEnabled());
        return database.update(TBL_NAME, values, COL_ID + "=?", selectionArgs) > 0;
    }
}
