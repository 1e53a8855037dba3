package talneRex.jasperreport.ihm;

import java.util.ArrayList;
import java.util.Map;

import javax.swing.JCheckBox;

import talneRex.jasperreport.BIData;

/**
 * Onglet des exigences : statistiques de couverture et de satisfaction des exigences.
 */
public class RequirementPanel extends BITab {

	// Métriques, créées par initMetricMenu depuis le constructeur de BITab : sans initialiseur.
	JCheckBox reqStat;

	public void initMainMenuPanel() {
		initMetricPanel();
		initAdditionalPanel();
		initGenerationPanel();
	}

	public void initMetricMenu() {
		reqStat = addMetric("Statistiques_exigences");
	}

	public void initAdditionalMenu() {
	}

	public void initGenerationMenu() {
		addGenerationButton();
	}

	protected void remplirRapport(Map<String, ArrayList> subreports, Map<String, Object> parametres) throws Exception {
		if (reqStat.isSelected()) {
			// The "ReqStat" key names ReqStat.jrxml and its ReqStat_DATA parameter. This tab adds
			// no image.
			subreports.put("ReqStat", BIData.getReqStatBean());
		}
	}
}
