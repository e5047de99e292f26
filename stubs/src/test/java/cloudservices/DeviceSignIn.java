// Stand-in for the device's sign-in service (Google Play services) and its key store, which
// Robolectric's device lacks; it is not rebuilt. It answers as one Google account signed in on the
// device: Credential Manager gives that account's Google ID credential, Identity's authorization
// client grants the asked scopes without a consent screen, and GoogleAuthUtil hands the token that
// GoogleAccountCredential asks for. Tokens come from the cloud storage replacement's Google sign-in
// pages (CloudStorageServer), as Play services would fetch them from Google. The key store keeps keys
// in memory for EncryptedSharedPreferences. Robolectric applies the shadows (robolectric.properties).
package cloudservices;

import android.content.Context;
import android.os.CancellationSignal;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialManagerImpl;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.GetCredentialCancellationException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.GetCredentialUnknownException;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.identity.AuthorizationClient;
import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Answers sign-in and key store calls for one fixed device account without any user interface:
 * Credential Manager, Identity and GoogleAuthUtil get tokens from the sign-in pages and cache them
 * per scope, and the key store keeps AES keys only in process memory.
 */
public final class DeviceSignIn {

    /** The Google account signed in on the device. */
    public static final String ACCOUNT = "photos.owner@example.com";
    /** When set, the next account picker is closed by the user (a cancelled sign-in). */
    public static volatile boolean cancelNext = Boolean.getBoolean("signin.cancel");
    private static final Map<String, String> tokens = new ConcurrentHashMap<>();
    private static final Executor background = Executors.newCachedThreadPool();

    private DeviceSignIn() {
    }

