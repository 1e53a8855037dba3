/*
 * Runs BIData's queries and chart builders against the project that BIExample installs once, and
 * compares their output with expected text worked out by hand. Many checks turn results into text
 * through sorted, which ignores order and duplicates, while the checks that use a list's toString
 * or values also fix the order. The project is static and shared by every test, so no test may
 * change it. Chart checks also render an image and test its width and one pixel.
 */
package talneRex.jasperreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.junit.BeforeClass;
import org.objectweb.salome_tmf.api.data.UrlAttachementWrapper;
import org.objectweb.salome_tmf.data.Campaign;
import org.objectweb.salome_tmf.data.Environment;
import org.objectweb.salome_tmf.data.Execution;
import org.objectweb.salome_tmf.data.Project;
import org.objectweb.salome_tmf.data.Test;

import example.BIExample;
import talneRex.jasperreport.beans.BugStatusCampaignBean;
import talneRex.jasperreport.beans.ReqStatBean;
import talneRex.jasperreport.beans.TestToReplay;
import talneRex.jasperreport.beans.VersionByDateBean;
import talneRex.jasperreport.sqlWrapper.SQLBIMantis;
import talneRex.mantis.sqlWrapper.DefectWrapper;
import talneRex.requirements.sqlWrapper.ReqWrapper;

/** BIData's jobs on the example's project, results worked out by hand from BIExample. */
public class BIDataTest {
	/**
	 * Set once by installProject before any test runs, and null until then.
	 */
	static Project project;

	@BeforeClass
	public static void installProject() {
		project = BIExample.installProject();
	}

	/**
	 * Linear search by name; an unknown name fails the calling test with an AssertionError
	 * carrying that name instead of returning null.
	 */
	static Campaign campaign(String name) {
		for (Campaign camp : project.getCampaignListFromModel()) {
			if (camp.getNameFromModel().equals(name)) {
				return camp;
			}
		}
		throw new AssertionError(name);
	}

	static Execution execution(String campName, int index) {
		return campaign(campName).getExecutionListFromModel().get(index);
	}

	/** the sorted texts of the objects */
	static String sorted(Collection<?> objects) {
		// A TreeSet both sorts and drops duplicates, so equal texts count once; checks that need
		// duplicates keep a list or check the size separately.
		TreeSet<String> texts = new TreeSet<String>();
		for (Object o : objects) {
			// Requirements and tests are shown by name, and any other object by its toString.
			texts.add(o instanceof ReqWrapper ? ((ReqWrapper) o).getName()
					: o instanceof Test ? ((Test) o).getNameFromModel() : o.toString());
		}
		return texts.toString();
	}

	/** the values of the series, in date order */
	static String values(TimeSeriesCollection dataset, String seriesName) {
		TimeSeries series = dataset.getSeries(seriesName);
		ArrayList<Number> values = new ArrayList<Number>();
		for (int i = 0; i < series.getItemCount(); i++) {
			// Values are cut to int, so a fractional value would be truncated in the expected
			// text.
			values.add(series.getValue(i).intValue());
		}
		return values.toString();
	}

	@org.junit.Test
	public void requirementStatistics() throws Exception {
		ArrayList<String> rows = new ArrayList<String>();
		for (ReqStatBean bean : BIData.getReqStatBean()) {
			// Ratios print as doubles, so a full score reads 1.0 and a half reads 0.5 in the
			// expected text.
			rows.add(bean.getReqName() + " " + bean.getReqFatherName() + " " + bean.getCoverStat() + " " + bean.getSatisfactionStat());
		}
		assertEquals("[Authentification Fonctions 1.0 0.5, Catalogue Fonctions 1.0 0.75, Commande Fonctions 0.5 1.0]", sorted(rows));
	}

	/**
	 * Each row reads environment, campaign, test and requirement, so a test that covers two
	 * requirements, as Paiement does, gives two rows.
	 */
	@org.junit.Test
	public void testsWithBugByEnvironment() {
		// Deconnexion has a bug in Soft-2026/02/15 but covers no requirement: no row
		assertEquals("[Soft-2026/01/10 Non-regression Connexion Authentification, "
				+ "Soft-2026/01/10 Recette Connexion Authentification, Soft-2026/01/10 Recette Paiement Catalogue, "
				+ "Soft-2026/01/10 Recette Paiement Commande, Soft-2026/01/10 Recette Recherche Catalogue, "
				+ "Soft-2026/02/15 Recette Recherche Catalogue]", sorted(BIData.getTestWithBugBeanList(project)));
	}

