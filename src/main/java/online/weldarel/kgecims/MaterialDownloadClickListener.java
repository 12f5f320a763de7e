/*
 * Download button handler for MaterialBottomSheet: it asks the sheet's view model to download the
 * material, confirms with a toast and closes the sheet.
 */
package online.weldarel.kgecims;

import android.view.View;
import android.widget.Toast;

class MaterialDownloadClickListener implements View.OnClickListener {

    final MaterialBottomSheet sheet;

    MaterialDownloadClickListener(MaterialBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.viewModel.download();
        Toast.makeText(sheet.getContext(), "Downloading Material", Toast.LENGTH_SHORT).show();
        sheet.dismiss();
    }

}
