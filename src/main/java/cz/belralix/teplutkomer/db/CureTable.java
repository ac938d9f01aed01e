/*
 * Stores per-person records in the SQLite table Cure and turns rows into CureModel objects. The
 * shared columns go to the superclass constructor. Time and Medikace are supplied through the
 * extra-values and extra-columns hooks and are read back in itemFromCursor. getItems builds a
 * filtered, ordered query over one person's rows, getExtraDataForCalendar collapses each local day
 * into one summary, and getItemsForAutoComplete lists distinct titles.
 */
package cz.belralix.teplutkomer.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cz.belralix.teplutkomer.CaldroidCustomExtraData;
import cz.belralix.teplutkomer.model.CureModel;

import java.util.ArrayList;

public class CureTable extends PersonItemTable<CureModel> {
    private static final String TBL_NAME = "Cure";

    private static final String COL_ID = "_id";
    private static final String COL_PERSON = "Person";
    private static final String COL_TIME = "Time";
    private static final String COL_KEY = "Key";
    private static final String COL_DELETED = "Deleted";
    private static final String COL_LAST_UPDATE = "LastUpdate";
    private static final String COL_NOTE = "Note";
    private static final String COL_TITLE = "Title";
    private static final String COL_FROM_KEY = "FromKey";
    /**
     * The Java name differs from the stored column name; SQL always uses the string Medikace.
     */
    private static final String COL_LEK = "Medikace";

    public CureTable() {
        super(TBL_NAME, COL_ID, COL_KEY, COL_PERSON, COL_DELETED, COL_LAST_UPDATE, COL_FROM_KEY,
                COL_TITLE, COL_NOTE);
    }

    @Override
    protected ContentValues getExtraContentValues(CureModel item) {
        ContentValues cv = new ContentValues();
        cv.put(COL_TIME, item.getTime());
        cv.put(COL_LEK, item.getLek());
        return cv;
    }

    @Override
    protected String[] getExtraColumns() {
        return new String[] { COL_TIME, COL_LEK };
    }

    @Override
    protected CureModel itemFromCursor(Cursor c) {
        return new CureModel(
                c.getLong(c.getColumnIndex(COL_ID)),
                c.getLong(c.getColumnIndex(COL_PERSON)),
                c.getLong(c.getColumnIndex(COL_TIME)),
                c.getString(c.getColumnIndex(COL_KEY)),
                c.getInt(c.getColumnIndex(COL_DELETED)) == 1,
                c.getLong(c.getColumnIndex(COL_LAST_UPDATE)),
                c.getString(c.getColumnIndex(COL_NOTE)),
                c.getString(c.getColumnIndex(COL_TITLE)),
                c.getString(c.getColumnIndex(COL_FROM_KEY)),
                c.getInt(c.getColumnIndex(COL_LEK)));
    }

    static void createTable(SQLiteDatabase db) {
        // Any existing Cure table is dropped first, so calling this on a filled database discards
        // its rows.
        db.execSQL("DROP TABLE IF EXISTS " + TBL_NAME + ";");
        db.execSQL("CREATE TABLE " + TBL_NAME + " (" +
                COL_ID + " INTEGER PRIMARY KEY," +
                COL_PERSON + " INTEGER," +
                COL_TIME + " INTEGER NOT NULL," +
                COL_KEY + " TEXT NOT NULL," +
                COL_DELETED + " INTEGER NOT NULL," +
                COL_LAST_UPDATE + " INTEGER NOT NULL," +
                COL_NOTE + " TEXT NOT NULL," +
                COL_TITLE + " TEXT NOT NULL," +
                COL_FROM_KEY + " TEXT NOT NULL," +
                COL_LEK + " INTEGER NOT NULL" +
                ");");
    }

