/*
 * Shows the academic scores screen, whose layout holds a swipe-refresh root, a RecyclerView list,
 * a floating button and a placeholder. In onViewCreated a view model is built from the "mode"
 * argument, and four observers watch its load state, score list, save state and save result. Each
 * observer and listener holds this fragment and reaches into its package-private fields. The
 * adapter is created by ScoreListObserver once the first non-null list arrives, and
 * showPlaceholder swaps the content for a message.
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
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import custom.App;

import java.util.List;

import app.adapters.AcademicScoreAdapter;
import app.model.Setting;
import app.login.factory.AcademicScoreViewModelFactory;
import app.login.AcademicScoreViewModel;

public class AcademicScoreFragment extends Fragment {

    private View rootView;
    private View contentView;
    SwipeRefreshLayout refreshLayout;
    RecyclerView scoreList;
    View fab;
    private View placeholderView;
    private ImageView placeholderImage;
    private TextView placeholderText;
    private TextView placeholderSubText;
    AcademicScoreAdapter scoreAdapter;

    /**
     * Each observer is built with this fragment and kept as a field, so the same instances are the
     * ones registered with the view model's LiveData in onViewCreated.
     */
    private Observer<Boolean> saveResultObserver = new ScoreUpdateObserver(this);
    private Observer<Boolean> saveStateObserver = new SaveFabVisibilityObserver(this);
    private Observer<Integer> stateObserver = new AcademicScoreStateObserver(this);
    private Observer<List<Setting>> scoreListObserver = new ScoreListObserver(this);

    AcademicScoreViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_academic_score, container, false);
        // Cleared for every new view so that showPlaceholder looks the placeholder widgets up
        // again in the fresh layout instead of keeping views from an earlier one.
        placeholderView = null;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = rootView.findViewById(R.id.fasRoot);
        scoreList = rootView.findViewById(R.id.fasRecycler);
        // scoreAdapter is null for the first view; when the view is recreated while this fragment
        // lives on, the adapter it already holds is put back on the new RecyclerView.
        scoreList.setAdapter(scoreAdapter);
        contentView = rootView.findViewById(R.id.fasContent);
        fab = rootView.findViewById(R.id.fasFAB);
        // The divider needs a Context, so it is skipped while the fragment is not attached.
        if(getContext() != null) scoreList.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(getContext(), LinearLayout.VERTICAL));
        // Without arguments there is no mode, so setup stops here and no observers or click
        // listeners are attached.
        if(getArguments() == null) {
            Log.d("AcademicScoreFragment", "Bundle or Extras not received");
            Toast.makeText(getContext(), "Oops! App requires an immediate restart", Toast.LENGTH_SHORT).show();
            return;
        }
        // The provider is scoped to this fragment, so the same view model comes back while the
        // fragment lives; the factory receives the application and the mode string from the
        // arguments.
        viewModel = ViewModelProviders.of(this, new AcademicScoreViewModelFactory(App.getInstance(), getArguments().getString("mode"))).get(AcademicScoreViewModel.class);
        viewModel.loadState.observe(this, stateObserver);
        viewModel.scores.observe(this,  scoreListObserver);
        viewModel.saveState.observe(this, saveStateObserver);
        viewModel.saveResult.observe(this, saveResultObserver);
        // Both listeners read fragment.viewModel only when fired, so they are attached after it
        // has been set.
        refreshLayout.setOnRefreshListener(new AcademicRefreshListener(this));
        fab.setOnClickListener(new FabClickListener(this));

    }

    /**
     * When show is false, this hides the placeholder and shows contentView. Type 1 shows the
     * unavailable message and type 2 the blank one; other types keep the previous content. Unlike
     * the term paper version, this leaves the spinner to AcademicScoreStateObserver.
     */
    void showPlaceholder(boolean show, Integer type) {
        // Placeholder views are looked up once per view, on first use.
        if(placeholderView == null) {
            placeholderView = rootView.findViewById(R.id.fasPlaceholder);
            placeholderImage = placeholderView.findViewById(R.id.placeholderImage);
            placeholderText = placeholderView.findViewById(R.id.placeholderText);
            placeholderSubText = placeholderView.findViewById(R.id.placeholderSubText);
        }
        if(!show) {
            placeholderView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.GONE);
            // The switch unboxes type, so it must be non-null whenever show is true; with show
            // false it is never read.
            switch (type) {
                case 1:
                    placeholderImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_broken, null));
                    placeholderText.setText(getString(R.string.PLACEHOLDER_UNAV));
                    placeholderSubText.setText(getString(R.string.PLACEHOLDER_UNAV_SUGGESTION)); break;
                case 2:
                    placeholderImage.setImageDrawable(ResourcesCompat.getDrawable( getResources(), R.drawable.ic_blank, null));
                    placeholderText.setText(getString(R.string.PLACEHOLDER_FRG_DOC_BLANK));
                    placeholderSubText.setText(null); break;
            }
            placeholderView.setVisibility(View.VISIBLE);
        }
    }
}
