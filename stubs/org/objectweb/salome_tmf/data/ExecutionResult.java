/* Stand-in for the host application (not its code): a plain in-memory replacement so that the plug-in runs here. */
package org.objectweb.salome_tmf.data;

import java.sql.Date;
import java.util.LinkedHashMap;
import java.util.Vector;

import org.objectweb.salome_tmf.api.data.AttachementWrapper;
import org.objectweb.salome_tmf.api.data.UrlAttachementWrapper;

/** One run of an execution: its status ("TERMINEE" once finished), its day and its test results. */
public class ExecutionResult {
	protected String name;
	protected String status;
	protected Date date;
	protected LinkedHashMap<Test, ExecutionTestResult> testResults = new LinkedHashMap<Test, ExecutionTestResult>();

	public ExecutionResult(String name, String status, Date date) {
		this.name = name;
		this.status = status;
		this.date = date;
	}

	/** Records a test's result ("PASSED", "FAILED", "INCONCLUSIF") with its URL attachments. */
	public void addTestResult(Test test, String status, String... urls) {
		ExecutionTestResult result = new ExecutionTestResult(status);
		for (String url : urls) {
			result.attachments.add(new UrlAttachementWrapper(url));
		}
		testResults.put(test, result);
	}

	public String getNameFromModel() {
		return name;
	}

	public String getExecutionStatusFromModel() {
		return status;
	}

	public Date getExecutionDateFromModel() {
		return date;
	}

	public Test[] getTestOrderedFromModel() {
		return testResults.keySet().toArray(new Test[0]);
	}

	public ExecutionTestResult getExecutionTestResultFromModel(Test test) {
		return testResults.get(test);
	}

	public String getTestResultStatusFromModel(Test test) {
		return testResults.get(test).getStatusFromModel();
	}

	/** The URL attachments of the result of the test that has this id. */
	public Vector getAttachUrlsExecResultFromDB(int testId) throws Exception {
		Vector urls = new Vector();
		for (Test test : testResults.keySet()) {
			if (test.getIdBdd() == testId) {
				for (AttachementWrapper att : testResults.get(test).attachments) {
					if (att instanceof UrlAttachementWrapper) {
						urls.add(att);
					}
				}
			}
		}
		return urls;
	}
}
