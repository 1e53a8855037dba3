/* Stand-in for the host application (not its code): a plain in-memory replacement so that the plug-in runs here. */
package org.objectweb.salome_tmf.data;

public class Test {
	protected int idBdd;
	protected String name;

	public Test(int idBdd, String name) {
		this.idBdd = idBdd;
		this.name = name;
	}

	public int getIdBdd() {
		return idBdd;
	}

	public String getNameFromModel() {
		return name;
	}
}
