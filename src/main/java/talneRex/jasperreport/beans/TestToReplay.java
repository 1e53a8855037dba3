/*
 * Groups a test name, a campaign name and a requirement name as three Strings in a mutable bean.
 */
package talneRex.jasperreport.beans;

public class TestToReplay {
	protected String testName;
	protected String campName;
	protected String reqName;
	
	
	/**
	 * Stores the three arguments as given, with no null or empty check, so any of them may be
	 * null.
	 */
	public TestToReplay(String testName, String campName, String reqName) {
		super();
		this.testName = testName;
		this.campName = campName;
		this.reqName = reqName;
	}
	public String getTestName() {
		return testName;
	}
	public void setTestName(String testName) {
		this.testName = testName;
	}
	public String getCampName() {
		return campName;
	}
	public void setCampName(String campName) {
		this.campName = campName;
	}
	public String getReqName() {
		return reqName;
	}
	public void setReqName(String reqName) {
		this.reqName = reqName;
	}
	
	
	
}
