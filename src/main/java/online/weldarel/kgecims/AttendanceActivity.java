/*
 * Shows attendance class schedules for one subject in a swipe-refreshable list. onCreate builds
 * the view model from the "subjectCode" extra and observes its status and attendance list.
 * AttendanceStateObserver starts the spinner or calls showState, and AttendanceListObserver fills
 * the recycler. AttendanceRefreshListener calls load on a swipe. showState switches between the
 * list and a placeholder with blank or unavailable messages.
 */
package online.weldarel.kgecims;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.login.AttendanceActivityViewModel;
import app.login.factory.AttendanceActivityViewModelFactory;
import app.model.ClassSchedule;

import java.util.List;

public class AttendanceActivity extends AppCompatActivity {
    SwipeRefreshLayout refreshLayout;
    AttendanceActivityViewModel viewModel;
    RecyclerView recyclerView;
    private View placeholderView;
    private ImageView placeholderImage;
    private TextView placeholderText, placeholderSubText;
    public static String TAG="AttendanceActivity";
    private Observer<Integer> stateObserver = new AttendanceStateObserver(this);
    private Observer<List<ClassSchedule>> listObserver = new AttendanceListObserver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_detail);


        refreshLayout = findViewById(R.id.aadSwipeView);
        recyclerView=findViewById(R.id.aadRecycler);
        Toolbar toolbarLayout = findViewById(R.id.aadToolbar);
        TextView toolbarText = findViewById(R.id.aadToolbarText);
        TextView toolbarSubText = findViewById(R.id.aadToolbarSubText);

        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // The intent must carry extras with "subjectCode"; if getExtras() returns null, this line
        // throws.
        viewModel = ViewModelProviders.of(this, new AttendanceActivityViewModelFactory(getApplication(),
                getIntent().getExtras().getString("subjectCode"))).get(AttendanceActivityViewModel.class);

        setSupportActionBar(toolbarLayout);
        if (getSupportActionBar()!=null) {
            // The default title is blanked so the custom toolbar text views carry the header: the
            // class id from the view model and the "subjectName" extra.
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            toolbarText.setText(getString(R.string.DET_ATTN_ACTIONBAR, viewModel.getClassId()));
            toolbarSubText.setText(getIntent().getExtras().getString("subjectName"));
        }

        viewModel.status.observe(this, stateObserver);
        viewModel.attendanceList.observe(this, listObserver);

        refreshLayout.setOnRefreshListener(new AttendanceRefreshListener(this));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation behaves like back, and every menu item is reported as handled.
        if (item.getItemId()==android.R.id.home)   onBackPressed();
        return true;
    }

    // 1: content unavailable, 2: nothing to show
    void showState(boolean show, Integer state)
    {
        // Any status routed here ends a refresh, so the spinner started for status 0 stops.
        refreshLayout.setRefreshing(false);
        // Placeholder views are looked up once and then cached in fields.
        if (placeholderView==null)
        {
            placeholderView = findViewById(R.id.placeholderView);
            placeholderImage = placeholderView.findViewById(R.id.placeholderImage);
            placeholderText = placeholderView.findViewById(R.id.placeholderText);
            placeholderSubText = placeholderView.findViewById(R.id.placeholderSubText);
        }

        // For the list case the state argument is never read, so any value works.
        if (!show)
        {
            Log.d(TAG, "Showing list");

            placeholderView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            return;
        }
        recyclerView.setVisibility(View.GONE);

        Resources resources= getResources();
        // state is unboxed here, so it must be non-null when show is true. Values other than 1 and
        // 2 keep the placeholder's previous image and text but still make it visible.
        switch(state)
        {
            case 2:
                placeholderImage.setImageDrawable(ResourcesCompat.getDrawable(resources,R.drawable.ic_blank,null));
                placeholderText.setText(getString(R.string.PLACEHOLDER_FRG_ATTN_OVW_BLANK));
                placeholderSubText.setText(null);
                break;
            case 1:
                placeholderImage.setImageDrawable(ResourcesCompat.getDrawable(resources,R.drawable.ic_broken,null));
                placeholderText.setText(getString(R.string.PLACEHOLDER_UNAV));
                placeholderSubText.setText(getString(R.string.PLACEHOLDER_UNAV_SUGGESTION));

        }
        placeholderView.setVisibility(View.VISIBLE);
    }
}
