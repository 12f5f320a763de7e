/*
 * Maps the integer load state of ClassMaterialActivity's ViewModel onto its screen: the refresh
 * spinner, showState, or a return to the login screen.
 */
package online.weldarel.kgecims;

import android.content.Intent;

import androidx.lifecycle.Observer;

class ClassMaterialStateObserver implements Observer<Integer> {
    final ClassMaterialActivity activity;

    ClassMaterialStateObserver(ClassMaterialActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onChanged(Integer state) {
        // The switch unboxes state, so a null value throws, and values outside 0 to 4 are ignored.
        switch (state)
        {
            case 0:
                activity.refreshLayout.setRefreshing(true);
                break;
            // States 1 and 2 are passed to showState as its type number. State 3 calls showState
            // with false instead.
            case 1:
                activity.refreshLayout.setRefreshing(false);
                activity.showState(true,1);
                break;
            case 2:
                activity.refreshLayout.setRefreshing(false);
                activity.showState(true,2);
                break;
            case 3:
                activity.refreshLayout.setRefreshing(false);
                activity.showState(false,0);
                break;
            case 4:
                // Opens LoginActivity with the extra cause set to 3. The activity then finishes,
                // so it is not left on the back stack.
                Intent logoutIntent=new Intent(activity.getApplicationContext(),LoginActivity.class);
                logoutIntent.putExtra("cause",3);
                activity.startActivity(logoutIntent);
                activity.finish();
                break;
        }
    }
}
