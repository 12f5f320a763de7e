package online.weldarel.kgecims;

import android.view.View;

/**
 * Retry handler. It asks the sheet's view model to reload.
 */
class RefreshClickListener implements View.OnClickListener {
    final AssignmentSheet host;

    RefreshClickListener(AssignmentSheet sheet) {
        this.host = sheet;
    }

    @Override
    public void onClick(View view) {
        host.viewModel.downloadQuestion();
    }
}
