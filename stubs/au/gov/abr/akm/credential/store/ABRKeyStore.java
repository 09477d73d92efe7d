// Stand-in for the credential library.
package au.gov.abr.akm.credential.store;

import au.gov.abr.akm.exceptions.KeyStoreLoadException;
import au.gov.abr.akm.exceptions.KeyStoreWriteException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import javax.crypto.EncryptedPrivateKeyInfo;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ABRKeyStore {

	private final List<ABRCredential> credentials = new ArrayList<>();

	public ABRKeyStore(InputStream in, ABRProperties properties) throws KeyStoreLoadException {
		try {
			NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("credential");
			for (int i = 0; i < nodes.getLength(); i++) {
				Element e = (Element) nodes.item(i);
				ABRCredential c = new ABRCredential();
				c.expiry = LocalDate.parse(e.getAttribute("expiry"));
				c.key = new EncryptedPrivateKeyInfo(Base64.getDecoder().decode(e.getAttribute("key")));
				c.properties = properties;
				credentials.add(c);
			}
		} catch (Exception e) {
			throw new KeyStoreLoadException(e);
		}
	}

	public List<ABRCredential> getCredentials() {
		return credentials;
	}

	public void save(OutputStream out) throws KeyStoreWriteException {
		try (out) {
			String xml = "<keystore>";
			for (ABRCredential c : credentials) {
				xml += "<credential expiry=\"" + c.expiry + "\" key=\"" + Base64.getEncoder().encodeToString(c.key.getEncoded()) + "\"/>";
			}
			out.write((xml + "</keystore>\n").getBytes());
		} catch (IOException e) {
			throw new KeyStoreWriteException();
		}
	}
}
