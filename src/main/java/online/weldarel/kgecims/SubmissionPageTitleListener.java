/*
 * Keeps SubmissionActivity's title in step with its ViewPager. On each page selection it formats
 * ACT_SUBMISSION_TITLE with the activity's subjectCode and a section name for pages 0 to 2. Scroll
 * callbacks are left empty.
 */
package online.weldarel.kgecims;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

class SubmissionPageTitleListener implements ViewPager.OnPageChangeListener {

    final SubmissionActivity activity;
    final TextView titleView;

    SubmissionPageTitleListener(SubmissionActivity activity, TextView titleView) {
        this.activity = activity;
        this.titleView = titleView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position alone picks the section name, so the pager's pages must come in this order.
        // Positions past 2 leave the title as it is.
        switch (position) {
            case 0:
                titleView.setText(activity.getString(R.string.ACT_SUBMISSION_TITLE, activity.subjectCode, "Assignments"));
                break;
            case 1:
                titleView.setText(activity.getString(R.string.ACT_SUBMISSION_TITLE, activity.subjectCode, "Mini Projects"));
                break;
            case 2:
                titleView.setText(activity.getString(R.string.ACT_SUBMISSION_TITLE, activity.subjectCode, "Term Papers"));
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
