// Stand-in for Play services' sign-in screen: signs the one local account in with the scopes the
// Intent asks for and returns RESULT_OK at once.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import java.util.ArrayList;
import java.util.HashSet;

public class SignInHubActivity extends Activity {
    public static final String EXTRA_SCOPES = "scopes";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> scopes = getIntent().getStringArrayListExtra(EXTRA_SCOPES);
        GoogleSignIn.signInLocalAccount(this, scopes == null ? new HashSet<>() : new HashSet<>(scopes));
        setResult(RESULT_OK, new Intent().putExtra("email", GoogleSignIn.LOCAL_ACCOUNT_EMAIL));
        finish();
    }
}
