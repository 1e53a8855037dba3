package talneRex.jasperreport.ihm;

import java.util.ArrayList;
import java.util.Map;

import javax.swing.JCheckBox;

import talneRex.jasperreport.BIData;
import talneRex.jasperreport.sqlWrapper.SQLBIMantis;

/**
 * Onglet des campagnes : anomalies de chaque campagne par statut Mantis.
 */
public class CampaignPanel extends BITab {

	// Métriques, créées par initMetricMenu depuis le constructeur de BITab : sans initialiseur.
	JCheckBox bugStatusCampaign;

	public void initMainMenuPanel() {
		initMetricPanel();
		initAdditionalPanel();
		initGenerationPanel();
	}

	public void initMetricMenu() {
		bugStatusCampaign = addMetric("Anomalies_par_campagne");
	}

	public void initAdditionalMenu() {
	}

	public void initGenerationMenu() {
		addGenerationButton();
	}

	protected void remplirRapport(Map<String, ArrayList> subreports, Map<String, Object> parametres) throws Exception {
		if (bugStatusCampaign.isSelected()) {
			// The header below is built only when this metric is selected.
			subreports.put("BugStatusCampaign", BIData.getBugStatusCampaignBean());
			// en-tête de la colonne des nombres : les statuts dans le même ordre, chacun sur la
			// largeur d'un nombre du bean (un chiffre et dix espaces), en chasse fixe
			String statuts = "";
			for (String statut : SQLBIMantis.getStatus().values()) {
				// The text is cut to 10 characters and padded to 11: "acknowledged" gives
				// "acknowledg" plus one space, and "new" gives "new" plus eight spaces.
				statuts += String.format("%-11.10s", statut);
			}
			parametres.put("STATUTS", statuts);
		}
	}
}
