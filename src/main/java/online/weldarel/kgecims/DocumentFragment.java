/*
 * Shows the user's documents in a pull-to-refresh list backed by DocFrgViewModel. onViewCreated
 * wires the RecyclerView, the refresh listener and two LiveData observers. DocumentStateObserver
 * maps status codes to spinner and placeholder changes, and DocumentListObserver creates or
 * updates the DocumentAdapter held in the package-visible adapter field. updatePlaceholder swaps
 * between the list and an empty or error placeholder. DocumentItemClickListener and
 * DocumentRefreshListener reach the view model through this fragment.
 */
package online.weldarel.kgecims;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import app.adapters.DocumentAdapter;
import app.login.DocFrgViewModel;
import app.model.Document;

public class DocumentFragment extends Fragment {

    private View rootView;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recycler;
    /**
     * The adapter starts null, and DocumentListObserver creates it on the first list. It is kept
     * on the fragment, so a recreated view gets the existing adapter in onViewCreated.
     */
    DocumentAdapter adapter = null;
    DocFrgViewModel viewModel;

    private View placeholderView;
    private ImageView placeholderImage;
    private TextView placeholderText;
    private TextView placeholderSubText;

    /**
     * The observers are built once per fragment instance and hold it, so observing again on a new
     * view reuses them.
     */
    private Observer<Integer> stateObserver = new DocumentStateObserver(DocumentFragment.this);

    private Observer<List<Document>> listObserver = new DocumentListObserver(DocumentFragment.this);

    /* OVERRIDDEN FUNCTIONS*/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_document, container, false);
        // Clearing the cached placeholder makes updatePlaceholder look its views up again in the
        // newly inflated layout, rather than reusing ones from an earlier view.
        placeholderView = null;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //init layout
        refreshLayout = rootView.findViewById(R.id.fdRoot);
        // Without a context the divider decoration and view model setup cannot run. The method
        // stops after an indefinite snackbar, so neither the list, the refresh listener nor the
        // observers are set up.
        if (getContext() == null) {
            Snackbar.make(refreshLayout, "Something went Wrong! Try restarting the App", Snackbar.LENGTH_INDEFINITE).show();
            return;
        }
        recycler = rootView.findViewById(R.id.fdRecycler);
        // This reattaches an adapter kept from an earlier view. On the first view it is null, and
        // DocumentListObserver sets it later.
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        refreshLayout.setOnRefreshListener(new DocumentRefreshListener(DocumentFragment.this));

        // The view model is scoped to the fragment, so the same view model and its LiveData last
        // across view recreations of this fragment.
        viewModel = ViewModelProviders.of(DocumentFragment.this).get(DocFrgViewModel.class);

        //Observe normal livedata
        viewModel.status.observe(DocumentFragment.this, stateObserver);
        // LiveData hands its latest values to these observers once the fragment is started, so
        // status and list from an earlier load are replayed here.
        viewModel.documents.observe(DocumentFragment.this, listObserver);
    }


    /* ADDITIONAL FUNCTIONS */

    void updatePlaceholder(boolean isVisible, Integer reason) {
        // Any placeholder change also ends the refresh spinner, so state callbacks that show or
        // hide the placeholder need not stop it themselves.
        refreshLayout.setRefreshing(false);
        // Placeholder views are looked up on the first call for each view and cached.
        if (placeholderView == null) {
            //init view
            placeholderView = rootView.findViewById(R.id.fdPlaceholder);
            placeholderImage = placeholderView.findViewById(R.id.placeholderImage);
            placeholderText = placeholderView.findViewById(R.id.placeholderText);
            placeholderSubText = placeholderView.findViewById(R.id.placeholderSubText);
        }
        // Hiding brings the list back and returns before reason is read, so reason can be any
        // value here; DocumentStateObserver passes 0.
        if (!isVisible) {
            placeholderView.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
            return;
        }
        recycler.setVisibility(View.GONE);
        // Reason 2 shows the blank icon with one line of text, and 1 shows the broken icon with a
        // suggestion line. Any other value leaves the previous image and texts but still makes the
        // placeholder visible.
        switch (reason) {
            case 2:
                placeholderImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_blank, null));
                placeholderText.setText(getString(R.string.PLACEHOLDER_FRG_DOC_BLANK));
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
