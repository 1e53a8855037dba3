/* Stand-in for the requirements plug-in (not its code): requirements and the tests covering them, kept in memory. */
package talneRex.requirements.data;

import java.util.Arrays;
import java.util.Vector;

import talneRex.requirements.sqlWrapper.SQLRequirement;

public class Requirement {

	/** @return every requirement covered by a test (ReqWrapper) */
	public static Vector getReqWrapperCovered() throws Exception {
		return new SQLRequirement().getReqCovered();
	}

	/** @return the requirements covered by the test (ReqWrapper) */
	public static Vector getReqWrapperCoveredByTest(int testId) throws Exception {
		return new Vector(Arrays.asList(new SQLRequirement().getReqCoveredByTest(testId)));
	}

	/** @return the tests covering the requirement (TestWrapper) */
	public static Vector getTestWrapperCoveredFromDB(int reqId) throws Exception {
		return new SQLRequirement().getTestCovering(reqId);
	}
}
