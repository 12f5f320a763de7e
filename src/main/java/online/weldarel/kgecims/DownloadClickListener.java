package online.weldarel.kgecims;

import android.view.View;
import android.widget.Toast;

import custom.App;

/**
 * Starts the download, toasts the document name through the application context, then calls dismiss().
 */
class DownloadClickListener implements View.OnClickListener {
    final DocumentObserver observer;

    DownloadClickListener(DocumentObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onClick(View v) {
        observer.sheet.viewModel.download();
        Toast.makeText(App.getInstance().getApplicationContext(),
                "Downloading " + observer.sheet.viewModel.document.getName(),
                Toast.LENGTH_SHORT).show();
        observer.sheet.dismiss();
    }
}
