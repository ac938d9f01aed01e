/*
 * Gives the app one shared SQLite helper. It creates the Person, Temperature, Cure and Reminder
 * tables on first use and migrates older schemas step by step. The two database getters and close
 * share a counter, so the database stays open as long as any caller that obtained it has not
 * closed it yet.
 */
package cz.belralix.teplutkomer.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static DatabaseHelper sInstance;

    /**
     * Raising this number makes existing installs run onUpgrade, so each raise needs a matching
     * step there.
     */
    private static final int DATABASE_VERSION = 13;
    private static final String DATABASE_NAME = "teplutkomer";

    private int count = 0;

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (sInstance == null) {
            // The application context is stored so the shared instance does not keep a
            // shorter-lived context alive.
            sInstance = new DatabaseHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void close() {
        // For example, two getter calls and then one close leave count at 1 and the database open.
        // The next close brings count to 0 and really closes it. Extra closes are clamped back to
        // 0.
        count--;
        if (count < 1) {
            count = 0;
            super.close();
        }
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        count++;
        return super.getReadableDatabase();
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        count++;
        return super.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        PersonTable.createTable(db);
        TemperatureTable.createTable(db);
        CureTable.createTable(db);
        ReminderTable.createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 5) {
            db.execSQL("ALTER TABLE Person ADD My INTEGER NOT NULL DEFAULT 1;");
        }
        if (oldVersion < 6) {
            db.execSQL("ALTER TABLE Temperature ADD Title TEXT NOT NULL DEFAULT \"\";");
        }
        if (oldVersion < 7) {
            db.execSQL("DROP TABLE IF EXISTS TempTable;");
            db.execSQL("CREATE TABLE TempTable (" +
                    "_id INTEGER PRIMARY KEY," +
                    "Person INTEGER," +
                    "Time INTEGER NOT NULL," +
                    "Temperature DOUBLE NOT NULL," +
                    "Key TEXT NOT NULL," +
                    "Deleted INTEGER NOT NULL," +
                    "LastUpdate INTEGER NOT NULL," +
                    "Note TEXT NOT NULL," +
                    "SrazeniMedikaci INTEGER NOT NULL," +
                    "SrazeniFyzikalni INTEGER NOT NULL," +
                    "Title TEXT NOT NULL" +
                    ");");
            // Multiplying by 1.0 forces real division, so a stored 372 becomes 37.2. The SELECT's
            // column order must match TempTable's column order.
            db.execSQL("INSERT INTO TempTable SELECT _id, Person, Time, (Temperature*1.0/10), " +
                    "Key, Deleted, LastUpdate, Note, SrazeniMedikaci, SrazeniFyzikalni, Title " +
                    "FROM Temperature;");
            db.execSQL("DROP TABLE Temperature;");
            db.execSQL("ALTER TABLE TempTable RENAME TO Temperature;");
        }
        if (oldVersion < 8) {
            db.execSQL("ALTER TABLE Person ADD FromKey TEXT NOT NULL DEFAULT \"\";");
            db.execSQL("ALTER TABLE Person ADD FromName TEXT NOT NULL DEFAULT \"\";");
        }
        if (oldVersion < 9) {
            db.execSQL("ALTER TABLE Person ADD FromWriteEnabled INTEGER NOT NULL DEFAULT 0;");
        }
        if (oldVersion < 10) {
            db.execSQL("ALTER TABLE Temperature ADD FromKey TEXT NOT NULL DEFAULT \"\";");
        }
        if (oldVersion < 11) {
            CureTable.createTable(db);
        }
        if (oldVersion < 13) {
            ReminderTable.createTable(db);
        }
    }
}
