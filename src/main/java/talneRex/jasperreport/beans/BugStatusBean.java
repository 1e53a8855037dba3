/*
 * Holds one status label and its nbBug value as Strings; the status accessors are named getstatus
 * and setstatus, so code reaching them by name must use that spelling.
 */
package talneRex.jasperreport.beans;

public class BugStatusBean {
	
	String status;
	String nbBug ;
	
	public BugStatusBean(String status, String nbBug) {
		this.status = status;
		this.nbBug = nbBug;
	}

	public String getstatus() {
		return status;
	}

	public void setstatus(String status) {
		this.status = status;
	}

	public String getNbBug() {
		return nbBug;
	}

	public void setNbBug(String nbBug) {
		this.nbBug = nbBug;
	}
	
	
}
