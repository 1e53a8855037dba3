/* Stand-in for the host application (not its code): a plain in-memory replacement so that the plug-in runs here. */
package org.objectweb.salome_tmf.ihm.main;

import java.util.ArrayList;

import org.objectweb.salome_tmf.data.Attachment;
import org.objectweb.salome_tmf.plugins.core.BugTracker;

public class SalomeTMFContext {
	private static final SalomeTMFContext instance = new SalomeTMFContext();
	protected ArrayList<BugTracker> bugTrackers = new ArrayList<BugTracker>();

	public static SalomeTMFContext getInstance() {
		return instance;
	}

	public void registerBugTracker(BugTracker bugTracker) {
		bugTrackers.add(bugTracker);
	}

	/** @return the registered bug tracker that recognises the attachment, else null */
	public BugTracker getBugTrackerFromAttachment(Attachment attach) {
		for (BugTracker bugTracker : bugTrackers) {
			if (bugTracker.getBugID(attach) != null) {
				return bugTracker;
			}
		}
		return null;
	}
}
