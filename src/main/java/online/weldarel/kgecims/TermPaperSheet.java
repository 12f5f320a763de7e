/*
 * Fills a bottom sheet with one term paper's details and turns its link rows into ACTION_VIEW
 * intents. onCreate applies BottomSheetDialogTheme first. setupDialog then reads the TermPaper
 * from the arguments into the termPaper field and inflates sheet_term_paper. It hides rows with
 * nothing to show and registers the sheet itself as the click listener for the rest. onClick later
 * reads that same field to pick the URL for the clicked row.
 */
package online.weldarel.kgecims;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.model.TermPaper;

/**
 * Bottom sheet for one term paper passed as the "termPaper" argument; each link row opens its URL
 * with ACTION_VIEW.
 */
public class TermPaperSheet extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Filled in setupDialog and read again in onClick. Clicks only reach onClick on rows whose
     * listener setupDialog registered, so the field is set by then.
     */
    private TermPaper termPaper;

    @Override
    public void setupDialog(final Dialog dialog, int style) {
        // The "termPaper" argument must be set before the sheet is shown, since every field below
        // reads it.
        termPaper = (TermPaper) getArguments().getSerializable("termPaper");
        // The layout is inflated without a parent and set as the dialog's whole content.
        View contentView = View.inflate(getContext(), R.layout.sheet_term_paper, null);
        dialog.setContentView(contentView);
        View submissionSection = contentView.findViewById(R.id.stpSubmissionSection);
        View reportView = contentView.findViewById(R.id.stpReport);
        View presentationView = contentView.findViewById(R.id.stpPresentation);
        View docView = contentView.findViewById(R.id.stpDocumentation);
        View paperView = contentView.findViewById(R.id.stpPaper);
        View marksSection = contentView.findViewById(R.id.stpMarksSection);
        TextView commentText = contentView.findViewById(R.id.stpComment);
        TextView marks = contentView.findViewById(R.id.stpMarks);
        TextView titleView = contentView.findViewById(R.id.stpTitle);
        TextView preRequisites = contentView.findViewById(R.id.stpPreKnowledge);
        TextView difficultyView = contentView.findViewById(R.id.stpDifficulty);
        TextView literatureView = contentView.findViewById(R.id.stpLiterature);
        TextView categoryView = contentView.findViewById(R.id.stpCategory);
        TextView presentOnDate = contentView.findViewById(R.id.stpPresentOn);
        TextView maxStudentsView = contentView.findViewById(R.id.stpMaxStudents);
        TextView shortDescView = contentView.findViewById(R.id.stpShortDesc);
        TextView longDescView = contentView.findViewById(R.id.stpLongDesc);
        TextView detailsView = contentView.findViewById(R.id.stpUploadDetail);
        TextView dateView = contentView.findViewById(R.id.stpSubmissionDate);
        // A null title leaves whatever text the layout itself gives stpTitle.
        if (termPaper.getTitle() != null) titleView.setText(termPaper.getTitle());
        // Without an answer, the submission, report and presentation rows are hidden and get no
        // click listener.
        if (!termPaper.hasAnswer()) {
            submissionSection.setVisibility(View.GONE);
            reportView.setVisibility(View.GONE);
            presentationView.setVisibility(View.GONE);
        } else {
            reportView.setOnClickListener(this);
            presentationView.setOnClickListener(this);
            // Upload details and submission date are filled only when an answer exists. Otherwise
            // they keep the layout's text inside the hidden section.
            detailsView.setText(termPaper.getDetails());
            dateView.setText(termPaper.getSubmittedOn());
        }
        // The marks section appears only once marks exist.
        if (termPaper.hasMarks()) {
            commentText.setText(termPaper.getComments());
            marks.setText(termPaper.getMarks());
        } else marksSection.setVisibility(View.GONE);
        // The paper and documentation rows are hidden when their URL is null, so their clicks
        // always have a URL to open.
        if (termPaper.getDetailsUrl() == null) paperView.setVisibility(View.GONE);
        else paperView.setOnClickListener(this);
        if (termPaper.getTermPaperUrl() == null) docView.setVisibility(View.GONE);
        else docView.setOnClickListener(this);
        // These fields are set unconditionally, whatever the term paper holds.
        preRequisites.setText(termPaper.getPreKnowledge());
        difficultyView.setText(termPaper.getDifficulty());
        literatureView.setText(termPaper.getLiterature());
        categoryView.setText(termPaper.getCategory());
        presentOnDate.setText(termPaper.getPresentOn());
        maxStudentsView.setText(termPaper.getStudents());
        shortDescView.setText(termPaper.getShortDesc());
        longDescView.setText(termPaper.getLongDesc());
        // A cancelable sheet closes on a back press or a tap outside it.
        setCancelable(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it sits in onCreate rather
        // than setupDialog.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme);
    }

    @Override
    public void onClick(View v) {
        String url;
        // The clicked row's id selects which URL to open; any other id falls back to a fixed site
        // address.
        switch (v.getId()) {
            // stpPaper pairs with the details URL and stpDocumentation with the term paper URL.
            // These are the same pairings setupDialog null-checked before registering each row.
            case R.id.stpPaper: url =   termPaper.getDetailsUrl(); break;
            case R.id.stpDocumentation: url = termPaper.getTermPaperUrl(); break;
            case R.id.stpReport: url = termPaper.getAnswerUrl(); break;
            case R.id.stpPresentation: url = termPaper.getPresentationUrl(); break;
            default: url = "https://ims.college.example";
        }
        // The system picks the app that handles the parsed URI. If no app can, startActivity
        // throws ActivityNotFoundException.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
