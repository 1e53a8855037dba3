/*
 * A mutable report row that pairs a version name with a java.sql.Date; the shown tests read both
 * fields through the getters.
 */
package talneRex.jasperreport.beans;

import java.sql.Date;

/**
 * Report row giving the date of one version.
 */
public class VersionByDateBean {
	protected String versionName;
	protected Date versionDate;

	public VersionByDateBean(String versionName, Date versionDate) {
		super();
		this.versionName = versionName;
		this.versionDate = versionDate;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public Date getVersionDate() {
		return versionDate;
	}

	public void setVersionDate(Date versionDate) {
		this.versionDate = versionDate;
	}
}
