/* Example that plays the host (not the host's code): it builds a small project in the stand-ins, makes it
   the host's current project, registers the Mantis bug tracker and opens the plug-in's window. */
package example;

import java.sql.Date;

import org.objectweb.salome_tmf.api.data.TestWrapper;
import org.objectweb.salome_tmf.data.Campaign;
import org.objectweb.salome_tmf.data.Environment;
import org.objectweb.salome_tmf.data.Execution;
import org.objectweb.salome_tmf.data.ExecutionResult;
import org.objectweb.salome_tmf.data.Project;
import org.objectweb.salome_tmf.data.Test;
import org.objectweb.salome_tmf.ihm.main.SalomeTMFContext;
import org.objectweb.salome_tmf.ihm.main.datawrapper.DataModel;

import talneRex.jasperreport.BusinessIntelligencePlugin;
import talneRex.mantis.MantisPlugin;
import talneRex.mantis.sqlWrapper.DefectWrapper;
import talneRex.mantis.sqlWrapper.HistoryWrapper;
import talneRex.mantis.sqlWrapper.SQLMantis;
import talneRex.requirements.sqlWrapper.ReqWrapper;
import talneRex.requirements.sqlWrapper.SQLRequirement;

public class BIExample {
	static final String BUG = "http://localhost/mantis/view.php?id=";
	static final String DOC = "http://localhost/wiki/recette.html";

	public static void main(String[] args) {
		installProject();
		new BusinessIntelligencePlugin().run();
	}

	/** Builds the project once and makes it the host's current project. */
	public static synchronized Project installProject() {
		if (DataModel.getCurrentProject() != null) {
			return DataModel.getCurrentProject();
		}
		Project project = new Project(1);
		Environment v1 = new Environment("Soft-2026/01/10");
		Environment v2 = new Environment("Soft-2026/02/15");
		Environment maquette = new Environment("Maquette");
		project.getEnvironmentListFromModel().add(v1);
		project.getEnvironmentListFromModel().add(v2);
		project.getEnvironmentListFromModel().add(maquette);

		Test connexion = new Test(1, "Connexion");
		Test recherche = new Test(2, "Recherche");
		Test paiement = new Test(3, "Paiement");
		Test deconnexion = new Test(4, "Deconnexion");
		Test facture = new Test(5, "Facture");
		Campaign recette = campaign(project, "Recette", connexion, recherche, paiement, facture);
		Campaign nonRegression = campaign(project, "Non-regression", connexion, deconnexion);

		ExecutionResult r1 = result(recette, "Recette V1", v1, "R1", "TERMINEE", "2026-01-12");
		r1.addTestResult(connexion, "PASSED");
		r1.addTestResult(recherche, "FAILED", BUG + 1);
		r1.addTestResult(paiement, "INCONCLUSIF", BUG + 2, DOC);
		ExecutionResult r2 = new ExecutionResult("R2", "INCOMPLETE", Date.valueOf("2026-01-20"));
		recette.getExecutionListFromModel().get(0).getExecutionResultListFromModel().add(r2);
		r2.addTestResult(connexion, "FAILED", BUG + 3);
		r2.addTestResult(recherche, "PASSED");
		r2.addTestResult(paiement, "PASSED");
		ExecutionResult r3 = result(recette, "Recette V2", v2, "R3", "TERMINEE", "2026-02-16");
		r3.addTestResult(connexion, "PASSED");
		r3.addTestResult(recherche, "FAILED", BUG + 4);
		r3.addTestResult(paiement, "PASSED");
		ExecutionResult r4 = result(nonRegression, "NR maquette", maquette, "R4", "INCOMPLETE", "2026-01-25");
		r4.addTestResult(connexion, "FAILED");
		r4.addTestResult(deconnexion, "FAILED", DOC);
		ExecutionResult r5 = result(nonRegression, "NR V2", v2, "R5", "TERMINEE", "2026-02-18");
		r5.addTestResult(connexion, "PASSED");
		r5.addTestResult(deconnexion, "INCONCLUSIF", BUG + 4);

		// requirements: "Fonctions" and its children; Deconnexion covers none
		SQLRequirement requirements = new SQLRequirement();
		ReqWrapper fonctions = requirements.addRequirement(100, "Fonctions", null);
		ReqWrapper authentification = requirements.addRequirement(101, "Authentification", fonctions);
		ReqWrapper catalogue = requirements.addRequirement(102, "Catalogue", fonctions);
		ReqWrapper commande = requirements.addRequirement(103, "Commande", fonctions);
		cover(requirements, authentification, connexion);
		cover(requirements, catalogue, recherche, paiement);
		cover(requirements, commande, paiement, facture);

		// Mantis bugs: status, severity, resolution, creation, and a later change of resolution
		SQLMantis mantis = new SQLMantis();
		mantis.addBug(1, new DefectWrapper(1, 50, 60, 10), Date.valueOf("2026-01-12"));
		mantis.addBug(1, new DefectWrapper(2, 80, 50, 20), Date.valueOf("2026-01-12"));
		mantis.addHistory(2, new HistoryWrapper(Date.valueOf("2026-01-20"), "resolution", "10", "20"));
		mantis.addBug(1, new DefectWrapper(3, 10, 70, 10), Date.valueOf("2026-01-20"));
		mantis.addBug(1, new DefectWrapper(4, 90, 60, 20), Date.valueOf("2026-02-16"));
		mantis.addHistory(4, new HistoryWrapper(Date.valueOf("2026-02-20"), "resolution", "10", "20"));
		mantis.addBug(1, new DefectWrapper(5, 30, 20, 30), Date.valueOf("2026-02-01"));

		SalomeTMFContext.getInstance().registerBugTracker(new MantisPlugin());
		DataModel.setCurrentProject(project);
		return project;
	}

	static Campaign campaign(Project project, String name, Test... tests) {
		Campaign camp = new Campaign(name);
		for (Test test : tests) {
			camp.getTestListFromModel().add(test);
		}
		project.getCampaignListFromModel().add(camp);
		return camp;
	}

	/** A new execution of the campaign in the environment, with its first result. */
	static ExecutionResult result(Campaign camp, String execName, Environment env, String name, String status, String day) {
		Execution exec = new Execution(execName, camp, env);
		camp.getExecutionListFromModel().add(exec);
		ExecutionResult res = new ExecutionResult(name, status, Date.valueOf(day));
		exec.getExecutionResultListFromModel().add(res);
		return res;
	}

	static void cover(SQLRequirement requirements, ReqWrapper req, Test... tests) {
		for (Test test : tests) {
			requirements.addCover(req, new TestWrapper(test.getIdBdd(), test.getNameFromModel()));
		}
	}
}
