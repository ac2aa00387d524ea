// Stand-in for Android's "AndroidKeyStore" security provider, which Robolectric lacks. It keeps the
// keys that the app generates in this process's memory: AES secret keys (KeyGenerator, with a
// KeyGenParameterSpec) and RSA key pairs (KeyPairGenerator, with a KeyPairGeneratorSpec or a
// KeyGenParameterSpec), looked up by alias through KeyStore. The start and the tests install it.
package stubs.keystore;

import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * Keeps generated AES keys and RSA key pairs by alias in one static map, shared by every Store and
 * lost when the process ends, whereas Android's key store keeps them across restarts.
 */
public final class AndroidKeyStoreProvider extends Provider {
    public static final String NAME = "AndroidKeyStore";

    /** Alias to a SecretKey or a KeyPair. */
    private static final Map<String, Object> KEYS = new ConcurrentHashMap<>();

    public AndroidKeyStoreProvider() {
        super(NAME, "1.0", "In-memory stand-in for the Android key store");
        put("KeyStore." + NAME, Store.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
        put("KeyPairGenerator.RSA", RsaGenerator.class.getName());
    }

    /** Installs the provider once for the whole process. */
    public static synchronized void install() {
        if (Security.getProvider(NAME) == null) Security.addProvider(new AndroidKeyStoreProvider());
    }

    private static String alias(AlgorithmParameterSpec spec) throws InvalidAlgorithmParameterException {
        if (spec instanceof KeyGenParameterSpec) return ((KeyGenParameterSpec) spec).getKeystoreAlias();
        if (spec instanceof KeyPairGeneratorSpec) return ((KeyPairGeneratorSpec) spec).getKeystoreAlias();
        throw new InvalidAlgorithmParameterException("An alias is needed: " + spec);
    }

    public static final class AesGenerator extends KeyGeneratorSpi {
        private String alias;
        private final KeyGenerator delegate;

        public AesGenerator() throws Exception {
            delegate = KeyGenerator.getInstance("AES", "SunJCE");
        }

        @Override protected void engineInit(SecureRandom random) { delegate.init(256, random); }

        @Override protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random)
                throws InvalidAlgorithmParameterException {
            alias = alias(spec);
            int size = spec instanceof KeyGenParameterSpec ? ((KeyGenParameterSpec) spec).getKeySize() : -1;
            delegate.init(size > 0 ? size : 256, random);
        }

        @Override protected void engineInit(int keySize, SecureRandom random) { delegate.init(keySize, random); }

        @Override protected SecretKey engineGenerateKey() {
            // The SunJCE key is returned as is, so its getEncoded gives the raw key bytes, unlike
            // keys from Android's key store, which give null.
            SecretKey key = delegate.generateKey();
            if (alias != null) KEYS.put(alias, key);
            return key;
        }
    }

    public static final class RsaGenerator extends KeyPairGeneratorSpi {
        private String alias;
        private final java.security.KeyPairGenerator delegate;

        public RsaGenerator() throws Exception {
            delegate = java.security.KeyPairGenerator.getInstance("RSA", "SunRsaSign");
            delegate.initialize(2048);
        }

        @Override public void initialize(int keySize, SecureRandom random) { delegate.initialize(keySize, random); }

        @Override public void initialize(AlgorithmParameterSpec spec, SecureRandom random)
                throws InvalidAlgorithmParameterException {
            // Only the alias is taken from the spec, so the pair keeps the delegate's size (2048
            // unless set otherwise), unlike Android, which uses the key size a KeyGenParameterSpec
            // names.
            alias = alias(spec);
        }

        @Override public KeyPair generateKeyPair() {
            KeyPair pair = delegate.generateKeyPair();
            if (alias != null) KEYS.put(alias, pair);
            return pair;
        }
    }

    /** The certificate that a key pair's entry carries: it only holds the public key. */
    private static final class PublicKeyCertificate extends Certificate {
        private final PublicKey key;

        PublicKeyCertificate(PublicKey key) {
            super("X.509");
            this.key = key;
        }

        /**
         * Encodes only the public key and verifies nothing, unlike the self-signed X.509
         * certificate that Android's key store gives a generated pair.
         */
        @Override public byte[] getEncoded() { return key.getEncoded(); }
        @Override public void verify(PublicKey key) { }
        @Override public void verify(PublicKey key, String sigProvider) { }
        @Override public String toString() { return "Certificate of " + key; }
        @Override public PublicKey getPublicKey() { return key; }
    }

    public static final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) {
            Object key = KEYS.get(alias);
            return key instanceof KeyPair ? ((KeyPair) key).getPrivate() : (Key) key;
        }

        @Override public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
            Object key = KEYS.get(alias);
            if (key instanceof KeyPair) {
                return new KeyStore.PrivateKeyEntry(((KeyPair) key).getPrivate(), engineGetCertificateChain(alias));
            }
            return key == null ? null : new KeyStore.SecretKeyEntry((SecretKey) key);
        }

        @Override public Certificate[] engineGetCertificateChain(String alias) {
            Certificate certificate = engineGetCertificate(alias);
            return certificate == null ? null : new Certificate[] {certificate};
        }

        @Override public Certificate engineGetCertificate(String alias) {
            Object key = KEYS.get(alias);
            return key instanceof KeyPair ? new PublicKeyCertificate(((KeyPair) key).getPublic()) : null;
        }

        /**
         * Gives the current time on each call, not the time the key was made as Android does.
         */
        @Override public Date engineGetCreationDate(String alias) { return KEYS.containsKey(alias) ? new Date() : null; }

        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            KEYS.put(alias, key instanceof PrivateKey ? new KeyPair(chain[0].getPublicKey(), (PrivateKey) key) : key);
        }

        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        @Override public void engineStore(OutputStream stream, char[] password) { }
        @Override public void engineLoad(InputStream stream, char[] password) { }
    }
}
