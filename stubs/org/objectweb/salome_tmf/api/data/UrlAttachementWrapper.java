/* Stand-in for the host application (not its code): a plain in-memory replacement so that the plug-in runs here. */
package org.objectweb.salome_tmf.api.data;

/** A URL attachment: its name is the URL text. */
public class UrlAttachementWrapper extends AttachementWrapper {

	public UrlAttachementWrapper(String url) {
		super(url);
	}
}
