/*
 * Handles taps on rows of the document list, reaching the fragment through the
 * DocumentListObserver it is given. A tap on the row root opens an uploaded document that is
 * present for the view model's user, through a FileProvider URI and an app chooser; otherwise it
 * shows a toast. A tap on the options view opens a DocumentSheet unless one already exists under
 * its tag.
 */
package online.weldarel.kgecims;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.adapters.DocumentAdapter;
import app.model.Document;
import custom.App;

class DocumentItemClickListener implements DocumentAdapter.OnDocumentClickListener {

    final DocumentListObserver fragment;

    DocumentItemClickListener(DocumentListObserver fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDocumentClick(int resourceId, final Document document) {
        switch (resourceId) {
            case R.id.rdRoot:
                // When isExisting is false, the tap ends with an upload prompt before any local
                // file check.
                if(!document.isExisting()) {
                    Toast.makeText(App.getInstance().getApplicationContext(), "Upload this document first", Toast.LENGTH_SHORT).show();
                    return;
                }
                // checkExists and getFile both take the view model's userId, so the check and the
                // opened file use the same user.
                if(document.checkExists(fragment.fragment.viewModel.userId)) {
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                    // The authority string must match a FileProvider declared for the app, or
                    // getUriForFile throws.
                    viewIntent.setData(FileProvider.getUriForFile(App.getInstance().getApplicationContext(), "online.weldarel.kgecims.provider", document.getFile(fragment.fragment.viewModel.userId)));
                    // This grants the chosen viewer read access to the content URI, which it would
                    // otherwise lack.
                    viewIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent chooser = Intent.createChooser(viewIntent, "Open with");
                    fragment.fragment.startActivity(chooser);
                } else {
                    Toast.makeText(App.getInstance().getApplicationContext(), "Download this Document to View", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rdOptions:
                // The tag is looked up in the child fragment manager, and a tap while a sheet with
                // this tag exists only logs.
                Fragment existingBase = fragment.fragment.getChildFragmentManager().findFragmentByTag("DocumentSheet");
                if(existingBase == null) {
                    Log.d("DocumentFragment", "Document Sheet was not found. Creating one");
                    DocumentSheet documentSheet = new DocumentSheet();
                    Bundle args = new Bundle();
                    args.putSerializable("document", document);
                    documentSheet.setArguments(args);
                    // The sheet's upload result goes to DocumentSheetListener, which reloads the
                    // documents only after a successful upload.
                    documentSheet.setUploadResultListener(new DocumentSheetListener(DocumentItemClickListener.this));
                    documentSheet.show(fragment.fragment.getChildFragmentManager(), "DocumentSheet");
                } else {
                    Log.d("DocumentFragment", "Document Sheet was found");
                }
                break;
        }
    }
}
