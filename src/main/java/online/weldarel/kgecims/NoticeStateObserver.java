/*
 * Maps each observed load state of NoticeFragment onto its refresh spinner and its state view
 * through showState. In state 4 it sends the user to LoginActivity instead. States 0 and 3 hide
 * the state view and turn the spinner on or off. States 1 and 2 show the state view with that same
 * code and leave the spinner as it was.
 */
package online.weldarel.kgecims;

import android.content.Intent;

/**
 * Translates the observed integer load state into the fragment's refresh spinner and state view.
 */
class NoticeStateObserver implements androidx.lifecycle.Observer<Integer> {
    final NoticeFragment owner;

    NoticeStateObserver(NoticeFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onChanged(Integer stateType) {
        // A null state throws on unboxing. Values outside 0 to 4 are ignored.
        switch (stateType) {
            case 0: {
                owner.showState(false, 0);
                owner.refreshLayout.setRefreshing(true);
            }
            break;
            case 3: {
                owner.showState(false, 0);
                owner.refreshLayout.setRefreshing(false);
            }
            break;
            case 2: {
                owner.showState(true, 2);
            }
            break;
            case 1: {
                owner.showState(true, 1);
            }
            break;
            case 4: {
                // A detached fragment has no context or activity to start login from, so it shows
                // the same state as 1.
                if (owner.getContext() == null || owner.getActivity() == null) {
                    owner.showState(true, 1);
                    return;
                }
                // The Intent is built from the application context, so it does not keep a
                // reference to the fragment's context.
                Intent intent = new Intent(owner.getContext().getApplicationContext(), LoginActivity.class);
                // The same cause value 3 is sent by TermPaperStateObserver when it opens
                // LoginActivity.
                intent.putExtra("cause", 3);
                owner.startActivity(intent);
                // Finishing after starting login keeps this screen off the back stack.
                owner.getActivity().finish();
            }
            break;
        }
    }
}
