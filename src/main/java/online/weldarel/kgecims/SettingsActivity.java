/*
 * Settings screen with three checkboxes, each bound to a boolean in SharedPreferences. onCreate
 * fills each box from its stored value, defaulting to true when the key is unset, and then
 * registers the change listener. onCheckedChanged writes the new state back with apply. The
 * attendance-threshold key lives in the file named by CACHE_STUDENT_CRED, while the other two keys
 * share the file named by CACHE_PREF, so readers must use the matching file for each key.
 */
package online.weldarel.kgecims;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class SettingsActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {

    private Toolbar toolbar;
    private CheckBox attnThresholdCheck;
    private CheckBox submissionDiscCheck;
    private CheckBox attnLayoutCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        attnThresholdCheck= findViewById(R.id.ast1);
        submissionDiscCheck= findViewById(R.id.ast3);
        attnLayoutCheck= findViewById(R.id.ast4);
        toolbar= findViewById(R.id.astToolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The default true means a box shows checked until the user first unchecks it.
        attnThresholdCheck.setChecked(getSharedPreferences(getResources().getString(R.string.CACHE_STUDENT_CRED), MODE_PRIVATE)
                .getBoolean(getResources().getString(R.string.PREF_ATTN_THRESHOLD), true));

        submissionDiscCheck.setChecked(getSharedPreferences(getResources().getString(R.string.CACHE_PREF), MODE_PRIVATE)
                .getBoolean(getResources().getString(R.string.PREF_SUBMISSION_DISC), true));

        attnLayoutCheck.setChecked(getSharedPreferences(getResources().getString(R.string.CACHE_PREF), MODE_PRIVATE)
                .getBoolean(getResources().getString(R.string.PREF_ATTN_LAYOUT), true));

        // Registered only after the initial setChecked calls, so loading stored values does not
        // write them straight back.
        attnThresholdCheck.setOnCheckedChangeListener(this);
        submissionDiscCheck.setOnCheckedChangeListener(this);
        attnLayoutCheck.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The ids compared here are ast1, ast3 and ast4 from onCreate; a view with any other id is
        // ignored.
        if(buttonView.getId()==attnThresholdCheck.getId()) {
            // apply writes in the background; isChecked on the field equals the isChecked argument
            // at this point.
            getSharedPreferences(getResources().getString(R.string.CACHE_STUDENT_CRED), MODE_PRIVATE).edit()
                    .putBoolean(getResources().getString(R.string.PREF_ATTN_THRESHOLD), attnThresholdCheck.isChecked()).apply();
            Log.d("SettingsActivity", "Setting: " + attnThresholdCheck.isChecked());
        }else if(buttonView.getId()==submissionDiscCheck.getId()) {
            getSharedPreferences(getResources().getString(R.string.CACHE_PREF), MODE_PRIVATE).edit()
                    .putBoolean(getResources().getString(R.string.PREF_SUBMISSION_DISC), submissionDiscCheck.isChecked()).apply();
            Log.d("SettingsActivity", "Setting: " + submissionDiscCheck.isChecked());
        }else if(buttonView.getId()==attnLayoutCheck.getId()){
            getSharedPreferences(getResources().getString(R.string.CACHE_PREF), MODE_PRIVATE).edit()
                    .putBoolean(getResources().getString(R.string.PREF_ATTN_LAYOUT), attnLayoutCheck.isChecked()).apply();
            Log.d("SettingsActivity", "Setting: " + attnLayoutCheck.isChecked());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's home button acts, as Back. Returning true for every item stops any
        // item from reaching the default handling.
        if(item.getItemId()== android.R.id.home)
            onBackPressed();
        return true;
    }

}
