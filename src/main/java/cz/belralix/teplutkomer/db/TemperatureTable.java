package cz.belralix.teplutkomer.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cz.belralix.teplutkomer.CaldroidCustomExtraData;
import cz.belralix.teplutkomer.model.TemperatureModel;

import java.util.ArrayList;

/**
 * Stores temperature measurements per person. The shared columns go to PersonItemTable through the
 * constructor. Time, temperature and the two treatment flag columns are handled here.
 */
public class TemperatureTable extends PersonItemTable<TemperatureModel> {
    static final String TBL_NAME = "Temperature";
    static final String COL_ID = "_id";
    static final String COL_PERSON = "Person";
    static final String COL_TIME = "Time";
    static final String COL_TEMPERATURE = "Temperature";
    static final String COL_KEY = "Key";
    static final String COL_DELETED = "Deleted";
    static final String COL_LAST_UPDATE = "LastUpdate";
    static final String COL_NOTE = "Note";
    static final String COL_SRAZENI_MEDIKACI = "SrazeniMedikaci";
    static final String COL_SRAZENI_FYZIKALNI = "SrazeniFyzikalni";
    static final String COL_TITLE = "Title";
    static final String COL_FROM_KEY = "FromKey"; // Z nasdileného záznamu původní klíč


    /**
     * TemperatureTable Constructor
     */
    public TemperatureTable() {
        // The base class receives these column names in exactly this order.
        super(TBL_NAME, COL_ID, COL_KEY, COL_PERSON, COL_DELETED, COL_LAST_UPDATE, COL_FROM_KEY, COL_TITLE, COL_NOTE);
    }

    static void createTable(SQLiteDatabase db) {
        // Drops the table first, so calling this erases every stored measurement.
        db.execSQL("DROP TABLE IF EXISTS " + TBL_NAME + ";");
        String sql = "CREATE TABLE " + TBL_NAME + " ("
                + COL_ID + " INTEGER PRIMARY KEY,"
                + COL_PERSON + " INTEGER,"
                + COL_TIME + " INTEGER NOT NULL,"
                + COL_TEMPERATURE + " DOUBLE NOT NULL,"
                + COL_KEY + " TEXT NOT NULL,"
                + COL_DELETED + " INTEGER NOT NULL,"
                + COL_LAST_UPDATE + " INTEGER NOT NULL,"
                + COL_NOTE + " TEXT NOT NULL,"
                + COL_SRAZENI_MEDIKACI + " INTEGER NOT NULL,"
                + COL_SRAZENI_FYZIKALNI + " INTEGER NOT NULL,"
                + COL_TITLE + " TEXT NOT NULL,"
                + COL_FROM_KEY + " TEXT NOT NULL"
                + ");";
        db.execSQL(sql);
    }

    /**
     * Returns the Time of the newest non-deleted row whose medication column equals the given
     * value exactly, or 0 when there is none.
     */
    public static long getDrugLastTime(SQLiteDatabase db, long personId, int medication) {
        long result = 0;
        Cursor cur = db.rawQuery("SELECT " + COL_TIME + " FROM " + TBL_NAME + " WHERE " + COL_PERSON + "=? AND " + COL_DELETED + "=0 AND " + COL_SRAZENI_MEDIKACI + "=? ORDER BY " + COL_TIME + " DESC LIMIT 1;",
                new String[] {String.valueOf(personId), String.valueOf(medication)});
        if (cur.moveToFirst()) {
            result = cur.getLong(cur.getColumnIndex(COL_TIME));
        }
        cur.close();

        return result;
    }

    @Override
    protected ContentValues getExtraContentValues(TemperatureModel item) {
        ContentValues values = new ContentValues();
        values.put(COL_TIME, item.getTime());
        values.put(COL_TEMPERATURE, item.getTemperature());
        values.put(COL_SRAZENI_MEDIKACI, item.getSrazeniMedikaci());
        values.put(COL_SRAZENI_FYZIKALNI, item.getSrazeniFyzikalni());

        return values;
    }

