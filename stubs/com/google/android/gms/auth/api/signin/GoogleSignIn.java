// Stand-in for Play services' GoogleSignIn: one local account, kept in the app's shared
// preferences once the local sign-in screen (internal.SignInHubActivity) has signed it in.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.Scope;

import java.util.HashSet;
import java.util.Set;

public final class GoogleSignIn {
    /** The one local account this stand-in signs in. */
    public static final String LOCAL_ACCOUNT_EMAIL = "local.user@localhost";
    private static final String PREFS = "local_google_sign_in";

    private GoogleSignIn() {
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = prefs(context);
        String email = prefs.getString("email", null);
        if (email == null) {
            return null;
        }
        Set<Scope> scopes = new HashSet<>();
        for (String uri : prefs.getStringSet("scopes", new HashSet<>())) {
            scopes.add(new Scope(uri));
        }
        return new GoogleSignInAccount(email, scopes);
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    /** Stand-in only (the local sign-in screen calls it): signs the local account in with the scopes it had and the ones given. */
    public static void signInLocalAccount(Context context, Set<String> scopes) {
        Set<String> granted = new HashSet<>(prefs(context).getStringSet("scopes", new HashSet<>()));
        granted.addAll(scopes);
        prefs(context).edit().putString("email", LOCAL_ACCOUNT_EMAIL).putStringSet("scopes", granted).commit();
    }

    static void signOut(Context context) {
        prefs(context).edit().clear().commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
