package app.filter;

import model.Record;

/**
 * Adapts a yes/no match into a Filter, where a matching record is dropped.
 */
public abstract class ExclusionFilter implements Filter {
	@Override
	public Record filter(Record record) {
		return matches(record) ? null : record;
	}

	/**
	 * @return
	 * true: filter out
	 * false: keep
	 */
	public abstract boolean matches(Record record);
}
