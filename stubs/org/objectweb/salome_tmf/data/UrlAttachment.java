/* Stand-in for the host application (not its code): a plain in-memory replacement so that the plug-in runs here. */
package org.objectweb.salome_tmf.data;

import org.objectweb.salome_tmf.api.data.UrlAttachementWrapper;

/** A URL attachment: its name is the URL text. */
public class UrlAttachment extends Attachment {

	public UrlAttachment(UrlAttachementWrapper wrapper) {
		super(wrapper);
	}
}
