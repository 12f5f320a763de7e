/*
 * Shows the user's per-subject attendance in a swipe-to-refresh RecyclerView, or a placeholder in
 * its place. A ViewModel supplies status, attendance list and warning LiveData. Small observer
 * classes hold a reference to this fragment and drive it: SubjectListObserver creates or updates
 * subjectAdapter, and RefreshListener asks the ViewModel to reload. showPlaceholder swaps the list
 * for the placeholder and back. Views are set up in onViewCreated before the observers are
 * attached, because the observers touch refreshLayout and recyclerView.
 */
package online.weldarel.kgecims;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.AttendanceAdapter;
import app.login.AttendanceFrgViewModel;
import app.model.Attendance;

import java.util.List;

public class AttendanceFragment extends Fragment {
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    private View rootView;
    private View placeholderView;
    private ImageView placeholderImage;
    private TextView placeholderText,placeholderSubText;

    AttendanceFrgViewModel viewModel;
    /**
     * The observers are built once per fragment instance, not per view, so the same instances are
     * registered again each time onViewCreated runs.
     */
    private Observer<Integer> stateObserver=new AttendanceOverviewStateObserver(this);
    private Observer<Boolean> warningObserver=new AttendanceWarningObserver(this);
    private Observer<List<Attendance>> subjectListObserver =new SubjectListObserver(this);
    /**
     * Null until SubjectListObserver receives its first list. After that it is kept for the
     * fragment's life, across view recreation.
     */
    AttendanceAdapter subjectAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_attendance, container, false);
        // Clears the cached placeholder references so that, on a recreated view, showPlaceholder
        // looks them up again instead of using views from the old layout.
        placeholderView = null;
        return rootView;
    }

    private void setupViews() {

            Log.d("AttendanceFragment","Views Created! Setting Up...");

        refreshLayout=rootView.findViewById(R.id.afRoot);
        recyclerView=rootView.findViewById(R.id.afRecycler);
        // On a first view subjectAdapter is still null, and SubjectListObserver installs it later.
        // On a recreated view, the existing adapter is reattached here with its current items.
        recyclerView.setAdapter(subjectAdapter);
        if (getContext()!=null)
            recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        refreshLayout.setOnRefreshListener(new RefreshListener(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();

            // ViewModelProviders scopes the ViewModel to this fragment, so a configuration change
            // returns the same instance and its LiveData values. Observing with the fragment as
            // owner delivers the latest values once the fragment is started.
            viewModel= ViewModelProviders.of(this).get(AttendanceFrgViewModel.class);
            viewModel.status.observe(this, stateObserver);
            viewModel.attendanceList.observe(this, subjectListObserver);

            viewModel.attendanceWarning.observe(this,warningObserver);
    }

    void showPlaceholder(boolean showPlaceholder, Integer placeholderType) {
        // Both outcomes end a load, so the refresh spinner is stopped first.
        refreshLayout.setRefreshing(false);

        // The placeholder views are looked up once per view, on first use, and then cached.
        if (placeholderView==null)
        {
            placeholderView = rootView.findViewById(R.id.placeholderView);
            placeholderImage=placeholderView.findViewById(R.id.placeholderImage);
            placeholderText=placeholderView.findViewById(R.id.placeholderText);
            placeholderSubText=placeholderView.findViewById(R.id.placeholderSubText);
        }

        // The switch below unboxes placeholderType, so it must not be null when showPlaceholder is
        // true. Any value other than 1 or 2 keeps whatever image and text the placeholder showed
        // last.
        if (showPlaceholder) {
            recyclerView.setVisibility(View.GONE);

            // 1: data unavailable, 2: nothing to show
            switch (placeholderType) {
                case 1:
                    placeholderImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_broken, null));
                    placeholderText.setText(getString(R.string.PLACEHOLDER_UNAV));
                    placeholderSubText.setText(getString(R.string.PLACEHOLDER_UNAV_SUGGESTION));
                    break;
                case 2:
                    placeholderImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_blank, null));
                    placeholderText.setText(getString(R.string.PLACEHOLDER_FRG_ATTN_OVW_BLANK));
                    // Clears the sub-text so a suggestion left by type 1 does not stay on screen.
                    placeholderSubText.setText(null);
                    break;
            }
            placeholderView.setVisibility(View.VISIBLE);
        }
        else {
            Log.d("AttendanceFragment","SHowing list");
            //hide placeholder
            placeholderView.setVisibility(View.GONE);
            //show the recyclerview
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