    /**
     * Groups one person's non-deleted rows by local day. Time is divided by 1000 because unixepoch
     * expects seconds and the column holds milliseconds. valDate is an eight-digit year-month-day
     * string that getInt reads as a number. MAX gives the day's latest time and is above zero if
     * any Medikace that day is. For Note it picks the greatest string, so it is empty only when
     * every note that day is empty.
     */
    public static ArrayList<CaldroidCustomExtraData> getExtraDataForCalendar(SQLiteDatabase db, long personId) {
        ArrayList<CaldroidCustomExtraData> ret = new ArrayList<>();
        Cursor c = db.query(
                TBL_NAME,
                new String[] {
                        "strftime('%Y%m%d', Time/1000, 'unixepoch', 'localtime') as valDate",
                        "MAX(" + COL_TIME + ")",
                        "MAX(" + COL_LEK + ")",
                        "MAX(" + COL_NOTE + ")",
                        "MAX(" + COL_TITLE + ")" },
                COL_PERSON + "=? AND " + COL_DELETED + "=0",
                new String[] { String.valueOf(personId) },
                "valDate",
                null,
                COL_TIME + " ASC",
                null
        );
        while (c.moveToNext()) {
            String nt = c.getString(3);
            ret.add(new CaldroidCustomExtraData(
                            c.getInt(0),
                            c.getLong(1),
                            0,
                            (nt != null && !nt.isEmpty()),
                            c.getInt(2) > 0
                    )
            );
        }
        c.close();
        return ret;
    }

    public ArrayList<CureModel> getItems(final SQLiteDatabase db, final long personId, boolean deleted, boolean ascending, int limit) {
        return getItems(db, personId, deleted, ascending, limit, null, 0, 0);
    }

    public ArrayList<CureModel> getItems(final SQLiteDatabase db, final long personId, boolean deleted, boolean ascending, int limit, String search) {
        return getItems(db, personId, deleted, ascending, limit, search, 0, 0);
    }

    /**
     * Parameters are added in the same order as the placeholders: person id, the search term
     * twice, then from, then to. For example, search abc with from 100 gives Person=? AND
     * (Deleted=0) AND (Title LIKE ? OR Note LIKE ?) AND Time>? with id, %abc%, %abc%, 100.
     */
    public ArrayList<CureModel> getItems(final SQLiteDatabase db, final long personId, boolean deleted, boolean ascending, int limit, String search, long from, long to) {
        ArrayList<String> parms = new ArrayList<>();
        parms.add(String.valueOf(personId));
        String additionalWhere = "";
        if (search != null) {
            parms.add("%" + search + "%");
            parms.add("%" + search + "%");
            additionalWhere = " AND (" +
                    COL_TITLE + " LIKE ? OR " +
                    COL_NOTE + " LIKE ?" +
                    ")";
        }
        // Both bounds are exclusive, and a value of 0 or less drops that bound.
        if (from > 0) {
            additionalWhere += " AND "+COL_TIME+">?";
            parms.add(String.valueOf(from));
        }
        if (to > 0) {
            additionalWhere += " AND "+COL_TIME+"<?";
            parms.add(String.valueOf(to));
        }
        Cursor c = db.query(TBL_NAME, getAllColumns(),
                COL_PERSON + "=? AND (" +
                        COL_DELETED + "=" + (deleted ? "0 OR 1" : "0") +
                        ")" + additionalWhere,
                parms.toArray(new String[0]),
                null,
                null,
                COL_TIME + " " + (ascending ? "ASC" : "DESC"),
                limit > 0 ? String.valueOf(limit) : null
        );
        ArrayList<CureModel> ret = new ArrayList<>();
        while (c.moveToNext()) {
            ret.add(itemFromCursor(c));
        }
        c.close();
        return ret;
    }

    public String[] getItemsForAutoComplete(SQLiteDatabase db) {
        // Titles come from the non-deleted rows of every person, not of one person.
        Cursor c = db.rawQuery("SELECT DISTINCT " + COL_TITLE + " FROM " + TBL_NAME + " " +
                "WHERE " + COL_DELETED + "=0;", null);
        ArrayList<String> ret = new ArrayList<>();
        while (c.moveToNext()) {
            ret.add(c.getString(0));
        }
        c.close();
        return ret.toArray(new String[ret.size()]);
    }

}
