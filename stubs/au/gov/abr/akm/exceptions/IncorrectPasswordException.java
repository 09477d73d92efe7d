// Stand-in for the credential library.
package au.gov.abr.akm.exceptions;

public class IncorrectPasswordException extends Exception {
}
