/* Stand-in for the host application (not its code): a plain in-memory replacement so that the plug-in runs here. */
package org.objectweb.salome_tmf.data;

public class Environment {
	protected String name;

	public Environment(String name) {
		this.name = name;
	}

	public String getNameFromModel() {
		return name;
	}

	public String toString() {
		return name;
	}
}
