/*
 * Observer that AcademicScoreFragment attaches to its load-state LiveData. It turns each integer
 * state into calls on the fragment's refreshLayout and showPlaceholder, and on state 4 it leaves
 * for LoginActivity. It reaches into the fragment's package-visible fields, so those must be
 * assigned before the first value is delivered.
 */
package online.weldarel.kgecims;

import android.content.Intent;

import androidx.lifecycle.Observer;

/**
 * Maps the score load state to the spinner and placeholder. 0 starts refreshing, 1 and 2 show
 * placeholder types 1 and 2, 3 shows the content, and 4 goes to login.
 */
class AcademicScoreStateObserver implements Observer<Integer> {
    final AcademicScoreFragment fragment;

    AcademicScoreStateObserver(AcademicScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Integer loadState) {
        // The state is unboxed here, so it must never be null.
        switch (loadState) {
            // Only starts the spinner, so the placeholder keeps whatever it showed before.
            case 0: fragment.refreshLayout.setRefreshing(true); break;
            case 1:
                fragment.refreshLayout.setRefreshing(false);
                fragment.showPlaceholder(true, 1); break;
            case 2:
                fragment.refreshLayout.setRefreshing(false);
                fragment.showPlaceholder(true, 2); break;
            case 3:
                fragment.refreshLayout.setRefreshing(false);
                // The type 0 goes with hiding, since the placeholder is not shown.
                fragment.showPlaceholder(false, 0); break;
            case 4:
                // State 4 opens LoginActivity with cause 3 and finishes the host. If getContext() or getActivity() is
                // null, it shows placeholder type 1 instead.
                if(fragment.getContext() != null && fragment.getActivity() != null) {
                    // Built on the application context, which stays valid after the host activity
                    // finishes.
                    Intent intent = new Intent(fragment.getContext().getApplicationContext(), LoginActivity.class);
                    intent.putExtra("cause", 3);
                    fragment.startActivity(intent);
                    // Finishing the host removes it from the back stack, so Back from the login
                    // screen does not return here.
                    fragment.getActivity().finish();
                } else fragment.showPlaceholder(true, 1); break;
        }
    }
}
