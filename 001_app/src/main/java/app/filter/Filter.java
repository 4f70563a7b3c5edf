package app.filter;

import model.Record;

/**
 * Filters return their input unchanged to keep it, or null to drop it.
 */
public interface Filter {
	/**
	 * @return The given {@code record} if it should be kept, or
	 * {@code null} if it should be filtered out
	 */
	public Record filter(Record record);
}
