package talneRex.jasperreport.ihm;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import net.sf.jasperreports.engine.JasperPrint;

import org.jfree.chart.JFreeChart;

import talneRex.jasperreport.BIData;
import talneRex.jasperreport.JasperReportBI;
import talneRex.jasperreport.languages.Language;

/**
 * Classe représentant un onglet dans la fenêtre d'API Jasper.
 * <p>
 * Dans ce panel, nous avons :
 * <ul>
 * <li> le panel principal :
 * 		<ul>
 * 		<li> les différents menus permettant de choisir une métrique ou plus.
 * 		<li> un menu permettant de  configurer les différents paramètres jasper
 *				et de génerer un rapport
 *		<li> des boutons permettant de fermer le rapport ouvert ou de l'exporter.
 * </ul>
 * <li> le panel comportant le visualisateur de rapport.
 */
public abstract class BITab  extends JPanel {

	/** menu principal du filtre des rapports */
	protected JPanel 	mainMenuPanel;
	/** menu permettant de choisir les différentes métriques */
	protected JPanel 	metricPanel;
	/** menu proposant des menus contextuel selon la métrique choisie */
	protected JPanel 	additionalPanel;
	/** menu permettant de configurer les différents paramètres jasper */
	protected JPanel 	generationPanel;
	GridBagConstraints 	gbc1,gbc2,gbc3,gbc4;
	protected JPanel 	northPanel;
	protected JPanel 	northEastPanel;
	protected JPanel 	northWestPanel;
	protected JPanel 	northCenterPanel;
	protected JPanel 	displayReportPanel;
	protected JPanel 	reportPanel;
	protected ExportPanel exportPanel;
	

	protected JButton 	closeReport;
	protected JButton 	exportReport;
	
	// paramètres relatifs au fichier jasper
	String 						fichierJasper		="";
	/**
	 * Kept from the last report request so the export button can rebuild that same report.
	 */
	Map<String, ArrayList> 		subreportData 		= null;
	Map<String, Object> 		masterFillingParameters =null;
	

	
	// paramètres d'affichage du rapport Jasper
	protected CustomJRViewer 			viewer 					=null;
	protected static final int 	IMG_WIDTH 				=530;
	protected static final int 	IMG_HEIGHT 				=225;
	/** rapport partagé par les onglets */
	protected static final String 	RAPPORT 			="/talneRex/jasperreport/reports/BIReport.jrxml";
	/** cases à cocher des métriques de l'onglet */
	protected ArrayList<JCheckBox> 	metriques 			= new ArrayList<JCheckBox>();

	/** Constructeur
	 */
	public BITab() {
		super();
		setLayout(new BorderLayout());

		northPanel = new JPanel();
		northPanel.setLayout(new BorderLayout());
		add(northPanel, BorderLayout.NORTH);
		
		// création du panel principal
		mainMenuPanel = new JPanel();
		mainMenuPanel.setLayout(new GridBagLayout());

			
		// Panel d'affichage du rapport
		displayReportPanel = new JPanel();
		// mainMenuPanel must exist before the init calls below, because they add the metric,
		// option, generation and report panels into it.
		northPanel.add(mainMenuPanel, BorderLayout.CENTER);

		// init menu
		initMainMenuPanel();

		// init panel report
		initReportPanel();
	}
	
	/**
	 * Runs from the BITab constructor, before a subclass's own field initializers, so overrides
	 * must not depend on those fields.
	 */
	public abstract void initMainMenuPanel();
	
	public abstract void initMetricMenu();
	
	public abstract void initAdditionalMenu();
	
	public abstract void initGenerationMenu();
		
 /**
  * Initialisation du panel destiné à recevoir les différents menus proposant
  * une métrique parmi celles disponibles.
  */
 public void initMetricPanel() {
   GridBagConstraints gridBagConstraints = new GridBagConstraints();
   gridBagConstraints.gridx = 0;
   gridBagConstraints.gridy = 0;
   gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
   // Weights across columns 0 to 3 are 0.5, 0.25, 0.25 and 0.25, so of 100 spare pixels this panel
   // gets 40 and each other panel 20.
   gridBagConstraints.weightx = 0.50d;
   gridBagConstraints.anchor = GridBagConstraints.LINE_START;
   metricPanel = new JPanel();
   mainMenuPanel.add(metricPanel, gridBagConstraints);
   Border lineBorder = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
   TitledBorder etchedBorderMetricPanel = BorderFactory.createTitledBorder(lineBorder,
                                                                     Language.getInstance().getText("Choix_metrique"));
   metricPanel.setBorder(etchedBorderMetricPanel);
   // Called after metricPanel is created and bordered, so an override can fill it directly.
   initMetricMenu();
 }

