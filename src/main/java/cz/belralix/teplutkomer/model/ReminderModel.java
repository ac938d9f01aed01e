/*
 * Holds one reminder for a person and works out when it should fire. The days covered run from the
 * day of timeFrom to timeTo, stepping by period days, and times lists the times of day as
 * millisecond values joined by ";". calculateNextAlarms combines the two into sorted alarm
 * instants after lastStart. getNotificationChannelId and the is...Reminder checks branch on
 * reminderType, and FireUsersDataReminder copies these fields to and from Firebase.
 */
package cz.belralix.teplutkomer.model;

import android.text.format.DateUtils;

import androidx.annotation.IntDef;

import cz.belralix.teplutkomer.UserDataItemModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class ReminderModel extends UserDataItemModel implements BaseModelKeyInterface {
    public static final int REMINDER_TYPE_CURE = 1;
    public static final int REMINDER_TYPE_MEASUREMENT = 2;

    /**
     * With CLASS retention the annotation serves only build-time checks; any int can still be
     * stored at run time.
     */
    @Retention(RetentionPolicy.CLASS)
    @IntDef({
            REMINDER_TYPE_CURE,
            REMINDER_TYPE_MEASUREMENT,
    })

    public @interface ReminderType{}

    private long id;
    private long personId;
    private String times;

    private long timeFrom;
    private long timeTo;
    private long lastStart;
    private long lastUpdate;
    @ReminderType
    private int reminderType;
    /**
     * kazdy den X-my dnem
     */
    private int period;

    private boolean isDeleted;
    private String key;
    private String note;
    private String title;
    private String fromKey;
    private int lek;

    public ReminderModel(long id, long personId, String times, long timeFrom, long timeTo, long lastStart, long lastUpdate, @ReminderType int reminderType, int period, boolean deleted, String key, String note, String title, String fromKey, int lek) {
        this.id = id;
        this.personId = personId;
        this.times = times;
        this.timeFrom = timeFrom;
        this.timeTo = timeTo;
        this.lastStart = lastStart;
        this.lastUpdate = lastUpdate;
        this.reminderType = reminderType;
        this.period = period;
        this.isDeleted = deleted;
        this.key = key;
        this.note = note;
        this.title = title;
        this.fromKey = fromKey;
        this.lek = lek;
    }

    /**
     * Gives midnight, in the default time zone, of the day holding timeFrom; calculateNextAlarms
     * starts its day walk there, so times earlier in the day than timeFrom are also tried on that
     * first day.
     */
    private long getTimeFromReset(){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeFrom);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);

        return calendar.getTimeInMillis();
    }

    /**
     * Returns alarm instants strictly after lastStart and no later than the window end, in
     * ascending order. Each visited day is paired with each time in times, so 3 days and 2 times
     * try 6 instants.
     */
    public List<Long> calculateNextAlarms(){
        List<Long> list = new ArrayList<>();

        // timeTo 0 means no end is set, so the window is capped ten days after timeFrom. Example:
        // timeFrom on day D at 09:00 ends the window at D+10 09:00, so an 18:00 time on D+10 is
        // dropped.
        final long timeToLocal = (timeTo == 0)?(timeFrom + DateUtils.DAY_IN_MILLIS * 10):(timeTo);
        // Example: period 2 visits days D, D+2, D+4 and so on. Days are counted on the calendar, so
        // a daylight-saving change keeps the times of day. Period 0 (a one-time reminder) counts
        // as 1, so the loop moves on.
        final Calendar day = Calendar.getInstance();
        day.setTimeInMillis(getTimeFromReset());

        // rezet na calendar
        for(; day.getTimeInMillis() <= timeToLocal; day.add(Calendar.DATE, Math.max(period, 1))){

            // times separated by ";", only their time of day is used
            String[] strings = times.split(";");
            for(String s : strings){
                // Empty pieces, as from an empty times string or from ";;", are skipped here, so
                // an empty string yields no alarms.
                if(!s.equals("")){
                    long newTime = 0;
                    try {
                        newTime = Long.parseLong(s);
                    } catch (NumberFormatException e){
                        e.printStackTrace();
                        // An entry that is not a number is logged and skipped, and the remaining
                        // entries still count.
                        continue;
                    }

                    // Only the hour, minute, second and millisecond in the default time zone are
                    // taken from the entry, so its date is ignored. Example: an entry at 08:30 on
                    // any day gives 08:30 on the visited day.
                    Calendar alarmCalendar = Calendar.getInstance();
                    alarmCalendar.setTimeInMillis(newTime);
                    alarmCalendar.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));

                    long alarmTime = alarmCalendar.getTimeInMillis();

                    // The comparison is strict, so an instant equal to lastStart is left out.
                    if(alarmTime > lastStart){
                        if(alarmTime <= timeToLocal){
                            list.add(alarmTime);
                        }
                        // Once 51 instants are collected the method stops early; they are sorted
                        // first because times need not be in ascending order within a day.
                        if(list.size() > 50){
                            Collections.sort(list);
                            return list;
                        }
                    }
                }

            }
        }

        // Sorting is needed because the order of entries in times, not their clock values, decides
        // the order in which they are added.
        Collections.sort(list);
        return list;
    }

    @Override
    public String getFromKey() {
        return fromKey;
    }

    @Override
    public long getId() {
        return this.id;
    }

    @Override
    public int getItemType() {
        // Reminders report the fixed item type 31 whatever their fields hold.
        return 31;
    }

    @Override
    public String getKey() {
        return key;
    }

    public long getLastStart() {
        return lastStart;
    }

    @Override
    public long getLastUpdate() {
        return lastUpdate;
    }

    public int getLek() {
        return lek;
    }

    @Override
    public String getNote() {
        return note;
    }

    public String getNotificationChannelId(){
        switch (reminderType){
            case ReminderModel.REMINDER_TYPE_CURE:
                return "cz.belralix.teplutkomer_cureReminder_1";
            case ReminderModel.REMINDER_TYPE_MEASUREMENT:
                return "cz.belralix.teplutkomer_measureReminder_1";
            default:
                // Any type other than the two constants gets the channel id "other".
                return "other";
        }
    }

    public int getPeriod() {
        return period;
    }

    @Override
    public long getPersonId() {
        return this.personId;
    }

    @ReminderType
    public int getReminderType() {
        return reminderType;
    }

    @Override
    public long getTime() {
        // Always returns 0; the reminder's times are held in timeFrom, timeTo and times instead.
        return 0;
    }

    public long getTimeFrom() {
        return timeFrom;
    }

    public long getTimeTo() {
        return timeTo;
    }

    public String getTimes() {
        return times;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean isDeleted() {
        return this.isDeleted;
    }

    public boolean isMeasurementReminder(){
        return reminderType == REMINDER_TYPE_MEASUREMENT;
    }

    public boolean isMedicationReminder(){
        return reminderType == REMINDER_TYPE_CURE;
    }

    public boolean isOneTimeReminder() {
        // Equal bounds make calculateNextAlarms cover only the day of timeFrom, up to timeFrom
        // itself; a reminder with both bounds 0 also counts here but gets the ten-day window
        // there.
        return timeFrom == timeTo;
    }

    public void setDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setFromKey(String fromKey) {
        this.fromKey = fromKey;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLastStart(long lastStart) {
        this.lastStart = lastStart;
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

    public void setPeriod(int period) {
        this.period = period;
    }

    @Override
    public void setPersonId(long personId) {
        this.personId = personId;
    }

    public void setReminderType(@ReminderType int reminderType) {
        this.reminderType = reminderType;
    }

    public void setTimeFrom(long timeFrom) {
        this.timeFrom = timeFrom;
    }

    public void setTimeTo(long timeTo) {
        this.timeTo = timeTo;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
