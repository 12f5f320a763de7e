/*
 * Opens ClassMaterialActivity for a tapped subject summary and passes the summary as the
 * "overviewItem" extra. It is built by ClassMaterialListObserver, so its field holds that
 * observer, and fragment.fragment is the ClassMaterialFragment that starts the activity.
 */
package online.weldarel.kgecims;

import android.content.Intent;

import app.adapters.ClassMaterialsOverviewAdapter;
import app.model.SubjectSummary;

class ClassMaterialItemListener implements ClassMaterialsOverviewAdapter.OnClassMaterialsOverviewClickListener {

    final ClassMaterialListObserver fragment;

    ClassMaterialItemListener(ClassMaterialListObserver fragment){
        this.fragment= fragment;
    }

    @Override
    public void onOverviewClick(SubjectSummary selected) {
        Intent intent= new Intent(fragment.fragment.getContext().getApplicationContext(), ClassMaterialActivity.class);
        intent.putExtra("overviewItem", selected);
        fragment.fragment.startActivity(intent);
    }
}
