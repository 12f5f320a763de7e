/*
 * Feeds score lists from the view model into the fragment's RecyclerView. The first non-null list
 * creates the adapter, gives it a ScoreClickListener and attaches it to the list; later lists only
 * replace the adapter's items.
 */
package online.weldarel.kgecims;

import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import java.util.List;

import app.adapters.AcademicScoreAdapter;
import app.model.Setting;

class ScoreListObserver implements Observer<List<Setting>> {
    final AcademicScoreFragment fragment;

    ScoreListObserver(AcademicScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<Setting> scoreList) {
        Log.d("AcademicScoreFragment", "Score observer fired");
        if(fragment.scoreAdapter == null) {
            // A null list that arrives before any adapter exists only shows a toast, so the next
            // non-null list still creates the adapter.
            if (scoreList == null) {
                Log.d("AcademicScoreFragment", "Retrieved Score is NULL");
                if (fragment.getContext() != null)
                    Toast.makeText(fragment.getContext(), "Server responded with blank data", Toast.LENGTH_SHORT).show();
                return;
            }
            Log.d("AcademicScoreFragment", "Creating & setting new adapter");
            fragment.scoreAdapter = new AcademicScoreAdapter(fragment.getContext(), scoreList);
            fragment.scoreAdapter.setListener(new ScoreClickListener(this));
            fragment.scoreList.setAdapter(fragment.scoreAdapter);
        } else {
            Log.d("AcademicScoreFragment", "Adapter exists. Setting new list");
            // Once the adapter exists, every emission, null included, goes to setItems, and the
            // adapter and its click listener are kept.
            fragment.scoreAdapter.setItems(scoreList);
        }
    }
}
