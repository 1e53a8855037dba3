/*
 * Drives the plug-in's report tabs as a user would, on the example project that is installed once
 * for the whole class. Each check first ticks metrics and clicks the tab's generation button
 * through `generate`, then reads back what the viewer shows through `shownReport` or `export`.
 * `shownReport` turns the viewer's JasperPrint into XML text so that the assertions can search it.
 * `message` and `export` find the dialogs that a click opens among the open windows. `shownReport`
 * and `export` are meaningful only after `generate` has built a report in the tab.
 */
package talneRex.jasperreport.ihm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import example.BIExample;
import talneRex.jasperreport.BusinessIntelligencePlugin;

/** The tabs as a user drives them, on the example's project. */
public class BITabTest {
	/**
	 * Gives each test a fresh directory for exported files, removed after that test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void installProject() {
		// Runs once before every test; `installProject` returns the current project when one is
		// already set, so all tests read the same data.
		BIExample.installProject();
	}

	/** Ticks every metric of the tab and presses its generation button. */
	static BITab generate(BITab tab) throws Exception {
		for (JCheckBox metric : tab.metriques) {
			metric.setSelected(true);
		}
		// Clicks on the event thread and waits for the handler to finish, so the report exists
		// when this returns.
		SwingUtilities.invokeAndWait(((JButton) tab.generationPanel.getComponent(0))::doClick);
		return tab;
	}

	/** The report shown in the tab's viewer, as XML text. */
	static String shownReport(BITab tab) throws Exception {
		// The print is reached through this field by reflection because the field is not public.
		Field context = JRViewer.class.getDeclaredField("viewerContext");
		context.setAccessible(true);
		JasperPrint print = ((JRViewerController) context.get(tab.viewer)).getJasperPrint();
		return JasperExportManager.exportReportToXml(print);
	}

	/** Presses the button, which shows a modal message, then closes that message and returns its text. */
	static Object message(JButton button) throws Exception {
		// Uses `invokeLater` because the click opens a modal dialog that blocks until closed, so
		// `invokeAndWait` would never return to this loop.
		SwingUtilities.invokeLater(button::doClick);
		// Polls for up to 200 × 50 ms = 10 s, then returns null if no message appeared.
		for (int i = 0; i < 200; i++) {
			Thread.sleep(50);
			for (Window window : Window.getWindows()) {
				// A `JOptionPane` dialog holds the pane as the first child of its content pane;
				// other windows give null here.
				Component content = window.isShowing() && window instanceof JDialog ? ((JDialog) window).getContentPane().getComponent(0) : null;
				if (content instanceof JOptionPane) {
					// Disposing ends the modal wait so the clicked handler can return.
					window.dispose();
					return ((JOptionPane) content).getMessage();
				}
			}
		}
		return null;
	}

	static int count(String text, String part) {
		// Counts matches by splitting with limit -1, which keeps trailing empties: "x</image>"
		// splits to ["x", ""], giving 2 − 1 = 1. `part` is read as a regex.
		return text.split(part, -1).length - 1;
	}

	@Test
	public void pluginOpensWindowOfFiveTabs() {
		JFrame frame = new BusinessIntelligencePlugin().run();
		// The window's content is a `BIPanel` whose first child is the tabbed pane.
		JTabbedPane tabs = (JTabbedPane) ((BIPanel) frame.getContentPane().getComponent(0)).getComponent(0);
		assertEquals(5, tabs.getTabCount());
		assertEquals("Synthèse", tabs.getTitleAt(4));
		frame.dispose();
	}

