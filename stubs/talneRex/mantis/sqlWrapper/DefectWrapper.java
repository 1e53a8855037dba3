/* Stand-in for the Mantis plug-in (not its code): the bugs of the Mantis bug tracker, kept in memory, with Mantis's own codes. */
package talneRex.mantis.sqlWrapper;

/** A bug: its Mantis status, severity and resolution codes. */
public class DefectWrapper {
	protected int id;
	protected int status;
	protected int severity;
	protected int resolution;

	public DefectWrapper(int id, int status, int severity, int resolution) {
		this.id = id;
		this.status = status;
		this.severity = severity;
		this.resolution = resolution;
	}

	public int getId() {
		return id;
	}

	public int getStatus() {
		return status;
	}

	public int getSeverity() {
		return severity;
	}

	public int getResolution() {
		return resolution;
	}

	public String toString() {
		return "#" + id;
	}
}
