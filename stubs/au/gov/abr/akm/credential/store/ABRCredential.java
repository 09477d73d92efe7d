// Stand-in for the credential library.
package au.gov.abr.akm.credential.store;

import au.gov.abr.akm.exceptions.IncorrectPasswordException;
import au.gov.abr.akm.exceptions.RenewalNotCalledException;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.time.LocalDate;
import javax.crypto.EncryptedPrivateKeyInfo;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class ABRCredential {

	LocalDate expiry;
	EncryptedPrivateKeyInfo key;
	ABRProperties properties;

	public void checkIsCorrectpassword(char[] password) throws IncorrectPasswordException {
		open(password);
	}

	public boolean isReadyForRenewal() {
		return !LocalDate.now().isBefore(expiry.minusDays(14));
	}

	public boolean renew(char[] password) throws IncorrectPasswordException {
		open(password);
		if (expiry.isBefore(LocalDate.now())) {
			return false;
		}
		// In this stub, renewal only moves the expiry forward locally by the configured months,
		// whereas the real library renews the credential through the ABR's online service.
		expiry = LocalDate.now().plusMonths(properties.expireTimeMonths);
		return true;
	}

	public PrivateKey getPrivateKey(char[] password) throws IncorrectPasswordException, RenewalNotCalledException {
		if (isReadyForRenewal()) { // a completed renewal moves the expiry on
			throw new RenewalNotCalledException();
		}
		return open(password);
	}

	private PrivateKey open(char[] password) throws IncorrectPasswordException {
		try {
			return KeyFactory.getInstance("Ed25519").generatePrivate(key.getKeySpec(SecretKeyFactory.getInstance(key.getAlgName()).generateSecret(new PBEKeySpec(password))));
		} catch (GeneralSecurityException e) {
			throw new IncorrectPasswordException();
		}
	}
}
