/*
 * Dialog that collects one line of text for a profile chip group and passes it to a listener. The
 * caller supplies an int "type" argument holding a chip group id. It must also call setListener
 * before the view is created. onViewCreated reads the type, titles the dialog and wires the add
 * button to ContentAddClickListener. That listener reads contentText, type and typeName back from
 * this dialog and calls the listener.
 */
package online.weldarel.kgecims;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

public class AddItemDialog extends DialogFragment {
    private View rootView, addButton;
    EditText contentText;
    private TextView titleText;
    AddItemListener listener;
    int type;
    String typeName;

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the window to full screen width once the dialog is shown, while the height
        // follows the content.
        this.getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        return super.onCreateDialog(savedInstanceState);
    }

    public interface AddItemListener {
         void onItemAdded(int itemType, String content);
    }
    public void setListener(AddItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before content is attached, so it is done here ahead
        // of inflation.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.dialog_profile_content, null);
        return rootView;
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        type = this.getArguments().getInt("type");
        titleText = rootView.findViewById(R.id.depcTitle);
        addButton = rootView.findViewById(R.id.depcAdd);
        contentText = rootView.findViewById(R.id.depcContentText);

        // Only the sport and hobby group ids get their own names; any other type value is titled
        // as Language.
        typeName = (type==R.id.sportChipGroup)?"Sport":
                (type==R.id.hobbyChipGroup)?"Hobby": "Language";

        titleText.setText(getString(R.string.PROFILE_TITLE_ADD_NEW, typeName));

        // With no listener, the add button gets no click handler, so tapping it does nothing.
        if (listener ==null) return;

        addButton.setOnClickListener(new ContentAddClickListener(this));

    }
}
