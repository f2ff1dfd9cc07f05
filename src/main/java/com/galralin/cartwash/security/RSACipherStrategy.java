/*
 * Turns a PEM public key, read once by initPublicKey, into an RSA PublicKey held in the field.
 * encrypt then uses that key on each call to pad a UTF-8 text with PKCS#1 v1.5 and return the
 * ciphertext as one-line Base64. initPublicKey must run before encrypt.
 */
package com.galralin.cartwash.security;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts short texts for the server with its RSA public key (a PEM "PUBLIC KEY" file): PKCS#1
 * v1.5 padding, the result in Base64.
 */
public class RSACipherStrategy {

    /**
     * Null until initPublicKey succeeds; a failed parse throws before assignment, so any earlier
     * key stays in place.
     */
    private PublicKey publicKey;

    /** Reads the PEM key from the stream and closes it. */
    public void initPublicKey(InputStream pem) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        try {
            for (int n; (n = pem.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        } finally {
            pem.close();
        }
        // Drops the BEGIN and END lines and all whitespace, leaving only the Base64 body of the
        // X.509 key.
        String base64 = new String(bytes.toByteArray(), StandardCharsets.US_ASCII)
                .replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        try {
            publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(base64, Base64.DEFAULT)));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new IOException("bad RSA public key", e);
        }
    }

    public String encrypt(String plain) {
        try {
            // With PKCS#1 v1.5 the text may be at most the key length in bytes minus 11, e.g. 245
            // bytes for a 2048-bit key; longer input makes doFinal fail, which surfaces as
            // IllegalStateException.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
