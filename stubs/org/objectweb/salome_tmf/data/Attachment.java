/* Stand-in for the host application (not its code): a plain in-memory replacement so that the plug-in runs here. */
package org.objectweb.salome_tmf.data;

import org.objectweb.salome_tmf.api.data.AttachementWrapper;

public class Attachment {
	protected String name;

	public Attachment(AttachementWrapper wrapper) {
		name = wrapper.getName();
	}

	public String getNameFromModel() {
		return name;
	}
}
