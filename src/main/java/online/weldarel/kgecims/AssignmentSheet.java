/*
 * Bottom sheet for one assignment that shows its title and comments, question, answer and upload
 * rows, and lets the student pick a document to upload. setupDialog reads the Assignment and
 * subject code from the arguments and builds a view model from them. It observes the question
 * download, answer download and upload status through observer objects that each hold this sheet.
 * Picking a file runs pickFile, then onActivityResult for request 102, then the FileUploader,
 * which was given this sheet as its callback. Finally onFileSelected stores an accepted path in
 * the view model's selectedFilePath.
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

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.login.AssignmentSheetViewModel;
import app.login.factory.AssignmentSheetViewModelFactory;
import app.model.Assignment;
import custom.App;
import room.entity.Download;
import util.file.upload.FileUploadCallback;
import util.file.upload.FileUploader;

import java.io.File;

public class AssignmentSheet extends BottomSheetDialogFragment implements FileUploadCallback {
    Assignment assignment;
    AssignmentSheetListener listener;
    View questionView, questionProgress, answerView, answerProgress, uploadView, uploadProgress;
    TextView questionText, answerText, uploadText;
    String subjectCode;
    AssignmentSheetViewModel viewModel;

    /**
     * The observers and click listeners are built once per fragment instance, and each keeps this
     * sheet so it can reach the views and the view model.
     */
    private Observer<Integer> uploadStatusObserver = new AssignmentUploadStateObserver(this);
    private Observer<Download> questionObserver = new QuestionDownloadObserver(this);
    private Observer<Download> answerObserver = new AnswerDownloadObserver(this);
    View.OnClickListener questionClickListener = new OpenQuestionClickListener(this);
    View.OnClickListener answerClickListener = new OpenAnswerClickListener(this);
    View.OnClickListener questionDownloadClickListener = new QuestionDownloadClickListener(this);
    View.OnClickListener answerDownloadClickListener = new AnswerDownloadClickListener(this);
    private FileUploader fileUploader;

    final void pickFile() {
        // Limits picking to documents: PDF, .doc and .docx.
        String [] allowedMimeTypes = new String [] {"application/pdf","application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"};
        Intent intentget = new Intent(Intent.ACTION_GET_CONTENT);
        intentget.addCategory(Intent.CATEGORY_OPENABLE);

        if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.KITKAT)
        {
            intentget.setType((allowedMimeTypes.length==1)?allowedMimeTypes[0]:"*/*");
            if (allowedMimeTypes.length>0) intentget.putExtra(Intent.EXTRA_MIME_TYPES,allowedMimeTypes);
        } else {
            // Older versions get one pipe-joined string. The loop leaves a trailing "|" that
            // substring removes, so "a|b|c|" becomes "a|b|c".
            String mimes="";
            for (String str : allowedMimeTypes) {
                mimes+=(str+"|");
            }
            intentget.setType(mimes.substring(0,mimes.length()-1));
        }
        // Started from the fragment so that the result comes back to this fragment's
        // onActivityResult under request code 102.
        this.startActivityForResult(Intent.createChooser(intentget,"ChooseFile"),102);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the bottom sheet theme is in place before setupDialog builds the
        // dialog.
        this.setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // The arguments must carry a Serializable Assignment under "assignment" and a
        // "subjectCode" string. Without the assignment, the lines below throw.
        assignment = (Assignment) this.getArguments().getSerializable("assignment");
        subjectCode = this.getArguments().getString("subjectCode");

        String comments = assignment.getComments();
        String title = assignment.getTitle();

        View contentView = View.inflate(this.getContext(), R.layout.sheet_assignment, null);
        dialog.setContentView(contentView);

        questionView = contentView.findViewById(R.id.sasQuestionView);
        questionText = contentView.findViewById(R.id.sasQuestionText);
        questionProgress = contentView.findViewById(R.id.sasQuestionProgress);

        answerView = contentView.findViewById(R.id.sasAnswerView);
        answerText = contentView.findViewById(R.id.sasAnswerText);
        answerProgress = contentView.findViewById(R.id.sasAnswerProgress);

        uploadView = contentView.findViewById(R.id.sasUploadView);
        uploadText = contentView.findViewById(R.id.sasUploadText);
        uploadProgress = contentView.findViewById(R.id.sasUploadProgress);

        TextView tvComment = contentView.findViewById(R.id.sasComment);
        TextView tvTitle = contentView.findViewById(R.id.sasTitle);
        View marksSection = contentView.findViewById(R.id.sasMarksSection);

        fileUploader = new FileUploader(this.getActivity(), this);

        // The factory passes the application, assignment and subject code to the view model. The
        // provider keeps one instance per fragment, retained across configuration changes.
        viewModel = ViewModelProviders.of(this, new AssignmentSheetViewModelFactory(App.getInstance(),
                assignment, subjectCode)).get(AssignmentSheetViewModel.class);
        // Observers are tied to the fragment's lifecycle, so updates stop reaching them once it is
        // destroyed.
        viewModel.observeQuestionDownload().observe(this, questionObserver);
        viewModel.observeAnswerDownload().observe(this, answerObserver);
        viewModel.uploadStatus.observe(this, uploadStatusObserver);

        tvTitle.setText(title);
        // Rows depend on the assignment's state. The upload row is hidden after the deadline and
        // the answer row when there is no answer. The marks section and its comments show only
        // when marks exist.
        if (assignment.isDeadlinePassed()) uploadView.setVisibility(View.GONE);
        if (!assignment.hasAnswer()) answerView.setVisibility(View.GONE);
        if (assignment.hasMarks()) tvComment.setText(comments);
        else marksSection.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the file picker result from pickFile is handled; other request codes go just to the
        // superclass.
        if (requestCode==102)
        {
            Log.d("AssignmentSheet", "Result received for Request: UPLOAD");
            if (resultCode== Activity.RESULT_OK)  {
                Log.d("AssignmentSheet", "ResultCode: OK. File has been chosen.");
                // An OK result without a data URI clears any earlier selection, so no old path
                // stays selected.
                if (intent == null || intent.getData() == null) {
                    Log.d("AssignmentSheet", "Incoming intent is null");
                    viewModel.selectedFilePath = null;
                } else {
                    try {
                        // Any failure while handling the chosen URI is caught. It becomes a toast,
                        // or nothing when getContext() is absent.
                        fileUploader.upload(intent.getData(), Build.VERSION.SDK_INT);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (getContext()!=null) Toast.makeText(getContext(), "There was a problem with the chosen file", Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (resultCode== Activity.RESULT_CANCELED) {
                Log.d("AssignmentSheet", "ResultCode: Cancellation");
            } else {
                Log.d("AssignmentSheet", "Unknown ResultCode: " + resultCode);
            }

        }
    }

    @Override
    public void onFileSelected(String filePath, boolean copied, boolean fromSdCard, boolean uriOverride, String originalName) {
        try {
            if (filePath == null) throw new Exception("file path is null");
            long fileSize = new File(filePath).length();
            Log.d("AssignmentSheet", "File Size: "+fileSize+"B");
            // Accepts sizes from 2 bytes up to 3145727 bytes, just under 3 × 1024 × 1024. For
            // example, 512000 bytes passes. Exactly 3145728 bytes is rejected, and so is a missing
            // file, whose length() is 0.
            if (fileSize < 3145728 && fileSize > 1) {
                // postValue can be called from any thread. Status 8 goes to uploadStatus, where
                // AssignmentUploadStateObserver receives it.
                viewModel.uploadStatus.postValue(8);
                viewModel.selectedFilePath = filePath;
            } else {
                if (getContext()!=null) Toast.makeText(getContext(), "Oops! Allowed size range is 2KB & 3MB", Toast.LENGTH_SHORT).show();
                viewModel.selectedFilePath = null;
            }
        } catch (Exception e) {
            // A null path ends here, and an earlier selection is dropped so that it is not
            // uploaded in place of this one.
            e.printStackTrace();
            viewModel.selectedFilePath = null;
        }
    }

    @Override
    public void onUploadProgress(int progress) {
    }

    @Override
    public void onUploadCancelled() {
    }

    public interface AssignmentSheetListener {
        void onUploadStateChanged(boolean isVisible);
    }

    public void setListener(AssignmentSheetListener listener) {
        this.listener = listener;
    }
}
