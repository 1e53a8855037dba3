package talneRex.jasperreport;

/**
 * Ligne d'un graphique : un code (statut ou sévérité) et le nombre d'anomalies, en texte.
 */
public class ChartWrapper {
	/**
	 * Both values are text: the code, for example "50", and its count, for example "3".
	 */
	protected String field;
	protected String value;

	public ChartWrapper(String field, String value) {
		this.field = field;
		this.value = value;
	}

	public String getField() {
		return field;
	}

	public String getValue() {
		return value;
	}
}
