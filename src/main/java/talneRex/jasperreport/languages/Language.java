package talneRex.jasperreport.languages;

import java.util.ResourceBundle;

/**
 * Textes de l'interface, lus dans le fichier Language.properties placé à côté de cette classe.
 */
public class Language {

	private static Language instance;
	/**
	 * The bundle is read once, for the default locale current at the first getInstance.
	 */
	private ResourceBundle bundle = ResourceBundle.getBundle("talneRex.jasperreport.languages.Language");

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized Language getInstance() {
		if (instance == null) {
			instance = new Language();
		}
		return instance;
	}

	/**
	 * @param key clé du texte
	 * @return le texte de la clé
	 */
	public String getText(String key) {
		// A missing key throws MissingResourceException rather than returning null.
		return bundle.getString(key);
	}
}
