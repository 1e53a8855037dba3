/* Stand-in for the host application (not its code): a plain in-memory replacement so that the plug-in runs here. */
package org.objectweb.salome_tmf.data;

import java.util.ArrayList;

public class Project {
	protected int idBdd;
	protected ArrayList<Environment> environmentList = new ArrayList<Environment>();
	protected ArrayList<Campaign> campaignList = new ArrayList<Campaign>();

	public Project(int idBdd) {
		this.idBdd = idBdd;
	}

	public int getIdBdd() {
		return idBdd;
	}

	public ArrayList<Environment> getEnvironmentListFromModel() {
		return environmentList;
	}

	public ArrayList<Campaign> getCampaignListFromModel() {
		return campaignList;
	}

	/** The test of that id among the campaigns' tests, else null. */
	public Test getTestFromModel(int id) {
		for (Campaign camp : campaignList) {
			for (Test test : camp.getTestListFromModel()) {
				if (test.getIdBdd() == id) {
					return test;
				}
			}
		}
		return null;
	}

	public ArrayList<Execution> getExecutionOfEnvironmentInModel(String envName) {
		ArrayList<Execution> ret = new ArrayList<Execution>();
		for (Campaign camp : campaignList) {
			for (Execution exec : camp.getExecutionListFromModel()) {
				if (exec.environment.getNameFromModel().equals(envName)) {
					ret.add(exec);
				}
			}
		}
		return ret;
	}

	public ArrayList<Campaign> getCampaignOfTest(Test test) {
		ArrayList<Campaign> ret = new ArrayList<Campaign>();
		for (Campaign camp : campaignList) {
			if (camp.getTestListFromModel().contains(test)) {
				ret.add(camp);
			}
		}
		return ret;
	}
}
