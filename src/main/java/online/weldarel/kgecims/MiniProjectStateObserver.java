/*
 * Maps the view model's load state onto MiniProjectFragment's list, placeholder and refresh
 * spinner, and leaves for the login screen when the state asks for it.
 */
package online.weldarel.kgecims;

import android.content.Intent;

import custom.App;

class MiniProjectStateObserver implements androidx.lifecycle.Observer<Integer> {
    final MiniProjectFragment fragment;

    MiniProjectStateObserver(MiniProjectFragment fragment) {
        this.fragment=fragment;
    }
    @Override
    public void onChanged(Integer state) {
        // 1 and 2 show failure placeholders, 3 shows the list and 0 starts the spinner. 4 opens
        // LoginActivity with cause 3, then calls finish() on getActivity().
        switch (state)
        {
            case 2:
                fragment.updateState(true,2);
                break;

            case 1:
                fragment.updateState(true, 1);
                break;

            case 3:
                fragment.updateState(false,-1);
                break;


            case 0:
                fragment.swipeRefresh.setRefreshing(true);
                break;

            case 4:
                Intent intent= new Intent(App.getInstance(), LoginActivity.class);
                intent.putExtra("cause",3);
                fragment.startActivity(intent);
                // getActivity() is non-null here because the observer runs only while the
                // fragment's lifecycle is active.
                fragment.getActivity().finish();
                fragment.updateState(false,-1);

                break;
        }
    }
}
