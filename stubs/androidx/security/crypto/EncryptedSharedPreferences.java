// Stand-in for androidx.security:security-crypto's EncryptedSharedPreferences, which no registry
// here serves: a preferences file whose string values are stored AES-GCM encrypted with the master
// key (Base64 of IV and cipher text). Key names stay readable here.
package androidx.security.crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public final class EncryptedSharedPreferences implements SharedPreferences {
    public enum PrefKeyEncryptionScheme { AES256_SIV }

    public enum PrefValueEncryptionScheme { AES256_GCM }

    private static final int IV_SIZE = 12;

    private final SharedPreferences file;
    private final SecretKey key;

    private EncryptedSharedPreferences(SharedPreferences file, SecretKey key) {
        this.file = file;
        this.key = key;
    }

    public static SharedPreferences create(Context context, String fileName, MasterKey masterKey,
            PrefKeyEncryptionScheme keyScheme, PrefValueEncryptionScheme valueScheme)
            throws GeneralSecurityException {
        return new EncryptedSharedPreferences(
                context.getSharedPreferences(fileName, Context.MODE_PRIVATE), masterKey.secretKey());
    }

    private String encrypt(String value) {
        try {
            byte[] iv = new byte[IV_SIZE];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(ByteBuffer.allocate(IV_SIZE + sealed.length).put(iv).put(sealed).array(),
                    Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new SecurityException("Could not encrypt the value", e);
        }
    }

    private String decrypt(String stored) {
        try {
            byte[] data = Base64.decode(stored, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, data, 0, IV_SIZE));
            return new String(cipher.doFinal(data, IV_SIZE, data.length - IV_SIZE), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new SecurityException("Could not decrypt the value", e);
        }
    }

    @Override public String getString(String name, String defValue) {
        String stored = file.getString(name, null);
        return stored == null ? defValue : decrypt(stored);
    }

    @Override public Map<String, ?> getAll() {
        Map<String, String> all = new HashMap<>();
        for (Map.Entry<String, ?> entry : file.getAll().entrySet()) {
            all.put(entry.getKey(), decrypt((String) entry.getValue()));
        }
        return all;
    }

    @Override public boolean contains(String name) { return file.contains(name); }

    @Override public Editor edit() { return new EncryptingEditor(file.edit()); }

    @Override public Set<String> getStringSet(String name, Set<String> defValues) { throw new UnsupportedOperationException(); }
    @Override public int getInt(String name, int defValue) { throw new UnsupportedOperationException(); }
    @Override public long getLong(String name, long defValue) { throw new UnsupportedOperationException(); }
    @Override public float getFloat(String name, float defValue) { throw new UnsupportedOperationException(); }
    @Override public boolean getBoolean(String name, boolean defValue) { throw new UnsupportedOperationException(); }

    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        file.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        file.unregisterOnSharedPreferenceChangeListener(listener);
    }

    private final class EncryptingEditor implements Editor {
        private final Editor editor;

        EncryptingEditor(Editor editor) {
            this.editor = editor;
        }

        @Override public Editor putString(String name, String value) {
            if (value == null) editor.remove(name); else editor.putString(name, encrypt(value));
            return this;
        }

        @Override public Editor remove(String name) { editor.remove(name); return this; }
        @Override public Editor clear() { editor.clear(); return this; }
        @Override public boolean commit() { return editor.commit(); }
        @Override public void apply() { editor.apply(); }

        @Override public Editor putStringSet(String name, Set<String> values) { throw new UnsupportedOperationException(); }
        @Override public Editor putInt(String name, int value) { throw new UnsupportedOperationException(); }
        @Override public Editor putLong(String name, long value) { throw new UnsupportedOperationException(); }
        @Override public Editor putFloat(String name, float value) { throw new UnsupportedOperationException(); }
        @Override public Editor putBoolean(String name, boolean value) { throw new UnsupportedOperationException(); }
    }
}
