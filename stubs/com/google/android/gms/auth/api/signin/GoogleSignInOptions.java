// Stand-in for Play services' GoogleSignInOptions: only the scopes asked for are kept, as the
// local sign-in uses nothing else.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN =
            new GoogleSignInOptions(new LinkedHashSet<>(Arrays.asList(new Scope("openid"), new Scope("profile"))));

    private final Set<Scope> scopes;

    private GoogleSignInOptions(Set<Scope> scopes) {
        this.scopes = scopes;
    }

    public ArrayList<Scope> getScopes() {
        return new ArrayList<>(scopes);
    }

    /**
     * Only the copying constructor exists here; the library's Builder can also start empty.
     */
    public static final class Builder {
        private final Set<Scope> scopes;

        public Builder(GoogleSignInOptions options) {
            scopes = new LinkedHashSet<>(options.scopes);
        }

        public Builder requestEmail() {
            scopes.add(new Scope("email"));
            return this;
        }

        public Builder requestScopes(Scope scope, Scope... scopes) {
            this.scopes.add(scope);
            this.scopes.addAll(Arrays.asList(scopes));
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(new LinkedHashSet<>(scopes));
        }
    }
}
