/*
 * Hosts a password-change form and a logout form. Button taps and the confirm field's editor
 * action go through this fragment's own listener methods to SecurityViewModel. The model's four
 * LiveData streams then drive ChangePasswordStateObserver, PasswordEventObserver,
 * LogoutStateObserver and LogoutEventObserver, which update the views in this fragment's
 * package-private fields. onViewCreated looks up every view before registering the observers. Eye
 * icons toggle masking of each password field while keeping the cursor in place.
 */
package online.weldarel.kgecims;

import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import custom.FlaggedValue;
import app.login.SecurityViewModel;

public class SecurityFragment extends Fragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, TextView.OnEditorActionListener{

    /**
     * Package-private so the observer classes can disable, enable and clear these fields.
     */
    EditText currentPwdField;
    EditText newPwdField;
    EditText confirmPwdField;

    /**
     * Only read here, when a password change is submitted.
     */
    private AppCompatCheckBox logoutElseCheckbox;
    View changeButton;
    View changeProgress;
    TextView changeButtonText;
    TextView logoutButtonText;
    View logoutButton;
    View logoutProgress;
    RadioGroup logoutRadioGroup;
    /**
     * Parent of the three password fields and the Snackbar anchor for logout results.
     */
    View contentView;

    /**
     * Snackbar anchor for password-change results.
     */
    View rootView;
    private ImageView curPwdCloak;
    private ImageView newPwdCloak;
    private ImageView cnfPwdCloak;

    private SecurityViewModel viewModel;

    /**
     * Created once per fragment instance; registering the same instance again with the same owner
     * is ignored by LiveData.
     */
    private Observer<Integer> changePwdStateObserver= new ChangePasswordStateObserver(this);
    private Observer<FlaggedValue> passwordEventObserver= new PasswordEventObserver(this);
    private Observer<Integer> logoutStateObserver = new LogoutStateObserver(this);
    private Observer<FlaggedValue> logoutEventObserver = new LogoutEventObserver(this);

    /**
     * The framework needs a public no-argument constructor to recreate the fragment.
     */
    public SecurityFragment(){}

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {}

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fsChangeButton:
                // The raw text of all three fields and the checkbox state go to the view model; no
                // checks are made here.
                viewModel.changePassword(currentPwdField.getText().toString(),
                        newPwdField.getText().toString(), confirmPwdField.getText().toString(),
                        logoutElseCheckbox.isChecked());
                break;

            case R.id.fsLogoutButton:
                Log.d("SecurityFragment", "Logout button clicked");
                // The checked radio button's view id is passed as is; -1 is passed when none is
                // checked.
                viewModel.logout(logoutRadioGroup.getCheckedRadioButtonId());
                break;

            case R.id.fsCurPwdCloak:
                // Selection is saved and restored around the swap, because changing the
                // transformation method can move the cursor.
                int csi= currentPwdField.getSelectionStart();
                int cse= currentPwdField.getSelectionEnd();
                // A null method means the text is visible, so the tap masks it and shows the
                // open-eye icon; the off-eye icon marks unmasked text.
                if(currentPwdField.getTransformationMethod()==null){
                    currentPwdField.setTransformationMethod(new PasswordTransformationMethod());
                    curPwdCloak.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_eye_dark, null));
                }
                else{
                    currentPwdField.setTransformationMethod(null);
                    curPwdCloak.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_eye_off_dark, null));
                }
                currentPwdField.setSelection(csi, cse);
                break;

            case R.id.fsNewPwdCloak:
                // Same toggle as the current-password field, applied to the new-password field.
                int nsi= newPwdField.getSelectionStart();
                int nse= newPwdField.getSelectionEnd();
                if(newPwdField.getTransformationMethod()==null) {
                    newPwdField.setTransformationMethod(new PasswordTransformationMethod());
                    newPwdCloak.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_eye_dark, null));
                }
                else {
                    newPwdField.setTransformationMethod(null);
                    newPwdCloak.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_eye_off_dark, null));
                }
                newPwdField.setSelection(nsi, nse);
                break;

            case R.id.fsCnfPwdCloak:
                // Same toggle again for the confirmation field.
                int si= confirmPwdField.getSelectionStart();
                int se= confirmPwdField.getSelectionEnd();
                if(confirmPwdField.getTransformationMethod()==null){
                    confirmPwdField.setTransformationMethod(new PasswordTransformationMethod());
                    cnfPwdCloak.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_eye_dark, null));
                }
                else{
                    confirmPwdField.setTransformationMethod(null);
                    cnfPwdCloak.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_eye_off_dark, null));
                }
                confirmPwdField.setSelection(si, se);
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The listener is only registered on the confirm field, so this id check only guards
        // against other callers.
        if(v.getId()== R.id.fsConfirmPwd){
                viewModel.changePassword(currentPwdField.getText().toString(),
                        newPwdField.getText().toString(), confirmPwdField.getText().toString(),
                        logoutElseCheckbox.isChecked());
        }
        // Returning false leaves the action unconsumed, so the default handling still runs after
        // the submit.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        rootView= inflater.inflate(R.layout.fragment_security, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The password fields are found under contentView; the other views are found from
        // rootView.
        contentView= rootView.findViewById(R.id.fsRoot);
        currentPwdField= contentView.findViewById(R.id.fsCurrentPwd);
        newPwdField= contentView.findViewById(R.id.fsNewPwd);
        confirmPwdField= contentView.findViewById(R.id.fsConfirmPwd);
        changeButtonText= rootView.findViewById(R.id.fsChangeButtonText);
        changeProgress= rootView.findViewById(R.id.fsChangeProgress);
        changeButton= rootView.findViewById(R.id.fsChangeButton);
        logoutElseCheckbox= rootView.findViewById(R.id.fsLogoutElseCheckbox);
        curPwdCloak= rootView.findViewById(R.id.fsCurPwdCloak);
        newPwdCloak= rootView.findViewById(R.id.fsNewPwdCloak);
        cnfPwdCloak= rootView.findViewById(R.id.fsCnfPwdCloak);
        logoutButton= rootView.findViewById(R.id.fsLogoutButton);
        logoutButtonText= rootView.findViewById(R.id.fsLogoutButtonText);
        logoutProgress= rootView.findViewById(R.id.fsLogoutProgress);
        logoutRadioGroup= rootView.findViewById(R.id.fslogoutRadioGroup);

        // Scoped to this fragment, so the model and its pending results survive configuration
        // changes.
        viewModel= ViewModelProviders.of(this).get(SecurityViewModel.class);
        viewModel.passwordState.observe(this, changePwdStateObserver);
        viewModel.passwordResult.observe(this, passwordEventObserver);
        viewModel.logoutState.observe(this, logoutStateObserver);
        viewModel.logoutResult.observe(this, logoutEventObserver);

        changeButton.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        curPwdCloak.setOnClickListener(this);
        newPwdCloak.setOnClickListener(this);
        cnfPwdCloak.setOnClickListener(this);

        // Lets the keyboard action on the last field submit the form like the change button.
        confirmPwdField.setOnEditorActionListener(this);
    }
}
