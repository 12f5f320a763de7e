/*
 * onViewCreated reads the Setting, builds one radio button per option and checks the one whose
 * text matches the current value. ScoreRadioListener copies the chosen button's text into
 * valueView, and ScoreApplyListener hands valueView's text to listener and dismisses, so valueView
 * carries the result even when hidden. listener must be set through setListener before Apply is
 * pressed.
 */
package online.weldarel.kgecims;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.DialogFragment;

import app.model.Setting;

/**
 * Edits one Setting passed as "scoreItem". It uses radio options when the item has them,
 * otherwise its current value text. Apply hands the resulting text to listener.
 */
public class EditScoreDialog extends DialogFragment {

    private Setting scoreItem;
    private TextView titleView;
    TextView valueView;
    private View rootView;
    private View applyButton;
    private RadioGroup radioGroup;

    /**
     * Set by the caller through setListener. ScoreApplyListener calls it directly, so it must be
     * set before Apply is pressed.
     */
    ScoreEditListener listener;

    @Override
    public void onStart() {
        super.onStart();
        // This runs in onStart, when the dialog window exists, so the dialog spans the full width
        // and wraps its content height.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    public void setListener(ScoreEditListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature must be requested before content is added, so it is done here, before
        // the view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout is inflated without a parent, so its root layout parameters are ignored and
        // the window size set in onStart governs.
        rootView = inflater.inflate(R.layout.dialog_edit_score, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = rootView.findViewById(R.id.desTitle);
        valueView = rootView.findViewById(R.id.desCurrVal);
        applyButton = rootView.findViewById(R.id.desApply);
        radioGroup = rootView.findViewById(R.id.desRadioGroup);

        // A Setting must be present under "scoreItem" in the arguments. Without it, scoreItem is
        // null and the next line throws a NullPointerException.
        scoreItem = (Setting) getArguments().getSerializable("scoreItem");
        titleView.setText(getString(R.string.ACADEMIC_SCORE_TITLE_EDIT, scoreItem.getDisplay()));

        // With options, valueView is hidden but still holds the value: ScoreRadioListener writes
        // the picked option's text into it, and ScoreApplyListener reads it back.
        if (scoreItem.getRadioFeatures() != null) {
            valueView.setEnabled(false);
            valueView.setVisibility(View.GONE);
            // The listener is set before the buttons are added. Checking the button that matches
            // the current value below therefore also copies its text into valueView.
            radioGroup.setOnCheckedChangeListener(new ScoreRadioListener(EditScoreDialog.this));
            for (Setting.RadioOption o : scoreItem.getRadioFeatures()) {
                RadioButton radioButton = new AppCompatRadioButton(getContext());
                // Weight 1 shares the group's space evenly among the buttons.
                radioButton.setLayoutParams(new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                radioButton.setText(o.getText());
                // The option's value is kept as the tag. Only ScoreRadioListener's log reads it,
                // and Apply sends the text.
                radioButton.setTag(o.getValue());
                radioGroup.addView(radioButton);
                try {
                    // The match uses trimmed text, so option " A " is checked when the value is
                    // "A". A null value throws inside the try and is skipped, leaving no button
                    // checked.
                    if (o.getText().toString().trim().equals(scoreItem.getValue().trim()))
                        radioButton.setChecked(true);
                } catch (Exception e) {
                    e.printStackTrace();
                    //skip
                }
            }
        } else {
            valueView.setText(scoreItem.getValue());
        }
        // This only changes visibility; Apply is not blocked for auto-updating settings.
        if (scoreItem.isAutoUpdate()) {
            rootView.findViewById(R.id.desAutoUpdateWarning).setVisibility(View.VISIBLE);
        }
        applyButton.setOnClickListener(new ScoreApplyListener(EditScoreDialog.this));
    }


    /**
     * Callback that receives the text chosen or entered in the dialog when Apply is pressed.
     */
    public interface ScoreEditListener {
        void onScoreEdited(String updatedValue);
    }

}
