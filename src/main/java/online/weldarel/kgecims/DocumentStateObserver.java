/*
 * Maps DocFrgViewModel status codes onto the document fragment. 0 shows the refresh spinner, 1 and
 * 2 show the unavailable and blank placeholders, 3 shows the list, and 4 sends the user to login.
 */
package online.weldarel.kgecims;

import android.content.Intent;

import androidx.lifecycle.Observer;

class DocumentStateObserver implements Observer<Integer> {

    final DocumentFragment fragment;

    DocumentStateObserver(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Integer documentState) {
        switch (documentState) {
            case 4:
                // Starting login needs both a context and an activity to finish. When either is
                // missing, the fragment falls back to the unavailable placeholder instead.
                if (fragment.getContext() != null && fragment.getActivity() != null) {
                    Intent i = new Intent(fragment.getContext().getApplicationContext(), LoginActivity.class);
                    i.putExtra("cause", 3);
                    fragment.startActivity(i);
                    fragment.getActivity().finish();
                } else {
                    fragment.updatePlaceholder(true, 1);
                }
                break;
            case 2:
                fragment.updatePlaceholder(true, 2);
                break;
            case 1:
                fragment.updatePlaceholder(true, 1);
                break;
            case 0:
                fragment.refreshLayout.setRefreshing(true);
                break;
            case 3:
                fragment.updatePlaceholder(false, 0);
                fragment.refreshLayout.setRefreshing(false);
                break;
        }
    }
}
