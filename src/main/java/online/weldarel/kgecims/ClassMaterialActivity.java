/*
 * Lists class materials for one subject with pull-to-refresh. onCreate reads a SubjectSummary from
 * the "overviewItem" extra and builds the view model from it. It observes status and materials
 * with ClassMaterialStateObserver and ClassMaterialObserver, which both hold this activity. A
 * swipe goes to ClassMaterialRefreshListener. showState switches between the recycler and a
 * placeholder with blank or unavailable messages.
 */
package online.weldarel.kgecims;

import android.os.Bundle;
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

import app.adapters.ClassMaterialAdapter;
import app.login.ClassMaterialActViewModel;
import app.login.factory.ClassMaterialActViewModelFactory;
import app.model.ClassMaterial;
import app.model.SubjectSummary;

import java.util.List;

public class ClassMaterialActivity extends AppCompatActivity {
    ClassMaterialAdapter adapter;
    ClassMaterialActViewModel viewModel;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    private View placeholderView;
    private ImageView placeholderImage;
    private TextView placeholderText, placeholderSubText;

    private Observer<Integer> stateObserver = new ClassMaterialStateObserver(this);
    private Observer<List<ClassMaterial>> listObserver = new ClassMaterialObserver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_material);

        Toolbar toolbar = findViewById(R.id.acmToolbar);
        TextView tvHeader = findViewById(R.id.acmToolbarText);
        recyclerView = findViewById(R.id.acmRecycler);
        refreshLayout = findViewById(R.id.acmSwipeView);

        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // The cast needs the extra to be a SubjectSummary. Another Serializable type throws
        // ClassCastException, and a missing extra passes null to the factory.
        viewModel = ViewModelProviders.of(this, new ClassMaterialActViewModelFactory(getApplication(),
                (SubjectSummary) getIntent().getSerializableExtra("overviewItem"))).get(ClassMaterialActViewModel.class);

        setSupportActionBar(toolbar);
        if (getSupportActionBar()!=null) {
            // The title is cleared so that tvHeader, filled with the view model's course id,
            // serves as the header.
            getSupportActionBar().setTitle((CharSequence) null);
            tvHeader.setText(getString(R.string.CLASS_MATERIAL_ACTIONBAR, viewModel.getCourseId()));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        viewModel.status.observe(this, stateObserver);
        viewModel.materials.observe(this, listObserver);

        refreshLayout.setOnRefreshListener(new ClassMaterialRefreshListener(this));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation acts as back, while the superclass still decides the return value.
        if (item.getItemId()==android.R.id.home) this.onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    // 1: content unavailable, 2: nothing to show
    void showState(boolean show, Integer state)
    {
        // Placeholder views are found on first use and reused afterwards.
        if (placeholderView==null) {
            placeholderView = findViewById(R.id.placeholder);
            placeholderImage = placeholderView.findViewById(R.id.placeholderImage);
            placeholderText = placeholderView.findViewById(R.id.placeholderText);
            placeholderSubText = placeholderView.findViewById(R.id.placeholderSubText);
        }
        // When show is false the state argument is never read, and the list is shown again.
        if (!show) {
            placeholderView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            return;
        }
        recyclerView.setVisibility(View.GONE);

        // state is unboxed, so it must be non-null when show is true. Any value other than 1 or 2
        // keeps the placeholder's earlier image and text and still makes it visible.
        switch (state)
        {
            case 2:
                placeholderImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ic_blank,null));
                placeholderText.setText(getString(R.string.PLACEHOLDER_FRG_DOC_BLANK));
                placeholderSubText.setText(null);
                break;

            case 1:
                placeholderImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ic_broken,null));
                placeholderText.setText(getString(R.string.PLACEHOLDER_UNAV));
                placeholderSubText.setText(getString(R.string.PLACEHOLDER_UNAV_SUGGESTION));
                break;
        }
        placeholderView.setVisibility(View.VISIBLE);
    }
}
