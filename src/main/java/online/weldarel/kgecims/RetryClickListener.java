/*
 * A tap re-runs session validation on the SplashActivity's view model, reached through the
 * SplashStateObserver that owns this listener.
 */
package online.weldarel.kgecims;

import android.view.View;

class RetryClickListener implements View.OnClickListener{

    final SplashStateObserver owner;

    RetryClickListener(SplashStateObserver owner){
        this.owner= owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.viewModel.validateSession();
    }
}
