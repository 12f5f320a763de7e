/*
 * Maps the observed term paper load state onto TermPaperFragment's refresh spinner and its
 * placeholder through showPlaceholder. On state 4 it hands over to LoginActivity with cause 3, the
 * same cause NoticeStateObserver sends.
 */
package online.weldarel.kgecims;

import android.content.Intent;

import androidx.lifecycle.Observer;

import custom.App;

class TermPaperStateObserver implements Observer<Integer>{

    final TermPaperFragment fragment;

    TermPaperStateObserver(TermPaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Integer assignmentState) {
        // 0 starts the spinner, 1 shows unavailable, 2 blank and 3 the list. 4 opens login,
        // finishes the activity, then hides the placeholder. A null state throws when unboxed.
        switch (assignmentState) {
            case 0:
                // Only this branch touches the spinner. The other states change just the
                // placeholder.
                fragment.refreshLayout.setRefreshing(true);
                break;
            case 3:
                fragment.showPlaceholder(false, -1);
                break;
            case 2:
                fragment.showPlaceholder(true, 2);
                break;
            case 4:
                // The Intent is built from App.getInstance(), so it needs no fragment context.
                // getActivity() on the next lines must still be non-null.
                Intent i = new Intent(App.getInstance(), LoginActivity.class);
                i.putExtra("cause", 3);
                fragment.startActivity(i);
                fragment.getActivity().finish();
                // Still runs after finish(), because the fragment stays attached until the
                // activity is actually destroyed.
                fragment.showPlaceholder(false, -1);
                break;
            case 1:
                fragment.showPlaceholder(true, 1);
                break;
        }
    }

}
