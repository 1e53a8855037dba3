/*
 * Groups four names, test, campaign, requirement and environment, into a mutable bean whose
 * toString joins them with environment first.
 */
package talneRex.jasperreport.beans;

public class TestWithBugBean {

	protected String testName;
	protected String campaignName;
	protected String requirementName;
	protected String environmentName;

	/**
	 * Arguments are stored as given, with no null or empty check, in the order test, campaign,
	 * requirement, environment.
	 */
	public TestWithBugBean(String testName, String campaignName,
			String requirementName, String environmentName) {
		super();
		this.testName = testName;
		this.campaignName = campaignName;
		this.requirementName = requirementName;
		this.environmentName = environmentName;
	}


	public String getTestName() {
		return testName;
	}

	public void setTestName(String testName) {
		this.testName = testName;
	}

	public String getCampaignName() {
		return campaignName;
	}

	public void setCampaignName(String campaignName) {
		this.campaignName = campaignName;
	}

	public String getRequirementName() {
		return requirementName;
	}

	public void setRequirementName(String requirementName) {
		this.requirementName = requirementName;
	}

	public String getEnvironmentName() {
		return environmentName;
	}

	public void setEnvironmentName(String environmentName) {
		this.environmentName = environmentName;
	}

	/**
	 * Renders as environment, campaign, test and requirement names, separated by spaces.
	 */
	public String toString(){
		// The order differs from the constructor's, so new TestWithBugBean("T1", "C1", "R1", "E1")
		// prints "E1 C1 T1 R1"; a null field prints as "null".
		return (environmentName + " " + campaignName + " " + testName + " " + requirementName);
	}


}
