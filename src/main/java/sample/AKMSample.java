package sample;

import au.gov.abr.akm.credential.store.ABRCredential;
import au.gov.abr.akm.credential.store.ABRKeyStore;
import au.gov.abr.akm.credential.store.ABRProperties;
import au.gov.abr.akm.exceptions.ABRUnhandledException;
import au.gov.abr.akm.exceptions.IncorrectPasswordException;
import au.gov.abr.akm.exceptions.KeyStoreLoadException;
import au.gov.abr.akm.exceptions.KeyStoreWriteException;
import au.gov.abr.akm.exceptions.NullReferenceException;
import au.gov.abr.akm.exceptions.RenewalNotCalledException;
import au.gov.abr.akm.exceptions.SDKExpiredException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class AKMSample {

	private final static String ORGANISATION_NAME = "ATO";
	private final static String SOFTWARE_NAME = "AKM sample";
	private final static String VERSION_NUMBER = "1.0";
	private final static String DATE = "1 Dec 2020";

	public static void main (String args[]) {
		final String FILENAME;
		final String RENEWED_FILENAME;

		if (args.length>0) {
			FILENAME=args[0];
		} else {
			FILENAME="./keystore.xml";
		}
		// Strips every ".xml" and appends "-renewed.xml", so "./keystore.xml" becomes
		// "./keystore-renewed.xml" and "ks" becomes "ks-renewed.xml".
		RENEWED_FILENAME=FILENAME.replace(".xml", "")+"-renewed.xml";

		int exitStatus = 0; 
				
		ABRProperties.setSoftwareInfo(ORGANISATION_NAME, SOFTWARE_NAME, VERSION_NUMBER, DATE);
		try {
			
			
			
			// Set the expiry of the credential to 2 year
			ABRProperties properties = new ABRProperties();
			char[] password = "Password1!".toCharArray();
			properties.setExpireTimeMonths(24);
			ABRKeyStore keyStore = new ABRKeyStore(new FileInputStream(FILENAME), properties);

			// Only the first credential is used; an empty list throws IndexOutOfBoundsException,
			// which none of the catches below handle.
			ABRCredential cred = keyStore.getCredentials().get(0);
			
			cred.checkIsCorrectpassword(password); // A password check is always required
			
			if (cred.isReadyForRenewal()) { // a check needs to be done before calling the renew function
				// trying to access a private key without completing a renew will cause a RenewalNotCalledException
				try {
					if (cred.renew(password)) { // if renew is successful this will set the private key and return true
						// The renewed keystore goes to a separate file, leaving the input file as
						// it was.
						keyStore.save(new FileOutputStream(new File(RENEWED_FILENAME)));
					}
					else {
						// log that the renewal was not successful
						System.out.println("failed to renew renew credential");
						// Status 2 marks a renewal that returned false; other failures use 1.
						exitStatus = 2;
					}
					
				}catch(KeyStoreWriteException e) {
					// saving the renewed keystore failed
					System.out.println("failed to save keystore");
					exitStatus = 1;
				}				
			}
			// The key itself is not used; this call only checks whether the key can be accessed.
			try {
				cred.getPrivateKey(password);
			}catch (RenewalNotCalledException e) {
				exitStatus=Math.max(exitStatus, 1); // keeps 2 from a refused renewal
			}
		
			
		}catch (NullReferenceException| KeyStoreLoadException|IncorrectPasswordException| ABRUnhandledException e) {
			// something has gone wrong loading the keystore, 
			e.printStackTrace();
			exitStatus = 1;
		} catch (SDKExpiredException e) {
			e.printStackTrace();
			exitStatus = 1;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			exitStatus = 1;
		}
	
		// On success main returns normally instead of calling exit.
		if(exitStatus !=0) {
			System.exit(exitStatus);
		}
	}
}
