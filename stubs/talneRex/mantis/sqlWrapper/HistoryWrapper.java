/* Stand-in for the Mantis plug-in (not its code): the bugs of the Mantis bug tracker, kept in memory, with Mantis's own codes. */
package talneRex.mantis.sqlWrapper;

import java.sql.Date;

/** One change of a bug: the day, the field changed, its old and new values. */
public class HistoryWrapper {
	protected Date pDate;
	protected String field;
	protected String old_value;
	protected String new_value;

	public HistoryWrapper(Date pDate, String field, String old_value, String new_value) {
		this.pDate = pDate;
		this.field = field;
		this.old_value = old_value;
		this.new_value = new_value;
	}

	public Date getPDate() {
		return pDate;
	}

	public String getField() {
		return field;
	}

	public String getOld_value() {
		return old_value;
	}

	public String getNew_value() {
		return new_value;
	}
}