	@Test
	public void buttonShowsReportWithRowsOfChosenMetrics() throws Exception {
		String report = shownReport(generate(new RequirementPanel()));
		assertTrue(report.contains("Commande") && report.contains("50%") && report.contains("75%"));

		report = shownReport(generate(new TestPanel()));
		assertTrue(report.contains("Soft-2026/02/15") && report.contains("Facture"));

		report = shownReport(generate(new CampaignPanel()));
		assertTrue(report.contains("Non-regression") && report.contains("acknowledg confirmed"));

		BITab bugs = generate(new BugPanel());
		report = shownReport(bugs);
		assertTrue(report.contains("acknowledged") && report.contains("block"));
		// Each image in the report becomes one image element in the XML export, so this counts the
		// report's images.
		assertEquals(3, count(report, "</image>"));
		assertTrue(bugs.viewer.isVisible() && bugs.exportReport.isEnabled() && bugs.closeReport.isEnabled());

		report = shownReport(generate(new SynthesisPanel()));
		assertTrue(report.contains("15/02/2026") && report.contains("Maquette"));
		assertEquals(1, count(report, "</image>"));
	}

	@Test
	public void newReportShowsInSameViewerAndCloseHidesIt() throws Exception {
		BITab tab = generate(new TestPanel());
		CustomJRViewer viewer = tab.viewer;
		SwingUtilities.invokeAndWait(tab.closeReport::doClick);
		assertFalse(viewer.isVisible());
		assertFalse(tab.exportReport.isEnabled() || tab.closeReport.isEnabled());

		tab.metriques.get(0).setSelected(false);
		SwingUtilities.invokeAndWait(((JButton) tab.generationPanel.getComponent(0))::doClick);
		// The reference check shows that regenerating reuses the same viewer object instead of
		// replacing it.
		assertTrue(viewer == tab.viewer && viewer.isVisible());
		// With the first metric unticked, the version name no longer appears in the rebuilt
		// report.
		assertFalse(shownReport(tab).contains("Soft-2026/02/15"));
	}

	@Test
	public void noMetricChosenBuildsNothing() throws Exception {
		BITab tab = new SynthesisPanel();
		assertEquals("Choisissez au moins une métrique.", message((JButton) tab.generationPanel.getComponent(0)));
		// No report was built, so the tab never created a viewer.
		assertNull(tab.viewer);
		assertFalse(tab.exportReport.isEnabled());
	}

	/** Opens the export dialog of the tab's report and writes it in that format and file. */
	static ExportPanel export(BITab tab, String format, String file) throws Exception {
		// Waits for the click, so the export dialog must be shown without blocking the event
		// thread.
		SwingUtilities.invokeAndWait(tab.exportReport::doClick);
		for (Window window : Window.getWindows()) {
			if (window.isShowing() && window instanceof ExportPanel) {
				ExportPanel dialog = (ExportPanel) window;
				dialog.format.setSelectedItem(format);
				dialog.fichier.setText(file);
				// With an empty name the export button is left unclicked, so that the caller can
				// press it through `message`.
				if (!file.isEmpty()) {
					SwingUtilities.invokeAndWait(dialog.exporter::doClick);
				}
				return dialog;
			}
		}
		// Fails the test when the click opened no export dialog.
		throw new AssertionError("no export dialog");
	}

	@Test
	public void exportWritesHtmlAndPdfFiles() throws Exception {
		BITab tab = generate(new RequirementPanel());
		File html = new File(folder.getRoot(), "rapport.html");
		// A successful export closes the dialog.
		assertFalse(export(tab, "HTML", html.getPath()).isShowing());
		String text = new String(Files.readAllBytes(html.toPath()), "UTF-8");
		assertTrue(text.contains("Authentification") && text.contains("Fonctions"));

		File pdf = new File(folder.getRoot(), "rapport.pdf");
		export(tab, "PDF", pdf.getPath());
		// Reads the text of the first PDF page with the PDF library's extractor.
		text = new PdfTextExtractor(new PdfReader(pdf.getPath())).getTextFromPage(1);
		assertTrue(text.contains("Authentification") && text.contains("Catalogue"));
	}

	@Test
	public void exportWithoutFileNameWritesNothing() throws Exception {
		ExportPanel dialog = export(generate(new RequirementPanel()), "PDF", "");
		assertEquals("Donnez un nom de fichier.", message(dialog.exporter));
		// The missing name keeps the dialog open; it is then disposed so later tests don't find it
		// among the windows.
		assertTrue(dialog.isShowing());
		dialog.dispose();
	}
}
