package talneRex.jasperreport;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRRuntimeException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import talneRex.jasperreport.languages.Language;

/**
 * Création des rapports Jasper : compilation, remplissage et écriture dans un fichier.
 */
public class JasperReportBI {

	/**
	 * Création d'un rapport Jasper.
	 * <p>
	 * Chaque sous-rapport est compilé depuis le fichier de son nom placé à côté du rapport
	 * principal, et reçu par celui-ci dans le paramètre de ce nom ; ses lignes le sont dans le
	 * paramètre de ce nom suivi de "_DATA".
	 * @param fichierJasper 	ressource du rapport principal (.jrxml).
	 * @param fichierSortie 	fichier à écrire, vide pour n'écrire aucun fichier.
	 * @param format 			texte "HTML" ou "PDF" de Language.
	 * @param subreportData 	lignes de chaque sous-rapport, par nom de sous-rapport.
	 * @param parametres 		paramètres du rapport principal.
	 * @return le rapport rempli.
	 */
	public static JasperPrint CreeRapportJasper(String fichierJasper, String fichierSortie, String format,
			Map<String, ArrayList> subreportData, Map<String, Object> parametres) {
		try {
			// The caller's map is copied, so it never receives the compiled subreports or data
			// sources and can be passed again for another export.
			Map<String, Object> fillParameters = new HashMap<String, Object>(parametres);
			// The folder keeps its trailing slash: "/rapports/BI.jrxml" gives "/rapports/".
			// Without a slash it is empty, and subreports resolve against this class's package.
			String dossier = fichierJasper.substring(0, fichierJasper.lastIndexOf('/') + 1);
			// With an empty map, the main report is filled alone.
			for (Entry<String, ArrayList> subreport : subreportData.entrySet()) {
				fillParameters.put(subreport.getKey(), compile(dossier + subreport.getKey() + ".jrxml"));
				fillParameters.put(subreport.getKey() + "_DATA", new JRBeanCollectionDataSource(subreport.getValue()));
			}
			// The empty data source gives the main report one record, so its content comes only
			// from the parameters and subreports.
			JasperPrint print = JasperFillManager.fillReport(compile(fichierJasper), fillParameters, new JREmptyDataSource());

			// An empty name only fills the report, for display. A null name throws here.
			if (!fichierSortie.isEmpty()) {
				// The format is compared with the translated "PDF" text, so it must come from the
				// same Language key. Any other value writes HTML.
				if (format.equals(Language.getInstance().getText("PDF"))) {
					JasperExportManager.exportReportToPdfFile(print, fichierSortie);
				} else {
					JasperExportManager.exportReportToHtmlFile(print, fichierSortie);
				}
			}
			return print;
		} catch (JRException e) {
			// Wrapped as unchecked so that callers catching RuntimeException, as ExportPanel does,
			// also see compile and fill failures.
			throw new JRRuntimeException(e);
		}
	}

	/**
	 * A path not starting with "/" resolves against this class's package. A missing resource
	 * raises a JRException naming the path.
	 */
	private static JasperReport compile(String ressource) throws JRException {
		InputStream jrxml = JasperReportBI.class.getResourceAsStream(ressource);
		if (jrxml == null) {
			throw new JRException("Rapport introuvable : " + ressource);
		}
		return JasperCompileManager.compileReport(jrxml);
	}
}
