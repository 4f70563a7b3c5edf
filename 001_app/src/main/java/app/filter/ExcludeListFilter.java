/*
 * Drops each record whose name equals one of the entries: filter returns null for it and returns
 * any other record unchanged, scanning the stored entries on every call.
 */
package app.filter;

import java.util.Arrays;

import model.Record;

public class ExcludeListFilter extends ExclusionFilter {
	public Iterable<String> entries;

	public ExcludeListFilter(String... entries) {
		this(Arrays.asList(entries));
	}

	public ExcludeListFilter(Iterable<String> entries) {
		if (entries == null) {throw new NullPointerException();}
		this.entries = entries;
	}

	@Override
	public boolean matches(Record record) {
		if (entries == null){ return false; }
		for (String entry : entries) {
			if (record.name.equals(entry)) {
				return true;
			}
		}
		return false;
	}
}
