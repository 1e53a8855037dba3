/* Stand-in for the host application (not its code): a plain in-memory replacement so that the plug-in runs here. */
package org.objectweb.salome_tmf.api.data;

/** An attachment as the host's storage holds it. */
public class AttachementWrapper {
	protected String name;

	public AttachementWrapper(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
