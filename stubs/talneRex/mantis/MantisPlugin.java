/* Stand-in for the Mantis plug-in (not its code): the bugs of the Mantis bug tracker, kept in memory, with Mantis's own codes. */
package talneRex.mantis;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.objectweb.salome_tmf.data.Attachment;
import org.objectweb.salome_tmf.data.UrlAttachment;
import org.objectweb.salome_tmf.plugins.core.BugTracker;

/** The Mantis bug tracker: a URL attachment names a bug by its address .../view.php?id=N. The URL is only read. */
public class MantisPlugin implements BugTracker {
	private static final Pattern BUG_URL = Pattern.compile("/view\\.php\\?id=(\\d+)$");

	public String getBugID(Attachment attach) {
		if (attach instanceof UrlAttachment) {
			Matcher m = BUG_URL.matcher(attach.getNameFromModel());
			if (m.find()) {
				return m.group(1);
			}
		}
		return null;
	}
}
