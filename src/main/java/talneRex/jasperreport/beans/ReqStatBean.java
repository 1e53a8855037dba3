/*
 * Holds a requirement name, its reqFatherName and two double figures, coverStat and
 * satisfactionStat, in a mutable bean; the constructor sets all four and each setter changes one.
 */
package talneRex.jasperreport.beans;

public class ReqStatBean {

	protected String reqName;
	protected String reqFatherName;
	/**
	 * No range is checked on either double, so any value, including negative numbers or NaN, is
	 * kept exactly as given.
	 */
	protected double coverStat;
	protected double satisfactionStat;
	
	
	public ReqStatBean(String reqName, String reqFatherName,
			double coverStat, double satisfactionStat) {
		super();
		this.reqName = reqName;
		this.reqFatherName = reqFatherName;
		this.coverStat = coverStat;
		this.satisfactionStat = satisfactionStat;
	}
	
	public String getReqName() {
		return reqName;
	}
	public void setReqName(String reqName) {
		this.reqName = reqName;
	}
	public String getReqFatherName() {
		return reqFatherName;
	}
	public void setReqFatherName(String reqFatherName) {
		this.reqFatherName = reqFatherName;
	}
	public double getCoverStat() {
		return coverStat;
	}
	public void setCoverStat(double coverStat) {
		this.coverStat = coverStat;
	}
	public double getSatisfactionStat() {
		return satisfactionStat;
	}
	public void setSatisfactionStat(double satisfactionStat) {
		this.satisfactionStat = satisfactionStat;
	}
	
	
}
