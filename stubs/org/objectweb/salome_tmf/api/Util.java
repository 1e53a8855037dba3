/* Stand-in for the host application (not its code): a plain in-memory replacement so that the plug-in runs here. */
package org.objectweb.salome_tmf.api;

public class Util {

	/** Reports an error of the host's data access. */
	public static void err(Exception e) {
		e.printStackTrace();
	}
}
