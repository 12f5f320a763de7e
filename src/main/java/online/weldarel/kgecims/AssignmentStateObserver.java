/*
 * Turns integer load states from LiveData into refresh and placeholder updates on the assignment
 * fragment, and on state 4 leaves for the login screen.
 */
package online.weldarel.kgecims;

import android.content.Intent;

import androidx.lifecycle.Observer;

import custom.App;

/**
 * Maps the assignment list's load state. 0 starts refreshing, 1 and 2 pass those types to
 * updateState, 3 clears it, and 4 goes to login.
 */
class AssignmentStateObserver implements Observer<Integer> {
    final AssignmentFragment fragment;

    AssignmentStateObserver(AssignmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Integer loadState) {
        switch (loadState) {
            case 0: fragment.swipeRefresh.setRefreshing(true); break;
            case 1: fragment.updateState(true, 1); break;
            case 2: fragment.updateState(true, 2); break;
            case 3: fragment.updateState(false, -1); break;
            // As the last case this needs no break. After starting LoginActivity with cause 3 and
            // finishing the host activity, it still resets the fragment's state.
            case 4:
                Intent intent = new Intent(App.getInstance(), LoginActivity.class);
                intent.putExtra("cause", 3);
                fragment.startActivity(intent);
                fragment.getActivity().finish();
                fragment.updateState(false, -1);
        }
    }
}
