/*
 * Lists term papers for one subject, whose code comes from the "subjectCode" argument.
 * onViewCreated builds a TermPaperViewModel for that code, TermPaperStateObserver and
 * TermPaperListObserver watch its load state and list, and a swipe reloads it. showPlaceholder
 * stops the refresh spinner and swaps the list for a message, and type 2 names the subject code.
 */
package online.weldarel.kgecims;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.TermPaperAdapter;

import app.model.TermPaper;
import app.login.factory.TermPaperViewModelFactory;
import app.login.TermPaperViewModel;

import java.util.List;

public class TermPaperFragment extends Fragment {
    TermPaperViewModel viewModel;
    /**
     * Starts null; whatever adapter this field holds is reattached to each new RecyclerView in
     * onViewCreated.
     */
    TermPaperAdapter termPaperAdapter = null;
    TermPaperSheet termPaperSheet;
    private View rootView;
    RecyclerView termPaperList;
    SwipeRefreshLayout refreshLayout;
    private View placeholderView = null;
    private ImageView placeholderImage;
    private TextView placeholderText;
    private TextView placeholderSubText;
    private String subjectCode;

    private Observer<Integer> statusObserver = new TermPaperStateObserver(this);
    private Observer<List<TermPaper>> termPapersObserver = new TermPaperListObserver(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_term_paper, container, false);
        // Cleared for each new view so that showPlaceholder binds to the new layout's placeholder.
        placeholderView = null;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("TermPaperFragment", "View Created");
        termPaperList = rootView.findViewById(R.id.ftpRecycler);
        termPaperList.setAdapter(termPaperAdapter);
        refreshLayout = rootView.findViewById(R.id.ftpSwipeView);
        termPaperList.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(getContext(), LinearLayout.VERTICAL));
        // Kept in a field because showPlaceholder formats the code into the type 2 message.
        subjectCode = getArguments().getString("subjectCode");
        // The factory ties the view model to this subject code; the provider is scoped to this
        // fragment, so the same instance comes back while the fragment lives.
        viewModel = ViewModelProviders.of(this, new TermPaperViewModelFactory(getActivity().getApplication(),  subjectCode)).get(TermPaperViewModel.class);
        viewModel.loadState.observe(this, statusObserver);
        viewModel.termPapers.observe(this, termPapersObserver);
        refreshLayout.setOnRefreshListener(new TermPaperRefreshListener(this));
    }

    void showPlaceholder(boolean show, Integer type) {
        // Every placeholder change, shown or hidden, ends the pull-to-refresh spinner first.
        refreshLayout.setRefreshing(false);
        // Placeholder views are looked up once per view, on first use, and reused after.
        if(placeholderView == null) {
            placeholderView = rootView.findViewById(R.id.ftpPlaceholder);
            placeholderImage = placeholderView.findViewById(R.id.placeholderImage);
            placeholderText = placeholderView.findViewById(R.id.placeholderText);
            placeholderSubText = placeholderView.findViewById(R.id.placeholderSubText);
        }
        if(!show) {
            placeholderView.setVisibility(View.GONE);
            termPaperList.setVisibility(View.VISIBLE);
        } else {
            termPaperList.setVisibility(View.GONE);
            // type must be non-null when show is true because the switch unboxes it; values other
            // than 1 and 2 leave the previous image and text but still show the placeholder.
            switch (type) {
                case 1:
                    placeholderImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_broken, null));
                    placeholderText.setText(getString(R.string.PLACEHOLDER_UNAV));
                    placeholderSubText.setText(getString(R.string.PLACEHOLDER_UNAV_SUGGESTION)); break;
                case 2:
                    placeholderImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_blank, null));
                    // String.valueOf turns a null subject code into the text "null" rather than
                    // throwing.
                    placeholderText.setText(getString(R.string.PLACEHOLDER_SUB_BLANK, "Term Paper", String.valueOf(subjectCode)));
                    placeholderSubText.setText(null); break;
            }
            placeholderView.setVisibility(View.VISIBLE);
        }
    }

}
