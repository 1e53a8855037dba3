/* Stand-in for the host application (not its code): a plain in-memory replacement so that the plug-in runs here. */
package org.objectweb.salome_tmf.api.data;

/** A test as a campaign holds it. */
public class TestCampWrapper {
	protected int idBDD;

	public TestCampWrapper(int idBDD) {
		this.idBDD = idBDD;
	}

	public int getIdBDD() {
		return idBDD;
	}
}
