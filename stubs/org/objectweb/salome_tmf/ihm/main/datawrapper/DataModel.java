/* Stand-in for the host application (not its code): a plain in-memory replacement so that the plug-in runs here. */
package org.objectweb.salome_tmf.ihm.main.datawrapper;

import javax.swing.table.DefaultTableModel;

import org.objectweb.salome_tmf.data.Project;

public class DataModel {
	private static Project currentProject;
	private static final DefectTableModel defectTableModel = new DefectTableModel();

	/** The host's table of defects. */
	public static class DefectTableModel extends DefaultTableModel {
		public void clearTable() {
			setRowCount(0);
		}
	}

	public static Project getCurrentProject() {
		return currentProject;
	}

	public static void setCurrentProject(Project project) {
		currentProject = project;
	}

	public static DefectTableModel getDefectTableModel() {
		return defectTableModel;
	}
}
