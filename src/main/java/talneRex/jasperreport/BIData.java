package talneRex.jasperreport;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.sql.Date;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.StringTokenizer;
import java.util.Vector;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.chart.plot.PieLabelLinkStyle;
import org.jfree.chart.plot.PiePlot3D;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.data.time.Day;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.ui.RectangleInsets;
import org.objectweb.salome_tmf.api.Util;
import org.objectweb.salome_tmf.api.data.AttachementWrapper;
import org.objectweb.salome_tmf.api.data.TestCampWrapper;
import org.objectweb.salome_tmf.api.data.TestWrapper;
import org.objectweb.salome_tmf.api.data.UrlAttachementWrapper;
import org.objectweb.salome_tmf.data.Attachment;
import org.objectweb.salome_tmf.data.Campaign;
import org.objectweb.salome_tmf.data.Environment;
import org.objectweb.salome_tmf.data.Execution;
import org.objectweb.salome_tmf.data.ExecutionResult;
import org.objectweb.salome_tmf.data.Project;
import org.objectweb.salome_tmf.data.Test;
import org.objectweb.salome_tmf.data.UrlAttachment;
import org.objectweb.salome_tmf.ihm.main.SalomeTMFContext;
import org.objectweb.salome_tmf.ihm.main.datawrapper.DataModel;
import org.objectweb.salome_tmf.plugins.core.BugTracker;

import talneRex.jasperreport.beans.BugStatusCampaignBean;
import talneRex.jasperreport.beans.NbTestByVersionBean;
import talneRex.jasperreport.beans.ReqStatBean;
import talneRex.jasperreport.beans.TestToReplay;
import talneRex.jasperreport.beans.TestWithBugBean;
import talneRex.jasperreport.beans.VersionByDateBean;
import talneRex.jasperreport.sqlWrapper.SQLBIMantis;
import talneRex.jasperreport.sqlWrapper.SQLBISalome;
import talneRex.mantis.sqlWrapper.DefectWrapper;
import talneRex.mantis.sqlWrapper.HistoryWrapper;
import talneRex.mantis.sqlWrapper.SQLMantis;
import talneRex.requirements.data.Requirement;
import talneRex.requirements.sqlWrapper.ReqWrapper;
import talneRex.requirements.sqlWrapper.SQLRequirement;

public class BIData {
	
	
	/**
	 * Per-requirement counters. nbExecutedTest and nbPassedTest count occurrences across
	 * executions, while coverSet holds each distinct test once. For example, 3 executed and 2
	 * passed give a success rate of 2/3 in getReqStatBean.
	 */
	public final static class Statistique {
		protected int  nbExecutedTest = 0;
		protected int  nbPassedTest = 0;
		protected HashSet<Test> coverSet = new HashSet<Test>();
		public int getNbExecutedTest() {
			return nbExecutedTest;
		}
		public void setNbExecutedTest(int nbExecutedTest) {
			this.nbExecutedTest = nbExecutedTest;
		}
		public int getNbPassedTest() {
			return nbPassedTest;
		}
		public void setNbPassedTest(int nbPassedTest) {
			this.nbPassedTest = nbPassedTest;
		}
		public HashSet<Test> getCoverSet() {
			return coverSet;
		}
		public void setCoverSet(HashSet<Test> coverSet) {
			this.coverSet = coverSet;
		}
	}//end of class Statistique
	
	public static ArrayList<Test>  getTestWithBugForCampaign(Campaign camp) {
		ArrayList<Test> bugTestList = new ArrayList<Test>();
		Vector allResExecAttahFromDB;
		try {
			allResExecAttahFromDB = camp.getAllResExecAttahFromDB();
			for (int i=0; i< allResExecAttahFromDB.size(); i++) {
				Vector o = (Vector)allResExecAttahFromDB.elementAt(i);
				int testBddId = ((TestCampWrapper)o.elementAt(1)).getIdBDD();
				UrlAttachment url = null;
				AttachementWrapper att = (AttachementWrapper)o.elementAt(2);
				if ((att != null) && (att instanceof UrlAttachementWrapper)){
					url = new UrlAttachment((UrlAttachementWrapper)att);
				}
				Test currentTest = DataModel.getCurrentProject().getTestFromModel(testBddId) ;
				if (currentTest != null) {
					BugTracker bt = SalomeTMFContext.getInstance().getBugTrackerFromAttachment(url);
					if (bt != null) {
						String bugId = bt.getBugID(url);
						if (bugId != null) {
							// A test is added once per bug attachment, so it can appear several
							// times.
							bugTestList.add(currentTest);
						}
					}

				}
			}//end for i		
		} catch (Exception e) {
			// On failure, the tests gathered so far are returned.
			Util.err(e);
		}
		return bugTestList;
	}


