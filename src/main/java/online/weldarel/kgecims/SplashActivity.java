/*
 * Shows the splash layout and leaves every decision to SplashViewModel through two observers
 * registered in onCreate. The fields stay package-private so helpers can reach them:
 * RetryClickListener, for one, calls validateSession on viewModel.
 */
package online.weldarel.kgecims;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import custom.FlaggedValue;
import app.login.SplashViewModel;

/**
 * The splash screen waits on SplashViewModel. sessionResult picks the next screen through
 * SplashSessionObserver, and sessionState drives this view through SplashStateObserver.
 */
public class SplashActivity extends AppCompatActivity {

    View onlyViewGroup;
    SplashViewModel viewModel;
    View rootView;

    private final String tag= "SplashActivity";

    private Observer<FlaggedValue> sessionObserver= new SplashSessionObserver(this);
    private Observer<Integer> splashStateObserver= new SplashStateObserver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Views are looked up before the observers are registered, so they exist by the time any
        // value is delivered.
        onlyViewGroup= findViewById(R.id.sa_onlyViewGroup);
        rootView= findViewById(R.id.asRoot);

        // Scoped to this activity, so the session check survives configuration changes instead of
        // restarting.
        viewModel= ViewModelProviders.of(this).get(SplashViewModel.class);
        viewModel.sessionResult.observe(this, sessionObserver);
        viewModel.sessionState.observe(this, splashStateObserver);

    }

}
