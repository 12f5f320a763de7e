/*
 * Handles the two actions the class material list offers: opening a material's bottom sheet, and
 * viewing its downloaded file in another app. It reaches the hosting activity and its ViewModel
 * through the ClassMaterialObserver it holds, and takes the user id and course id from there.
 */
package online.weldarel.kgecims;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.adapters.ClassMaterialAdapter;
import app.model.ClassMaterial;
import custom.App;

import java.io.File;

class MaterialActionListener implements ClassMaterialAdapter.OnClassMaterialActionListener {
    final ClassMaterialObserver materialHolder;

    MaterialActionListener(ClassMaterialObserver materialHolder) {
        this.materialHolder=materialHolder;
    }

    @Override
    public void onMaterialOpen(ClassMaterial classMaterial) {
        // A fragment already under this tag means a sheet is open, so a quick second tap does not
        // stack another one.
        if (materialHolder.activity.getSupportFragmentManager().findFragmentByTag("AssignmentSheet")!=null) return;
        MaterialBottomSheet bottomSheet=new MaterialBottomSheet();
        Bundle args=new Bundle();
        // The sheet receives the material itself under "material" and the course id under
        // "subjectCode".
        args.putSerializable("material",classMaterial);
        args.putString("subjectCode",materialHolder.activity.viewModel.getCourseId());
        bottomSheet.setArguments(args);
        bottomSheet.show(materialHolder.activity.getSupportFragmentManager(),"AssignmentSheet");
    }

    @Override
    public void onMaterialOptions(ClassMaterial classMaterial) {
        // Opens only a downloaded file. Its path comes from the user id and the subject
        // code.
        if (classMaterial.isMaterialFileExisting(materialHolder.activity.viewModel.userId, materialHolder.activity.viewModel.getCourseId())) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // FileProvider turns the local path into a content URI under this authority.
                // getUriForFile throws if the file lies outside the provider's configured paths,
                // and that lands in the catch below.
                intent.setData(FileProvider.getUriForFile(App.getInstance().getApplicationContext(), "online.weldarel.kgecims.provider", new File(classMaterial.getMaterialPath(materialHolder.activity.viewModel.userId, materialHolder.activity.viewModel.getCourseId()))));
                // The read grant lets the app chosen from the chooser open the content URI.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Intent chooser=Intent.createChooser(intent,"Open with");
                materialHolder.activity.startActivity(chooser);
            }catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(materialHolder.activity,"Oops! Something went wrong",Toast.LENGTH_SHORT).show();
            }
        }
        else Toast.makeText(materialHolder.activity,"Download this material to View",Toast.LENGTH_SHORT).show();
    }
}
