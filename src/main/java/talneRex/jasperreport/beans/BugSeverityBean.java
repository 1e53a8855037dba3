/*
 * Holds one severity label and its nbBug value, both kept as Strings, in a mutable bean read and
 * changed through its getters and setters.
 */
package talneRex.jasperreport.beans;

public class BugSeverityBean {
	
	String severity;
	String nbBug ;
	
	public BugSeverityBean(String severity, String nbBug) {
		this.severity = severity;
		this.nbBug = nbBug;
	}

	public String getSeverity() {
		return severity;
	}

	public void setSeverity(String severity) {
		this.severity = severity;
	}

	public String getNbBug() {
		return nbBug;
	}

	public void setNbBug(String nbBug) {
		this.nbBug = nbBug;
	}
	
	
}
