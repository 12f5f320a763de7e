/*
 * Lists course submission overviews in a pull-to-refresh RecyclerView backed by
 * SubmissionOverviewViewModel. onViewCreated wires the list, observes loadState through
 * SubmissionStateObserver and submissions through SubmissionListObserver, and sets
 * SubmissionRefreshListener, which calls loadSubmissions. updatePlaceholder swaps primaryView for
 * an empty or error placeholder. The adapter, view model and refresh fields are package-visible
 * because those helper classes read and set them directly.
 */
package online.weldarel.kgecims;

import android.os.Bundle;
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

import java.util.List;

import app.adapters.OverviewAdapter;
import app.login.SubmissionOverviewViewModel;
import app.model.Course;

public class SubmissionFragment extends Fragment {

    private View rootView;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recycler;
    /**
     * Null until SubmissionListObserver receives the first list. It is kept on the fragment, so a
     * recreated view reattaches it in onViewCreated.
     */
    OverviewAdapter adapter = null;

    /**
     * Cached by updatePlaceholder and cleared in onCreateView, so each inflated layout gets its
     * own lookups.
     */
    private View placeholderView = null;
    private ImageView placeholderImage;
    private TextView placeholderText;
    private TextView placeholderSubText;
    private View primaryView;

    SubmissionOverviewViewModel viewModel;
    /**
     * Created with the fragment instance and reused each time a view is created.
     */
    private Observer<Integer> stateObserver = new SubmissionStateObserver(SubmissionFragment.this);

    private Observer<List<Course>> listObserver = new SubmissionListObserver(SubmissionFragment.this);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_submission, container, false);
        // A new layout was just inflated, so clearing the cache makes updatePlaceholder find the
        // placeholder in it rather than in an earlier view.
        placeholderView = null;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = rootView.findViewById(R.id.sfRoot);
        recycler = rootView.findViewById(R.id.sfRecycler);
        // On first creation this is null, and SubmissionListObserver sets the adapter later.
        recycler.setAdapter(adapter);
        primaryView = rootView.findViewById(R.id.sfPrimary);

        // Each view creation finds a freshly inflated RecyclerView, so this adds only one divider
        // decoration to it.
        recycler.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        //find and init view model
        viewModel = ViewModelProviders.of(SubmissionFragment.this).get(SubmissionOverviewViewModel.class);

        // LiveData replays the latest state and course list to these observers once the fragment
        // starts.
        viewModel.loadState.observe(SubmissionFragment.this, stateObserver);
        viewModel.submissions.observe(SubmissionFragment.this, listObserver);

        refreshLayout.setOnRefreshListener(new SubmissionRefreshListener(SubmissionFragment.this));

    }


    /*Additional Functions */
    void updatePlaceholder(boolean isVisible, Integer reason) {
        // Every placeholder change stops the refresh spinner, so states 1, 2 and 3 need no
        // separate stop call.
        refreshLayout.setRefreshing(false);
        // Placeholder views are looked up on the first call for each view and cached for later calls.
        if (placeholderView == null) {
            //init view
            placeholderView = rootView.findViewById(R.id.placeholder);
            placeholderImage = placeholderView.findViewById(R.id.placeholderImage);
            placeholderText = placeholderView.findViewById(R.id.placeholderText);
            placeholderSubText = placeholderView.findViewById(R.id.placeholderSubText);
        }
        // Hiding returns before reason is read, so callers pass -1 here.
        if (!isVisible) {
            placeholderView.setVisibility(View.GONE);
            primaryView.setVisibility(View.VISIBLE);
            return;
        }
        primaryView.setVisibility(View.GONE);
        // Reason 2 shows the blank icon with the generic blank text and clears the subtitle.
        // Reason 1 shows the broken icon with the unavailable text and suggestion. Other reasons
        // keep the last content but still show the placeholder.
        switch (reason) {
            case 2:
                placeholderImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_blank, null));
                placeholderText.setText(getString(R.string.PLACEHOLDER_FRG_DOC_BLANK_GENERIC));
                placeholderSubText.setText(null);
                break;
            case 1:
                placeholderImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_broken, null));
                placeholderText.setText(getString(R.string.PLACEHOLDER_UNAV));
                placeholderSubText.setText(getString(R.string.PLACEHOLDER_UNAV_SUGGESTION));
                break;
        }
        placeholderView.setVisibility(View.VISIBLE);
    }

}
