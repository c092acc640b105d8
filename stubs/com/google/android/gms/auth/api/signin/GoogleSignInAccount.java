// Stand-in for Play services' GoogleSignInAccount: the local account signed in by the
// GoogleSignIn stand-in, with the scopes granted to it.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public class GoogleSignInAccount {
    private final String email;
    private final Set<Scope> grantedScopes;

    GoogleSignInAccount(String email, Set<Scope> grantedScopes) {
        this.email = email;
        this.grantedScopes = grantedScopes;
    }

    public String getEmail() {
        return email;
    }

    public Account getAccount() {
        return new Account(email, "com.google");
    }

    public Set<Scope> getGrantedScopes() {
        return grantedScopes;
    }
}
