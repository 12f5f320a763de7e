/*
 * Maps SubmissionOverviewViewModel load states onto the submission fragment. 0 starts the spinner,
 * 1 and 2 show the unavailable and blank placeholders, 3 shows the list, and 4 opens login.
 */
package online.weldarel.kgecims;

import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.Observer;

import custom.App;

class SubmissionStateObserver implements Observer<Integer> {

    final SubmissionFragment fragment;

    SubmissionStateObserver(SubmissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Integer submissionState) {
        Log.d("SubmissionFragment", "State: " + submissionState);
        switch (submissionState) {
            // Case 4 falls through into case 3. After starting LoginActivity with cause 3 and
            // finishing the host activity, it also hides the placeholder and stops the spinner.
            case 4:
                Intent i = new Intent(App.getInstance(), LoginActivity.class);
                i.putExtra("cause", 3);
                fragment.startActivity(i);
                fragment.getActivity().finish();
            case 3:
                fragment.updatePlaceholder(false, -1);
                break;
            case 0:
                fragment.refreshLayout.setRefreshing(true);
                break;
            case 1:
                fragment.updatePlaceholder(true, 1);
                break;
            case 2:
                fragment.updatePlaceholder(true, 2);
                break;
        }
    }

}