	/** method getTestWithBugForProject
	 * @brief return a collection of test linked with bug execution, find in any execution of any campaign of the project.
	 * The collection will not contains multiple time the same test.
	 * @param proj
	 * @return
	 */
	public static HashSet<Test>  getTestWithBugForProject(Project proj) {
		HashSet<Test> ret = new HashSet<Test>();
		ArrayList<Environment> envArrayList = proj.getEnvironmentListFromModel() ;
		for (Environment env : envArrayList){
			ArrayList<Execution> execList = proj.getExecutionOfEnvironmentInModel(env.getNameFromModel());
			for (Execution exec: execList) {
				ArrayList<ExecutionResult> resList =  exec.getExecutionResultListFromModel();
				for (ExecutionResult res : resList) {
					Test[] tArray = res.getTestOrderedFromModel();
					for (int t=0; t<tArray.length; t++) {
						try {
							Vector attachList = res.getAttachUrlsExecResultFromDB(tArray[t].getIdBdd());
							for (Object obj : attachList) {
								// Each attachment is cast to UrlAttachementWrapper. The set keeps
								// a test once even with several bug attachments, and failures are
								// caught per test so the loop goes on.
								if (isABugAttachment((UrlAttachementWrapper)obj)) {
									ret.add(tArray[t]);
								}
							}//end for obj
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		return ret;
	}


	/** method getTestWithNonResolvedBug
	 * @brief return a collection of test that have a bug attached in the context of an execution but not resolved
	 * @param proj
	 * @return
	 */
	public HashSet<Test> getTestWithNonResolvedBug(Project proj) {
		HashSet<Test> ret = new HashSet<Test>();
		ArrayList<Environment> envArrayList = proj.getEnvironmentListFromModel() ;
		for (Environment env : envArrayList){
			ArrayList<Execution> execList = proj.getExecutionOfEnvironmentInModel(env.getNameFromModel());
			for (Execution exec: execList) {
				ArrayList<ExecutionResult> resList =  exec.getExecutionResultListFromModel();
				for (ExecutionResult res : resList) {
					Test[] tArray = res.getTestOrderedFromModel();
					for (int t=0; t<tArray.length; t++) {
						try {
							Vector attachList = res.getAttachUrlsExecResultFromDB(tArray[t].getIdBdd());
							for (Object obj : attachList) {
								DefectWrapper def = getBugIdFromAttachment((UrlAttachementWrapper)obj);
								// Only defects whose resolution is Mantis's "open" code are kept.
								// Each bug attachment triggers a Mantis lookup.
								final int OPEN_RESOLUTION_CODE = 10;
								if (def != null && def.getResolution() == OPEN_RESOLUTION_CODE) {
									ret.add(tArray[t]);
								}
							}//end for obj
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		return ret;
	}

	/** method getAllNonSatisfiedRequirementFromCampaign
	 * @brief return the set of requirement that are not satisfied by the last complete execution of the campaign
	 * @param campaign
	 * @return
	 */
	public static HashSet<ReqWrapper>  getAllNonSatisfiedRequirementFromCampaign (Campaign campaign) {
		HashSet<ReqWrapper> result = new HashSet<ReqWrapper>();
		ArrayList<Execution> execList = campaign.getExecutionListFromModel();

		for (Execution exec : execList) {
			if (! exec.getExecutionResultListFromModel().isEmpty()) {
				// Null when no result is finished, and the execution is then skipped.
				ExecutionResult lastResultExecution = getLastResultExecutionFinished(exec);
				if (lastResultExecution != null) {
					System.out.println("dernière exécutiion complete : " + lastResultExecution.getNameFromModel());
					result.addAll(getReqNonSatisfiedByExecutionResult(lastResultExecution));
				}
			}
		}
		return result;
	}

	public static ExecutionResult getLastResultExecutionFinished(Execution exec) {
		ArrayList<ExecutionResult> resList = exec.getExecutionResultListFromModel() ;
		if (! resList.isEmpty()) {
			// Scanned from the end so the finished result nearest the end of the list wins.
			for (int i=resList.size() -1; i>=0; i--){
				ExecutionResult currentResult = resList.get(i);
				if (currentResult.getExecutionStatusFromModel().equals("TERMINEE")) {
					return currentResult;
				}
			}
			// When no result has status TERMINEE, null is returned, as for an empty list.
		}

		return null;
	}


	/** method getCoveredRequirements
	 * @brief:renvoit l'ensemble des requirements couvert par l'ensemble des test le l'ensembe passer en parametre
	 * @param tagTest
	 * @return
	 */
	public static HashSet<ReqWrapper> getCoveredRequirements(ArrayList<Test> tagTest) {
		HashSet<ReqWrapper> coveredList = new HashSet<ReqWrapper>();

		for (Test test: tagTest) {
			// A new connector is created for each test, and a failing lookup skips only that test.
			SQLRequirement reqManager = new SQLRequirement();
			ReqWrapper[] reqArray;
			try {
				reqArray = reqManager.getReqCoveredByTest(test.getIdBdd());
				for (int i=0; i< reqArray.length; i++) {
					coveredList.add(reqArray[i]);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return coveredList;
	}


	/** method getExecutedTest
	 * @brief renvoit les test executé dans la camapgne, i.e un test apparaissant dans au moins un résultat d'execution
	 * @param camp
	 * @return
	 */
	public static HashSet<Test> getExecutedTest(Campaign camp) {
		HashSet<Test> result = new HashSet<Test>();
		ArrayList<Execution>  listExec  = camp.getExecutionListFromModel();
		for (Execution exec: listExec) {
			ArrayList<ExecutionResult> resList =  exec.getExecutionResultListFromModel();
			for (ExecutionResult currentRes: resList) {
				Test [] tArray = currentRes.getTestOrderedFromModel() ;
				for (int i=0; i< tArray.length; i++) {
					result.add(tArray[i]);
				}
			}
		}
		return result;
	}

	/** method getReqNonSatisfiedByExecutionResult
	 * @brief renvoit les requirements non satisfait par le résultat d'execution passé en parametre.
	 * Les requirements non satisfait sont les requirements couvert par les test ayant un status INCONCLUSIF ou FAILED
	 * @param currentRes
	 * @return
	 */
	public static HashSet<ReqWrapper> getReqNonSatisfiedByExecutionResult(ExecutionResult currentRes) {
		HashSet<ReqWrapper> result = new HashSet<ReqWrapper>();

		try {
			Test [] tArray = currentRes.getTestOrderedFromModel() ;
			for (int i=0; i< tArray.length; i++) {
				Vector reqVect = Requirement.getReqWrapperCoveredByTest(tArray[i].getIdBdd());

				String status = currentRes.getExecutionTestResultFromModel(tArray[i]).getStatusFromModel();
				// Only FAILED and INCONCLUSIF mark a requirement unsatisfied.
				if (status.equals("FAILED") || status.equals("INCONCLUSIF")) {
					for (Object o : reqVect) {
						result.add((ReqWrapper)o);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * @param camp
	 * @return the list of bug Id
	 */
	public static Vector<String>   getAllBugId(Campaign camp) {
		Vector<String> bugIdSet = new Vector<String>();
		Vector allResExecAttahFromDB;
		try {
			allResExecAttahFromDB = camp.getAllResExecAttahFromDB();
			// The shared defect table model is emptied before the bug ids are collected.
			DataModel.getDefectTableModel().clearTable();
			Vector bugVect = new Vector();
			// Each row holds the execution wrapper at index 0, the test wrapper at index 1 and an
			// attachment, possibly null, at index 2. Only URL attachments can yield a bug id, and
			// an id found on several rows is added each time.
			for (int i=0; i< allResExecAttahFromDB.size(); i++) {
				Vector o = (Vector)allResExecAttahFromDB.elementAt(i);

				AttachementWrapper att = (AttachementWrapper)o.elementAt(2);
				if ((att != null) && (att instanceof UrlAttachementWrapper)){
					UrlAttachementWrapper urlAtt = (UrlAttachementWrapper)att;
					UrlAttachment url =  new UrlAttachment(urlAtt);
					BugTracker bt = SalomeTMFContext.getInstance().getBugTrackerFromAttachment(url);
					if (bt != null) {
						String bugId = bt.getBugID(url);
						if (bugId != null)
							bugIdSet.add(bugId);
					}

				}
			}//end for i 		

		} catch (Exception e) {
			e.printStackTrace();
		}
		return bugIdSet;
	}

	/** method getStatForRequirements
	 * @brief
	 * @return renvoit un hashMap de Statistique pour tous les requirements couverts, calculé sur le dernier résultat de chaque execution des campagnes du projet courant
	 * @throws Exception
	 */
	public static HashMap<ReqWrapper, Statistique> getStatForRequirements() throws Exception {
		Project currentProj = DataModel.getCurrentProject() ;

		// Pre-filled with every covered requirement so that requirements never executed still
		// appear with zero counts.
		HashMap<ReqWrapper, Statistique> statByReq = new HashMap<ReqWrapper, Statistique>();
		Vector reqWrapperVect =  Requirement.getReqWrapperCovered();
		for (Object o: reqWrapperVect) {
			ReqWrapper reqWrapper = (ReqWrapper) o;
			Statistique stat = new Statistique();
			statByReq.put(reqWrapper, stat);
		}

		ArrayList<Campaign> campaignListe= currentProj.getCampaignListFromModel() ;
		for (Campaign camp : campaignListe) {
			ArrayList<Execution> execList = camp.getExecutionListFromModel() ;
			for (Execution exec: execList) {
				ArrayList<ExecutionResult> resList = exec.getExecutionResultListFromModel();

				if (resList.isEmpty()) {
					;
				} else {
					// Only the last result in each execution's list counts, whatever its status,
					// so an unfinished last run still feeds the statistics.
					ExecutionResult lastExecResult = resList.get(resList.size()-1);
					Test[] tArray = lastExecResult.getTestOrderedFromModel() ;
					for (int i=0; i< tArray.length; i++) {

						reqWrapperVect = Requirement.getReqWrapperCoveredByTest(tArray[i].getIdBdd());
						for(Object o: reqWrapperVect) {
							ReqWrapper reqWrapper = (ReqWrapper)o;
							// Every requirement returned for a test must be among those pre-filled
							// above, matched by equals; otherwise stat is null.
							Statistique stat = statByReq.get(reqWrapper) ;
							// One count per test per execution, so a test run in two executions
							// counts twice here while coverSet holds it once.
							stat.setNbExecutedTest(stat.getNbExecutedTest() + 1);
							
							if ( lastExecResult.getTestResultStatusFromModel(tArray[i]).equals("PASSED") ) {
								stat.setNbPassedTest(stat.getNbPassedTest() + 1);
							}
							stat.getCoverSet().add(tArray[i]);
						}
					}//end for tArray
				}
			}//enf for exec
		}//end for camp

		return statByReq;
	}


	public static boolean  isABugAttachment(UrlAttachementWrapper urlAttWrapper) {
		boolean ret = false;
		UrlAttachment url = new UrlAttachment(urlAttWrapper);

		int bugId = findBugIdInAttachement(url);
		if (bugId != -1)
			ret = true;
		return ret;
	}


	/***
	 * @param urlAttWrapper
	 * @return the defect linked to the attachment, or null
	 */
	public static DefectWrapper getBugIdFromAttachment(UrlAttachementWrapper urlAttWrapper) {
		UrlAttachment urlAtt = new UrlAttachment(urlAttWrapper);
		int bugId = findBugIdInAttachement( urlAtt);
		DefectWrapper def = null;
		// Null when the attachment has no bug id or the Mantis lookup fails.
		if (bugId != -1) {
			SQLMantis mantisConnector =  SQLBIMantis.getMantisConnector();
			try {
				def = mantisConnector.getDefectInfo(bugId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return def;
	}
	
	/**
	 * Method getEnvByVersionDate
	 * 		the method returned a map of environment and their corresponding date
	 * 		for all the environments that belong to the project
	 * @param currentProj
	 * @return
	 */
	public static Map<Environment, Date> getEnvByVersionDate(Project currentProj) {
		// LinkedHashMap keeps the project's environment order, and getVersionByDateBeanList casts
		// to it. Environments without a parsable date are left out.
		Map<Environment, Date> ret = new LinkedHashMap<Environment, Date>();
		ArrayList<Environment> envList = currentProj.getEnvironmentListFromModel();
		for(Environment env : envList) {
			Date currentDate = BIData.getDateFromEnvironment(env);
			if (currentDate != null) {
				ret.put(env, currentDate);
			}
		}
		return ret;
	}
	
	public static HashMap<Environment, ArrayList<Test>>  getTestWithBugByEnvironment(Project currentProject) {
		HashMap<Environment, ArrayList<Test>> result = new HashMap<Environment, ArrayList<Test>>();
		ArrayList<Environment> envArrayList = currentProject.getEnvironmentListFromModel() ;
		for (Environment env : envArrayList){
			ArrayList<Test> bugTestList =  new  ArrayList<Test>();
			// Every environment gets an entry, empty when no bug is found. The list may hold a
			// test once per bug attachment.
			result.put(env, bugTestList);
			ArrayList<Execution> listExec = currentProject.getExecutionOfEnvironmentInModel(env.getNameFromModel());
			for (Execution exec: listExec) {
				ArrayList<ExecutionResult> resList =  exec.getExecutionResultListFromModel();
				for (ExecutionResult currentRes: resList) {
					Test [] tArray = currentRes.getTestOrderedFromModel() ;
					for (int i=0; i< tArray.length; i++) {
						try {
							Vector attachList = currentRes.getAttachUrlsExecResultFromDB(tArray[i].getIdBdd());
							for (Object obj : attachList) {
								if (isABugAttachment((UrlAttachementWrapper)obj)) {
									bugTestList.add(tArray[i]);
								}
							}//end for obj
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
			result.put(env, bugTestList);
		}
		return result; 
	}


	/**
	 * @param currentProj
	 * @return the set of Bug detected for each Environment (version) of the current Project
	 */
	public static HashMap<Environment, ArrayList<DefectWrapper>> getBugIdByEnvironment(Project  currentProj) {
		
		HashMap<Environment, ArrayList<DefectWrapper>> result = new HashMap<Environment, ArrayList<DefectWrapper>>();
		ArrayList<Environment> envArrayList =  currentProj.getEnvironmentListFromModel();
		
		for (Environment env : envArrayList){
			ArrayList<DefectWrapper> initList = new ArrayList<DefectWrapper>()         ;
			// Every environment starts with an empty list so result.get(env) below is never null.
			result.put(env,initList);
		}

		for (Environment env : envArrayList){
			System.out.println("nom de l'environnement : " + env.getNameFromModel());
			ArrayList<Execution>  execList = currentProj.getExecutionOfEnvironmentInModel(env.getNameFromModel());
			for (Execution exec: execList) {
				System.out.println("nom de l'execution appartenant à l'environnement: " + exec.getNameFromModel());
				ArrayList<ExecutionResult> resList =  exec.getExecutionResultListFromModel();
				for (ExecutionResult currentRes: resList) {
					System.out.println("nom du resultat d'execution : " + currentRes.getNameFromModel());
					Test [] tArray = currentRes.getTestOrderedFromModel() ;
					for (int i=0; i< tArray.length; i++) {
						try {
							Vector attachList = currentRes.getAttachUrlsExecResultFromDB(tArray[i].getIdBdd());
							for (Object obj : attachList) {
								UrlAttachementWrapper urlAttWrapper = (UrlAttachementWrapper) obj;
								UrlAttachment urlAtt = new UrlAttachment(urlAttWrapper);
								int bugId = BIData.findBugIdInAttachement( urlAtt);
								// A defect attached to several results or tests is added once for
								// each attachment.
								if (bugId != -1) {
									SQLMantis mantisConnector =  SQLBIMantis.getMantisConnector();
									System.out.println("le bugID est : " + bugId);
									DefectWrapper def = mantisConnector.getDefectInfo(bugId);
									ArrayList<DefectWrapper> defList = result.get(env);
									defList.add(def);
								}
							}//end for obj
						} catch (Exception e) {
							// A failed Mantis lookup skips the remaining attachments of this test
							// only.
							e.printStackTrace();
						}
					}
				}
			}
		}
		return result;
	}


	/**A Collection is returned in order to print and count the total number of test
	 * @param currentProj
	 * @return and HasMap containing the for each environment 
	 * the total number of test linked to the campaign of each result execution that belong to the environment
	 */
	public static HashMap<Environment, Integer> getNumberOfTestByEnvironment(Project  currentProj) {

		HashMap<Environment, Integer> result = new  HashMap<Environment, Integer>();
		
		HashMap<Environment, HashMap<Execution, Integer>> nbTestByEnvAndExecution = getNumberOfTestByEnvAndExecution(currentProj);

		for(Map.Entry<Environment, HashMap<Execution, Integer>> entry :nbTestByEnvAndExecution.entrySet()) {
			int nbTestTotal = 0;
			HashMap<Execution, Integer> currentHashMap =  entry.getValue();
			for(Map.Entry<Execution, Integer> entryExec : currentHashMap.entrySet()) {
				// For example, two executions of a 10-test campaign in one environment give 20.
				nbTestTotal+= entryExec.getValue();
			}
			result.put(entry.getKey(), nbTestTotal);
		}
		return result;
	}


	/**
	 * @param currentProject
	 * @return the set of requirements covered by a test that has a bug
	 */
	public static HashSet<ReqWrapper> getRequirementWithBug(Project currentProject) {
		HashSet<ReqWrapper> result = new HashSet<ReqWrapper>() ;
		HashSet<Test> testWithBugSet = getTestWithBugForProject( currentProject);
		for (Test currentTest: testWithBugSet) {
			Vector reqVect;
			try {
				reqVect = Requirement.getReqWrapperCoveredByTest( currentTest.getIdBdd());
				for(Object o: reqVect) {
					result.add((ReqWrapper)o);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * @param currentProj
	 * @return a quite complexe collection used to compute the number of test by Execution and Environment
	 * 			the structure of the collection is {@<Environment>{@<Execution, nb test>}
	 */
	public static HashMap<Environment, HashMap<Execution, Integer>>  getNumberOfTestByEnvAndExecution(Project  currentProj) {
		ArrayList<Environment> envArrayList =  currentProj.getEnvironmentListFromModel();
		HashMap<Environment, HashMap<Execution, Integer>> result = new  HashMap<Environment, HashMap<Execution, Integer>>();
		
		for (Environment env : envArrayList) {
			System.out.println("nom de l'environnement : " + env.getNameFromModel());
			ArrayList<Execution>  execList = currentProj.getExecutionOfEnvironmentInModel(env.getNameFromModel());
			HashMap<Execution, Integer> executionAndNbTest = new  HashMap<Execution, Integer>();
			for (Execution exec: execList) {
				// Counts the tests of the execution's campaign, not the tests actually run. A
				// campaign with several executions is counted once per execution.
				executionAndNbTest.put(exec, exec.getCampagneFromModel().getTestListFromModel().size());
			}
			result.put(env, executionAndNbTest);
		}
		return result;
	}


	/**
	 * @param execution
	 * @return the first  ExecutionResult complete among the list
	 * 		of result execution of the given execution
	 * the method return null if no 'complete' result is found
	 */
	public static ExecutionResult getFirstExecutionResultComplete(Execution execution) {
		ArrayList<ExecutionResult> resList = execution.getExecutionResultListFromModel();
		for(ExecutionResult currentRes : resList) {
			if (currentRes.getExecutionStatusFromModel().equals("TERMINEE"))
				return currentRes;
		}
		return null;
	}
	

	private static java.util.Date stringToDate(String dateInString, String pattern) throws Exception {
		DateFormat formatter;
		java.util.Date date;
		// A new formatter is made per call, as SimpleDateFormat keeps mutable state. Parsing is
		// lenient by default and may stop before the end of the string, so an out-of-range month
		// rolls over and trailing text is accepted.
		formatter = new SimpleDateFormat(pattern);
		date = formatter.parse(dateInString);
		return date;
	}//end the convert method

	/**
	 * Method getDateFromEnvironment
	 * 		parse the environment name in order to obtain a date
	 *
	 * @param env
	 * @return
	 */
	public static  Date getDateFromEnvironment(Environment  env) {
		String dateToken = null;
		String envname = env.getNameFromModel();
		java.sql.Date retDate = null;
		// The name is expected as soft-yyyy/MM/dd, with the date taken from the token between the
		// first and second '-'. StringTokenizer skips empty tokens, so consecutive dashes act as
		// one, and text after a further dash is ignored.
		StringTokenizer st = new StringTokenizer(envname,"-");
		if (st.hasMoreElements()) {
			st.nextToken(); //name of soft
		} else //we are unable to separate
			;
		String datePattern = "yyyy/MM/dd";
		if (st.hasMoreElements()) {
			dateToken = st.nextToken();
		} else
			;

		try {
			// A name without a second token leaves dateToken null. The parse then throws, and the method
			// prints the trace and returns null.
			retDate = new java.sql.Date((BIData.stringToDate(dateToken, datePattern)).getTime());
			System.out.println(retDate);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retDate;
	}

	/**
	 * Method getNameFromEnvironment
	 * 		parse the environment name in order to obtain the name of the software
	 * @param env
	 * @return
	 */
	public static String getNameFromEnvironment(Environment  env) {
		String envname = env.getNameFromModel();
		StringTokenizer st = new StringTokenizer(envname,"-");
		if (st.hasMoreElements()) {
			// Returns null only when the name is empty or made only of '-'.
			return  st.nextToken(); //name of soft
		} 
		return null;
	}
	
	
	/**
	 * @param urlAtt : not null attachment
	 * @return the bug id, or -1 if none
	 */
	public static int findBugIdInAttachement(Attachment urlAtt) {
		int bugId = -1;
		BugTracker bt = SalomeTMFContext.getInstance().getBugTrackerFromAttachment(urlAtt);
		if (bt != null) {
			String sBugId = bt.getBugID(urlAtt);
			if (sBugId!= null) {
				// A non-numeric id from the tracker throws NumberFormatException to the caller.
				// The result -1 means no tracker or no id.
				bugId =  Integer.parseInt(sBugId);
			}
		}
		return bugId;
	}
	
	/**
	 * @return the list of beans holding the cover rate and the success rate of each covered requirement
	 */
	public static ArrayList<ReqStatBean>  getReqStatBean() throws Exception {
		ArrayList<ReqStatBean> ret = new ArrayList<ReqStatBean>();

		try {
			HashMap<ReqWrapper, Statistique> hMap = BIData.getStatForRequirements();

			Iterator<Entry<ReqWrapper,BIData.Statistique>> iter = hMap.entrySet().iterator();
			while (iter.hasNext()) {
				Entry<ReqWrapper,BIData.Statistique> currentEntry = iter.next();
				System.out.println("pour la req : " + currentEntry.getKey().getName());

				int idReq = currentEntry.getKey().getIdBDD();
				String fatherName = SQLBISalome.getRequirementFatherName(idReq) ;
				Vector vect = Requirement.getTestWrapperCoveredFromDB(idReq) ;
				Statistique stat = currentEntry.getValue();
				// The share of the tests covering the requirement that appear in some last result;
				// for example, 2 of 4 covering tests gives 0.5. When no test covers it in the
				// database, this double division yields NaN or Infinity instead of throwing.
				double coveredRate = ((double)stat.getCoverSet().size()) / ((double)vect.size());
				double successRate = 0.0d;

				// Stays 0.0 when nothing was executed, which avoids 0/0.
				if (stat.getNbExecutedTest() != 0) {
					successRate = ((double)stat.getNbPassedTest()) / ((double)stat.getNbExecutedTest());
				} else {
					// DO NOTHING
				}
				ret.add(new ReqStatBean(currentEntry.getKey().getName(),
						fatherName, coveredRate, successRate));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}//end getReqStatBean


	/**
	 * @return for each campaign having bugs, the number of bugs by Mantis status
	 * @throws NumberFormatException
	 * @throws Exception
	 */
	public static ArrayList<BugStatusCampaignBean>  getBugStatusCampaignBean() throws NumberFormatException, Exception {
		Project currentProject = DataModel.getCurrentProject();
		ArrayList<Campaign> listCamp = currentProject.getCampaignListFromModel();
		ArrayList<BugStatusCampaignBean> ret = new ArrayList<BugStatusCampaignBean>();
		
		
		for (Campaign camp : listCamp) {
			// getAllBugId keeps duplicates, so a bug attached to several results is counted once
			// per attachment. Each call also clears the defect table model.
			Vector v =  BIData.getAllBugId(camp);
			if (! v.isEmpty()) {
				LinkedHashMap<Integer, String> status =  SQLBIMantis.getStatus();
				int[] nbBugByStatus = new int[status.size()];
				for(int i=0; i<nbBugByStatus.length; i++) {
					nbBugByStatus[i] = 0;
				}
				HashMap<String, Integer> statusToNumber = new HashMap<String, Integer>();
				int count =0;
				for(Entry<Integer, String> currentEntry : status.entrySet()) {
					statusToNumber.put(currentEntry.getKey().toString(), count);
					count++;
				}

				for(Object o : v) {
					String bugId  = (String)o;
					int bugStatus = SQLBIMantis.getStatusOfBug( Integer.parseInt(bugId));
					// The index is the status's position in the order SQLBIMantis.getStatus
					// returns, so the bean's array follows that order. For example, with statuses
					// 10, 50 and 80, a bug in status 50 increments nbBugByStatus[1]. A status absent from
					// the map makes get return null, and the unboxing throws out of the method.
					nbBugByStatus[statusToNumber.get(Integer.toString(bugStatus))]++;
				}//end for object

				ret.add(new BugStatusCampaignBean(camp.getNameFromModel(), nbBugByStatus));
			}
		}
		return ret;
	}//end getBugStatusCampaignBean


	/**
	 * @param currentProject
	 * @return the list of beans holding the name and the date of each dated environment
	 */
	public static ArrayList<VersionByDateBean> getVersionByDateBeanList(Project currentProject) {
		ArrayList<VersionByDateBean> ret = new ArrayList<VersionByDateBean>();
		// The cast relies on getEnvByVersionDate building a LinkedHashMap.
		LinkedHashMap<Environment,Date> hMap = (LinkedHashMap<Environment, Date>)BIData.getEnvByVersionDate(currentProject);
		
		for (Entry<Environment, Date> currentEntry: hMap.entrySet()) {
			String envName = BIData.getNameFromEnvironment(currentEntry.getKey());
			if (envName != null) {
				ret.add(new VersionByDateBean(envName, currentEntry.getValue()));
			}
		}
		return ret;
	}

	/**
	 * @return the bean contain list of test that have bug associated
	 */
	public static ArrayList<TestWithBugBean> getTestWithBugBeanList(Project currentProject) {
		ArrayList<TestWithBugBean> ret = new ArrayList<TestWithBugBean>();
		HashMap<Environment, ArrayList<Test>> hMap =  BIData.getTestWithBugByEnvironment(currentProject);
		try {
			for (Entry<Environment, ArrayList<Test>> currentEntry: hMap.entrySet()) {
				HashSet<Test> sTest = new HashSet<Test>();
				// Duplicates from getTestWithBugByEnvironment are removed per environment here.
				sTest.addAll(currentEntry.getValue());
				
				for (Test currentTest: sTest) {
					ArrayList<Campaign> listCamp = currentProject.getCampaignOfTest(currentTest);
					Vector reqWrapperList = Requirement.getReqWrapperCoveredByTest(currentTest.getIdBdd());
					// One bean per test, campaign and covered requirement. A test with no campaign
					// or no requirement produces none.
					for (Campaign currentCamp : listCamp) {
						for (Object currentReqObj : reqWrapperList) {
							ReqWrapper currentReqWrapper = (ReqWrapper)currentReqObj;
							ret.add(new TestWithBugBean(currentTest.getNameFromModel(), currentCamp.getNameFromModel(), 
									currentReqWrapper.getName(),  currentEntry.getKey().getNameFromModel() ));
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}


	/**
	 * @return the list of bean for the chart NbTestByVersion
	 */
	public static ArrayList<NbTestByVersionBean> getNbTestByVersionBeanList(Project currentProj) {
		ArrayList<NbTestByVersionBean> ret = new ArrayList<NbTestByVersionBean>();
		HashMap<Environment, Integer> hMap = BIData.getNumberOfTestByEnvironment(currentProj) ;

		for (Entry<Environment, Integer> currentEntry: hMap.entrySet()) {
			String envName = BIData.getNameFromEnvironment(currentEntry.getKey());
			ret.add(new  NbTestByVersionBean(envName, currentEntry.getValue()));
		}
		System.out.println("la beanList : " +  ret );
		return ret;
	}

	/**
	 * @param currentProject
	 * @return
	 */
	public static ArrayList<TestToReplay> getTestToReplayBeanList(Project currentProject) {
		HashSet<ReqWrapper> reqSet =  BIData.getRequirementWithBug(currentProject);
		ArrayList<TestToReplay> testToReplay = new ArrayList<TestToReplay>();
		for (ReqWrapper reqWrapper : reqSet) {
			try {
				// Lists every test covering the requirement, not only those with a bug, once per
				// campaign holding the test.
				Vector testWrapperList   = Requirement.getTestWrapperCoveredFromDB(reqWrapper.getIdBDD());
				for (Object currentTestWrapperObj : testWrapperList) {
					TestWrapper testWrapper = (TestWrapper) currentTestWrapperObj;
					Test currentTest   = currentProject.getTestFromModel(testWrapper.getIdBDD());
					ArrayList<Campaign> campListOfTest = currentProject.getCampaignOfTest(currentTest);
					for ( Campaign currentCamp : campListOfTest) {
						testToReplay.add(new TestToReplay(testWrapper.getName(), currentCamp.getNameFromModel(),  
								reqWrapper.getName()));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return testToReplay;
	}

	/**
	 * @param currentProject
	 * @param bugsOfEnvironment
	 * @param mantisSeverities
	 * @param severityChartLabels
	 * @return for each environment, the number of opened ([0]) and resolved ([1]) bugs by date and severity
	 */
	public static Map<Environment, Map<Date, int[][]>> getDataForBugTracking(Project currentProject,
			HashMap<Environment, ArrayList<DefectWrapper>> bugsOfEnvironment,
			Map<String, Integer> mantisSeverities, Map<Integer, String> severityChartLabels) {

	// For each environment, maps a date to an int[2][number of severities] array. Row 0 counts
	// bugs opened on that date and row 1 counts bugs resolved on it. severityChartLabels is not read
	// here.
	final 	Map<Environment, Map<Date, int[][]>> result = new HashMap<Environment, Map<Date, int[][]>>();

		for (Entry<Environment, ArrayList<DefectWrapper>> currentEntry : bugsOfEnvironment.entrySet()) {
			final Map<Date, int[][]> currentData = new HashMap<Date, int[][]>();
			java.sql.Date currentEnvDate = BIData.getDateFromEnvironment(currentEntry.getKey());

			// The environment's own date is seeded with zero counts so its curve starts at the
			// version date even before any bug. Environments whose name holds no parsable date get
			// no seed.
			if (currentEnvDate != null) {
				if (!currentData.containsKey(currentEnvDate)) {
					int nbSeverity = mantisSeverities.size();
					int[][] severityCount = new int[2][nbSeverity];
					for (int i =0; i < 2; i++) {
						for (int j=0; j < nbSeverity; j++) {
							severityCount[i][j] = 0;
						}
					}
					currentData.put(currentEnvDate, severityCount);
				}
			}
			

			System.out.println("environnement : " + currentEntry.getKey().getNameFromModel());
			System.out.println("bug list : " + currentEntry.getValue());
			for(DefectWrapper defect : currentEntry.getValue()) {
				System.out.println("bug : " + defect.getId());
				SQLMantis mantisConnector =  SQLBIMantis.getMantisConnector();
				try {
					Vector history = mantisConnector.getBugHistory(currentProject.getIdBdd(), defect.getId());
					HistoryWrapper history0 = (HistoryWrapper)history.firstElement();
					Date dateBugDetection = history0.getPDate();
					System.out.println("le bug a été créé le : " + dateBugDetection);
					// Row 0 counts a bug as opened on the date of its first history entry. The
					// severity column comes from mantisSeverities, keyed by the severity code as a
					// string.
					if (!currentData.containsKey(dateBugDetection)) {
						int nbSeverity = mantisSeverities.size();
						int[][] severityCount = new int[2][nbSeverity];
						for (int i =0; i < 2; i++) {
							for (int j=0; j < nbSeverity; j++) {
								severityCount[i][j] = 0;
							}
						}
						currentData.put(history0.getPDate(), severityCount);
					}

					int currentSeverity = defect.getSeverity();
					int currentSeverityNumber = mantisSeverities.get(Integer.toString(currentSeverity));
					currentData.get(dateBugDetection)[0][currentSeverityNumber]++;

					ListIterator<HistoryWrapper> histoIterator = history.listIterator(1);
					Date dateCutOff = null;
					// Any change to the resolution field counts, whatever its new value, and only
					// the latest such change is kept as the resolution date.
					while(histoIterator.hasNext()) {
						HistoryWrapper currentHist = histoIterator.next();
						System.out.println("le champs suivant a été modifié : " + currentHist.getField() + "old value : "  +  currentHist.getOld_value() + " new value : " + currentHist.getNew_value());
						if (currentHist.getField().equals("resolution")) {
							dateCutOff =  currentHist.getPDate();
						}
					}//end while

					if (dateCutOff != null) {
						if (!currentData.containsKey(dateCutOff)) {
							int nbSeverity = mantisSeverities.size();
							int[][] severityCount = new int[2][nbSeverity];
							for (int i =0; i < 2; i++) {
								for (int j=0; j < nbSeverity; j++) {
									severityCount[i][j] = 0;
								}
							}
							currentData.put(dateCutOff, severityCount);
						}
						// Row 1 counts the bug as resolved on that date, in the same severity
						// column as its opening.
						currentData.get(dateCutOff)[1][currentSeverityNumber]++;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			result.put(currentEntry.getKey(), currentData);
		}
		return result;
	}

	public static TimeSeriesCollection createDataSetForBugTrackingTimeSeriesChart(Map<Environment, Map<Date, int[][]>> dataForBugTracking, Map<Integer, String> severityChartLabels) {
		// Builds, for each environment, one cumulative series per severity plus a Total series.
		// Names are prefixed with the environment name.
		int lineNumber = severityChartLabels.size();
		TimeSeriesCollection result= new TimeSeriesCollection();


		Iterator<Entry<Environment, Map<Date, int[][]>>> envIt = dataForBugTracking.entrySet().iterator();

		while (envIt.hasNext()) {
			Entry<Environment, Map<Date, int[][]>> envEntry = envIt.next();

			System.out.println("environnement : " + envEntry.getKey().getNameFromModel());
			TimeSeries[] ts =  new TimeSeries[lineNumber]  ;
			for (int i=0; i< lineNumber; i++) {
				ts[i] = new TimeSeries(envEntry.getKey().getNameFromModel() + " " +  severityChartLabels.get(i) , Day.class );
			}

			TimeSeries total = new TimeSeries(envEntry.getKey().getNameFromModel() + " Total", Day.class);
			List<Date> sortedDates = new ArrayList<Date>(envEntry.getValue().keySet());
			Collections.sort(sortedDates);

			System.out.println("date triées : "+ sortedDates);

			Map<Date, int[][]> countsByDate = envEntry.getValue();
			// Dates are walked in ascending order so each running total builds on the earlier one.
			// Two keys on the same day give the same Day period, and TimeSeries.add rejects a
			// second value for that period.
			for (Date current: sortedDates) {
				int[][] currentDateTab = countsByDate.get(current);
				double currentTotal = 0.0;
				// Column i of the count arrays is plotted as the series named by
				// severityChartLabels.get(i). That map must therefore be keyed 0 to n-1 in the same
				// order as the column indices from mantisSeverities, and it must hold no more
				// entries than the arrays have columns.
				for (int i =0; i<severityChartLabels.size(); i++) {

					// Each point is the running count of open bugs for one severity: the previous
					// point plus bugs opened on this date minus bugs resolved on it. For example,
					// 3 opened and 0 resolved on the first date gives 3, then 1 opened and 2
					// resolved on the next gives 2.
					double value =  ((double)currentDateTab[0][i]) -  ((double)currentDateTab[1][i]);

					if (ts[i].getItemCount() >0) {
						value += (Double)ts[i].getValue(ts[i].getItemCount() -1);
					}
					else {
						//DO NOTHING
					}

					currentTotal+= value;
					ts[i].add(new Day(current), value);
				}

				// The Total line sums the cumulative per-severity values at this date, not the
				// day's changes.
				total.add(new Day(current), currentTotal);
			} //end for Date

			for (int i=0; i< lineNumber; i++) {
				result.addSeries(ts[i]);
			}
			
			result.addSeries(total);
		}

		return result;
	}

	/**
	 * @param currentProject
	 * @param testOfExecution
	 * @return
	 */
	public static HashMap<Environment, HashMap<Date, Integer>> getDataForExecutionTracking(
			Project currentProject,
			HashMap<Environment, HashMap<Execution, Integer>> testOfExecution) {
		// For each environment, maps the date of each execution's first finished result to the
		// number of campaign tests, summed over executions.
		HashMap<Environment, HashMap<Date, Integer>> result = new HashMap<Environment, HashMap<Date, Integer>>();

		for (Entry <Environment, HashMap<Execution, Integer>> currentMapEntry:  testOfExecution.entrySet()) {
			HashMap<Execution, Integer> hMap = currentMapEntry.getValue();
			Environment currentEnv = currentMapEntry.getKey() ;
			System.out.println("Environnement  : " + currentEnv.getNameFromModel());

			for (Entry<Execution, Integer> currentEntry: hMap.entrySet()) {
				ExecutionResult firstResult= getFirstExecutionResultComplete(currentEntry.getKey());
				java.sql.Date firstExecutionDate = null;
				// Executions without a finished result are skipped, and an environment with none
				// gets no entry at all.
				if (firstResult != null) {
					System.out.println("campagne : " +currentEntry.getKey().getCampagneFromModel().getNameFromModel());
					System.out.println("le premier résultat d'exécution terminée pour l'execution " 
							+ currentEntry.getKey().getNameFromModel() + "est : " + firstResult.getNameFromModel() );
					firstExecutionDate = firstResult.getExecutionDateFromModel();
					System.out.println("a la date : " + firstExecutionDate);

					if (result.get(currentEnv) == null) {
						result.put(currentEnv, new HashMap<Date, Integer> ());
					}

					// add to the count already stored for this date
					HashMap<Date, Integer> nbTestByDate = result.get(currentEnv);
					if (nbTestByDate.get(firstExecutionDate) == null) {
						nbTestByDate.put(firstExecutionDate, currentEntry.getValue());
					}
					else {
						// Executions whose first finished result falls on the same date add up;
						// for example, 10 and 5 tests give 15.
						nbTestByDate.put(firstExecutionDate, currentEntry.getValue() + result.get(currentEnv).get(firstExecutionDate));
					}
					result.put(currentMapEntry.getKey(),nbTestByDate);
				}
			}//end for execution
		}//end for environment

		System.out.println("****************DEBUGGING************");
		for (Entry<Environment, HashMap<Date, Integer>> currentEntry: result.entrySet()) {
			System.out.println("environnement : " + currentEntry.getKey().getNameFromModel());
			HashMap<Date, Integer> currentMap = currentEntry.getValue();
			for (Entry<Date, Integer> tmpEntry: currentMap.entrySet()) {
				System.out.println("Date : " + tmpEntry.getKey());
				System.out.println("nb test exécutés :  " + tmpEntry.getValue());
			}
		}

		System.out.println("****************DEBUGGING************");		return result;
	}



	public static TimeSeriesCollection createDataSetForExecutionTrackingTimeSeriesChart(
			HashMap<Environment, HashMap<Date, Integer>> dataForExecutionTracking ) {
		TimeSeriesCollection result= new TimeSeriesCollection();

		for (Entry <Environment, HashMap<Date, Integer>> dataEntry: dataForExecutionTracking.entrySet()) {
			// The series name uses the Environment's toString, not its model name.
			TimeSeries  ts  = new TimeSeries("test_" + dataEntry.getKey(), Day.class );
			System.out.println("environnement : " + dataEntry.getKey().getNameFromModel());
			HashMap<Date, Integer> tmp = dataEntry.getValue();
			System.out.println("voici tmp  :  "  + tmp );
			List<Date> sortedDates = new ArrayList<Date> (tmp.keySet());
			Collections.sort(sortedDates);
			for(Date current: sortedDates) {
				// Running total over sorted dates: 10 tests on one date and 5 on a later one give
				// the points 10 and 15.
				Double currentRunningTotal = new Double(0.0);
				if (ts.getItemCount() > 0) {
					//get the last value;
					currentRunningTotal = (Double)ts.getValue(ts.getItemCount() -1);
					ts.add(new Day(current), currentRunningTotal + tmp.get(current));
				}
				else {
					ts.add(new Day(current), currentRunningTotal + tmp.get(current));
				}
			}
			result.addSeries(ts);
		}

		return result;
	}

	public static JFreeChart createTimeSeriesChart(TimeSeriesCollection xyDataset, String title, String xLabel, String yLabel,
			boolean showLegend,  boolean showTooltip, boolean showURL   ){
		JFreeChart jfreechart = ChartFactory.createTimeSeriesChart( title, xLabel, yLabel, xyDataset, showLegend, showTooltip, showURL);

		jfreechart.setBackgroundPaint(Color.white);
		XYPlot xyplot = (XYPlot) jfreechart.getPlot();
		xyplot.setBackgroundPaint(Color.lightGray);
		xyplot.setDomainGridlinePaint(Color.white);
		xyplot.setRangeGridlinePaint(Color.white);
		xyplot.setAxisOffset(new RectangleInsets(5D, 5D, 5D, 5D));
		xyplot.setDomainCrosshairVisible(true);
		xyplot.setRangeCrosshairVisible(true);

		XYItemRenderer r = xyplot.getRenderer();
		// The cast is guarded because the renderer type is not fixed here. Filled shapes mark each
		// dated point.
		if (r instanceof XYLineAndShapeRenderer) {
			XYLineAndShapeRenderer xyr = (XYLineAndShapeRenderer) r;
			xyr.setBaseShapesFilled(true);
			xyr.setBaseShapesVisible(true);
			xyr.setBaseLinesVisible(true);
		}
		return jfreechart;
	}


	public static JFreeChart createPieChart3D(LinkedHashMap<String, String> table, String pieChartTitle) {
		DefaultPieDataset pieDataset = new DefaultPieDataset();

		for (Entry<String, String> currentEntry : table.entrySet()) {
			// Values must parse as doubles, otherwise NumberFormatException is thrown. Slices
			// follow the table's insertion order.
			pieDataset.setValue(currentEntry.getKey(), Double.parseDouble(currentEntry.getValue()));
		}

		boolean showLegend = true;
		boolean toolTips = true;
		boolean urls = true;
		JFreeChart pieChart = ChartFactory.createPieChart3D(pieChartTitle, pieDataset, showLegend, toolTips, urls);
		PiePlot3D plot = (PiePlot3D) pieChart.getPlot();
		// pourcent
		plot.setLabelGenerator(new StandardPieSectionLabelGenerator("{0} ({2})"));		
		plot.setInteriorGap(0.04);
		plot.setMaximumLabelWidth(0.30);
		plot.setLabelLinkStyle(PieLabelLinkStyle.CUBIC_CURVE);
		return pieChart;
	}

	/**
	 * 
	 * @param chartWrapper
	 * @param status
	 * @return
	 */
	public static LinkedHashMap getChartTable(ArrayList<ChartWrapper> chartWrapper, Map<Integer, String> status) {
		LinkedHashMap res = new LinkedHashMap();

		/* put input statuses in res (0 is a default value) */
		for (Map.Entry<Integer, String> entry : status.entrySet()) {
			// Every status is put first with "0" so statuses with no count still show, in the
			// status map's order. Later puts on the same key keep that position.
			res.put(entry.getValue(), "0");
		}

		for (ChartWrapper current : chartWrapper) {
			// The field must be an integer status code. One missing from status adds a null key at
			// the end.
			res.put(status.get(Integer.parseInt(current.getField())), current.getValue());
		}

		return res;
	}

	/**
	 * @param chart  : chart to draw
	 * @param w : width of the chart drawing area
	 * @param h : height of the chart drawing area
	 * @param scaleW : scale factor in width
	 * @param scaleH : scale factor in height
	 * @return the scaled image of the chart
	 */
	public static BufferedImage writeScaledChart(JFreeChart chart, int w, int h, int scaleW, int scaleH ) {
		BufferedImage   bufferedImage;
		double  chartWidth  = w * scaleW;
		double  chartHeight = h * scaleH;
		// With both factors at 1, the chart is drawn directly without a transform.
		boolean useHighQualityRendering  = (scaleW != 1) || (scaleH != 1);

		double  chartWidthSmall  = w;
		double  chartHeightSmall = h;
		
		double heightRatio = chartHeight/chartHeightSmall;
		double widthRatio = chartWidth/chartWidthSmall;
		
		// The chart is laid out at w by h and then scaled into a w*scaleW by h*scaleH image, so
		// text and lines grow with the image instead of the layout spreading out. For example,
		// w=400 and scaleW=2 give an 800-pixel width and a width ratio of 2.
		bufferedImage = new BufferedImage((int)chartWidth, (int)chartHeight, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics2D = bufferedImage.createGraphics();

		if (useHighQualityRendering) {//draw through a scale transform
			AffineTransform saveTransform = graphics2D.getTransform();
			AffineTransform usedTransform = AffineTransform.getScaleInstance(widthRatio, heightRatio);
			
			graphics2D.transform(usedTransform);
			chart.draw(graphics2D, new Rectangle2D.Double(0, 0, chartWidthSmall, chartHeightSmall), null, null);
			graphics2D.setTransform(saveTransform);
		} else { //use the default method
			chart.draw(graphics2D, new Rectangle2D.Double(0, 0, chartWidthSmall, chartHeightSmall), null, null);
		}
		graphics2D.dispose();

		return bufferedImage;
	}

} //END class
