/*
 * Keeps EditScoreDialog's valueView in step with the checked radio button, so Apply sends that
 * option's text.
 */
package online.weldarel.kgecims;

import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;

class ScoreRadioListener implements RadioGroup.OnCheckedChangeListener {

    final EditScoreDialog dialog;

    ScoreRadioListener(EditScoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The cast holds because EditScoreDialog adds only AppCompatRadioButton children to this
        // group.
        RadioButton button = (AppCompatRadioButton) group.findViewById(checkedId);
        dialog.valueView.setText(button.getText().toString());
        Log.d("AcademicScoreDialog", "Selected Text: " + button.getText().toString() + "\tSelected TAG: " + button.getTag().toString());
    }
}
