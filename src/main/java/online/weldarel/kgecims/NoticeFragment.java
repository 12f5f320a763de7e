/*
 * Shows notices in a swipe-refreshable list inside a fragment. Once the view exists, setupViews
 * wires the recycler and swipe layout. Then the NoticeViewModel's load state and notice list are
 * observed by NoticeStateObserver and NoticeListObserver, which both hold this fragment. A swipe
 * calls the view model's load, and showState switches between the list and a placeholder.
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

import app.adapters.NoticeAdapter;
import app.login.NoticeViewModel;
import app.model.Notice;

import java.util.List;

public class NoticeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private View rootView;
    private View placeholderView;
    private TextView placeholderText, placeholderSubText;
    private ImageView placeholderImage;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    NoticeAdapter adapter;
    private NoticeViewModel viewModel;
    public static String TAG="NoticeFragment";

    private Observer<Integer> stateObserver = new NoticeStateObserver(this);
    private Observer<List<Notice>> listObserver = new NoticeListObserver(this);

    private void setupViews() {
        Log.d(TAG, "View Created! Setting Up Notice Fragment...");
        refreshLayout = rootView.findViewById(R.id.fnRoot);
        recyclerView = rootView.findViewById(R.id.fnRecycler);
        recyclerView.setAdapter(adapter);

        // getContext() is passed as the context for the divider decoration.
        recyclerView.addItemDecoration(new DividerItemDecoration(this.getContext(), DividerItemDecoration.VERTICAL));
        // The fragment itself is the refresh listener, handled in onRefresh.
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment_notice, container, false);
        // A new view brings new placeholder views, so the cached reference is cleared and
        // showState looks them up again in the fresh rootView.
        placeholderView = null;

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();

        // The default provider is used, so NoticeViewModel is built without extra arguments and
        // kept per fragment.
        viewModel = ViewModelProviders.of(this).get(NoticeViewModel.class);
        // Both observers use the fragment as lifecycle owner. They are registered after setupViews
        // so that refreshLayout and recyclerView are set before any update arrives.
        viewModel.loadState.observe(this, stateObserver);
        viewModel.notices.observe(this, listObserver);
    }


    @Override
    public void onRefresh() {
        viewModel.load();
    }

    // 1: content unavailable, 2: nothing to show
    void showState(boolean show, Integer state)
    {
        // Every status routed here ends a refresh and stops the spinner.
        refreshLayout.setRefreshing(false);
        // Placeholder views are looked up on first use for each view and then cached.
        if (placeholderView==null)
        {
            placeholderView = rootView.findViewById(R.id.placeholderView);
            placeholderImage = placeholderView.findViewById(R.id.placeholderImage);
            placeholderText = placeholderView.findViewById(R.id.placeholderText);
            placeholderSubText = placeholderView.findViewById(R.id.placeholderSubText);
        }

        // For the list case the state argument is ignored.
        if (!show)
        {
            placeholderView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            return;
        }
        recyclerView.setVisibility(View.GONE);


        // state is unboxed, so it must be non-null when show is true. Values other than 1 and 2
        // still show the placeholder with whatever it last held.
        switch(state)
        {
            case 2:
                placeholderImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ic_blank,null));
                placeholderText.setText(getString(R.string.PLACEHOLDER_FRG_NOTICE_BLANK));
                placeholderSubText.setText(null);
                break;
            case 1:
                placeholderImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_broken, null));
                placeholderText.setText(getString(R.string.PLACEHOLDER_UNAV));
                placeholderSubText.setText(getString(R.string.PLACEHOLDER_UNAV_SUGGESTION));

        }
        placeholderView.setVisibility(View.VISIBLE);
    }
}