    @Override
    protected String[] getExtraColumns() {
        return new String[] {
                COL_TIME,
                COL_TEMPERATURE,
                COL_SRAZENI_MEDIKACI,
                COL_SRAZENI_FYZIKALNI,
        };
    }

    @Override
    protected TemperatureModel itemFromCursor(Cursor c) {
        return new TemperatureModel(
                c.getLong(c.getColumnIndex(COL_ID)),
                c.getLong(c.getColumnIndex(COL_PERSON)),
                c.getLong(c.getColumnIndex(COL_TIME)),
                c.getDouble(c.getColumnIndex(COL_TEMPERATURE)),
                c.getString(c.getColumnIndex(COL_KEY)),
                c.getInt(c.getColumnIndex(COL_DELETED)) == 1,
                c.getLong(c.getColumnIndex(COL_LAST_UPDATE)),
                c.getString(c.getColumnIndex(COL_NOTE)),
                c.getInt(c.getColumnIndex(COL_SRAZENI_MEDIKACI)),
                c.getInt(c.getColumnIndex(COL_SRAZENI_FYZIKALNI)),
                c.getString(c.getColumnIndex(COL_TITLE)),
                c.getString(c.getColumnIndex(COL_FROM_KEY))
        );
    }

    /**
     * Get all temperatures.
     * @param db - SQLiteDatabase
     * @param personID - long
     * @param includeDeleted - boolean
     * @param ascending - boolean
     * @param limit - int
     * @return ArrayList<TemperatureModel>
     */
    public ArrayList<TemperatureModel> getItems(SQLiteDatabase db, long personID, boolean includeDeleted, boolean ascending, int limit) {
        return getItems(db, personID, includeDeleted, ascending, limit, null, 0, 0);
    }

    public ArrayList<TemperatureModel> getItems(SQLiteDatabase db, long personID, boolean includeDeleted, boolean ascending, int limit, String search) {
        return getItems(db, personID, includeDeleted, ascending, limit, search, 0, 0);
    }

    /**
     * Bind values must follow placeholder order: person, then the search term twice, then
     * timeFrom, then timeTo. The search term is wrapped in % for a substring match, and % or _
     * inside it also act as wildcards. A bound of 0 or less is ignored, and both bounds are
     * exclusive. ascending gives oldest first. A limit of 0 or less returns all rows.
     */
    public ArrayList<TemperatureModel> getItems(SQLiteDatabase db, long personID, boolean includeDeleted, boolean ascending, int limit, String search, long timeFrom, long timeTo) {
        ArrayList<String> params = new ArrayList<>();
        String searchQuery = "";
        params.add(String.valueOf(personID));

        if (search != null) {
            params.add("%" + search + "%");
            params.add("%" + search + "%");
            searchQuery += " AND (" + COL_TITLE + " LIKE ? OR " + COL_NOTE + " LIKE ?)";
        }
        if (timeFrom > 0) {
            searchQuery += " AND " + COL_TIME + ">?";
            params.add(String.valueOf(timeFrom));
        }
        if (timeTo > 0) {
            searchQuery += " AND " + COL_TIME + "<?";
            params.add(String.valueOf(timeTo));
        }

        Cursor cursor = db.query(
                TBL_NAME,                                                       // The table to query
                getAllColumns(),                                                // The array of columns to return (pass null to get all)
                COL_PERSON + "=? AND (" + COL_DELETED + "=" + (includeDeleted?"0 OR 1":"0") + ")" + searchQuery,
                                                                                // The columns for the WHERE clause
                params.toArray(new String[0]),                                  // The values for the WHERE clause
                null,                                                           // don't group the rows
                null,                                                           // don't filter by row groups
                COL_TIME + " " + (ascending?"ASC":"DESC"),                      // The sort order
                (limit>0?String.valueOf(limit):null)                            // The number of return rows
        );

        ArrayList<TemperatureModel> itemArray = new ArrayList<>();
        while(cursor.moveToNext()) {
            itemArray.add(itemFromCursor(cursor));
        }
        cursor.close();

        return itemArray;
    }

