/* Stand-in for the host application (not its code): a plain in-memory replacement so that the plug-in runs here. */
package org.objectweb.salome_tmf.plugins.core;

import org.objectweb.salome_tmf.data.Attachment;

/** A bug tracker plug-in, as the host knows it. */
public interface BugTracker {

	/** @return the id of the bug that the attachment names, else null */
	String getBugID(Attachment attach);
}
