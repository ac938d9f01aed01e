/*
 * Stores reminders in the SQLite Reminder table and maps them to ReminderModel. The constructor
 * hands the shared column names to PersonItemTable, whose insert, update, delete, lookup and count
 * methods build their SQL from them. This class supplies the reminder-specific columns, cursor
 * mapping and content values that those methods call back into. createTable must run before any
 * query, getItems reads reminders for one person or for all persons, and updateLastStart rewrites
 * a single column.
 */
package cz.belralix.teplutkomer.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cz.belralix.teplutkomer.model.ReminderModel;

import java.util.ArrayList;

/**
 * Cast databaze ktera je tykajici se techto upominani
 */
public class ReminderTable extends PersonItemTable<ReminderModel> {
    private static final String TBL_NAME = "Reminder";
    private static final String COL_ID = "_id";
    private static final String COL_KEY = "Key";
    private static final String COL_PERSON_ID = "PersonId";
    private static final String COL_TIMES = "Times";
    private static final String COL_TIME_FROM = "TimeFrom";
    private static final String COL_TIME_TO = "TimeTo";
    private static final String COL_LAST_START = "LastStart";
    private static final String COL_LAST_UPDATE = "LastUpdate";
    private static final String COL_REMINDER_TYPE = "ReminderType";
    private static final String COL_PERIOD = "Period";
    private static final String COL_DELETED = "Deleted";
    private static final String COL_FROM_KEY = "FromKey";
    private static final String COL_NOTE = "Note";
    private static final String COL_TITLE = "Title";
    private static final String COL_LEK = "Lek";

    /**
     * Argument order must match the PersonItemTable constructor (table, id, key, person id,
     * deleted, last update, from key, title, note); swapping two names would make the base read
     * and write the wrong columns.
     */
    public ReminderTable() {
        super(TBL_NAME, COL_ID, COL_KEY, COL_PERSON_ID, COL_DELETED, COL_LAST_UPDATE, COL_FROM_KEY, COL_TITLE, COL_NOTE);
    }

    /**
     * Drops any existing Reminder table first, so every stored reminder is lost. All columns are
     * NOT NULL, so an insert fails unless the base values and getExtraContentValues together
     * supply non-null values for all 14 non-id columns.
     */
    static void createTable(SQLiteDatabase database) {
        database.execSQL("DROP TABLE IF EXISTS " + TBL_NAME + ";");
        database.execSQL("CREATE TABLE " + TBL_NAME + " (" +
                COL_ID + " INTEGER PRIMARY KEY," +
                COL_PERSON_ID + " INTEGER NOT NULL," +
                COL_TIMES + " TEXT NOT NULL," +
                COL_TIME_FROM + " INTEGER NOT NULL," +
                COL_TIME_TO + " INTEGER NOT NULL," +
                COL_LAST_START + " INTEGER NOT NULL," +
                COL_LAST_UPDATE + " INTEGER NOT NULL," +
                COL_REMINDER_TYPE + " INTEGER NOT NULL," +
                COL_PERIOD + " INTEGER NOT NULL," +
                COL_DELETED + " INTEGER NOT NULL," +
                COL_KEY + " TEXT NOT NULL," +
                COL_NOTE + " TEXT NOT NULL," +
                COL_TITLE + " TEXT NOT NULL," +
                COL_FROM_KEY + " TEXT NOT NULL," +
                COL_LEK + " TEXT NOT NULL" +
                ");");
    }

    @Override
    protected String[] getExtraColumns() {
        // Appended after the base columns by getAllColumns; every column that itemFromCursor reads
        // must be listed here or in the base set, or getColumnIndex returns -1.
        return new String[]{COL_TIMES, COL_TIME_FROM, COL_TIME_TO, COL_LAST_START, COL_REMINDER_TYPE, COL_PERIOD, COL_LEK};
    }

