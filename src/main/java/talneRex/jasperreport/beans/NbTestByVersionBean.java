/*
 * Pairs a version name with an int nbOfTest in a mutable bean set by its constructor.
 */
package talneRex.jasperreport.beans;

public class NbTestByVersionBean {
	protected String versionName;
	protected int nbOfTest;
	
	public NbTestByVersionBean(String versionName, int nbOfTest) {
		super();
		this.versionName = versionName;
		this.nbOfTest = nbOfTest;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public int getNbOfTest() {
		return nbOfTest;
	}

	public void setNbOfTest(int nbOfTest) {
		this.nbOfTest = nbOfTest;
	}
	
	/**
	 * Joins name and number with one space, so version "V1" with 12 gives "V1 12"; a null name
	 * prints as "null".
	 */
	public String toString(){
		return (versionName + " " +nbOfTest);
	}
	
	
}
