package talneRex.jasperreport;

import javax.swing.JFrame;

import talneRex.jasperreport.ihm.BIPanel;
import talneRex.jasperreport.languages.Language;

/**
 * Plug-in d'informatique décisionnelle : le programme hôte le crée et l'appelle pour ouvrir
 * la fenêtre des rapports sur son projet courant.
 */
public class BusinessIntelligencePlugin {

	/**
	 * Ouverture de la fenêtre des rapports.
	 * @return la fenêtre ouverte.
	 */
	public JFrame run() {
		// The title comes from the bundle, so a missing key throws here before any window is
		// built.
		JFrame frame = new JFrame(Language.getInstance().getText("Informatique_decisionnelle"));
		// Closing the window disposes only this frame; the host program keeps running.
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.add(new BIPanel(false, this));
		frame.setSize(1100, 800);
		// Size is set before showing, so the window opens at 1100 by 800.
		frame.setVisible(true);
		return frame;
	}
}
