/*
 * Immutable record of one reading shown in the calendar: its timestamp, temperature and whether it
 * carries a note or medication, plus an integer date.
 */
package cz.belralix.teplutkomer;

public class CaldroidCustomExtraData {
	private final int date;
	private final double temperature;
	/**
	 * Milliseconds since the epoch; CaldroidCustomAdapter derives the cell's year, month and day
	 * from it.
	 */
	private final long time;
	private final boolean isNote;
	private final boolean isMedication;

	public CaldroidCustomExtraData(int dateAsInt, long time, double temperature, boolean isNote, boolean isMedication) {
		this.date = dateAsInt;
		this.time = time;
		this.temperature = temperature;
		this.isNote = isNote;
		this.isMedication = isMedication;
	}

	public int getDate() {
		return date;
	}

	public double getTemperature() {
		return temperature;
	}

	public long getTime() {
		return time;
	}

	public boolean isMedication() {
		return isMedication;
	}

	public boolean isNote() {
		return isNote;
	}
}
