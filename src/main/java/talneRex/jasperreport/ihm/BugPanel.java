/*
 * Fills the bug report for the current project: each checked metric adds subreport rows, a chart
 * image parameter, or both, to the maps it is given. Status and severity share pie, which builds a
 * count table ordered by code, stores its 3D pie under a fixed image key and returns the same
 * table to become bean rows. Bug tracking maps each severity code to a column index and stores a
 * time-series chart as IMAGE3.
 */
package talneRex.jasperreport.ihm;

import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.swing.JCheckBox;

import org.objectweb.salome_tmf.data.Environment;
import org.objectweb.salome_tmf.data.Project;
import org.objectweb.salome_tmf.ihm.main.datawrapper.DataModel;

import talneRex.jasperreport.BIData;
import talneRex.jasperreport.ChartWrapper;
import talneRex.jasperreport.beans.BugSeverityBean;
import talneRex.jasperreport.beans.BugStatusBean;
import talneRex.jasperreport.languages.Language;
import talneRex.jasperreport.sqlWrapper.SQLBIMantis;

/**
 * Onglet des anomalies : anomalies par statut et par sévérité, suivi des anomalies ouvertes.
 */
public class BugPanel extends BITab {

	// Métriques, créées par initMetricMenu depuis le constructeur de BITab : sans initialiseur.
	JCheckBox bugStatus;
	JCheckBox bugSeverity;
	JCheckBox bugTracking;

	public void initMainMenuPanel() {
		initMetricPanel();
		initAdditionalPanel();
		initGenerationPanel();
	}

	public void initMetricMenu() {
		bugStatus = addMetric("Anomalies_par_statut");
		bugSeverity = addMetric("Anomalies_par_severite");
		bugTracking = addMetric("Suivi_anomalies");
	}

	public void initAdditionalMenu() {
	}

	public void initGenerationMenu() {
		addGenerationButton();
	}

	/**
	 * When these maps reach CreeRapportJasper, each subreport key names the .jrxml beside the
	 * master report and, with _DATA appended, its data parameter, so BugStatus and BugSeverity
	 * must keep these exact spellings.
	 */
	protected void remplirRapport(Map<String, ArrayList> subreports, Map<String, Object> parametres) throws Exception {
		Project project = DataModel.getCurrentProject();
		if (bugStatus.isSelected()) {
			ArrayList<BugStatusBean> rows = new ArrayList<BugStatusBean>();
			// Each table entry becomes one row of label and count text, in status code order; a
			// status with no bug still gives a row with 0.
			for (Entry<String, String> entry : pie(bugStatus, SQLBIMantis.getNbBugByStatus(project.getIdBdd()), SQLBIMantis.getStatus(), "IMAGE1", parametres)) {
				rows.add(new BugStatusBean(entry.getKey(), entry.getValue()));
			}
			subreports.put("BugStatus", rows);
		}
		if (bugSeverity.isSelected()) {
			ArrayList<BugSeverityBean> rows = new ArrayList<BugSeverityBean>();
			for (Entry<String, String> entry : pie(bugSeverity, SQLBIMantis.getNbBugBySeverity(project.getIdBdd()), SQLBIMantis.getSeverity(), "IMAGE2", parametres)) {
				rows.add(new BugSeverityBean(entry.getKey(), entry.getValue()));
			}
			subreports.put("BugSeverity", rows);
		}
		if (bugTracking.isSelected()) {
			// colonne de chaque sévérité : par code pour le calcul, par numéro pour les courbes
			Map<String, Integer> mantisSeverities = new HashMap<String, Integer>();
			Map<Integer, String> severityChartLabels = new HashMap<Integer, String>();
			// Codes come in ascending order and size() is read before each put, so indices run 0
			// to 7: code 10 gets column 0, labelled feature, and code 60 gets column 5, labelled
			// major.
			for (Entry<Integer, String> severity : SQLBIMantis.getSeverity().entrySet()) {
				mantisSeverities.put(severity.getKey().toString(), severityChartLabels.size());
				severityChartLabels.put(severityChartLabels.size(), severity.getValue());
			}
			Map<Environment, Map<Date, int[][]>> data = BIData.getDataForBugTracking(project,
					BIData.getBugIdByEnvironment(project), mantisSeverities, severityChartLabels);
			// The chart title is the checkbox text, so the menu label also heads the image.
			parametres.put("IMAGE3", image(BIData.createTimeSeriesChart(BIData.createDataSetForBugTrackingTimeSeriesChart(data, severityChartLabels),
					bugTracking.getText(), Language.getInstance().getText("Date"),
					Language.getInstance().getText("Anomalies_ouvertes"), true, true, false)));
		}
	}

	/** Camembert des anomalies par code (statut ou sévérité), rangé dans le paramètre image.
	 * @return le nombre d'anomalies de chaque libellé, dans l'ordre des codes.
	 */
	Set<Entry<String, String>> pie(JCheckBox metrique, ArrayList<ChartWrapper> nbBugs, LinkedHashMap<Integer, String> codes,
			String image, Map<String, Object> parametres) {
		// Every label from codes is listed in code order, even one with no counted bug.
		LinkedHashMap<String, String> table = BIData.getChartTable(nbBugs, codes);
		parametres.put(image, image(BIData.createPieChart3D(table, metrique.getText())));
		// Returning this same table keeps the rows in the order and with the counts drawn in the
		// pie.
		return table.entrySet();
	}
}
