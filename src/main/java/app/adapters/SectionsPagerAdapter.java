/*
 * Supplies three fixed pages to a view pager, for assignments, mini projects and term papers. Each
 * page is a fragment created once in the constructor and given the subject code as an argument.
 * Titles and icon resources are kept in lists in the same order in which getItem returns the
 * fragments.
 */
package app.adapters;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.LinkedList;
import java.util.List;

import online.weldarel.kgecims.R;
import online.weldarel.kgecims.AssignmentFragment;
import online.weldarel.kgecims.MiniProjectFragment;
import online.weldarel.kgecims.TermPaperFragment;

public class SectionsPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new LinkedList<>();
    private AssignmentFragment assignmentFragment;
    private MiniProjectFragment miniProjectFragment;
    private TermPaperFragment termPaperFragment;

    private List<String> titles;
    private List<Integer> iconIds;

    public SectionsPagerAdapter(FragmentManager fm, String subjectCode) {
        super(fm);

        Log.d("SVPAdapter", "Attaching all fragments");

        Bundle bundle = new Bundle();
        // All three fragments receive this same Bundle instance under the "subjectCode" key.
        bundle.putString("subjectCode", subjectCode);

        assignmentFragment=new AssignmentFragment();
        assignmentFragment.setArguments(bundle);

        miniProjectFragment=new MiniProjectFragment();
        miniProjectFragment.setArguments(bundle);

        termPaperFragment=new TermPaperFragment();
        termPaperFragment.setArguments(bundle);

        fragments.add(assignmentFragment);
        fragments.add(termPaperFragment);
        fragments.add(miniProjectFragment);

        titles = new LinkedList<>();
        titles.add("Assignments");
        titles.add("Mini Projects");
        titles.add("Term Papers");

        iconIds = new LinkedList<>();
        iconIds.add(R.drawable.ic_assignment);
        iconIds.add(R.drawable.ic_mini_project);
        iconIds.add(R.drawable.ic_term_paper);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 gives assignments, 1 gives mini projects and any other position gives term
        // papers; for example, position 2 returns termPaperFragment.
        return position == 0 ? assignmentFragment : position == 1 ? miniProjectFragment : termPaperFragment;
    }

    public int getIconResId(int position) {
        return iconIds.get(position);
    }

    @Override
    public int getCount() {
        // Fixed at three, matching the three titles and icons, so positions 0 to 2 are the valid
        // indexes for getPageTitle and getIconResId.
        return 3;
    }
}
