/*
 * Robolectric tests of the app's SQLite layer, run against the real DatabaseHelper singleton.
 * Before each test the singleton is cleared by reflection, so the db() call opens a helper on that
 * test's application and creates or upgrades the database to version 13. The tests check the
 * column order of all four tables, an upgrade from a hand-made version-4 file, person soft and
 * forced delete, the temperature, cure and reminder tables' queries, and the day keys given to the
 * calendar.
 */
package cz.belralix.teplutkomer.db;

import static org.junit.Assert.*;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cz.belralix.teplutkomer.model.CureModel;
import cz.belralix.teplutkomer.model.PersonModel;
import cz.belralix.teplutkomer.model.ReminderModel;
import cz.belralix.teplutkomer.model.TemperatureModel;

import cz.belralix.teplutkomer.CaldroidCustomExtraData;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SQLite storage: schema, upgrade, and the tables' insert / read / update / delete. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void resetHelper() throws Exception {
        // Without clearing sInstance, getInstance would return the helper left by an earlier test.
        // The upgrade test depends on this, because it writes the old file before any helper opens
        // it.
        Field f = DatabaseHelper.class.getDeclaredField("sInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    private SQLiteDatabase db() {
        return DatabaseHelper.getInstance(context).getWritableDatabase();
    }

    private static String columns(SQLiteDatabase db, String table) {
        StringBuilder sb = new StringBuilder();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (c.moveToNext()) sb.append(c.getString(1)).append(' ');
        }
        return sb.toString().trim();
    }

    private static long person(SQLiteDatabase db, String name) {
        // Apart from the name, every person made here has the same fixed fields. The returned row
        // id is what the tests pass to the table methods.
        return PersonTable.insertPerson(db, new PersonModel(0, true, name, 1000L, "", false, 0, 0, "3", true, "", "", 0));
    }

    @Test
    public void createsVersion13Schema() {
        SQLiteDatabase db = db();
        assertEquals(13, db.getVersion());
        assertEquals("_id Male Name Birth Key Deleted LastUpdate Color Icon My FromKey FromName FromWriteEnabled", columns(db, "Person"));
        assertEquals("_id Person Time Temperature Key Deleted LastUpdate Note SrazeniMedikaci SrazeniFyzikalni Title FromKey", columns(db, "Temperature"));
        assertEquals("_id Person Time Key Deleted LastUpdate Note Title FromKey Medikace", columns(db, "Cure"));
        assertEquals("_id PersonId Times TimeFrom TimeTo LastStart LastUpdate ReminderType Period Deleted Key Note Title FromKey Lek", columns(db, "Reminder"));
    }

    @Test
    public void upgradesVersion4Database() {
        // The later asserts can only see Anna if this name is the one DatabaseHelper opens.
        SQLiteDatabase old = context.openOrCreateDatabase("teplutkomer", Context.MODE_PRIVATE, null);
        old.execSQL("CREATE TABLE Person (_id INTEGER PRIMARY KEY, Male INTEGER NOT NULL, Name TEXT NOT NULL, Birth INTEGER NOT NULL, Key TEXT NOT NULL, Deleted INTEGER NOT NULL, LastUpdate INTEGER NOT NULL, Color INTEGER NOT NULL, Icon TEXT NOT NULL)");
        old.execSQL("CREATE TABLE Temperature (_id INTEGER PRIMARY KEY, Person INTEGER, Time INTEGER NOT NULL, Temperature INTEGER NOT NULL, Key TEXT NOT NULL, Deleted INTEGER NOT NULL, LastUpdate INTEGER NOT NULL, Note TEXT NOT NULL, SrazeniMedikaci INTEGER NOT NULL, SrazeniFyzikalni INTEGER NOT NULL)");
        old.execSQL("INSERT INTO Person VALUES (1, 1, 'Anna', 0, '', 0, 0, 0, '2')");
        old.execSQL("INSERT INTO Temperature VALUES (7, 1, 5000, 372, '', 0, 0, 'x', 1, 0)");
        // The version is set to 4 and the file closed, so the helper's open runs the upgrade from
        // 4 to 13 on it.
        old.setVersion(4);
        old.close();

        SQLiteDatabase db = db();
        assertEquals(13, db.getVersion());
        PersonModel anna = PersonTable.getPerson(db, 1);
        assertTrue(anna.isMy());
        assertEquals("", anna.getFromKey());
        TemperatureModel t = new TemperatureTable().getItem(db, 7);
        // The stored integer 372 reads back as 37.2, so the value is kept in tenths of a degree:
        // 372 / 10.
        assertEquals(37.2, t.getTemperature(), 1e-9);
        assertEquals("", t.getTitle());
        assertEquals(1, t.getItemType());
        // Cure and Reminder were not in the version-4 file. Counting zero rows shows the upgrade
        // created them empty; a missing table would throw.
        assertEquals(0, new CureTable().getNumOfItems(db, 1, true));
        assertEquals(0, new ReminderTable().getItems(db, true).size());
    }

    @Test
    public void personInsertUpdateKeyAndDelete() {
        SQLiteDatabase db = db();
        long zoe = person(db, "Zoe");
        long adam = person(db, "Adam");
        // Zoe gets a temperature so that the effect of her soft delete on her rows can be counted.
        new TemperatureTable().insert(db, new TemperatureModel(0, zoe, 10, 38.5, "", false, 0, "", 0, 0, "", ""));

        PersonModel p = PersonTable.getPerson(db, zoe);
        p.setName("Zoe B");
        p.setIcon("5");
        assertTrue(PersonTable.update(db, p));
        assertTrue(PersonTable.changeKey(db, zoe, "-k1"));
        p = PersonTable.getPerson(db, zoe);
        assertEquals("Zoe B", p.getName());
        assertEquals("5", p.getIcon());
        assertEquals("-k1", p.getKey());

        ArrayList<PersonModel> persons = PersonTable.getPersons(db, false, null);
        // Adam comes first although Zoe was inserted first, so the list is not in insert order.
        assertEquals("Adam", persons.get(0).getName());
        assertEquals(2, persons.size());

        // soft delete flags the person and its rows; only the rows kept as deleted are listed then
        PersonTable.delete(db, zoe);
        assertEquals(1, PersonTable.getPersons(db, false, null).size());
        assertEquals(2, PersonTable.getPersons(db, true, null).size());
        assertEquals(0, new TemperatureTable().getNumOfItems(db, zoe, false));
        assertEquals(1, new TemperatureTable().getNumOfItems(db, zoe, true));

        PersonTable.forceDelete(db, adam);
        // Unlike delete, forceDelete removes the row, so getPerson finds nothing.
        assertNull(PersonTable.getPerson(db, adam));
    }

    @Test
    public void itemTablesStoreReadUpdateAndDelete() {
        SQLiteDatabase db = db();
        long id = person(db, "Eva");
        TemperatureTable temps = new TemperatureTable();
        long t1 = temps.insert(db, new TemperatureModel(0, id, 1000, 37.5, "", false, 5, "after bath", 1, 0, "", ""));
        temps.insert(db, new TemperatureModel(0, id, 2000, 0, "", false, 5, "rash", 0, 0, "Skin", ""));
        temps.insert(db, new TemperatureModel(0, id, 3000, 39.1, "", false, 5, "", 0, 2, "", ""));

        assertEquals(3, temps.getItems(db, id, false, true, 0).size());
        assertEquals(1000, temps.getItems(db, id, false, true, 0).get(0).getTime());
        // With the fourth argument false the newest row (3000) comes first; with true, as in the
        // line above, the oldest (1000) does.
        assertEquals(3000, temps.getItems(db, id, false, false, 1).get(0).getTime());
        // The filter "a" matches the notes "after bath" and "rash". It does not match the third
        // row's empty note and title, and the title "Skin" has no "a", so 2 rows come back.
        assertEquals(2, temps.getItems(db, id, false, true, 0, "a").size());
        // Of the rows at 1000, 2000 and 3000, only one is returned for the range 1000 to 3000, so
        // neither end is included.
        assertEquals(1, temps.getItems(db, id, false, true, 0, null, 1000, 3000).size());
        assertEquals(2, temps.getItems(db, id, false, true, 0).get(1).getItemType());
        // The row at 1000 is the only one with 1 as its ninth constructor argument.
        assertEquals(1000, TemperatureTable.getDrugLastTime(db, id, 1));
        // The last row, at 3000, is returned with 39.1.
        assertEquals(39.1, temps.getLastMeasurement(db, id).getTemperature(), 1e-9);

        TemperatureModel t = temps.getItem(db, t1);
        t.setNote("changed");
        assertTrue(temps.update(db, t));
        assertEquals("changed", temps.getItem(db, t1).getNote());
        assertTrue(temps.changeKey(db, t1, "-t1"));
        assertEquals(t1, temps.containsItem(db, id, "-t1").getId());
        // Delete is soft: the row can still be read and is flagged, while the list without deleted
        // rows drops from 3 to 2.
        assertTrue(temps.delete(db, t1));
        assertTrue(temps.getItem(db, t1).isDeleted());
        assertEquals(2, temps.getItems(db, id, false, true, 0).size());

        CureTable cures = new CureTable();
        long c1 = cures.insert(db, new CureModel(0, id, 4000, "", false, 5, "", "Nurofen", "", 4));
        assertEquals(4, cures.getItem(db, c1).getLek());
        assertEquals("Nurofen", cures.getItems(db, id, false, true, 0).get(0).getTitle());
        assertTrue(cures.delete(db, c1));
        assertEquals(0, cures.getItems(db, id, false, true, 0).size());

        ReminderTable reminders = new ReminderTable();
        long other = person(db, "Filip");
        long r1 = reminders.insert(db, new ReminderModel(0, id, "5000", 5000, 5000, 0, 5, 2, 0, false, "", "", "", "", 0));
        reminders.insert(db, new ReminderModel(0, other, "6000", 6000, 6000, 0, 5, 1, 1, false, "", "", "Sirup", "", 32));
        // The first reminder belongs to Eva and the second to Filip. The per-person list has one,
        // the list for all persons has both.
        assertEquals(1, reminders.getItems(db, id, false).size());
        assertEquals(2, reminders.getItems(db, false).size());
        reminders.updateLastStart(db, reminders.getItem(db, r1), 5000);
        assertEquals(5000, reminders.getItem(db, r1).getLastStart());
        // After forceDelete only Filip's reminder is left, even in the list that includes deleted
        // rows, so r1 is removed rather than flagged.
        assertTrue(reminders.forceDelete(db, r1));
        assertEquals(1, reminders.getItems(db, true).size());
    }

    /** The calendar groups by local day, also in summer time: 00:30 on 1 July is 1 July. */
    @Test
    public void calendarDaysAreLocalDays() {
        SQLiteDatabase db = db();
        long id = person(db, "Eva");
        Calendar c = Calendar.getInstance();
        // clear() zeroes seconds and milliseconds, so both times are exact.
        c.clear();
        c.set(2026, Calendar.JUNE, 30, 12, 0);
        long noon = c.getTimeInMillis();
        c.set(2026, Calendar.JULY, 1, 0, 30);
        long afterMidnight = c.getTimeInMillis();
        new TemperatureTable().insert(db, new TemperatureModel(0, id, noon, 37.5, "", false, 0, "", 0, 0, "", ""));
        new TemperatureTable().insert(db, new TemperatureModel(0, id, afterMidnight, 38.5, "", false, 0, "", 0, 0, "", ""));
        new CureTable().insert(db, new CureModel(0, id, noon, "", false, 0, "", "Syrup", "", 1));
        new CureTable().insert(db, new CureModel(0, id, afterMidnight, "", false, 0, "", "Syrup", "", 1));

        for (List<CaldroidCustomExtraData> days : Arrays.asList(TemperatureTable.getExtraDataForCalendar(db, id), CureTable.getExtraDataForCalendar(db, id))) {
            assertEquals(2, days.size());
            // The day key is year * 10000 + month * 100 + day, so 30 June 2026 gives 20260630.
            // Grouping by UTC in a zone ahead of UTC would put 00:30 on 1 July into 30 June and
            // leave one day.
            assertEquals(20260630, days.get(0).getDate());
            assertEquals(20260701, days.get(1).getDate());
        }
    }
}
