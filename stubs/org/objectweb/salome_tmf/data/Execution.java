/* Stand-in for the host application (not its code): a plain in-memory replacement so that the plug-in runs here. */
package org.objectweb.salome_tmf.data;

import java.util.ArrayList;

/** An execution of a campaign in one environment. */
public class Execution {
	protected String name;
	protected Campaign campaign;
	protected Environment environment;
	protected ArrayList<ExecutionResult> resultList = new ArrayList<ExecutionResult>();

	public Execution(String name, Campaign campaign, Environment environment) {
		this.name = name;
		this.campaign = campaign;
		this.environment = environment;
	}

	public String getNameFromModel() {
		return name;
	}

	public Campaign getCampagneFromModel() {
		return campaign;
	}

	public ArrayList<ExecutionResult> getExecutionResultListFromModel() {
		return resultList;
	}
}
