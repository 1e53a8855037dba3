/*
 * Pairs a campaign name with one String built from an int array, and prints both to standard
 * output whenever an instance is built.
 */
package talneRex.jasperreport.beans;

public class BugStatusCampaignBean {
	private String campName;
	private String stat ;
	
	public BugStatusCampaignBean(String campName, int[] nbStat) {
		this.campName = campName;
		stat= new String();
		// Each count is appended followed by the same run of spaces, so {3, 0, 7} gives 3, 0 and 7
		// each trailed by that run, the last one included; an empty array leaves stat empty.
		for (int i = 0; i < nbStat.length; i++){
			stat= stat +nbStat[i]+ "          ";
		}
		System.out.println("pour la campagne : "+campName);
		System.out.println("stat : "+ stat);
		
	}

	public String getCampName() {
		return campName;
	}

	public void setCampName(String campName) {
		this.campName = campName;
	}

	public String getStat() {
		return stat;
	}

	public void setStat(String stat) {
		this.stat = stat;
	}
	
	
}