 /**
  * Initialisation du panel destiné à recevoir les différents menus proposant
  * des métriques supplémentaires selon la métrique choisie parmi celles disponibles.
  */
 public void initAdditionalPanel() {
   GridBagConstraints gridBagConstraints = new GridBagConstraints();
   gridBagConstraints.gridx = 1;
   gridBagConstraints.gridy = 0;
   gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
   gridBagConstraints.weightx = 0.25d;
   additionalPanel = new JPanel();
   mainMenuPanel.add(additionalPanel, gridBagConstraints);
   Border lineBorder = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
   TitledBorder etchedBorderMetricPanel = BorderFactory.createTitledBorder(lineBorder,
                                                                     Language.getInstance().getText("Option"));
   additionalPanel.setBorder(etchedBorderMetricPanel);
   // Called after additionalPanel exists, so an override can fill it directly.
   initAdditionalMenu();
 }

 /**
  * Initialisation du panel destiné à recevoir les menus configurant les paramètres
  * jasper et lancer la création du rapport.
  */
 public void initGenerationPanel() {
   GridBagConstraints gridBagConstraints = new GridBagConstraints();
   gridBagConstraints.gridx = 2;
   gridBagConstraints.gridy = 0;
   gridBagConstraints.fill = GridBagConstraints.BOTH;
   gridBagConstraints.weightx = 0.25d;
   generationPanel = new JPanel();
   mainMenuPanel.add(generationPanel, gridBagConstraints);
   Border lineBorder = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
   TitledBorder etchedBorderMetricPanel = BorderFactory.createTitledBorder(lineBorder,
                                                                     Language.getInstance().getText("Generer_rapport"));
   generationPanel.setBorder(etchedBorderMetricPanel);
   // Called after generationPanel exists, so an override can fill it directly.
   initGenerationMenu();
 }

 /** Visibilité spécifique au premier menu.
  * @param aFlag  vrai lorsqu'il doit être visible, faux sinon.
  */
 public void setVisibility(boolean aFlag) {
   // Hides only the menu area, and the report viewer in the centre stays shown.
   northPanel.setVisible(aFlag);
 }

 /** Initialisation du panel proposant les actions relatives au rapport : exporter,
  * fermer.
  */
 public void initReportPanel() {
   GridBagConstraints gridBagConstraints = new GridBagConstraints();
   gridBagConstraints.gridx = 3;
   gridBagConstraints.gridy = 0;
   gridBagConstraints.weightx = 0.25d;
   // Column 3, to the right of the generation panel, with the buttons pinned to the cell's
   // bottom-right corner.
   gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_END;
   reportPanel = new JPanel();
   mainMenuPanel.add(reportPanel, gridBagConstraints);
   // Two rows, export above close.
   reportPanel.setLayout(new GridLayout(2, 1, 5, 5));
   // bouton "Exporter"
   exportReport = new JButton(Language.getInstance().getText("Exporter..."));
   // Both buttons start disabled, and genererRapport enables them once a report is shown.
   exportReport.setEnabled(false);
   reportPanel.add(exportReport);
   exportReport.addActionListener(
     new ActionListener() {
       public void actionPerformed(ActionEvent e){
    	   // Uses the file, subreports and parameters stored by the latest DemandeCreationRapport
    	   // call.
    	   new ExportPanel(fichierJasper, subreportData, masterFillingParameters);
       }
       });
   // bouton "fermer"
   closeReport = new JButton(Language.getInstance().getText("Fermer_le_rapport"));
   closeReport.setEnabled(false);
   reportPanel.add(closeReport);
   closeReport.addActionListener(
   	      new ActionListener() {
  	             public void actionPerformed(ActionEvent e) {
  	               // Assumes a report has been shown, since viewer stays null until
  	               // initCenterPanel first runs.
  	               viewer.setVisible(false);
  	               // The viewer is hidden, not removed, and the next report is loaded into it and
  	               // shown again.
  	               closeReport.setEnabled(false);
  	  	           exportReport.setEnabled(false);

  	             }
  	           });

 }


