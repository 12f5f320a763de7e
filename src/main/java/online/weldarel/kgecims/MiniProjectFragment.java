/*
 * Lists the mini projects of one subject and replaces the list with a placeholder when loading
 * fails. onViewCreated takes subjectCode from the arguments, obtains a MiniProjectViewModel for it
 * and subscribes MiniProjectStateObserver to loadState and MiniProjectListObserver to items. The
 * list observer builds the adapter from the first list and afterwards only swaps its items. The
 * state observer calls updateState, which stops the refresh spinner and chooses the list or the
 * placeholder; swipes reach viewModel.load through MiniProjectRefreshListener.
 */
package online.weldarel.kgecims;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.MiniProjectAdapter;
import app.login.factory.MiniProjectViewModelFactory;
import app.login.MiniProjectViewModel;
import app.model.MiniProject;

import java.util.List;

public class MiniProjectFragment extends Fragment {
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefresh;
    private String subjectCode=null;

     MiniProjectAdapter adapter = null;
    private View rootView,placeholderView;
    private ImageView placeholderImage;
    private TextView placeholderText,placeholderSubText;
    MiniProjectSheet miniProjectSheet;
    MiniProjectViewModel viewModel;

    private androidx.lifecycle.Observer<Integer> stateObserver=new MiniProjectStateObserver(this);
    private androidx.lifecycle.Observer<List<MiniProject>> listObserver=new MiniProjectListObserver(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment_mini_project,null,false);
        // Reset for each new view so that updateState finds the placeholder inside this rootView.
        placeholderView=null;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Log.d("MiniProjectFragment", "View Created");

        recyclerView= rootView.findViewById(R.id.fmpRecycler);
        // Reattaches an adapter kept from an earlier view; on the first view the field is null and
        // MiniProjectListObserver attaches one later.
        recyclerView.setAdapter(adapter);
        swipeRefresh=rootView.findViewById(R.id.fmpSwipeView);

        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        // Throws if the fragment was created without arguments.
        subjectCode=getArguments().getString("subjectCode");


        // Scoped to this fragment and made by the factory only once, so a rebuilt view keeps the
        // view model built for the first subjectCode.
        viewModel= androidx.lifecycle.ViewModelProviders.of(this,new MiniProjectViewModelFactory(getActivity().getApplication(),subjectCode)).get(MiniProjectViewModel.class);

        viewModel.loadState.observe(this,stateObserver);
        viewModel.items.observe(this,listObserver);

        swipeRefresh.setOnRefreshListener(new MiniProjectRefreshListener(this));
    }

    /**
     * MiniProjectStateObserver calls this with (true, 1), (true, 2) or (false, -1); the -1 is
     * never read, because a false isFailure returns before the switch. A true isFailure with a
     * null failureState throws when the switch unboxes it.
     */
    void updateState(boolean isFailure, Integer failureState) {
        swipeRefresh.setRefreshing(false);

        //Prepare the placeholder
        if(placeholderView==null) {
            placeholderView= rootView.findViewById(R.id.fmpPlaceholder);
            placeholderImage= placeholderView.findViewById(R.id.placeholderImage);
            placeholderText= placeholderView.findViewById(R.id.placeholderText);
            placeholderSubText= placeholderView.findViewById(R.id.placeholderSubText);
        }

        if(!isFailure)
        {
            placeholderView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            return;
        }
        recyclerView.setVisibility(View.GONE);

        switch (failureState)
        {
            case 1:
                placeholderImage.setImageDrawable(androidx.core.content.res.ResourcesCompat.getDrawable(getResources(),R.drawable.ic_broken,null));
                placeholderText.setText(getString(R.string.PLACEHOLDER_UNAV));
                placeholderSubText.setText(getString(R.string.PLACEHOLDER_UNAV_SUGGESTION));
                break;

            case 2:
                placeholderImage.setImageDrawable(androidx.core.content.res.ResourcesCompat.getDrawable(getResources(),R.drawable.ic_blank,null));
                // The format receives "Mini Project" and the subject code, which String.valueOf
                // turns into "null" if the argument was absent.
                placeholderText.setText(getString(R.string.PLACEHOLDER_SUB_BLANK,"Mini Project",String.valueOf(subjectCode)));
                // Clears any suggestion text a case 1 failure set.
                placeholderSubText.setText(null);
                break;
        }

        placeholderView.setVisibility(View.VISIBLE);
    }
}
