/*
 * Opens the material file of MaterialBottomSheet in another app. The file path comes from the
 * material, the user id and the subject code. FileProvider turns it into a content URI under the
 * given authority, and the result is sent as a VIEW intent through a chooser. Any exception is
 * caught and reported with a toast, for example the IllegalArgumentException FileProvider throws
 * for a path outside its configured roots.
 */
package online.weldarel.kgecims;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import custom.App;

import java.io.File;

class OpenFileClickListener implements View.OnClickListener{

    final MaterialBottomSheet fragment;

    OpenFileClickListener(MaterialBottomSheet fragment){
        this.fragment= fragment;
    }

    @Override
    public void onClick(View v) {
        try{
            Intent intent= new Intent(Intent.ACTION_VIEW);
            intent.setData(FileProvider.getUriForFile(App.getInstance().getApplicationContext(),
                    "online.weldarel.kgecims.provider",
                    new File(fragment.material.getMaterialPath(fragment.viewModel.userId, fragment.subjectCode))));
            // The read grant lets the chosen app open the content URI; setFlags replaces any flags
            // set earlier.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent chooser= Intent.createChooser(intent, "Open with");
            fragment.startActivity(chooser);
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(fragment.getContext(),"Oops! Something went wrong", Toast.LENGTH_SHORT).show();
        }
        // Runs after both success and failure, so the sheet always closes after a tap.
        fragment.dismiss();
    }
}
