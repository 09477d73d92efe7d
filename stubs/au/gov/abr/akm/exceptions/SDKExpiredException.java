// Stand-in for the credential library; never thrown.
package au.gov.abr.akm.exceptions;

public class SDKExpiredException extends RuntimeException {
}
