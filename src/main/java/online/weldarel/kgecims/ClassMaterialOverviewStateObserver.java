/*
 * Observer of ClassMaterialFragment's load state that drives swipeRefresh and updatePlaceholder.
 * The cases run from 3 down to 0, but their order does not matter, because each one ends in break.
 * Only case 4, the last, falls out of the end of the switch.
 */
package online.weldarel.kgecims;

import android.content.Intent;

import androidx.lifecycle.Observer;

/**
 * Maps the fragment's load state to the refresh spinner and the placeholder: 0 is loading, 1 to 3
 * stop the spinner, and 4 returns to the login screen.
 */
class ClassMaterialOverviewStateObserver implements Observer<Integer> {

    final ClassMaterialFragment fragment;

    ClassMaterialOverviewStateObserver(ClassMaterialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Integer state) {
        // The Integer is unboxed by the switch, so a null state throws NullPointerException.
        switch (state) {
            case 3: {
                fragment.swipeRefresh.setRefreshing(false);
                // The type 0 goes with hiding the placeholder.
                fragment.updatePlaceholder(false, 0);
            }
            break;
            case 2: {
                fragment.swipeRefresh.setRefreshing(false);
                fragment.updatePlaceholder(true, 2);
            }
            break;
            case 1: {
                fragment.swipeRefresh.setRefreshing(false);
                fragment.updatePlaceholder(true, 1);
            }
            break;
            // Loading in progress
            case 0: {
                // The placeholder is left as it is while loading, so an earlier message stays
                // beneath the spinner.
                fragment.swipeRefresh.setRefreshing(true);
            }
            break;
            // Sends the user back to the login screen
            case 4: {
                // When getContext() or getActivity() is null, the login screen is not launched and the state-1
                // placeholder is shown instead.
                if (fragment.getContext() == null || fragment.getActivity() == null) {
                    fragment.updatePlaceholder(true, 1);
                    // Leaves the switch before the intent code can run with a null context.
                    break;
                }
                Intent intent = new Intent(fragment.getContext().getApplicationContext(), LoginActivity.class);
                // LoginActivity gets cause 3, the same extra that the other fragments' observers
                // send on state 4.
                intent.putExtra("cause", 3);
                fragment.startActivity(intent);
                // The host activity closes, so Back from the login screen does not return to it.
                fragment.getActivity().finish();
            }
        }
    }
}
