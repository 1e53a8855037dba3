package talneRex.jasperreport.sqlWrapper;

import talneRex.requirements.sqlWrapper.ReqWrapper;
import talneRex.requirements.sqlWrapper.SQLRequirement;

/**
 * Lecture des exigences du projet au travers du plug-in des exigences.
 */
public class SQLBISalome {

	/**
	 * @param idReq identifiant de l'exigence
	 * @return le nom de l'exigence parente, null pour une exigence sans parent
	 */
	public static String getRequirementFatherName(int idReq) {
		// Null for a requirement without a parent; callers then get null as the father name.
		ReqWrapper father = new SQLRequirement().getRequirement(idReq).getParent();
		return father == null ? null : father.getName();
	}
}
