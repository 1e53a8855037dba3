/* Stand-in for the host application (not its code): a plain in-memory replacement so that the plug-in runs here. */
package org.objectweb.salome_tmf.data;

import java.util.Vector;

import org.objectweb.salome_tmf.api.data.AttachementWrapper;

/** The result of one test in an execution result, with its attachments. */
public class ExecutionTestResult {
	protected String status;
	protected Vector<AttachementWrapper> attachments = new Vector<AttachementWrapper>();

	public ExecutionTestResult(String status) {
		this.status = status;
	}

	public String getStatusFromModel() {
		return status;
	}
}
