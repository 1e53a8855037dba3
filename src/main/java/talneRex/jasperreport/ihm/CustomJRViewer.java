package talneRex.jasperreport.ihm;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;

/**
 * Visualisateur de rapports Jasper : un nouveau rapport s'affiche dans le même visualisateur.
 */
public class CustomJRViewer extends JRViewer {

	public CustomJRViewer(JasperPrint aJasperPrint) {
		super(aJasperPrint);
	}

	/** Affichage d'un nouveau rapport, à sa première page.
	 * @param aJasperPrint Rapport.
	 */
	public void loadReport(JasperPrint aJasperPrint) {
		// The new report goes through the existing viewer's context, so no second viewer is built.
		viewerContext.loadReport(aJasperPrint);
	}
}