	@org.junit.Test
	public void testsToReplay() {
		ArrayList<String> rows = new ArrayList<String>();
		for (TestToReplay bean : BIData.getTestToReplayBeanList(project)) {
			rows.add(bean.getTestName() + " " + bean.getCampName() + " " + bean.getReqName());
		}
		// The size is checked on its own because the sorted text would hide duplicate rows.
		assertEquals(6, rows.size());
		assertEquals("[Connexion Non-regression Authentification, Connexion Recette Authentification, Facture Recette Commande, "
				+ "Paiement Recette Catalogue, Paiement Recette Commande, Recherche Recette Catalogue]", sorted(rows));
	}

	@org.junit.Test
	public void bugsPerCampaignByStatus() throws Exception {
		ArrayList<String> rows = new ArrayList<String>();
		for (BugStatusCampaignBean bean : BIData.getBugStatusCampaignBean()) {
			// getStat is one padded string; trimming it and splitting on runs of spaces gives one
			// number per status, in status code order.
			rows.add(bean.getCampName() + Arrays.toString(bean.getStat().trim().split(" +")));
		}
		// statuses new, feedback, acknowledged, confirmed, assigned, resolved, closed
		assertEquals("[Recette[1, 0, 0, 0, 1, 1, 1], Non-regression[0, 0, 0, 0, 0, 0, 1]]", rows.toString());
	}

	@org.junit.Test
	public void versionsByDateAndTestsPerVersion() {
		ArrayList<String> rows = new ArrayList<String>();
		for (VersionByDateBean bean : BIData.getVersionByDateBeanList(project)) {
			rows.add(bean.getVersionName() + " " + bean.getVersionDate());
		}
		// Versions are compared in the order returned, without sorting.
		assertEquals("[Soft 2026-01-10, Soft 2026-02-15]", rows.toString());
		// the campaign's tests, once per execution in the environment
		assertEquals("[Maquette 2, Soft 4, Soft 6]", sorted(BIData.getNbTestByVersionBeanList(project)));
	}

	@org.junit.Test
	public void bugTrackingCountsOpenBugsPerSeverityOverTime() {
		Map<String, Integer> mantisSeverities = new HashMap<String, Integer>();
		Map<Integer, String> severityChartLabels = new HashMap<Integer, String>();
		// The same code-to-column mapping that BugPanel builds: code text to an index from 0 to 7,
		// and index to label.
		for (Map.Entry<Integer, String> severity : SQLBIMantis.getSeverity().entrySet()) {
			mantisSeverities.put(severity.getKey().toString(), severityChartLabels.size());
			severityChartLabels.put(severityChartLabels.size(), severity.getValue());
		}
		HashMap<Environment, ArrayList<DefectWrapper>> bugs = BIData.getBugIdByEnvironment(project);
		Map<Environment, Map<Date, int[][]>> data = BIData.getDataForBugTracking(project, bugs, mantisSeverities, severityChartLabels);
		TimeSeriesCollection dataset = BIData.createDataSetForBugTrackingTimeSeriesChart(data, severityChartLabels);

		// Three environments times nine series each: the eight severity labels of getSeverity plus
		// a Total.
		assertEquals(3 * 9, dataset.getSeriesCount());
		// bug 2 (minor) resolved on 01-20, the day bug 3 (crash) was opened
		assertEquals("[0, 1, 1]", values(dataset, "Soft-2026/01/10 major"));
		assertEquals("[0, 1, 0]", values(dataset, "Soft-2026/01/10 minor"));
		assertEquals("[0, 0, 1]", values(dataset, "Soft-2026/01/10 crash"));
		// Total is the sum of the severity columns at each date: 1 major plus 1 minor at the
		// second point, then 1 major plus 1 crash at the third.
		assertEquals("[0, 2, 2]", values(dataset, "Soft-2026/01/10 Total"));
		// bug 4 is attached twice in that environment
		assertEquals("[0, 2, 0]", values(dataset, "Soft-2026/02/15 Total"));
		// An environment whose name carries no date still has its series, but they hold no points.
		assertEquals("[]", values(dataset, "Maquette Total"));
		// A scale of 1 keeps the requested width of 530.
		assertChartDrawn(BIData.writeScaledChart(BIData.createTimeSeriesChart(dataset, "t", "x", "y", true, true, false), 530, 225, 1, 1), 530);
	}

	@org.junit.Test
	public void executionTrackingCountsExecutedTestsOverTime() {
		TimeSeriesCollection dataset = BIData.createDataSetForExecutionTrackingTimeSeriesChart(
				BIData.getDataForExecutionTracking(project, BIData.getNumberOfTestByEnvAndExecution(project)));
		// Maquette has no finished result
		assertEquals(2, dataset.getSeriesCount());
		// Series here are named test_ followed by the environment name.
		assertEquals("[4]", values(dataset, "test_Soft-2026/01/10"));
		assertEquals("[4, 6]", values(dataset, "test_Soft-2026/02/15"));
	}

