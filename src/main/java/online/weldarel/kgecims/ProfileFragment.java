/*
 * Shows the student's profile as a form whose fields start disabled, with ProfileViewModel holding
 * the data. onViewCreated binds the views, subscribes four observers to the view model's load
 * state, profile, dirty flag and update result, wires the refresh and button listeners, and then
 * disables the fields. Edits reach the view model as updateField calls keyed by the view id of the
 * changed field, from the text watcher and the blood-group spinner; the date picker and chip
 * dialogs report through their own listener classes. The update button sets the dirty flag on one
 * press and calls save() on a later press while dirty, and picture changes go through a
 * DocumentSheet and an upload on activity result.
 */
package online.weldarel.kgecims;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Calendar;

import app.login.ProfileViewModel;
import app.model.Profile;
import util.file.upload.FileUploader;

public class ProfileFragment extends Fragment implements TextWatcher, View.OnClickListener, AdapterView.OnItemSelectedListener {
    SwipeRefreshLayout swipeRefreshLayout;
    View contentView, placeholderView,
            /*Components*/
            pictureButton, addSportView, addHobbyView, addLanguageView;
    FloatingActionButton updateButton;
    ImageView calendarButton,pictureView;
    EditText fatherNameText, motherNameText, aadhaarText,
            emailText, mobileText, gcnText,addressText;
    TextView dobText;
    ChipGroup sportChipGroup, hobbyChipGroup, languageChipGroup;
    Spinner bloodGroupSpinner;
    View.OnClickListener itemClickListener;
    /**
     * Scoped to this fragment by ViewModelProviders.of(this), so it survives rotation along with
     * the fragment; helpers such as ProfileRefreshListener reach it through the fragment.
     */
    ProfileViewModel profileViewModel;
    private View rootView;
    /**
     * One listener serves all three add dialogs. Each dialog carries its target chip group id in
     * its "type" argument.
     */
    private AddItemDialog.AddItemListener chipDialogListener =
            new ProfileItemAddListener(this);
    /**
     * The observers are built with this fragment when the fields are initialised, before any view
     * exists, and they are subscribed only in onViewCreated.
     */
    private Observer<Boolean> editModeObserver = new ProfileEditObserver(this);
    private Observer<Boolean> updateResultObserver = new UpdateResultObserver(this);
    private Observer<Integer> loadStateObserver = new ProfileStateObserver(this);
    private Observer<Profile> profileDataObserver = new ProfileDataObserver(this);
    private FileUploader profilePictureUploader;
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The dirty flag doubles as edit mode. A press while it is false or still unset (null
            // counts as not dirty) turns it on, and a press while it is true calls save().
            case R.id.fpUpdate: {
                Boolean isDirty = profileViewModel.dirty.getValue();
                if (isDirty != null && isDirty)
                    profileViewModel.save();
                else
                    profileViewModel.setDirty(true);
            }break;
            case R.id.fpCalender: {
                // The picker opens on today's date. Calendar.MONTH is zero-based, which is the
                // month form DatePickerDialog expects, and the chosen date goes to
                // DatePickerListener.
                Calendar calendar = Calendar.getInstance();
                new android.app.DatePickerDialog
                        (
                                getContext(), new DatePickerListener(this),
                                calendar.get(Calendar.YEAR),
                                calendar.get(Calendar.MONTH),
                                calendar.get(Calendar.DATE)

                        ).show();
            }break;
            case R.id.fpPictureButton: {
                DocumentSheet sheet = new DocumentSheet();
                Bundle bundle = new Bundle();
                // The sheet gets the current profile picture as its "document" argument, read from
                // the loaded profile value.
                bundle.putSerializable("document",profileViewModel.profile.getValue().getProfilePicture());
                sheet.setArguments(bundle);
                // The sheet reports its upload result back through ProfilePictureUploadListener.
                sheet.setUploadResultListener(new ProfilePictureUploadListener(this));
                // Shown on the child fragment manager, so the sheet belongs to this fragment
                // rather than to the activity.
                sheet.show(getChildFragmentManager(),"DocumentSheet");
            }break;
            case R.id.fpAddSport:{
                // The three add cases differ only in the chip group id put under "type". Each
                // dialog is shown on the manager from getFragmentManager() under one shared tag.
                AddItemDialog dialog = new AddItemDialog();
                dialog.setListener(chipDialogListener);
                Bundle args = new Bundle();
                args.putInt("type",R.id.sportChipGroup);
                dialog.setArguments(args);
                dialog.show(getFragmentManager(),
                        "ProfileContentDialog");
            }break;
            case R.id.fpAddHobby:{
                Log.d("ProfileFragment","dialog shown for adding hobby");
                AddItemDialog dialog = new AddItemDialog();
                dialog.setListener(chipDialogListener);
                Bundle args = new Bundle();
                args.putInt("type",R.id.hobbyChipGroup);
                dialog.setArguments(args);
                dialog.show(getFragmentManager(),
                        "ProfileContentDialog");
            }break;
            case R.id.fpAddLanguage:{
                AddItemDialog dialog = new AddItemDialog();
                dialog.setListener(chipDialogListener);
                Bundle args = new Bundle();
                args.putInt("type",R.id.languageChipGroup);
                dialog.setArguments(args);
                dialog.show(getFragmentManager(),
                        "ProfileContentDialog");
            }break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        switch (adapterView.getId())
        {
            case R.id.fpBGSpinner:{
                Log.d("ProfileFragment","Changing Blood Group");
                // The selection is read back from the spinner instead of from the position
                // argument, and it is sent as text under the spinner's own id.
                profileViewModel.updateField(R.id.fpBGSpinner,bloodGroupSpinner.getSelectedItem().toString());
            }break;
        }
    }

