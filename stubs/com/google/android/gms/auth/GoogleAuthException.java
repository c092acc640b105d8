// Stand-in for Play services' GoogleAuthException (play-services-auth-base is not used here): the
// failure of a token request, as GoogleAccountCredential catches it.
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {
    public GoogleAuthException(String message) {
        super(message);
    }
}
