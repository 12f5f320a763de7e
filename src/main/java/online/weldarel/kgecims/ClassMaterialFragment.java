/*
 * Shows subject summaries in a RecyclerView inside a swipe-to-refresh root, fed by
 * ClassMaterialFragViewModel. The model's status LiveData goes to
 * ClassMaterialOverviewStateObserver, which drives updatePlaceholder. Its materials LiveData goes
 * to ClassMaterialListObserver, which builds the adapter on the first list and swaps items on
 * later ones. Swipe gestures go to ClassMaterialOverviewRefreshListener. The helper classes reach
 * into the package-private recycler, swipeRefresh and adapter fields, so those must stay visible
 * to the package.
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

import app.adapters.ClassMaterialsOverviewAdapter;
import app.model.SubjectSummary;
import app.login.ClassMaterialFragViewModel;

import java.util.List;

public class ClassMaterialFragment extends Fragment {

    ClassMaterialFragViewModel viewModel;

    RecyclerView recycler;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Null until the first list arrives; ClassMaterialListObserver creates it once and afterwards
     * only replaces its items.
     */
    ClassMaterialsOverviewAdapter adapter;

    /**
     * Kept from onCreateView so onViewCreated and updatePlaceholder can look up children of the
     * current layout.
     */
    private View rootView;
    private View placeholder;
    private ImageView placeholderImage;
    private TextView placeholderText;
    private TextView placeholderSubText;

    /**
     * ClassMaterialOverviewStateObserver drives updatePlaceholder, and the list observer creates or refreshes the
     * adapter.
     */
    private Observer<Integer> placeholderStateObserver = new ClassMaterialOverviewStateObserver(this);
    private Observer<List<SubjectSummary>> listObserver= new ClassMaterialListObserver(this);

    @Override
    public View onCreateView(LayoutInflater inflater,final ViewGroup container,final Bundle savedInstanceState){
         rootView= inflater.inflate(R.layout.fragment_class_material, container, false);
         // Cleared for every new view so updatePlaceholder looks the placeholder views up again
         // from the fresh layout instead of holding ones from a destroyed view.
         placeholder = null;
         return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recycler=rootView.findViewById(R.id.fcmRecycler);
        // On a recreated view this reattaches the adapter kept from the earlier view; on first
        // creation it sets null, and the list observer attaches the adapter later.
        recycler.setAdapter(adapter);
        swipeRefresh= rootView.findViewById(R.id.fcmRoot);
        recycler.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        // ViewModelProviders.of(this) scopes the model to this fragment. LiveData hands its latest
        // value to a newly registered observer once the fragment is started, so existing data
        // reaches the list and placeholder without another load.
        viewModel=ViewModelProviders.of(this).get(ClassMaterialFragViewModel.class);
        viewModel.status.observe(this, placeholderStateObserver);
        viewModel.materials.observe(this, listObserver);

        // Refresh handling is registered after the view model exists, so the listener can reach it
        // through this fragment.
        swipeRefresh.setOnRefreshListener(new ClassMaterialOverviewRefreshListener(this));
    }

    // state 1: content unavailable, state 2: nothing to show
    void updatePlaceholder(boolean show, Integer state){
        // Placeholder views are looked up once per view, on the first call.
        if(placeholder==null) {
            placeholder = rootView.findViewById(R.id.placeholder);
            placeholderImage = placeholder.findViewById(R.id.placeholderImage);
            placeholderText = placeholder.findViewById(R.id.placeholderText);
            placeholderSubText = placeholder.findViewById(R.id.placeholderSubText);
        }

        // Hiding ignores state and brings the list back.
        if(!show){
            placeholder.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
        }
        else {
            // A state other than 1 or 2 still shows the placeholder, with whatever image and text
            // it last held.
            recycler.setVisibility(View.GONE);
            switch (state) {
                case 1:
                    placeholderImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_broken, null));
                    placeholderText.setText(getString(R.string.PLACEHOLDER_UNAV));
                    placeholderSubText.setText(getString(R.string.PLACEHOLDER_UNAV_SUGGESTION));
                    break;
                case 2:
                     placeholderImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_blank, null));
                     placeholderText.setText(getString(R.string.PLACEHOLDER_FRG_DOC_BLANK));
                     // Cleared so the suggestion text from state 1 does not linger under the
                     // blank-list message.
                     placeholderSubText.setText(null);
                     break;
            }
            placeholder.setVisibility(View.VISIBLE);
        }
    }

}
