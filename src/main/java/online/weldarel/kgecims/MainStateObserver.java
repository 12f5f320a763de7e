package online.weldarel.kgecims;

import android.Manifest;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;

class MainStateObserver implements androidx.lifecycle.Observer<Integer> {
    final MainActivity activity;

    MainStateObserver(MainActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onChanged(Integer integer) {
        switch (integer)
        {
            // Without storage permission a request with code 100 is made, and setProgress(2) is not called
            // from here. With permission it is called at once.
            case 0:
                Log.d("MainActivity","Checking for Permissions");

                if(androidx.core.content.ContextCompat.checkSelfPermission(activity.getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
                    Log.d("MainActivity","Requesting Storage Permissions");
                    androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                }
                else
                activity.viewModel.setProgress(2);
                break;

            // Only states 0 and 2 act here; every other state is ignored.
            case 2:

                //Hold the drawer open until a screen is picked
                activity.drawerLayout.openDrawer(Gravity.START);
                activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
                break;
        }
    }
}
