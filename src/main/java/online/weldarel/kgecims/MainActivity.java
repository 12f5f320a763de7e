/*
 * Hosts the app's navigation drawer and swaps a content fragment into one frame as drawer items
 * are picked. onCreate wires the toolbar and drawer toggle, fills the drawer header from the
 * Student cached in PrefsStore, and subscribes three observers to the MainViewModel's progress,
 * logout state and logout result. Drawer picks go through onNavigationItemSelected, which records
 * the chosen id in the view model, replaces the fragment and closes the drawer. Header clicks
 * either expand the student details or start a logout. The back key opens the drawer first and
 * leaves only after a confirming second press.
 */
package online.weldarel.kgecims;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import app.login.MainViewModel;
import custom.FlaggedValue;
import custom.PrefsStore;
import app.model.Student;

/**
 * Main panel of the app.
 * It serves as the container for different fragments.
 * Holds detailed profile, settings, feedback, etc.
 */

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,View.OnClickListener {

    /**
     * Only permission results that carry this code are handled in onRequestPermissionsResult;
     * results for any other code pass through untouched.
     */
    private final int permissionRequestCode = 100;
    private Toolbar toolbar;
    private ActionBarDrawerToggle drawerToggle;
    private NavigationView navigationView;
    private TextView toolbarText;
    /**
     * Holds the last hint shown by onBackPressed; whether that hint is still on screen decides if
     * the next back press exits.
     */
    private Toast toast;
    public final String logTag = "MainActivity";
    private View expandButton;
    DrawerLayout drawerLayout;
    /**
     * Assigned in onCreate through ViewModelProviders, so the same MainViewModel instance is
     * handed back after a configuration change and the observers below are attached to it again.
     */
    MainViewModel viewModel;
    View rootView,logoutButton,logoutProgress;
    /**
     * These observers are built with this activity when the fields are initialised, but they are
     * subscribed to the view model only in onCreate.
     */
    private Observer<Integer> progressObserver = new MainStateObserver(this);
    private Observer<Integer> logoutStateObserver = new MainLogoutStateObserver(this);
    private Observer<FlaggedValue> logoutResultObserver = new LogoutResultObserver(this);
    @Override
    public void onBackPressed() {
        // A press with the drawer closed opens it. With it open, exit needs two presses. The toast
        // is null until the first such press, so that press fails inside the try and the catch
        // shows the hint. The branch that throws has the same effect.
        // Only a press made while the hint is still on screen reaches super.onBackPressed().
        try{
            if(!drawerLayout.isDrawerOpen(GravityCompat.START))
                drawerLayout.openDrawer(GravityCompat.START);
            else if(toast.getView().isShown())
                super.onBackPressed();
            else throw new Exception("Exception for showing toast");
        }catch (Exception e){
            // A new Toast replaces the reference on every press that does not exit, so the
            // visibility check above always looks at the most recent hint.
            toast=Toast.makeText(this,"Press Back again to exit",Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @Override
    public void onClick(View view) {
        // Handles the header's expand toggle and its logout button; a click from any other view
        // does nothing.
        switch (view.getId())
        {
            case R.id.anhExpand:{
                View studentSection=navigationView.getHeaderView(0)
                        .findViewById(R.id.anhStudentSection);
                View expandIcon = navigationView.getHeaderView(0)
                        .findViewById(R.id.anhExpandIcon);
                // The visibility of the student section is the toggle state. When it is shown, the
                // section collapses, the primary menu group comes back and the arrow turns to 0
                // degrees. When it is hidden, the section appears, the primary group hides and the
                // arrow flips to 180 degrees, so the details and that menu group are never shown
                // together.
                if(studentSection.getVisibility()==View.VISIBLE){
                    navigationView.getMenu().setGroupVisible(R.id.ambPrimaryGroup,true);
                    studentSection.setVisibility(View.GONE);
                    expandIcon.animate().rotation(0);
                }
                else {
                    navigationView.getMenu().setGroupVisible(R.id.ambPrimaryGroup,false);
                    studentSection.setVisibility(View.VISIBLE);
                    expandIcon.animate().rotation(180);
                }
            }break;
            case R.id.anhLogoutButton:{
                    // Logout is left to the view model; its progress and outcome come back through
                    // logoutState and logoutResult, which onCreate observes.
                    viewModel.logout();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        /*Parent Components*/
        toolbar=findViewById(R.id.amToolbar);
        navigationView=findViewById(R.id.amNav);
        drawerLayout=findViewById(R.id.amDrawer);
        rootView=findViewById(R.id.amRoot);
        toolbarText=findViewById(R.id.amToolbarText);
        // The toggle links the toolbar's hamburger icon to the drawer; the two string resources
        // are its accessibility descriptions for the open and closed states.
        drawerToggle=new ActionBarDrawerToggle(this,drawerLayout,R.string.drawer_open,R.string.drawer_close);
        // Must run before getSupportActionBar() is used below. The title is blanked because
        // toolbarText shows the name of the selected section instead.
        setSupportActionBar(toolbar);
        if(getSupportActionBar()!=null) getSupportActionBar().setTitle("");
        /*Setting Drawer*/
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.setDrawerIndicatorEnabled(true);
        drawerToggle.getDrawerArrowDrawable().setColor(ResourcesCompat.getColor(getResources(),R.color.colorDefaultBackground,null));
        // syncState() comes after the listener and indicator are set, so the icon matches whether
        // the drawer is currently open.
        drawerToggle.syncState();
        /*Setting Up Toolbar*/
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        /*Initializing Controls*/
        CircleImageView userPicture = navigationView.getHeaderView(0)
                .findViewById(R.id.anhUserPicture);

        expandButton=navigationView.getHeaderView(0).findViewById(R.id.anhExpand);
        // The header is filled from the Student stored under "studentInfo" in PrefsStore, not from
        // the view model. It therefore shows the cached copy as it was when this activity was
        // created, and later changes to that cache do not refresh it.
        final PrefsStore store = new PrefsStore(getApplicationContext());
        final Student student = store.getObject("studentInfo",Student.class);
        /*Filling Student Info*/
        Picasso.get().load(student.getPictureUrl()).noFade().noPlaceholder().into(userPicture);
        ((TextView)navigationView.getHeaderView(0).findViewById(R.id.anhName))
                .setText(student.getName());
        ((TextView)navigationView.getHeaderView(0).findViewById(R.id.anhRoll))
                .setText(student.getRoll());
        ((TextView)navigationView.getHeaderView(0).findViewById(R.id.anhEmail))
                .setText(student.getEmail());
        ((TextView)navigationView.getHeaderView(0).findViewById(R.id.anhCategoryText))
                .setText(student.getCategory());
        ((TextView)navigationView.getHeaderView(0).findViewById(R.id.anhBatchText))
                .setText(student.getBatch());
        ((TextView)navigationView.getHeaderView(0).findViewById(R.id.anhDeptText))
                .setText(student.getDepartment());
        ((TextView)navigationView.getHeaderView(0).findViewById(R.id.anhSectionText))
                .setText(student.getSection());
        ((TextView)navigationView.getHeaderView(0).findViewById(R.id.anhSemesterText))
                .setText(student.getSemester());
        ((TextView)navigationView.getHeaderView(0).findViewById(R.id.anhYearText))
                .setText(student.getYear());
        ((TextView)navigationView.getHeaderView(0).findViewById(R.id.anhTypeText))
                .setText(student.getType());
        ((TextView)navigationView.getHeaderView(0).findViewById(R.id.anhGenderText))
                .setText(student.getSex());
        ((TextView)navigationView.getHeaderView(0).findViewById(R.id.anhMobileText))
                .setText(student.getMobile());
        /*Initializing Variables*/
        logoutButton=navigationView.getHeaderView(0).findViewById(R.id.anhLogoutButton);
        logoutProgress=navigationView.getHeaderView(0).findViewById(R.id.anhProgress);
        /*Registering Callbacks*/
        expandButton.setOnClickListener(this);
        navigationView.setNavigationItemSelectedListener(this);
        /*Initializing ViewModel*/
        viewModel= ViewModelProviders.of(this).get(MainViewModel.class);
        /*Registering Observer to Student*/
        viewModel.progress.observe(this,progressObserver);
        // The observers are bound to this activity's lifecycle, so they get updates only while it
        // is started and are removed when it is destroyed.
        viewModel.logoutState.observe(this,logoutStateObserver);
        viewModel.logoutResult.observe(this,logoutResultObserver);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.am_options, menu);
        // Returning true makes the inflated options menu visible.
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle gets the first look, so a tap on the hamburger opens or closes the
        // drawer instead of reaching the switch.
        if(drawerToggle.onOptionsItemSelected(item))
            return true;
        // About and Settings open in-app activities, while Feedback and Rate hand a web address to
        // whichever app handles ACTION_VIEW.
        switch (item.getItemId()){
            case R.id.amoAbout:{
                startActivity(new Intent(this, AboutActivity.class));
            }break;
            case R.id.amoFeedback:{
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.google.com/forms/d/e/FEEDBACK_FORM_ID/viewform")));
            }break;
            case R.id.amoSettings:{
                startActivity(new Intent(MainActivity.this,SettingsActivity.class));
            }break;
            case R.id.amoRate: {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=online.weldarel.kgecims")));
            }
        }
        // Returns true for every item, whether it matched a case or not, so no item reaches the
        // superclass handler.
        return true;
    }
    /*Listeners*/
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.d(logTag,"Invoked");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request-code check guards the whole chain below. An empty result array, which
        // happens when the request is interrupted, is ignored.
        if(requestCode==permissionRequestCode)
            if(grantResults.length<1) return;
            else if(grantResults[0]==PackageManager.PERMISSION_GRANTED){
                Log.d(logTag,"Permission Granted.");
                // A grant moves the view model's progress to 2, which progressObserver receives.
                viewModel.setProgress(2);
            }
            else if (grantResults[0]==PackageManager.PERMISSION_DENIED){
                // A denial shows a toast and ends the activity, because storage access is treated
                // as required here.
                Log.d(logTag,"Storage Permission was denied. Closing app...");
                Toast.makeText(this, "Storage Permission is mandatory", Toast.LENGTH_SHORT).show();
                finish();
            }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // One bundle is created for each call, but only the academic-score cases fill it and
        // attach it.
        Bundle bundle = new Bundle();
        // The id is stored in the view model before any branch runs, including items that are
        // already checked and so change nothing else.
        viewModel.setSelectedItemId(item.getItemId());
        switch (item.getItemId())
        {
            case R.id.ambAttendance :{
                // An item that is already checked breaks out early, so picking the current section
                // again does not rebuild its fragment; the drawer is still closed below.
                if(item.isChecked()) break;
                Log.d(logTag,"Launching Attendance Fragment");
                item.setChecked(true);
                FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.amFrame,new AttendanceFragment());
                transaction.commit();
                toolbarText.setText(item.getTitle());
            } break;
            case R.id.ambClassMaterial :{
                if(item.isChecked()) break;
                Log.d(logTag,"Launching Class Material Fragment");
                item.setChecked(true);
                FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.amFrame,new ClassMaterialFragment());
                transaction.commit();
                toolbarText.setText(item.getTitle());
            } break;
            case R.id.ambDocuments :{
                if(item.isChecked()) break;
                item.setChecked(true);
                FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.amFrame,new DocumentFragment());
                transaction.commit();
                toolbarText.setText(item.getTitle());
            } break;
            // Profile, like the four academic-score entries, has no checked test, so picking it
            // again always replaces the frame with a fresh fragment.
            case R.id.ambProfile:{
                item.setChecked(true);
                FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.amFrame,new ProfileFragment());
                transaction.commit();
                toolbarText.setText(item.getTitle());
            }break;
            case R.id.ambNotice :{
                if(item.isChecked()) break;
                Log.d(logTag,"Launching Notice Fragment");
                item.setChecked(true);
                FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.amFrame,new NoticeFragment());
                transaction.commit();
                toolbarText.setText(item.getTitle());
            } break;
            case R.id.ambRoutine:{
                // Routine opens the timetable report in a browser instead of a fragment. It
                // appends the userId saved in the CACHE_STUDENT_CRED preferences as the roll
                // parameter and leaves the item unchecked.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://ims.kgec.ac.in/StudentDesk/rptTimeTableReport.php?roll="+
                                getApplicationContext().getSharedPreferences(getResources().getString(R.string.CACHE_STUDENT_CRED),Context.MODE_PRIVATE).getString("userId",null))));
            }break;
            case R.id.ambSubmissions:{
                if(item.isChecked()) break;
                Log.d(logTag,"Launching Submission Fragment");
                item.setChecked(true);
                FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.amFrame,new SubmissionFragment());
                transaction.commit();
                toolbarText.setText(item.getTitle());
            }break;
            case R.id.ambSecurity:{
                if(item.isChecked()) break;
                Log.d(logTag,"Launching Change Password Fragment");
                item.setChecked(true);
                FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.amFrame,new SecurityFragment());
                transaction.commit();
                toolbarText.setText(item.getTitle());
            }break;
            // The four academic-score entries share AcademicScoreFragment and differ only in the
            // "mode" argument they put in the bundle: X, XII, D or G.
            case R.id.ambTenth:
            {
                item.setChecked(true);
                FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
                Fragment fragment = new AcademicScoreFragment();
                bundle.putString("mode","X");
                fragment.setArguments(bundle);
                transaction.replace(R.id.amFrame, fragment);
                transaction.commit();
                toolbarText.setText(item.getTitle());
            }break;
            case R.id.ambTwelfth:
            {
                item.setChecked(true);
                FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
                Fragment fragment = new AcademicScoreFragment();
                bundle.putString("mode","XII");
                fragment.setArguments(bundle);
                transaction.replace(R.id.amFrame, fragment);
                transaction.commit();
                toolbarText.setText(item.getTitle());
            }break;
            case R.id.ambDiploma:
            {
                item.setChecked(true);
                FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
                Fragment fragment = new AcademicScoreFragment();
                bundle.putString("mode","D");
                fragment.setArguments(bundle);
                transaction.replace(R.id.amFrame, fragment);
                transaction.commit();
                toolbarText.setText(item.getTitle());
            }break;
            case R.id.ambGraduation:
            {
                item.setChecked(true);
                FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
                Fragment fragment = new AcademicScoreFragment();
                bundle.putString("mode","G");
                fragment.setArguments(bundle);
                transaction.replace(R.id.amFrame, fragment);
                transaction.commit();
                toolbarText.setText(item.getTitle());
            }break;
        }
        // Every pick ends by closing the drawer and setting it to unlocked, which clears any lock
        // mode so the drawer can be swiped open again.
        drawerLayout.closeDrawer(GravityCompat.START);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        // Returning true marks the item as selected in the NavigationView.
        return true;
    }

}
