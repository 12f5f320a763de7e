package online.weldarel.kgecims;

class DocumentSheetListener implements DocumentSheet.UploadResultListener {

    final DocumentItemClickListener itemListener;

    DocumentSheetListener(DocumentItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onUploadResult(int uploadCode, boolean isSuccess) {
        // Documents are reloaded only after a successful upload; uploadCode is not used.
        if (isSuccess) {
            itemListener.fragment.fragment.viewModel.load();
        }
    }

}