    /** Google sign-in through the replacement's pages: consent, code, token exchange; access and ID token. */
    private static synchronized JsonObject signIn(String scope) throws IOException {
        String redirect = "com.google.android.gms:/oauth2redirect";
        HttpURLConnection consent = (HttpURLConnection) new URL("https://accounts.google.com/o/oauth2/auth?response_type=code&client_id=device"
                + "&redirect_uri=" + encode(redirect) + "&scope=" + encode(scope) + "&login_hint=" + encode(ACCOUNT)).openConnection();
        consent.setInstanceFollowRedirects(false);
        Matcher code = Pattern.compile("[?&]code=([^&#]+)").matcher(String.valueOf(consent.getHeaderField("Location")));
        if (!code.find()) throw new IOException("no sign-in code: " + consent.getResponseCode());
        HttpURLConnection exchange = (HttpURLConnection) new URL("https://oauth2.googleapis.com/token").openConnection();
        exchange.setDoOutput(true);
        try (OutputStream out = exchange.getOutputStream()) {
            out.write(("grant_type=authorization_code&client_id=device&code=" + code.group(1) + "&redirect_uri=" + encode(redirect))
                    .getBytes(StandardCharsets.UTF_8));
        }
        JsonObject answer = JsonParser.parseString(new String(exchange.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        tokens.put(scope, answer.get("access_token").getAsString());
        return answer;
    }

    private static String token(String scope) throws IOException {
        String token = tokens.get(scope);
        return token != null ? token : signIn(scope).get("access_token").getAsString();
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    /** Credential Manager's account picker, with the device's one account chosen. */
    @Implements(value = CredentialManagerImpl.class, isInAndroidSdk = false)
    public static class ShadowCredentialManager {
        @Implementation
        protected void getCredentialAsync(Context context, GetCredentialRequest request, CancellationSignal signal, Executor executor,
                                          CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
            // Unlike Credential Manager, no picker is shown, so the only outcomes are a
            // cancellation when cancelNext is set or the fixed account's ID token.
            if (cancelNext) {
                cancelNext = false;
                executor.execute(() -> callback.onError(new GetCredentialCancellationException("The account picker was closed")));
                return;
            }
            background.execute(() -> {
                try {
                    String idToken = signIn("openid email").get("id_token").getAsString();
                    GoogleIdTokenCredential credential = new GoogleIdTokenCredential.Builder().setId(ACCOUNT).setIdToken(idToken).build();
                    executor.execute(() -> callback.onResult(new GetCredentialResponse(credential)));
                } catch (IOException e) {
                    executor.execute(() -> callback.onError(new GetCredentialUnknownException(e.toString())));
                }
            });
        }
    }

    /** Identity's authorization client: the asked scopes are granted for the device's account. */
    @Implements(value = Identity.class, isInAndroidSdk = false)
    public static class ShadowIdentity {
        @Implementation
        protected static AuthorizationClient getAuthorizationClient(Context context) {
            return (AuthorizationClient) Proxy.newProxyInstance(AuthorizationClient.class.getClassLoader(),
                    new Class<?>[]{AuthorizationClient.class}, (proxy, method, args) -> {
                        // Only authorize is answered; other AuthorizationClient calls, such as
                        // getAuthorizationResultFromIntent, throw here.
                        if (!method.getName().equals("authorize")) throw new UnsupportedOperationException(method.getName());
                        AuthorizationRequest request = (AuthorizationRequest) args[0];
                        List<String> scopes = new ArrayList<>();
                        for (Scope scope : request.getRequestedScopes()) scopes.add(scope.getScopeUri());
                        // Unlike Identity, the result never carries a consent PendingIntent, so
                        // the scopes are granted at once.
                        return Tasks.call(background, () -> new AuthorizationResult(null, token("oauth2:" + String.join(" ", scopes)), null, scopes, null, null));
                    });
        }
    }

    /** The token Play services hands to GoogleAccountCredential, and its removal when a service refuses it. */
    @Implements(value = GoogleAuthUtil.class, isInAndroidSdk = false)
    public static class ShadowGoogleAuthUtil {
        @Implementation
        protected static String getToken(Context context, String accountName, String scope) throws IOException {
            if (!ACCOUNT.equals(accountName)) throw new IOException("no such account on the device: " + accountName);
            return token(scope);
        }

        @Implementation
        protected static void clearToken(Context context, String token) {
            tokens.values().remove(token);
        }
    }

    /** Installs the device key store ("AndroidKeyStore") that EncryptedSharedPreferences asks for. */
    public static void installKeyStore() {
        Security.removeProvider("AndroidKeyStore");
        Provider provider = new Provider("AndroidKeyStore", "1.0", "device key store stand-in") {
        };
        provider.put("KeyStore.AndroidKeyStore", MemoryKeyStore.class.getName());
        provider.put("KeyGenerator.AES", MemoryKeyGenerator.class.getName());
        Security.addProvider(provider);
    }

    static final Map<String, Key> keys = new ConcurrentHashMap<>();

    public static final class MemoryKeyGenerator extends KeyGeneratorSpi {
        private String alias;
        private int size = 256;

        @Override
        protected void engineInit(SecureRandom random) {
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) {
            // A spec of any other type throws ClassCastException here, where the Android key store
            // throws InvalidAlgorithmParameterException; the spec's purposes, block modes and
            // padding are ignored.
            android.security.keystore.KeyGenParameterSpec keySpec = (android.security.keystore.KeyGenParameterSpec) spec;
            alias = keySpec.getKeystoreAlias();
            size = keySpec.getKeySize() > 0 ? keySpec.getKeySize() : size;
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
            size = keySize;
        }

        @Override
        protected SecretKey engineGenerateKey() {
            byte[] bytes = new byte[size / 8];
            new SecureRandom().nextBytes(bytes);
            // The raw key bytes stay readable through getEncoded, whereas Android key store keys
            // do not expose their key material.
            SecretKey key = new SecretKeySpec(bytes, "AES");
            if (alias != null) keys.put(alias, key);
            return key;
        }
    }

    public static final class MemoryKeyStore extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            return keys.get(alias);
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            // Gives the current time on each call, not the time the entry was made, as the Android
            // key store would.
            return keys.containsKey(alias) ? new Date() : null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            keys.put(alias, key);
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineDeleteEntry(String alias) {
            keys.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(keys.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return keys.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return keys.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return keys.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        /**
         * Nothing is written or read, so keys last only as long as the process, unlike the device
         * key store, which keeps them across restarts.
         */
        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        @Override
        public void engineLoad(java.io.InputStream stream, char[] password) {
        }
    }
}
