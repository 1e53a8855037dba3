/*
 * Holds one state label and its nbReq value, both as Strings, with a getter and setter for each.
 */
package talneRex.jasperreport.beans;

public class ReqStateBean {
	
			String state;
			String nbReq ;
			
			public ReqStateBean(String state, String nbReq) {
				this.state = state;
				this.nbReq = nbReq;
			}

			public String getState() {
				return state;
			}

			public void setState(String state) {
				this.state = state;
			}

			public String getNbReq() {
				return nbReq;
			}

			public void setNbReq(String nbReq) {
				this.nbReq = nbReq;
			}
			
			
		}
