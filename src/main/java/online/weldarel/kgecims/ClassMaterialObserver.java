/*
 * Pushes each emitted class-material list into the activity's RecyclerView, building the adapter
 * on the first emission and only swapping its items after that.
 */
package online.weldarel.kgecims;

import android.util.Log;

import androidx.lifecycle.Observer;

import java.util.List;

import app.adapters.ClassMaterialAdapter;
import app.model.ClassMaterial;

class ClassMaterialObserver implements Observer<List<ClassMaterial>>
{
    final ClassMaterialActivity activity;

    ClassMaterialObserver(ClassMaterialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<ClassMaterial> classMaterial) {
        // The activity's adapter field acts as the first-run flag: once it is set here, every
        // later list takes the else branch.
        if(activity.adapter ==null){
            activity.adapter =new ClassMaterialAdapter(activity, classMaterial);
            activity.adapter.setListener(new MaterialActionListener(this));
            activity.recyclerView.setAdapter(activity.adapter);
        }
        else {
            Log.d("ClassMaterialActivity","Changing List");
            activity.adapter.setItems(classMaterial);
        }
    }
}
