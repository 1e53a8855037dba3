/* Stand-in for the host application (not its code): a plain in-memory replacement so that the plug-in runs here. */
package org.objectweb.salome_tmf.api.data;

public class ExecutionWrapper {
	protected String name;

	public ExecutionWrapper(String name) {
		this.name = name;
	}
}
