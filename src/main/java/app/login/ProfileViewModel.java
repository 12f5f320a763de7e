/*
 * Holds the editable student profile. The constructor reads userId and token from
 * CACHE_STUDENT_CRED and calls load, and ProfileFetchCallback fills profile. The chip and field
 * methods change that Profile and set dirty. save sends the Profile through ProfileUpdateCallback.
 * load and save share loadState, and a value of 0 makes each of them return early.
 */
package app.login;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.ApiClient;
import app.api.ProfileApi;
import app.model.Profile;
import app.request.ProfileRequest;
import app.request.ProfileUpdateRequest;
import app.response.ProfileResponse;
import app.response.SimpleStatusResponse;
import retrofit2.Call;
import online.weldarel.kgecims.R;
import e.event.SingleLiveEvent;

public class ProfileViewModel extends AndroidViewModel {
    public MutableLiveData<Integer> loadState;
    public MutableLiveData<Profile> profile;
    /**
     * Set to true after any local edit or a failed fetch or save, and to false after a successful
     * fetch or save.
     */
    public MutableLiveData<Boolean> dirty;

    public String token;

    public String userId;
    public SingleLiveEvent<Boolean> updated;
    private ProfileApi service;

    public ProfileViewModel(Application application) {
        super(application);
        Log.d("ProfileFragmentVM", "Constructed");
        loadState = new MutableLiveData<>();
        // Starts at 5, not 0, so the constructor's call to load is not turned away.
        loadState.setValue(5);
        profile = new MutableLiveData<>();
        dirty = new MutableLiveData<>();
        dirty.setValue(false);
        updated = new SingleLiveEvent<>();
        service = ApiClient.getService().create(ProfileApi.class);
        SharedPreferences sp = getApplication().getSharedPreferences(getApplication().getString(R.string.CACHE_STUDENT_CRED), Context.MODE_PRIVATE);
        userId = sp.getString("userId", null);
        token = sp.getString("token", null);
        load();
    }

    /**
     * Must run after a fetch has posted a profile, since its value is used without a null check.
     */
    public void addChip(int viewId, String chip) {
        Log.d("ProfileFragmentVM", "adding: " + viewId);
        Profile p = profile.getValue();
        List<String> collection;
        // Any id other than the sport or hobby group falls through to the language list.
        if (viewId == R.id.sportChipGroup)
            collection = p.getSports();
        else if (viewId == R.id.hobbyChipGroup)
            collection = p.getHobbies();
        else
            collection = p.getLanguages();
        collection.add(chip.trim());
        // Write-back runs only for the three known ids; for any other id the language list was
        // changed above but is not passed to a setter.
        if (viewId == R.id.sportChipGroup)
            p.setSports(collection);
        else if (viewId == R.id.hobbyChipGroup)
            p.setHobbies(collection);
        else if (viewId == R.id.languageChipGroup)
            p.setLanguages(collection);
        // postValue rather than setValue allows these calls off the main thread; observers then
        // receive the change on the main thread.
        profile.postValue(p);
        dirty.postValue(true);
    }

    public void updateField(int viewId, String s) {
        Profile p = profile.getValue();
        // Ids not listed change no field, yet dirty is still set to true below.
        switch (viewId) {
            case R.id.fpMobileText:
                p.setMobileNumber(s);
                break;
            case R.id.fpDOBText:
                p.setDob(s);
                break;
            case R.id.fpEmailText:
                p.setEmailId(s);
                break;
            case R.id.fpAadhaarText:
                p.setAadharNumber(s);
                break;
            case R.id.fpGCNText:
                p.setGuardianNumber(s);
                break;
            case R.id.fpFNText:
                p.setFatherName(s);
                break;
            case R.id.fpMNText:
                p.setMotherName(s);
                break;
            case R.id.fpAddressText:
                p.setAddress(s);
                break;
            case R.id.fpBGSpinner:
                Log.d("ProfileFragmentVM", "Setting Blood Group: " + s);
                p.setBloodGroup(s);
                break;
        }
        dirty.postValue(true);
    }

    /**
     * Returns early while loadState is 0; otherwise it marks the state 0 and sends the stored
     * credentials.
     */
    public void load() {
        Integer state = loadState.getValue();
        // 0 marks a request in progress
        if (state != null && state == 0) {
            Log.d("ProfileFragmentVM", "Already in progress");
            return;
        }
        // postValue applies the 0 asynchronously, so the guard above sees it only after the main
        // thread has processed the post.
        loadState.postValue(0);
        Call<ProfileResponse> call = service.fetchProfile(new ProfileRequest(userId, token));
        call.enqueue(new ProfileFetchCallback(this));
    }

    public void save() {
        try {
            Integer state = loadState.getValue();
            if (state != null && state == 0) {
                Log.d("ProfileFragmentVM", "An action is already in progress");
                return;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        loadState.postValue(0);
        // Sends the whole current Profile, not just the changed fields, along with the stored
        // credentials.
        Call<SimpleStatusResponse> call = service.updateProfileData(new ProfileUpdateRequest(userId, token, profile.getValue()));
        call.enqueue(new ProfileUpdateCallback(this));
    }

    /**
     * Mirrors addChip with the same id fallback, but removes the exact string given, without
     * trimming it.
     */
    public void removeChip(int viewId, String chip) {
        Profile p = profile.getValue();
        List<String> collection;
        if (viewId == R.id.sportChipGroup)
            collection = p.getSports();
        else if (viewId == R.id.hobbyChipGroup)
            collection = p.getHobbies();
        else
            collection = p.getLanguages();
        collection.remove(chip);
        if (viewId == R.id.sportChipGroup)
            p.setSports(collection);
        else if (viewId == R.id.hobbyChipGroup)
            p.setHobbies(collection);
        else if (viewId == R.id.languageChipGroup)
            p.setLanguages(collection);
        profile.postValue(p);
        this.dirty.postValue(true);
    }

    public void setDirty(boolean b) {
        this.dirty.postValue(b);
    }
}
