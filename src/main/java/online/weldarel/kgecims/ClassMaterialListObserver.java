/*
 * Puts each list of subject summaries from the fragment's view model on screen. The first list
 * builds the adapter, gives it a ClassMaterialItemListener and sets it on the recycler. Later
 * lists reuse that adapter, replacing its items and calling refresh.
 */
package online.weldarel.kgecims;

import android.util.Log;

import androidx.lifecycle.Observer;

import app.adapters.ClassMaterialsOverviewAdapter;
import app.model.SubjectSummary;

import java.util.List;

class ClassMaterialListObserver implements Observer<List<SubjectSummary>> {

    final ClassMaterialFragment fragment;

    ClassMaterialListObserver(ClassMaterialFragment fragment){
        this.fragment= fragment;
    }

    @Override
    public void onChanged(List<SubjectSummary> subjectSummaries) {
        if(fragment.adapter==null){
            fragment.adapter= new ClassMaterialsOverviewAdapter(fragment.getContext(), subjectSummaries);
            fragment.adapter.setListener(new ClassMaterialItemListener(this));
            // Needed because onViewCreated attached the adapter while it was still null.
            fragment.recycler.setAdapter(fragment.adapter);
        }else{
            Log.d("ClassMaterialFragment", "Changing List");
            fragment.adapter.setItems(subjectSummaries);
            fragment.adapter.refresh();
        }

    }
}
