/*
 * Shows a subject's submissions in a tabbed ViewPager whose pages come from a SectionsPagerAdapter
 * built with the "subjectCode" extra. Each tab gets a custom header showing the adapter's icon and
 * a badge text from an intent extra. SubmissionPageTitleListener keeps the toolbar title in step
 * with the selected page. The caller supplies the amounts as string extras; a missing one yields
 * null, which leaves that badge empty.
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
import androidx.viewpager.widget.ViewPager;

import app.adapters.SectionsPagerAdapter;

import com.google.android.material.tabs.TabLayout;

public class SubmissionActivity extends AppCompatActivity {

    /**
     * Filled from the launching intent in onCreate; stays null if the extra is absent.
     */
    String subjectCode=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submission);

        ViewPager viewPager= findViewById(R.id.asViewPager);
        TabLayout tabs= findViewById(R.id.asTabView);
        Toolbar toolbar= findViewById(R.id.asToolbar);
        TextView toolbarText = findViewById(R.id.asToolbarText);

        subjectCode= getIntent().getStringExtra("subjectCode");

        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so the title and up-button setup is guarded.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        SectionsPagerAdapter pagerAdapter= new SectionsPagerAdapter(getSupportFragmentManager(), subjectCode);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter, so the loop below runs once per
        // adapter page.
        tabs.setupWithViewPager(viewPager);

        for (int i=0; i<tabs.getTabCount(); i++){
            TabLayout.Tab tab= tabs.getTabAt(i);
            if(tab!=null){
                // Each tab gets its own inflated header, so icon and badge views are found per
                // tab.
                tab.setCustomView(R.layout.layout_tab);
                View headerView= tab.getCustomView();
                if(headerView!=null){
                    ImageView icon= headerView.findViewById(R.id.tabIcon);
                    icon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), pagerAdapter.getIconResId(i), null));
                    TextView amount= headerView.findViewById(R.id.badgeText);
                    // Index 0 shows the assignment amount, 1 the mini-project amount and 2 the
                    // term-paper amount; tabs past index 2 keep the layout's default badge text.
                    switch (i) {
                        case 0:
                            amount.setText(getIntent().getStringExtra("assignmentAmount"));
                            break;
                        case 1:
                            amount.setText(getIntent().getStringExtra("miniProjectAmount"));
                            break;
                        case 2:
                            amount.setText(getIntent().getStringExtra("termPaperAmount"));
                            break;
                    }
                }
            }
        }

        // Keeps up to two pages on each side of the current one alive, so with three pages none is
        // destroyed when switching tabs.
        viewPager.setOffscreenPageLimit(2);
        // The pager starts on page 0, so the first title names Assignments; the listener only
        // updates it when the page changes.
        toolbarText.setText(getString(R.string.ACT_SUBMISSION_TITLE, subjectCode, "Assignments"));
        viewPager.addOnPageChangeListener(new SubmissionPageTitleListener(this, toolbarText));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // Home acts as Back; the superclass still handles every item afterwards.
        if(item.getItemId()== android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

}
