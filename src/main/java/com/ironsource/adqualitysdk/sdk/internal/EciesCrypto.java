/*
 * Does elliptic-curve key generation, key agreement, key derivation and authenticated symmetric
 * encryption, all on raw byte arrays. generateKeyPair yields a 32-byte private scalar and a
 * 65-byte uncompressed public point. agree combines one side's scalar with the other side's point
 * into a 32-byte shared secret. hkdf derives key bytes from input material, and encrypt and
 * decrypt use a 32-byte key, a 12-byte nonce and associated data. Bad lengths or prefixes go to
 * SwitchingHandler or Checks and then return null, and provider exceptions are logged and also
 * return null.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;

import support.Checks;
import support.Logger;
import app.dispatch2.SwitchingHandler;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPrivateKeySpec;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class EciesCrypto {

    /**
     * Algorithm and curve names are resolved once at class load through StringFog, and every
     * operation below looks them up through these constants.
     */
    public static final String KEY_ALGORITHM = StringFog.decrypt("", "");

    public static final String KEY_AGREEMENT_ALGORITHM = StringFog.decrypt("", "");

    public static final String MAC_ALGORITHM = StringFog.decrypt("", "");

    public static final String CIPHER_TRANSFORMATION = StringFog.decrypt("", "");

    public static final String CURVE_NAME = StringFog.decrypt("", "");

    /**
     * Salt and info are held as US-ASCII bytes, built once when the class loads.
     */
    public static final byte[] SALT_BYTES = StringFog.decrypt("", "").getBytes(StandardCharsets.US_ASCII);

    public static final byte[] INFO_BYTES = StringFog.decrypt("", "").getBytes(StandardCharsets.US_ASCII);

    /**
     * Randomness source for key generation only; agree initializes its generator without it, so it
     * uses the provider's default.
     */
    public final SecureRandom random = new SecureRandom();

    /**
     * Returns the private scalar as 32 big-endian bytes and the public point as 65 bytes, or null
     * if the provider rejects the algorithm or curve.
     */
    public final EcKeyPair generateKeyPair() {
        try {
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(KEY_ALGORITHM);
            keyPairGenerator.initialize(new ECGenParameterSpec(CURVE_NAME), this.random);
            KeyPair keyPairGenerateKeyPair = keyPairGenerator.generateKeyPair();
            ECPrivateKey eCPrivateKey = (ECPrivateKey) keyPairGenerateKeyPair.getPrivate();
            ECPublicKey eCPublicKey = (ECPublicKey) keyPairGenerateKeyPair.getPublic();
            // The scalar and both coordinates go through toFixedLength so that each fills exactly
            // 32 bytes and the copies at offsets 1 and 33 below line up.
            byte[] bArrFromFixedLength = toFixedLength(eCPrivateKey.getS());
            ECPoint w = eCPublicKey.getW();
            byte[] bArrFromFixedLength2 = toFixedLength(w.getAffineX());
            byte[] bArrFromFixedLength3 = toFixedLength(w.getAffineY());
            // Uncompressed point encoding: 0x04 || X || Y
            byte[] bArr = new byte[65];
            bArr[0] = 4;
            System.arraycopy(bArrFromFixedLength2, 0, bArr, 1, 32);
            System.arraycopy(bArrFromFixedLength3, 0, bArr, 33, 32);
            return new EcKeyPair(bArrFromFixedLength, bArr);
        } catch (GeneralSecurityException e) {
            Logger.error(StringFog.decrypt("", ""), e);
            return null;
        }
    }

    /**
     * BigInteger.toByteArray is minimal two's complement, so a 256-bit value with its top bit set
     * comes back as 33 bytes with a leading 0x00, and the second branch keeps the last 32. A value
     * with leading zero bytes comes back short: for example, 30 bytes are copied to offset 2 of a
     * zeroed 32-byte array.
     */
    public static byte[] toFixedLength(BigInteger bigInteger) {
        byte[] byteArray = bigInteger.toByteArray();
        if (byteArray.length == 32) {
            return byteArray;
        }
        if (byteArray.length > 32) {
            return Arrays.copyOfRange(byteArray, byteArray.length - 32, byteArray.length);
        }
        byte[] bArr = new byte[32];
        System.arraycopy(byteArray, 0, bArr, 32 - byteArray.length, byteArray.length);
        return bArr;
    }

    /**
     * Takes a 32-byte private scalar and a 65-byte uncompressed peer point and returns a 32-byte
     * shared secret, or null when a length or prefix check fails or the provider throws.
     */
    public final byte[] agree(byte[] bArr, byte[] bArr2) {
        if (bArr.length != 32) {
            SwitchingHandler.invalidLength(StringFog.decrypt("", ""), bArr.length);
            return null;
        }
        if (bArr2.length != 65) {
            SwitchingHandler.invalidLength(StringFog.decrypt("",
                    ""), bArr2.length);
            return null;
        }
        if (bArr2[0] != 4) {
            Checks.fail(StringFog.decrypt("", ""));
            return null;
        }
        try {
            // A throwaway key pair is generated only to get the curve's ECParameterSpec, which
            // both key specs below need.
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(KEY_ALGORITHM);
            keyPairGenerator.initialize(new ECGenParameterSpec(CURVE_NAME));
            ECParameterSpec params = ((ECPublicKey) keyPairGenerator.generateKeyPair().getPublic()).getParams();
            // Signum 1 reads the scalar as unsigned, so a first byte with its top bit set does not
            // make it negative.
            BigInteger bigInteger = new BigInteger(1, bArr);
            ECPrivateKeySpec eCPrivateKeySpec = new ECPrivateKeySpec(bigInteger, params);
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
            ECPrivateKey eCPrivateKey = (ECPrivateKey) keyFactory.generatePrivate(eCPrivateKeySpec);
            ECPublicKey publicKey = decodePublicKey(bArr2, params);
            KeyAgreement keyAgreement = KeyAgreement.getInstance(KEY_AGREEMENT_ALGORITHM);
            keyAgreement.init(eCPrivateKey);
            keyAgreement.doPhase(publicKey, true);
            byte[] bArrGenerateSecret = keyAgreement.generateSecret();
            // Normalize the shared secret to exactly 32 bytes.
            if (bArrGenerateSecret.length == 32) {
                return bArrGenerateSecret;
            }
            if (bArrGenerateSecret.length < 32) {
                byte[] bArr3 = new byte[32];
                System.arraycopy(bArrGenerateSecret, 0, bArr3, 32 - bArrGenerateSecret.length, bArrGenerateSecret.length);
                return bArr3;
            }
            // A 65-byte result starting with 0x04 is treated as a whole point, and only its X
            // coordinate (bytes 1 to 32) is kept; any other longer result keeps its last 32 bytes.
            if (bArrGenerateSecret.length == 65 && bArrGenerateSecret[0] == 4) {
                return Arrays.copyOfRange(bArrGenerateSecret, 1, 33);
            }
            return Arrays.copyOfRange(bArrGenerateSecret, bArrGenerateSecret.length - 32, bArrGenerateSecret.length);
        } catch (GeneralSecurityException e) {
            Logger.error(StringFog.decrypt("", ""), e);
            return null;
        }
    }

    /**
     * Reads bytes 1-32 as X and 33-64 as Y, both unsigned, and rebuilds a public key on the given
     * curve parameters. Key factory exceptions propagate; in agree they are caught as
     * GeneralSecurityException.
     */
    public static ECPublicKey decodePublicKey(byte[] bArr, ECParameterSpec eCParameterSpec) throws NoSuchAlgorithmException, InvalidKeySpecException {
        if (bArr.length != 65 || bArr[0] != 4) {
            Checks.fail(StringFog.decrypt("", ""));
            return null;
        }
        ECPublicKeySpec eCPublicKeySpec = new ECPublicKeySpec(new ECPoint(new BigInteger(1, Arrays.copyOfRange(bArr, 1, 33)), new BigInteger(1, Arrays.copyOfRange(bArr, 33, 65))), eCParameterSpec);
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        return (ECPublicKey) keyFactory.generatePublic(eCPublicKeySpec);
    }

    // HKDF: extract with the salt, then a single expand block over info || 0x01.
    public final byte[] hkdf(byte[] bArr, byte[] bArr2, byte[] bArr3) {
        // bArr is the input keying material and bArr2 the salt, used as the HMAC key. The
        // extracted key then keys the second MAC, so the output is exactly one MAC block long.
        try {
            Mac mac = Mac.getInstance(MAC_ALGORITHM);
            mac.init(new SecretKeySpec(bArr2, MAC_ALGORITHM));
            byte[] bArrDoFinal = mac.doFinal(bArr);
            byte[] bArr4 = new byte[bArr3.length + 1];
            System.arraycopy(bArr3, 0, bArr4, 0, bArr3.length);
            bArr4[bArr3.length] = 1;
            Mac mac2 = Mac.getInstance(MAC_ALGORITHM);
            mac2.init(new SecretKeySpec(bArrDoFinal, MAC_ALGORITHM));
            return mac2.doFinal(bArr4);
        } catch (GeneralSecurityException e) {
            Logger.error(StringFog.decrypt("", ""), e);
            return null;
        }
    }

    /**
     * Needs a 32-byte key, a 12-byte nonce, ciphertext of at least 16 bytes and associated data.
     * The 16-byte minimum matches the 128-bit tag length set in GCMParameterSpec, since a shorter
     * input cannot hold a tag.
     */
    public final byte[] decrypt(byte[] bArr, byte[] bArr2, byte[] bArr3, byte[] bArr4) {
        if (bArr.length != 32) {
            SwitchingHandler.invalidLength(StringFog.decrypt("", ""), bArr.length);
            return null;
        }
        if (bArr2.length != 12) {
            SwitchingHandler.invalidLength(StringFog.decrypt("", ""),
                    bArr2.length);
            return null;
        }
        if (bArr3.length < 16) {
            Checks.fail(StringFog.decrypt("",
                    ""));
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
            // Mode 2 is Cipher.DECRYPT_MODE. A mismatched key, nonce, associated data or
            // ciphertext makes doFinal throw AEADBadTagException, a GeneralSecurityException, so
            // the method returns null rather than plaintext.
            cipher.init(2, new SecretKeySpec(bArr, StringFog.decrypt("", "")), new GCMParameterSpec(128, bArr2));
            // Associated data has to be supplied before doFinal and must equal the bytes given to
            // encrypt, or authentication fails.
            cipher.updateAAD(bArr4);
            return cipher.doFinal(bArr3);
        } catch (GeneralSecurityException e) {
            Logger.error(StringFog.decrypt("", ""), e);
            return null;
        }
    }

    /**
     * Same key and nonce rules as decrypt. Mode 1 is Cipher.ENCRYPT_MODE, and the whole doFinal
     * output, which with a GCM spec carries the 16-byte tag after the ciphertext, is wrapped in an
     * EncryptedPayload.
     */
    public final EncryptedPayload encrypt(byte[] bArr, byte[] bArr2, byte[] bArr3, byte[] bArr4) {
        if (bArr.length != 32) {
            SwitchingHandler.invalidLength(StringFog.decrypt("", ""), bArr.length);
            return null;
        }
        if (bArr2.length != 12) {
            SwitchingHandler.invalidLength(StringFog.decrypt("", ""), bArr2.length);
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
            cipher.init(1, new SecretKeySpec(bArr, StringFog.decrypt("", "")), new GCMParameterSpec(128, bArr2));
            cipher.updateAAD(bArr4);
            byte[] bArrDoFinal = cipher.doFinal(bArr3);
            return new EncryptedPayload(bArrDoFinal);
        } catch (GeneralSecurityException e) {
            Logger.error(StringFog.decrypt("", ""), e);
            return null;
        }
    }
}