    @Override
    protected ReminderModel itemFromCursor(Cursor c) {
        // Columns are looked up by name, so their order in the query does not matter; Deleted is
        // true only for the value 1.
        return new ReminderModel(
                c.getLong(c.getColumnIndex(COL_ID)),
                c.getLong(c.getColumnIndex(COL_PERSON_ID)),
                c.getString(c.getColumnIndex(COL_TIMES)),
                c.getLong(c.getColumnIndex(COL_TIME_FROM)),
                c.getLong(c.getColumnIndex(COL_TIME_TO)),
                c.getLong(c.getColumnIndex(COL_LAST_START)),
                c.getLong(c.getColumnIndex(COL_LAST_UPDATE)),
                c.getInt(c.getColumnIndex(COL_REMINDER_TYPE)),
                c.getInt(c.getColumnIndex(COL_PERIOD)),
                c.getInt(c.getColumnIndex(COL_DELETED)) == 1,
                c.getString(c.getColumnIndex(COL_KEY)),
                c.getString(c.getColumnIndex(COL_NOTE)),
                c.getString(c.getColumnIndex(COL_TITLE)),
                c.getString(c.getColumnIndex(COL_FROM_KEY)),
                c.getInt(c.getColumnIndex(COL_LEK)));
    }

    @Override
    protected ContentValues getExtraContentValues(ReminderModel item) {
        // Added to the base values in both insert and update, so an update rewrites all seven of
        // these columns, LastStart included, and not only title, note and timestamp.
        ContentValues values = new ContentValues();
        values.put(COL_TIMES, item.getTimes());
        values.put(COL_TIME_FROM, item.getTimeFrom());
        values.put(COL_TIME_TO, item.getTimeTo());
        values.put(COL_LAST_START, item.getLastStart());
        values.put(COL_REMINDER_TYPE, item.getReminderType());
        values.put(COL_PERIOD, item.getPeriod());
        values.put(COL_LEK, item.getLek());
        return values;
    }

    /** Vraci upominky zadane osoby
     * @param personId id osoby
     * @param showAlsoDeleted true zobrazi i smazane zaznamy, false jen ne smazane zaznamy
     */
    public ArrayList<ReminderModel> getItems(SQLiteDatabase database, long personId, boolean showAlsoDeleted) {
        ArrayList<ReminderModel> reminders = new ArrayList<>();
        // With showAlsoDeleted true this gives "PersonId=? AND (Deleted=0 OR 1)", matching both
        // flag values. The parentheses matter because AND binds tighter than OR; without them the
        // OR 1 would match every row of every person.
        String where = COL_PERSON_ID + "=? AND (" +  COL_DELETED + "=" + (showAlsoDeleted ? "0 OR 1" : "0") + ")";
        // No ORDER BY is given, so rows come back in whatever order SQLite returns.
        Cursor c = database.query(TBL_NAME, getAllColumns(), where, new String[]{String.valueOf(personId)}, null, null, null, null);
        while (c.moveToNext()) {
            reminders.add(itemFromCursor(c));
        }
        c.close();
        return reminders;
    }

    /**
     * Works like the per-person overload but has no PersonId filter, so reminders of all persons
     * are returned.
     */
    public ArrayList<ReminderModel> getItems(SQLiteDatabase database, boolean showAlsoDeleted) {
        ArrayList<ReminderModel> reminders = new ArrayList<>();

        String where = "(" +  COL_DELETED + "=" + (showAlsoDeleted ? "0 OR 1" : "0") + ")";
        Cursor c = database.query(TBL_NAME, getAllColumns(), where,  null, null, null, null, null);
        while (c.moveToNext()) {
            reminders.add(itemFromCursor(c));
        }
        c.close();
        return reminders;
    }

    /**
     * Writes only LastStart and leaves LastUpdate unchanged. The update count is discarded, so an
     * id that matches no row passes silently.
     */
    public void updateLastStart(SQLiteDatabase database, ReminderModel item, long lastStart) {
        String whereArgs[] = {String.valueOf(item.getId())};
        ContentValues values = new ContentValues();
        values.put(COL_LAST_START, lastStart);
        database.update(TBL_NAME, values, COL_ID+ "=?", whereArgs);
    }
}
