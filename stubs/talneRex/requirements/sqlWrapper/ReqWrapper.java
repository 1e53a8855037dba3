/* Stand-in for the requirements plug-in (not its code): requirements and the tests covering them, kept in memory. */
package talneRex.requirements.sqlWrapper;

/** A requirement; it may have a parent in the requirement tree. */
public class ReqWrapper {
	protected int idBDD;
	protected String name;
	protected ReqWrapper parent;

	public ReqWrapper(int idBDD, String name, ReqWrapper parent) {
		this.idBDD = idBDD;
		this.name = name;
		this.parent = parent;
	}

	public int getIdBDD() {
		return idBDD;
	}

	public String getName() {
		return name;
	}

	public ReqWrapper getParent() {
		return parent;
	}
}
