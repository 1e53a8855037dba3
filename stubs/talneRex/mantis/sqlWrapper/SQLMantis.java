/* Stand-in for the Mantis plug-in (not its code): the bugs of the Mantis bug tracker, kept in memory, with Mantis's own codes. */
package talneRex.mantis.sqlWrapper;

import java.sql.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Vector;

/** A connector to the Mantis storage: every connector sees the same bugs. */
public class SQLMantis {
	static final LinkedHashMap<Integer, DefectWrapper> defects = new LinkedHashMap<Integer, DefectWrapper>();
	static final HashMap<Integer, Integer> projectOfDefect = new HashMap<Integer, Integer>();
	static final HashMap<Integer, Vector<HistoryWrapper>> histories = new HashMap<Integer, Vector<HistoryWrapper>>();

	/** Records a bug of the project, created on that day. */
	public void addBug(int projectId, DefectWrapper defect, Date creation) {
		defects.put(defect.getId(), defect);
		projectOfDefect.put(defect.getId(), projectId);
		histories.put(defect.getId(), new Vector<HistoryWrapper>());
		addHistory(defect.getId(), new HistoryWrapper(creation, "", "", ""));
	}

	/** Records a later change of the bug. */
	public void addHistory(int bugId, HistoryWrapper change) {
		histories.get(bugId).add(change);
	}

	public DefectWrapper getDefectInfo(int bugId) throws Exception {
		DefectWrapper defect = defects.get(bugId);
		if (defect == null) {
			throw new Exception("Mantis : anomalie " + bugId + " inconnue");
		}
		return defect;
	}

	/** @return the project's bugs */
	public Vector<DefectWrapper> getProjectDefects(int projectId) throws Exception {
		Vector<DefectWrapper> ret = new Vector<DefectWrapper>();
		for (DefectWrapper defect : defects.values()) {
			if (projectOfDefect.get(defect.getId()) == projectId) {
				ret.add(defect);
			}
		}
		return ret;
	}

	/** @return the bug's changes, oldest first: the first is its creation */
	public Vector getBugHistory(int projectId, int bugId) throws Exception {
		getDefectInfo(bugId);
		return new Vector<HistoryWrapper>(histories.get(bugId));
	}
}
