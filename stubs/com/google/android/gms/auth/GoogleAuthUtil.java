// Stand-in for Play services' GoogleAuthUtil (token part), as GoogleAccountCredential calls it:
// hands out a local access token for the account signed in through the local sign-in stand-in
// (GoogleSignIn), if it was granted every scope asked for; otherwise asks for consent with the
// local sign-in screen, as Play services does.
package com.google.android.gms.auth;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.Scope;

import java.io.IOException;
import java.util.ArrayList;

public final class GoogleAuthUtil {
    /** Prefix of the tokens handed out here; the local Drive service accepts these. */
    public static final String LOCAL_TOKEN_PREFIX = "local-token.";

    private GoogleAuthUtil() {
    }

    /** scope is "oauth2:" and space-separated scope URLs, as GoogleAccountCredential builds it. */
    public static String getToken(Context context, String accountName, String scope)
            throws IOException, UserRecoverableAuthException, GoogleAuthException {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (accountName == null || account == null || !accountName.equals(account.getEmail())) {
            throw new GoogleAuthException("BadUsername");
        }
        ArrayList<String> missing = new ArrayList<>();
        String list = scope.startsWith("oauth2:") ? scope.substring("oauth2:".length()) : scope;
        for (String uri : list.trim().split(" +")) {
            if (!uri.isEmpty() && !account.getGrantedScopes().contains(new Scope(uri))) {
                missing.add(uri);
            }
        }
        if (!missing.isEmpty()) {
            Intent consent = new Intent(context, SignInHubActivity.class)
                    .putStringArrayListExtra(SignInHubActivity.EXTRA_SCOPES, missing);
            throw new UserRecoverableAuthException("NeedPermission", consent);
        }
        return LOCAL_TOKEN_PREFIX + accountName;
    }

    public static void clearToken(Context context, String token) {
        // Local tokens are not cached anywhere, so there is nothing to clear.
    }
}
