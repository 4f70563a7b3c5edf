/*
 * Keeps only records whose name equals one of the entries and returns null for all others, so an
 * empty entry list drops every record.
 */
package app.filter;

import java.util.Arrays;

import model.Record;

public class IncludeListFilter extends ExclusionFilter {
	public Iterable<String> entries;

	public IncludeListFilter(String... entries) {
		this(Arrays.asList(entries));
	}

	public IncludeListFilter(Iterable<String> entries) {
		if (entries == null) {throw new NullPointerException();}
		this.entries = entries;
	}

	@Override
	public boolean matches(Record record) {
		if (this.entries == null) {return true;}
		for (String entry : entries) {
			if(record.name.equals(entry)) {return false;}
		}
		return true;
	}
}
