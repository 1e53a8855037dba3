/* Stand-in for the host application (not its code): a plain in-memory replacement so that the plug-in runs here. */
package org.objectweb.salome_tmf.data;

import java.util.ArrayList;
import java.util.Vector;

import org.objectweb.salome_tmf.api.data.AttachementWrapper;
import org.objectweb.salome_tmf.api.data.ExecutionWrapper;
import org.objectweb.salome_tmf.api.data.TestCampWrapper;

public class Campaign {
	protected String name;
	protected ArrayList<Test> testList = new ArrayList<Test>();
	protected ArrayList<Execution> executionList = new ArrayList<Execution>();

	public Campaign(String name) {
		this.name = name;
	}

	public String getNameFromModel() {
		return name;
	}

	public ArrayList<Test> getTestListFromModel() {
		return testList;
	}

	public ArrayList<Execution> getExecutionListFromModel() {
		return executionList;
	}

	/**
	 * One row [ExecutionWrapper, TestCampWrapper, AttachementWrapper] per attachment of each test
	 * result of each execution result, and one row with null as attachment for a test result
	 * without any.
	 */
	public Vector getAllResExecAttahFromDB() throws Exception {
		Vector rows = new Vector();
		for (Execution exec : executionList) {
			for (ExecutionResult res : exec.getExecutionResultListFromModel()) {
				for (Test test : res.getTestOrderedFromModel()) {
					Vector<AttachementWrapper> attachs = res.getExecutionTestResultFromModel(test).attachments;
					if (attachs.isEmpty()) {
						rows.add(row(exec, test, null));
					}
					for (AttachementWrapper att : attachs) {
						rows.add(row(exec, test, att));
					}
				}
			}
		}
		return rows;
	}

	private static Vector row(Execution exec, Test test, AttachementWrapper att) {
		Vector row = new Vector();
		row.add(new ExecutionWrapper(exec.getNameFromModel()));
		row.add(new TestCampWrapper(test.getIdBdd()));
		row.add(att);
		return row;
	}
}