 /** Initialisation du panel contenant le visualisateur de rapport
  * @param aJasperPrint Rapport.
  */
 void initCenterPanel(JasperPrint aJasperPrint) {
   // The first report creates and adds the viewer, and later reports reuse it through loadReport.
   if (viewer == null) {
     viewer = new CustomJRViewer(aJasperPrint);
     add(viewer, BorderLayout.CENTER);
     // Hiding and showing again makes Swing lay out and repaint the tab so the new viewer appears.
     this.setVisible(false);
     this.setVisible(true);
   } else {
     viewer.loadReport(aJasperPrint);
     // The same toggle brings back a viewer hidden by the close button and refreshes it.
     viewer.setVisible(false);
     viewer.setVisible(true);
   }
 }
 
 /**
  * Création du rapport Jasper et affichage dans le viewer
  * @param aFichierJasper		 		chemin d'accés au rapport jasper
  * @param aSubreportData 				liste des sous-rapports.
  * @param aMasterFillingParameters 	paramètres jasper.
  */
 public void DemandeCreationRapport(String aFichierJasper,Map<String, ArrayList> aSubreportData, Map<String, Object> aMasterFillingParameters) {
	   // Stored before rendering so a later export rebuilds the report from the same inputs.
	   fichierJasper = aFichierJasper;
	   subreportData = aSubreportData;
	   masterFillingParameters = aMasterFillingParameters;
	   // The report is built on the calling thread before the viewer is updated.
	   initCenterPanel(JasperReportBI.CreeRapportJasper(fichierJasper, "", Language.getInstance().getText("HTML"), subreportData, masterFillingParameters));
	   
 }

 /** Ajout d'une métrique au menu des métriques.
  * @param key clé Language du nom de la métrique.
  * @return la case à cocher de la métrique.
  */
 protected JCheckBox addMetric(String key) {
   JCheckBox metrique = new JCheckBox(Language.getInstance().getText(key));
   metricPanel.setLayout(new GridLayout(0, 1));
   metricPanel.add(metrique);
   metriques.add(metrique);
   return metrique;
 }

 /** Ajout au menu de génération du bouton qui construit le rapport des métriques choisies.
  */
 protected void addGenerationButton() {
   JButton generer = new JButton(Language.getInstance().getText("Generer"));
   generationPanel.add(generer);
   generer.addActionListener(
     new ActionListener() {
       public void actionPerformed(ActionEvent e){
         genererRapport();
       }
     });
 }

 /** Construction et affichage du rapport des métriques choisies ; sans métrique choisie,
  * un message et aucun rapport.
  */
 void genererRapport() {
   String titre = "";
   for (JCheckBox metrique : metriques) {
     if (metrique.isSelected()) {
       titre += (titre.isEmpty() ? "" : ", ") + metrique.getText();
     }
   }
   if (titre.isEmpty()) {
     JOptionPane.showMessageDialog(this, Language.getInstance().getText("Aucune_metrique"));
     return;
   }
   Map<String, ArrayList> subreports = new HashMap<String, ArrayList>();
   Map<String, Object> parametres = new HashMap<String, Object>();
   parametres.put("TITRE", titre);
   try {
     remplirRapport(subreports, parametres);
   } catch (Exception e) {
     e.printStackTrace();
   }
   DemandeCreationRapport(RAPPORT, subreports, parametres);
   exportReport.setEnabled(true);
   closeReport.setEnabled(true);
 }

 /** Calcul, depuis BIData, des lignes et des graphiques des métriques choisies.
  * @param subreports 	lignes de chaque sous-rapport, par nom de sous-rapport.
  * @param parametres 	paramètres jasper, dont les graphiques IMAGE1 à IMAGE3.
  */
 protected abstract void remplirRapport(Map<String, ArrayList> subreports, Map<String, Object> parametres) throws Exception;

 /** Image d'un graphique à la taille des rapports, sa légende en petits caractères pour
  * laisser la place au graphique.
  */
 protected static BufferedImage image(JFreeChart chart) {
   chart.getLegend().setItemFont(new Font("SansSerif", Font.PLAIN, 7));
   return BIData.writeScaledChart(chart, IMG_WIDTH, IMG_HEIGHT, 1, 1);
 }




}
