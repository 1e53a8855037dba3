package talneRex.jasperreport.ihm;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import talneRex.jasperreport.JasperReportBI;
import talneRex.jasperreport.languages.Language;

/**
 * Fenêtre d'export du rapport affiché : elle demande un format (HTML ou PDF) et un fichier,
 * puis y écrit le rapport.
 */
public class ExportPanel extends JDialog {

	// paramètres relatifs au fichier jasper
	String 						fichierJasper;
	/**
	 * The maps are kept as given. Each export fills the report again from them.
	 */
	Map<String, ArrayList> 		subreportData;
	Map<String, Object> 		masterFillingParameters;

	protected JComboBox 	format;
	protected JTextField 	fichier;
	protected JButton 		exporter;

	/** Constructeur : affiche la fenêtre.
	 * @param aFichierJasper		 		chemin d'accés au rapport jasper
	 * @param aSubreportData 				liste des sous-rapports.
	 * @param aMasterFillingParameters 	paramètres jasper.
	 */
	public ExportPanel(String aFichierJasper, Map<String, ArrayList> aSubreportData, Map<String, Object> aMasterFillingParameters) {
		super();
		setTitle(Language.getInstance().getText("Exporter..."));
		fichierJasper = aFichierJasper;
		subreportData = aSubreportData;
		masterFillingParameters = aMasterFillingParameters;
		// Three rows: format, file and buttons, added in that order.
		setLayout(new GridLayout(3, 1, 5, 5));

		// choix du format
		JPanel formatPanel = new JPanel();
		formatPanel.add(new JLabel(Language.getInstance().getText("Format")));
		// These labels must come from the same keys that CreeRapportJasper compares with. Any
		// choice other than the PDF text writes HTML.
		format = new JComboBox(new String[] {Language.getInstance().getText("HTML"), Language.getInstance().getText("PDF")});
		formatPanel.add(format);
		add(formatPanel);

		// choix du fichier
		JPanel fichierPanel = new JPanel();
		fichierPanel.add(new JLabel(Language.getInstance().getText("Fichier")));
		fichier = new JTextField(30);
		fichierPanel.add(fichier);
		JButton parcourir = new JButton(Language.getInstance().getText("Parcourir..."));
		fichierPanel.add(parcourir);
		parcourir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFileChooser chooser = new JFileChooser();
				if (chooser.showSaveDialog(ExportPanel.this) == JFileChooser.APPROVE_OPTION) {
					// The chosen path is used as is; no extension is added.
					fichier.setText(chooser.getSelectedFile().getPath());
				}
			}
		});
		add(fichierPanel);

		// boutons "Exporter" et "Annuler"
		JPanel boutonPanel = new JPanel();
		exporter = new JButton(Language.getInstance().getText("Exporter"));
		boutonPanel.add(exporter);
		exporter.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				exporterRapport();
			}
		});
		JButton annuler = new JButton(Language.getInstance().getText("Annuler"));
		boutonPanel.add(annuler);
		annuler.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		add(boutonPanel);

		// Pack runs before centering so the size is known. A null parent centers the dialog on the
		// screen. The dialog is modeless, so the constructor returns once it is shown.
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
	}

	/** Écriture du rapport dans le fichier choisi, au format choisi ; un nom de fichier vide
	 * n'écrit rien.
	 */
	void exporterRapport() {
		// A blank name is refused here, because CreeRapportJasper writes nothing for an empty name
		// and the dialog would then close as if the export had succeeded. A name that is not blank
		// is passed untrimmed.
		if (fichier.getText().trim().isEmpty()) {
			JOptionPane.showMessageDialog(this, Language.getInstance().getText("Nom_de_fichier_vide"));
			return;
		}
		try {
			// Each export compiles and fills the report again.
			JasperReportBI.CreeRapportJasper(fichierJasper, fichier.getText(), (String) format.getSelectedItem(), subreportData, masterFillingParameters);
			// The dialog closes only on success. On failure it stays open with the message, so
			// another file can be chosen.
			dispose();
		} catch (RuntimeException e) {
			JOptionPane.showMessageDialog(this, e.getMessage());
		}
	}
}
