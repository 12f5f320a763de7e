/*
 * Bottom sheet for one Document: it shows the document's name, lets the user pick a file and
 * checks the file's size before keeping it for upload. setupDialog inflates the layout, builds the
 * view model from the "document" argument and subscribes the upload-status and file-status
 * observers. chooseFile starts a system picker, and onActivityResult hands the returned Uri to a
 * FileUploader that has this sheet as its callback. In onFileSelected a file of accepted size is
 * stored in viewModel.selectedFilePath and uploadStatus is posted as 3; any other outcome sets
 * selectedFilePath to null.
 */
package online.weldarel.kgecims;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import app.login.factory.DocumentSheetViewModelFactory;
import app.login.DocumentSheetViewModel;
import app.model.Document;
import room.entity.Download;
import util.file.upload.FileUploadCallback;
import util.file.upload.FileUploader;

public class DocumentSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment implements View.OnClickListener,FileUploadCallback {

    /**
     * Ties the picker started in chooseFile to its result in onActivityResult.
     */
    private final int pickFileRequestCode=101;
    DocumentSheetViewModel viewModel;
    private View sheetView,shareButton;
    private TextView titleView;
    private FileUploader uploader;
    View downloadView,uploadView,downloadProgress,uploadProgress;
    TextView downloadSizeText,uploadText;

    private androidx.lifecycle.Observer<Integer> uploadStateObserver=new DocumentUploadStateObserver(this);
    androidx.lifecycle.Observer<Download> downloadObserver=new DocumentObserver(this);
    private androidx.lifecycle.Observer<Integer> fileStateObserver=new DocumentFileStateObserver(this);

    UploadResultListener uploadResultListener;

    @Override
    public void onClick(View v) {



    }


    final void chooseFile()
    {
        // Accepted MIME types: two JPEG image types, PDF and two Word formats.
        String[] supportedFileFormats=new String []{"image/jpeg",
                "image/jpg",
                "application/pdf",
                "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
        };

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);



        // Before KitKat EXTRA_MIME_TYPES does not exist, so the types are joined into one string
        // and the trailing "|" is cut off, giving
        // "image/jpeg|image/jpg|application/pdf|application/msword|application/vnd...document".
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
            StringBuilder mimeTypesStr = new StringBuilder();

            for(String mimeType : supportedFileFormats) {
                mimeTypesStr.append(mimeType).append("|");
            }

            intent.setType(mimeTypesStr.substring(0,mimeTypesStr.length() - 1));
        } else {
            intent.setType(supportedFileFormats.length == 1 ? supportedFileFormats[0] : "*/*");
            if (supportedFileFormats.length > 0) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, supportedFileFormats);
            }
        }
        // Started from the fragment, so the result comes back to this class's onActivityResult
        // carrying request code 101.
        startActivityForResult(Intent.createChooser(intent, "ChooseFile"), pickFileRequestCode);


    }


    @Override
    public void setupDialog(Dialog dialog, int style) {
        sheetView=View.inflate(getContext(), R.layout.sheet_document,null);
        dialog.setContentView(sheetView);


        downloadView=sheetView.findViewById(R.id.sdDownload);
        uploadView=sheetView.findViewById(R.id.sdUpload);
        titleView= sheetView.findViewById(R.id.sdTitle);
        downloadSizeText= sheetView.findViewById(R.id.sdDownloadSize);
        uploadText=sheetView.findViewById(R.id.sdUploadText);
        uploadProgress=sheetView.findViewById(R.id.sdUploadProgress);
        downloadProgress=sheetView.findViewById(R.id.sdDownloadProgress);
        shareButton=sheetView.findViewById(R.id.sdShare);

        // The sheet passes itself as the FileUploader callback, so onFileSelected,
        // onUploadProgress and onUploadCancelled here receive the uploader's calls.
        uploader=new FileUploader(getActivity(),this);


        // Scoped to this sheet; the factory, and so the "document" argument, is used only when no
        // view model exists for it yet. A missing argument makes getArguments() null and this line
        // throws.
        viewModel= androidx.lifecycle.ViewModelProviders.of(this,new DocumentSheetViewModelFactory(getActivity().getApplication(),(Document) getArguments().getSerializable("document"))).get(DocumentSheetViewModel.class);






        viewModel.uploadStatus.observe(this,uploadStateObserver);
        viewModel.status.observe(this,fileStateObserver);

        titleView.setText(viewModel.document.getName());

        shareButton.setOnClickListener(new ShareClickListener(this));

    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run in onCreate, before the dialog is built, for the theme to apply.
        setStyle(STYLE_NORMAL,R.style.BottomSheetDialogTheme);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if(requestCode==pickFileRequestCode)
        {
            Log.d("DocumentSheet","Result received for Request: UPLOAD");
            if(resultCode== Activity.RESULT_OK) {
                Log.d("DocumentSheet","ResultCode: OK. File has been chosen.");
                // A RESULT_OK with no intent or no Uri sets the earlier selection to null instead
                // of keeping it.
                if(data==null||data.getData()==null)
                {
                    Log.d("DocumentSheet","Incoming intent is null");
                    viewModel.selectedFilePath=null;
                    return;
                }

                try {


                    // The resolved path arrives in onFileSelected. Any failure only logs and shows
                    // a toast when getContext() is non-null.
                    uploader.upload(data.getData(),Build.VERSION.SDK_INT);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    if(getContext()!=null)
                        Toast.makeText(getContext(),"There was a problem with the chosen file",Toast.LENGTH_SHORT).show();
                }
            }

            else if(resultCode==Activity.RESULT_CANCELED)
            {
                Log.d("DocumentSheet","ResultCode: Cancellation");

            }
            else
            {
                Log.d("DocumentSheet","Unknown ResultCode: "+resultCode);
            }


        }
    }

    @Override
    public void onFileSelected(String filepath, final boolean copied, final boolean fromSdCard, final boolean uriOverride, String originalName) {
        try {

            // A null path jumps to the catch, which drops the previous selection so that it is not
            // uploaded in place of this one.
            if(filepath==null)
                throw new Exception("file path is null");

            // File.length() returns 0 for a path that does not exist, and that fails the size
            // check below.
            long fileSize = new File(filepath).length();
            Log.d("DocumentSheet","File Size: "+fileSize+"B");
            // Accepted sizes run from 2 bytes to 3,145,727 bytes (3 × 1024 × 1024 − 1); a file of
            // exactly 3,145,728 bytes is rejected.
            if (fileSize < 1024 * 1024 * 3 && fileSize > 1) // 3MB upper limit
            {
                // postValue may be called from any thread and delivers later on the main thread,
                // so observers can receive 3 only after selectedFilePath is set on the next line.
                viewModel.uploadStatus.postValue(3);
                viewModel.selectedFilePath = filepath;
            } else {
                if(getContext()!=null)
                Toast.makeText(getContext(), "Oops! Allowed size range is 2KB & 3MB", Toast.LENGTH_SHORT).show();
                // This also clears any file chosen before.
                viewModel.selectedFilePath=null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            viewModel.selectedFilePath=null;
        }
    }

    @Override
    public void onUploadCancelled() {


    }

    @Override
    public void onUploadProgress(int progress) {


    }

    public void setUploadResultListener(UploadResultListener listener) {
        this.uploadResultListener=listener;
    }

    public interface UploadResultListener
    {
        void onUploadResult(int uploadCode,boolean isSuccess);
    }
}
