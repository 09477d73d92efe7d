// Stand-in for the credential library.
package au.gov.abr.akm.credential.store;

public class ABRProperties {

	int expireTimeMonths;

	/**
	 * In this stub the body is empty and the details are ignored, whereas the real library records
	 * them.
	 */
	public static void setSoftwareInfo(String organisation, String software, String version, String date) {
	}

	public void setExpireTimeMonths(int months) {
		expireTimeMonths = months;
	}
}