    public static ArrayList<CaldroidCustomExtraData> getExtraDataForCalendar(SQLiteDatabase db, long personID) {
        return getExtraDataForCalendar(db, personID, 0, 0);
    }

    /**
     * Returns one summary row per local calendar day. The range applies only when both ends are
     * non-zero. The bounds are longs, so they are concatenated into the SQL directly.
     */
    public static ArrayList<CaldroidCustomExtraData> getExtraDataForCalendar(SQLiteDatabase db, long personID, long timeFrom, long timeTo) {
        ArrayList<CaldroidCustomExtraData> result = new ArrayList<>();

        String andWhere = "";
        if (timeFrom != 0 && timeTo != 0) {
            andWhere = " AND " + COL_TIME + ">" + timeFrom + " AND " + COL_TIME + "<" + timeTo;
        }
        // Days are local days, daylight saving included: in UTC+1, a measurement at 23:30 UTC is
        // counted on the next day.
        Cursor cursor = db.query(
                TBL_NAME,                                                       // The table to query
                new String[]{"strftime('%Y%m%d', Time/1000, 'unixepoch', 'localtime') as valDate", "MAX(" + COL_TIME + ")", "MAX(" + COL_TEMPERATURE + ")", "MAX(" + COL_NOTE + ")", "MAX(" + COL_SRAZENI_FYZIKALNI + ")", "MAX(" + COL_SRAZENI_MEDIKACI + ")", "MAX(" + COL_TITLE + ")"},                                                // The array of columns to return
                COL_PERSON + "=? AND " + COL_DELETED + "=0" + andWhere,                                     // The columns for the WHERE clause
                new String[]{String.valueOf(personID)},                         // The values for the WHERE clause
                "valDate",                                                      // group the rows by day
                null,                                                           // don't filter by row groups
                COL_TIME + " ASC",                                              // The sort order
                null                                                                   // The number of return rows
        );

        while(cursor.moveToNext()) {
            // Indices follow the projection order: 0 day, 1 time, 2 temperature, 3 note, 4
            // physical, 5 medication, 6 title. Each MAX is taken separately, so the temperature
            // need not come from the row with the latest time. MAX of a text column is non-empty
            // whenever any row that day has non-empty text.
            String note = cursor.getString(3);
            String title = cursor.getString(6);
            // The day string is in yyyymmdd form and is read as an int.
            result.add(new CaldroidCustomExtraData(
                    cursor.getInt(0),
                    cursor.getLong(1),
                    cursor.getDouble(2),
                    (note != null && !note.isEmpty()) || (title != null && !title.isEmpty()),
                    cursor.getInt(4) > 0 || cursor.getInt(5) > 0
            ));
        }
        cursor.close();

        return result;
    }

    /**
     * Rows with a temperature of 0 or less are skipped, so treatment-only entries are never
     * returned. Returns null when no row matches.
     */
    public TemperatureModel getLastMeasurement(SQLiteDatabase db, long personID) {
        TemperatureModel item = null;

        Cursor cursor = db.query(
                TBL_NAME,                                                       // The table to query
                getAllColumns(),                                                // The array of columns to return (pass null to get all)
                COL_PERSON + "=? AND " + COL_DELETED + "=0 AND " + COL_TEMPERATURE + ">0",                                           // The columns for the WHERE clause
                new String[] {String.valueOf(personID)},                        // The values for the WHERE clause
                null,                                                           // don't group the rows
                null,                                                           // don't filter by row groups
                COL_TIME + " DESC",                                             // The sort order
                String.valueOf(1)                                               // The number of return rows
        );

        if (cursor.moveToFirst()) {
            item = itemFromCursor(cursor);
        }
        cursor.close();

        return item;
    }
}