    /**
     * Clearing the selection leaves the stored blood group as it was.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Only onTextChanged does any work; the other two TextWatcher callbacks are required by the
     * interface and left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The callback does not say which field fired. The changed text is therefore compared by
        // hash code with each field's current text, in the fixed order below, and the first match
        // chooses the view id sent to updateField.
        if(charSequence.hashCode()==aadhaarText.getText().hashCode())
            profileViewModel.updateField(R.id.fpAadhaarText,charSequence.toString());
        else if(charSequence.hashCode()==fatherNameText.getText().hashCode())
            profileViewModel.updateField(R.id.fpFNText,charSequence.toString());
        else if(charSequence.hashCode()==motherNameText.getText().hashCode())
            profileViewModel.updateField(R.id.fpMNText,charSequence.toString());
        else if(charSequence.hashCode()==emailText.getText().hashCode())
            profileViewModel.updateField(R.id.fpEmailText,charSequence.toString());
        else if(charSequence.hashCode()==mobileText.getText().hashCode())
            profileViewModel.updateField(R.id.fpMobileText,charSequence.toString());
        else if(charSequence.hashCode()==gcnText.getText().hashCode())
            profileViewModel.updateField(R.id.fpGCNText,charSequence.toString());
        else if(charSequence.hashCode()==addressText.getText().hashCode())
            profileViewModel.updateField(R.id.fpAddressText,charSequence.toString());
        else if(charSequence.hashCode()==dobText.getText().hashCode())
            profileViewModel.updateField(R.id.fpDOBText,charSequence.toString());
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
    /**
     * Toggles every editable control and the three add buttons together, while the update and
     * picture buttons stay enabled so the update button can still switch modes. It is called with
     * false at the end of onViewCreated so the form starts read-only, and it must come after the
     * view lookups because it touches each control.
     */
    void setFieldsEnabled(boolean isEnabled) {
        aadhaarText.setEnabled(isEnabled);

        bloodGroupSpinner.setEnabled(isEnabled);

        fatherNameText.setEnabled(isEnabled);
        motherNameText.setEnabled(isEnabled);

        emailText.setEnabled(isEnabled);
        mobileText.setEnabled(isEnabled);
        gcnText.setEnabled(isEnabled);

        addressText.setEnabled(isEnabled);

        dobText.setEnabled(isEnabled);

        sportChipGroup.setEnabled(isEnabled);
        addSportView.setEnabled(isEnabled);
        hobbyChipGroup.setEnabled(isEnabled);
        addHobbyView.setEnabled(isEnabled);
        languageChipGroup.setEnabled(isEnabled);
        addLanguageView.setEnabled(isEnabled);
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent and kept in rootView, which onViewCreated uses for all of its
        // lookups.
        rootView=inflater.inflate(R.layout.fragment_profile, null,false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        /*Componetns*/
        swipeRefreshLayout = rootView.findViewById(R.id.fpRoot);
        contentView = rootView.findViewById(R.id.fpContent);
        placeholderView = rootView.findViewById(R.id.fpPlaceholder);
        dobText = rootView.findViewById(R.id.fpDOBText);
        aadhaarText=rootView.findViewById(R.id.fpAadhaarText);
        emailText=rootView.findViewById(R.id.fpEmailText);
        fatherNameText =rootView.findViewById(R.id.fpFNText);
        motherNameText=rootView.findViewById(R.id.fpMNText);
        mobileText=rootView.findViewById(R.id.fpMobileText);
        gcnText=rootView.findViewById(R.id.fpGCNText);
        calendarButton=rootView.findViewById(R.id.fpCalender);
        pictureButton=rootView.findViewById(R.id.fpPictureButton);
        addSportView =rootView.findViewById(R.id.fpAddSport);
        addHobbyView=rootView.findViewById(R.id.fpAddHobby);
        addLanguageView =rootView.findViewById(R.id.fpAddLanguage);
        updateButton=rootView.findViewById(R.id.fpUpdate);
        addressText=rootView.findViewById(R.id.fpAddressText);
        pictureView=rootView.findViewById(R.id.fpPicture);
        bloodGroupSpinner=rootView.findViewById(R.id.fpBGSpinner);
        sportChipGroup=rootView.findViewById(R.id.sportChipGroup);
        hobbyChipGroup=rootView.findViewById(R.id.hobbyChipGroup);
        languageChipGroup=rootView.findViewById(R.id.languageChipGroup);
        /*Initialising Providers*/
        profileViewModel = ViewModelProviders.of(this).get(ProfileViewModel.class);
        /*Registering Observers*/
        profileViewModel.loadState.observe(this,loadStateObserver);
        // These subscriptions need the view model obtained just above. They use the fragment
        // itself as lifecycle owner, so they stop when the fragment is destroyed.
        profileViewModel.profile.observe(this,profileDataObserver);
        profileViewModel.dirty.observe(this,editModeObserver);
        profileViewModel.updated.observe(this,updateResultObserver);
        /*Initialising Listeners*/
        itemClickListener = new ChipClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(new ProfileRefreshListener(this));
        updateButton.setOnClickListener(this);
        pictureButton.setOnClickListener(this);
        /*Setting On Create Configuration*/
        setFieldsEnabled(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result of picking a new profile picture
        if(requestCode==199)
        {
            Log.d("ProfileFragment","Result received for Upload: Profile Picture");
            // Only RESULT_OK leads to an upload; a cancellation or any other result code is only
            // logged.
            if(resultCode==Activity.RESULT_OK)
            {
                Log.d("ProfileFragment","ResultCode: OK. File has been chosen.");
                // A null intent or a missing Uri means nothing usable came back, so a toast is
                // shown and no upload is tried.
                if(intent==null||intent.getData()==null)
                {
                    Log.d("ProfileFragment","Incoming intent is null");
                    // getContext() is checked because the fragment may already be detached when
                    // the result arrives.
                    if(getContext()!=null)
                        Toast.makeText(getContext(), "Oops! Something went wrong", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // The platform SDK level is passed along with the Uri. Any exception thrown by
                    // upload is caught and reported as a toast instead of ending the fragment.
                    profilePictureUploader.upload(intent.getData(),Build.VERSION.SDK_INT);
                }catch (Exception e){
                    e.printStackTrace();
                    if(getContext()!=null)
                        Toast.makeText(getContext(), "There was a problem with the chosen file", Toast.LENGTH_SHORT).show();
                }
            }
            else if(resultCode==Activity.RESULT_CANCELED)
            {
                Log.d("ProfileFragment","ResultCode: Cancellation");
            }
            else{
                Log.d("ProfileFragment","Unknown ResultCode: "+resultCode);
            }
        }
    }
}
