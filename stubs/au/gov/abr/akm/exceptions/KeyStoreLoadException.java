// Stand-in for the credential library.
package au.gov.abr.akm.exceptions;

public class KeyStoreLoadException extends Exception {

	public KeyStoreLoadException(Throwable cause) {
		super(cause);
	}
}
