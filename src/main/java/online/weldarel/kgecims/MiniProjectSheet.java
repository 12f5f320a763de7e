/*
 * Shows one mini project as a bottom sheet, taking the project from the fragment arguments under
 * the key "miniProject". setupDialog reads the project, inflates the sheet layout, fills the text
 * fields and hides each section whose data is absent. Only the link views left visible get this
 * class as their click listener. onClick maps the tapped view to one of the project's URLs and
 * hands it to any activity that handles ACTION_VIEW. The project field is set in setupDialog and
 * read in onClick, so a click can only work after setupDialog has run.
 */
package online.weldarel.kgecims;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.model.MiniProject;

import custom.DateUtils;

public class MiniProjectSheet extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Set once in setupDialog from the fragment arguments; onClick reads it to pick the URL to
     * open.
     */
    private MiniProject project;

    @Override
    public void setupDialog(Dialog dialog, int mode) {
        // The caller must store a Serializable MiniProject under "miniProject". If the fragment
        // has no arguments, getArguments() returns null and this line throws.
        this.project = (MiniProject) getArguments().getSerializable("miniProject");

        View view = View.inflate(getContext(), R.layout.sheet_mini_project, null);
        dialog.setContentView(view);

        View submissionSection = view.findViewById(R.id.smpSubmissionSection);

        View reportView = view.findViewById(R.id.smpReport);
        View presentationView = view.findViewById(R.id.smpPresentation);
        View documentationView = view.findViewById(R.id.smpDocumentation);
        View projectView = view.findViewById(R.id.smpProject);

        View marksSection = view.findViewById(R.id.smpMarksSection);
        TextView commentView = view.findViewById(R.id.smpComment);
        TextView marksView = view.findViewById(R.id.smpMarks);

        TextView titleView = view.findViewById(R.id.smpTitle);
        TextView preKnowledgeView = view.findViewById(R.id.smpPreKnowledge);
        TextView difficultyView = view.findViewById(R.id.smpDifficulty);
        TextView literatureView = view.findViewById(R.id.smpLiterature);
        TextView categoryView = view.findViewById(R.id.smpCategory);
        TextView presentOnView = view.findViewById(R.id.smpPresentOn);
        TextView maxStudentsView = view.findViewById(R.id.smpMaxStudents);
        TextView shortDescView = view.findViewById(R.id.smpShortDesc);
        TextView longDescView = view.findViewById(R.id.smpLongDesc);

        TextView uploadDetailView = view.findViewById(R.id.smpUploadDetail);
        TextView submissionDateView = view.findViewById(R.id.smpSubmissionDate);

        if (project.getTitle() != null) {
            titleView.setText(project.getTitle());
        }
        // The report and presentation links and the submission details appear only when the
        // project has a presentation. Otherwise they are hidden and get no listener, so onClick
        // never sees them.
        if (!project.hasPresentation()) {
            submissionSection.setVisibility(View.GONE);
            reportView.setVisibility(View.GONE);
            presentationView.setVisibility(View.GONE);
        } else {
            reportView.setOnClickListener(this);
            presentationView.setOnClickListener(this);

            uploadDetailView.setText(project.getDetails());
            submissionDateView.setText(DateUtils.formatDateTime(project.getSubmittedOn()));
        }
        if (!project.hasMarks()) {
            marksSection.setVisibility(View.GONE);
        } else {
            commentView.setText(project.getComments());
            marksView.setText(project.getMarks());
        }
        // Each of the two link views below is shown only when its own URL is non-null. smpProject
        // opens getReportUrl and smpDocumentation opens getFileUrl.
        if (project.getReportUrl() == null) {
            projectView.setVisibility(View.GONE);
        } else {
            projectView.setOnClickListener(this);
        }
        if (project.getFileUrl() == null) {
            documentationView.setVisibility(View.GONE);
        } else {
            documentationView.setOnClickListener(this);
        }

        preKnowledgeView.setText(project.getPreKnowledge());
        difficultyView.setText(project.getDifficulty());
        literatureView.setText(project.getLiterature());
        categoryView.setText(project.getCategory());
        presentOnView.setText(project.getPresentOn());
        maxStudentsView.setText(project.getStudents());

        shortDescView.setText(project.getShortDesc());
        longDescView.setText(project.getLongDesc());

        // Lets the back button or a tap outside the sheet dismiss it.
        setCancelable(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built, so the bottom-sheet theme
        // applies to it.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme);
    }

    @Override
    public void onClick(View v) {
        String url;
        // The view id picks the URL. smpReport opens the answer URL, not the report URL, which
        // belongs to smpProject. The default branch is reached only for a view outside these four
        // ids and falls back to a fixed site address.
        switch (v.getId()) {
            case R.id.smpReport: {
                url = project.getAnswerUrl();
            }
            break;
            case R.id.smpPresentation: {
                url = project.getPresentationUrl();
            }
            break;
            case R.id.smpProject: {
                url = project.getReportUrl();
            }
            break;
            case R.id.smpDocumentation: {
                url = project.getFileUrl();
            }
            break;
            default: {
                url = "https://ims.kgec.ac.in";
            }
            break;
        }

        // Any installed app registered for the URI's scheme may open it. If no app matches,
        // startActivity throws ActivityNotFoundException.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
}
