package talneRex.jasperreport.sqlWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map.Entry;
import java.util.TreeMap;

import talneRex.jasperreport.ChartWrapper;
import talneRex.mantis.sqlWrapper.DefectWrapper;
import talneRex.mantis.sqlWrapper.SQLMantis;

/**
 * Lecture des anomalies Mantis pour les rapports, au travers du connecteur Mantis :
 * statuts et sévérités (codes et libellés de Mantis, dans l'ordre des codes),
 * et nombre d'anomalies du projet par statut et par sévérité.
 */
public class SQLBIMantis {

	/**
	 * Each call builds a new connector, so every lookup or count uses its own.
	 */
	public static SQLMantis getMantisConnector() {
		return new SQLMantis();
	}

	/**
	 * @return les statuts de Mantis : code vers libellé, dans l'ordre des codes
	 */
	public static LinkedHashMap<Integer, String> getStatus() {
		// The insertion order is the code order. Pie slices and the campaign header both follow
		// it.
		LinkedHashMap<Integer, String> status = new LinkedHashMap<Integer, String>();
		status.put(10, "new");
		status.put(20, "feedback");
		status.put(30, "acknowledged");
		status.put(40, "confirmed");
		status.put(50, "assigned");
		status.put(80, "resolved");
		status.put(90, "closed");
		return status;
	}

	/**
	 * @return les sévérités de Mantis : code vers libellé, dans l'ordre des codes
	 */
	public static LinkedHashMap<Integer, String> getSeverity() {
		// BugPanel numbers the severity columns by this order, from 0 to 7.
		LinkedHashMap<Integer, String> severity = new LinkedHashMap<Integer, String>();
		severity.put(10, "feature");
		severity.put(20, "trivial");
		severity.put(30, "text");
		severity.put(40, "tweak");
		severity.put(50, "minor");
		severity.put(60, "major");
		severity.put(70, "crash");
		severity.put(80, "block");
		return severity;
	}

	public static int getStatusOfBug(int bugId) throws Exception {
		return getMantisConnector().getDefectInfo(bugId).getStatus();
	}

	/**
	 * @return pour chaque statut présent, le nombre d'anomalies du projet
	 */
	public static ArrayList<ChartWrapper> getNbBugByStatus(int projectId) throws Exception {
		return countBugs(projectId, true);
	}

	/**
	 * @return pour chaque sévérité présente, le nombre d'anomalies du projet
	 */
	public static ArrayList<ChartWrapper> getNbBugBySeverity(int projectId) throws Exception {
		return countBugs(projectId, false);
	}

	private static ArrayList<ChartWrapper> countBugs(int projectId, boolean byStatus) throws Exception {
		// The TreeMap yields ascending codes. Codes with no bug get no row. Codes 10, 50, 10 give
		// ("10","2") and ("50","1").
		TreeMap<Integer, Integer> count = new TreeMap<Integer, Integer>();
		for (DefectWrapper defect : getMantisConnector().getProjectDefects(projectId)) {
			int code = byStatus ? defect.getStatus() : defect.getSeverity();
			count.put(code, count.containsKey(code) ? count.get(code) + 1 : 1);
		}
		ArrayList<ChartWrapper> ret = new ArrayList<ChartWrapper>();
		for (Entry<Integer, Integer> entry : count.entrySet()) {
			ret.add(new ChartWrapper(entry.getKey().toString(), entry.getValue().toString()));
		}
		return ret;
	}
}
