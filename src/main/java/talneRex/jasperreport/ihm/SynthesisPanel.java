/*
 * Fills the synthesis report for the current project: version dates and test counts per version go
 * in as subreport lists under VersionByDate and NbTestByVersion, while execution tracking becomes
 * a time-series image under IMAGE1. Each metric runs only when its box is checked.
 */
package talneRex.jasperreport.ihm;

import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JCheckBox;

import org.objectweb.salome_tmf.data.Environment;
import org.objectweb.salome_tmf.data.Project;
import org.objectweb.salome_tmf.ihm.main.datawrapper.DataModel;

import talneRex.jasperreport.BIData;
import talneRex.jasperreport.languages.Language;

/**
 * Onglet de synthèse : versions par date, tests par version, suivi des exécutions.
 */
public class SynthesisPanel extends BITab {

	// Métriques, créées par initMetricMenu depuis le constructeur de BITab : sans initialiseur.
	JCheckBox versionByDate;
	JCheckBox nbTestByVersion;
	JCheckBox executionTracking;

	public void initMainMenuPanel() {
		initMetricPanel();
		initAdditionalPanel();
		initGenerationPanel();
	}

	public void initMetricMenu() {
		versionByDate = addMetric("Versions_par_date");
		nbTestByVersion = addMetric("Tests_par_version");
		executionTracking = addMetric("Suivi_executions");
	}

	public void initAdditionalMenu() {
	}

	public void initGenerationMenu() {
		addGenerationButton();
	}

	protected void remplirRapport(Map<String, ArrayList> subreports, Map<String, Object> parametres) throws Exception {
		Project project = DataModel.getCurrentProject();
		if (versionByDate.isSelected()) {
			subreports.put("VersionByDate", BIData.getVersionByDateBeanList(project));
		}
		if (nbTestByVersion.isSelected()) {
			subreports.put("NbTestByVersion", BIData.getNbTestByVersionBeanList(project));
		}
		if (executionTracking.isSelected()) {
			// Test counts are first gathered per environment and execution, then turned into dated
			// counts per environment for the series.
			HashMap<Environment, HashMap<Date, Integer>> data = BIData.getDataForExecutionTracking(project,
					BIData.getNumberOfTestByEnvAndExecution(project));
			// The chart title is the checkbox text and the y axis is labelled with the
			// Tests_executes text.
			parametres.put("IMAGE1", image(BIData.createTimeSeriesChart(BIData.createDataSetForExecutionTrackingTimeSeriesChart(data),
					executionTracking.getText(), Language.getInstance().getText("Date"),
					Language.getInstance().getText("Tests_executes"), true, true, false)));
		}
	}
}
