/*
 * Fills the test report with two optional subreport lists for the current project, TestWithBug and
 * TestToReplay, each added only when its box is checked; it puts no parameter or image into the
 * report.
 */
package talneRex.jasperreport.ihm;

import java.util.ArrayList;
import java.util.Map;

import javax.swing.JCheckBox;

import org.objectweb.salome_tmf.data.Project;
import org.objectweb.salome_tmf.ihm.main.datawrapper.DataModel;

import talneRex.jasperreport.BIData;

/**
 * Onglet des tests : tests avec anomalies par environnement, tests à rejouer.
 */
public class TestPanel extends BITab {

	// Métriques, créées par initMetricMenu depuis le constructeur de BITab : sans initialiseur.
	JCheckBox testWithBug;
	JCheckBox testToReplay;

	public void initMainMenuPanel() {
		initMetricPanel();
		initAdditionalPanel();
		initGenerationPanel();
	}

	public void initMetricMenu() {
		testWithBug = addMetric("Tests_avec_anomalies");
		testToReplay = addMetric("Tests_a_rejouer");
	}

	public void initAdditionalMenu() {
	}

	public void initGenerationMenu() {
		addGenerationButton();
	}

	protected void remplirRapport(Map<String, ArrayList> subreports, Map<String, Object> parametres) throws Exception {
		// Read even when neither box is checked; both metrics use this same project.
		Project project = DataModel.getCurrentProject();
		if (testWithBug.isSelected()) {
			subreports.put("TestWithBug", BIData.getTestWithBugBeanList(project));
		}
		if (testToReplay.isSelected()) {
			subreports.put("TestToReplay", BIData.getTestToReplayBeanList(project));
		}
	}
}
