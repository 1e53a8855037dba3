/*
 * Builds a Swing panel whose constructor creates five tab panels, RequirementPanel, TestPanel,
 * CampaignPanel, BugPanel and SynthesisPanel, titles them through Language and shows them in one
 * tabbed pane filling the panel.
 */
package talneRex.jasperreport.ihm;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import talneRex.jasperreport.BusinessIntelligencePlugin;
import talneRex.jasperreport.languages.Language;

public class BIPanel extends JPanel {

	JPanel panelPrincipal;
	JPanel panelBas;
	boolean isMiniSize=false;	
	BusinessIntelligencePlugin pbusinessintelligencePlugin;
	
	private JTabbedPane tabbedPane;
	private RequirementPanel requirementPanel;
	private TestPanel testPanel;
	private CampaignPanel campaignPanel;
	private BugPanel bugPanel;
	private SynthesisPanel synthesisPanel;

	public BIPanel(boolean isMiniSize, BusinessIntelligencePlugin businessintelligencePlugin){
		super();
		setLayout(new BorderLayout());
		this.isMiniSize=isMiniSize;
		pbusinessintelligencePlugin=businessintelligencePlugin;
		
		//Initialize components
		tabbedPane = new JTabbedPane();
		requirementPanel = new RequirementPanel();
		testPanel = new TestPanel();
		campaignPanel = new CampaignPanel();
		bugPanel = new BugPanel();
		synthesisPanel = new SynthesisPanel();
		
		// Tab order follows these addTab calls, so index 0 is the requirement tab and index 4 the
		// synthesis tab; titles are looked up once, here at construction.
		tabbedPane.addTab(Language.getInstance().getText("Exigence"), requirementPanel);
		tabbedPane.addTab(Language.getInstance().getText("Test"), testPanel);
		tabbedPane.addTab(Language.getInstance().getText("Campagne"), campaignPanel);
		tabbedPane.addTab(Language.getInstance().getText("Anomalies"), bugPanel);
		tabbedPane.addTab(Language.getInstance().getText("Synthese"), synthesisPanel);
		
		// With no constraint, BorderLayout places the tabbed pane in its center, so it fills the
		// whole panel.
		add(tabbedPane);
		
	}
	
}
