/* Stand-in for the requirements plug-in (not its code): requirements and the tests covering them, kept in memory. */
package talneRex.requirements.sqlWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Vector;

import org.objectweb.salome_tmf.api.data.TestWrapper;

/** A connector to the requirements' storage: every connector sees the same requirements. */
public class SQLRequirement {
	/** each requirement with the tests that cover it */
	static final LinkedHashMap<ReqWrapper, Vector<TestWrapper>> coverage = new LinkedHashMap<ReqWrapper, Vector<TestWrapper>>();

	public ReqWrapper addRequirement(int idReq, String name, ReqWrapper parent) {
		ReqWrapper req = new ReqWrapper(idReq, name, parent);
		coverage.put(req, new Vector<TestWrapper>());
		return req;
	}

	public void addCover(ReqWrapper req, TestWrapper test) {
		coverage.get(req).add(test);
	}

	/** @return the requirement of that id, else null */
	public ReqWrapper getRequirement(int idReq) {
		for (ReqWrapper req : coverage.keySet()) {
			if (req.getIdBDD() == idReq) {
				return req;
			}
		}
		return null;
	}

	/** @return every requirement covered by a test */
	public Vector<ReqWrapper> getReqCovered() {
		Vector<ReqWrapper> ret = new Vector<ReqWrapper>();
		for (ReqWrapper req : coverage.keySet()) {
			if (!coverage.get(req).isEmpty()) {
				ret.add(req);
			}
		}
		return ret;
	}

	/** @return the tests covering the requirement of that id */
	public Vector<TestWrapper> getTestCovering(int idReq) {
		ReqWrapper req = getRequirement(idReq);
		return req == null ? new Vector<TestWrapper>() : new Vector<TestWrapper>(coverage.get(req));
	}

	public ReqWrapper[] getReqCoveredByTest(int testId) throws Exception {
		ArrayList<ReqWrapper> ret = new ArrayList<ReqWrapper>();
		for (ReqWrapper req : coverage.keySet()) {
			for (TestWrapper test : coverage.get(req)) {
				if (test.getIdBDD() == testId && !ret.contains(req)) {
					ret.add(req);
				}
			}
		}
		return ret.toArray(new ReqWrapper[0]);
	}
}
