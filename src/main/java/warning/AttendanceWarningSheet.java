/*
 * Bottom sheet with two buttons about the attendance warning. The positive button only closes it.
 * The negative button first stores false under the PREF_ATTN_THRESHOLD key in shared preferences,
 * then closes it. onCreate sets the theme, and setupDialog later inflates the layout and makes
 * this sheet the click listener of both buttons.
 */
package warning;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import online.weldarel.kgecims.R;

public class AttendanceWarningSheet extends BottomSheetDialogFragment implements View.OnClickListener{
    private TextView positiveButton,negativeButton;
    private View contentView;

    @Override
    public void setupDialog(Dialog dialog, int style) {
        contentView =
                LayoutInflater.from(getContext()).inflate(R.layout.sheet_attendance_warning,null,false);
        dialog.setContentView(contentView);
        // setupDialog runs after onCreate, so this call overrides onCreate's setCancelable(false).
        // The sheet can then be dismissed by back press or by tapping outside.
        setCancelable(true);

        positiveButton= contentView.findViewById(R.id.sawPositiveButton);
        negativeButton= contentView.findViewById(R.id.sawNegativeButton);

        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme);
        setCancelable(false);
    }

    @Override
    public void onClick(View view) {
        // Only the two button ids are handled; clicks from any other view do nothing.
        switch (view.getId())
        {
            // The flag lives in the preferences file named by CACHE_STUDENT_CRED. apply() writes
            // it in the background. With no getContext(), nothing is stored and the sheet stays open.
            case R.id.sawNegativeButton:
                if (getContext()!=null) {
                    SharedPreferences preferences = getContext().getSharedPreferences(getResources().getString(R.string.CACHE_STUDENT_CRED), Context.MODE_PRIVATE);
                    preferences
                            .edit()
                            .putBoolean(getResources().getString(R.string.PREF_ATTN_THRESHOLD), false)
                            .apply();
                    dismiss();
                }
                break;

            // Closes without storing anything.
            case R.id.sawPositiveButton:
                dismiss();
        }
    }
}