	@org.junit.Test
	public void bugsByStatusAndBySeverity() throws Exception {
		// Raw types only serve to compare toString output, which lists each label in code order,
		// including those with 0.
		Map status = BIData.getChartTable(SQLBIMantis.getNbBugByStatus(project.getIdBdd()), SQLBIMantis.getStatus());
		assertEquals("{new=1, feedback=0, acknowledged=1, confirmed=0, assigned=1, resolved=1, closed=1}", status.toString());
		Map severity = BIData.getChartTable(SQLBIMantis.getNbBugBySeverity(project.getIdBdd()), SQLBIMantis.getSeverity());
		assertEquals("{feature=0, trivial=1, text=0, tweak=0, minor=1, major=2, crash=1, block=0}", severity.toString());
		// The cast relies on getChartTable returning a LinkedHashMap; scale factors of 2 double
		// the 530 width to 1060.
		assertChartDrawn(BIData.writeScaledChart(BIData.createPieChart3D((java.util.LinkedHashMap) status, "t"), 530, 225, 2, 2), 1060);
	}

	/**
	 * Checks only the width and the pixel at (2, 2), which must be opaque white, ARGB 0xFFFFFFFF.
	 */
	static void assertChartDrawn(BufferedImage image, int width) {
		assertEquals(width, image.getWidth());
		assertEquals(0xFFFFFFFF, image.getRGB(2, 2));
	}

	@org.junit.Test
	public void requirementsNotSatisfiedByLastFinishedResults() {
		// Recette V1's last result is not finished: its finished one fails Recherche and Paiement
		assertEquals("[Catalogue, Commande]", sorted(BIData.getAllNonSatisfiedRequirementFromCampaign(campaign("Recette"))));
		// NR maquette has no finished result, NR V2 fails only Deconnexion, which covers nothing
		assertEquals("[]", sorted(BIData.getAllNonSatisfiedRequirementFromCampaign(campaign("Non-regression"))));
	}

	@org.junit.Test
	public void coveredRequirementsAndExecutedTests() {
		ArrayList<Test> tests = new ArrayList<Test>(Arrays.asList(project.getTestFromModel(3), project.getTestFromModel(4)));
		assertEquals("[Catalogue, Commande]", sorted(BIData.getCoveredRequirements(tests)));
		assertEquals("[Connexion, Paiement, Recherche]", sorted(BIData.getExecutedTest(campaign("Recette"))));
	}

	@org.junit.Test
	public void testsWithBugInCampaignAndNotResolved() {
		ArrayList<String> names = new ArrayList<String>();
		for (Test test : BIData.getTestWithBugForCampaign(campaign("Recette"))) {
			names.add(test.getNameFromModel());
		}
		// A plain list keeps order and duplicates, so Recherche is expected twice.
		assertEquals("[Recherche, Paiement, Connexion, Recherche]", names.toString());
		// bugs 1 and 3 are open; 2 and 4 are fixed
		assertEquals("[Connexion, Recherche]", sorted(new BIData().getTestWithNonResolvedBug(project)));
	}

	@org.junit.Test
	public void environmentNameWithoutDate() {
		// A name that ends in a dash and a slash-separated date gives that date; a name without
		// one gives null and is returned whole as its name.
		assertEquals(Date.valueOf("2026-01-10"), BIData.getDateFromEnvironment(new Environment("Soft-2026/01/10")));
		assertNull(BIData.getDateFromEnvironment(new Environment("Maquette")));
		assertEquals("Maquette", BIData.getNameFromEnvironment(new Environment("Maquette")));
	}

	@org.junit.Test
	public void resultNotFinished() {
		// Recette's first execution still has a finished result, R1, while Non-regression's first
		// has none, so both lookups there give null.
		assertEquals("R1", BIData.getLastResultExecutionFinished(execution("Recette", 0)).getNameFromModel());
		assertNull(BIData.getLastResultExecutionFinished(execution("Non-regression", 0)));
		assertNull(BIData.getFirstExecutionResultComplete(execution("Non-regression", 0)));
	}

	@org.junit.Test
	public void attachmentThatNamesNoBug() {
		// Only an attachment whose URL points at a bug yields one; otherwise both checks report no
		// bug.
		UrlAttachementWrapper doc = new UrlAttachementWrapper("http://localhost/wiki/recette.html");
		assertFalse(BIData.isABugAttachment(doc));
		assertNull(BIData.getBugIdFromAttachment(doc));
		UrlAttachementWrapper bug = new UrlAttachementWrapper("http://localhost/mantis/view.php?id=3");
		assertTrue(BIData.isABugAttachment(bug));
		// The bug is fetched by its id, and bug 3 has severity code 70, labelled crash in
		// getSeverity.
		assertEquals(70, BIData.getBugIdFromAttachment(bug).getSeverity());
	}
}
