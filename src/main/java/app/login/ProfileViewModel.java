package app.login;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.r;

import java.util.List;

import app.ApiClient;
import app.api.ProfileApi;
import app.model.Profile;
import app.request.DashboardRequest;
import app.request.ProfileUpdateRequest;
import app.response.ProfileResponse;
import app.response.SimpleStatusResponse;
import i.b_2;
import online.weldarel.kgecims.R;
import e.event.SingleLiveEvent;

public class ProfileViewModel extends AndroidViewModel {
    public r<Integer> loadState;
    public r<Profile> profile;
    public r<Boolean> dirty;

    public String token;

    public String userId;
    public SingleLiveEvent<Boolean> updated;
    private ProfileApi service;

    public ProfileViewModel(Application application) {
        super(application);
        Log.d("ProfileFragmentVM", "Constructed");
        loadState = new r<>();
        // It starts at 5. load() and save() refuse only when the value is 0.
        loadState.b(5);
        profile = new r<>();
        dirty = new r<>();
        dirty.b(false);
        updated = new SingleLiveEvent<>();
        service = ApiClient.getService().a(ProfileApi.class);
        SharedPreferences sp = getApplication().getSharedPreferences(getApplication().getString(R.string.CACHE_STUDENT_CRED), Context.MODE_PRIVATE);
        userId = sp.getString("userId", null);
        token = sp.getString("token", null);
        // The first fetch starts here. Until it succeeds, the chip and field editors have no
        // profile to edit.
        load();
    }

    /**
     * When reading, any viewId other than the sport or hobby group selects languages. When writing
     * back, only the language group id calls setLanguages.
     */
    public void addChip(int viewId, String chip) {
        Log.d("ProfileFragmentVM", "adding: " + viewId);
        // This relies on a profile already being loaded. p is used without a null check.
        Profile p = profile.a();
        List<String> collection;
        if (viewId == R.id.sportChipGroup)
            collection = p.getSports();
        else if (viewId == R.id.hobbyChipGroup)
            collection = p.getHobbies();
        else
            collection = p.getLanguages();
        // The chip is trimmed here, but removeChip removes the exact string it is given. For
        // example, adding " Chess " stores "Chess", which only "Chess" removes.
        collection.add(chip.trim());
        if (viewId == R.id.sportChipGroup)
            p.setSports(collection);
        else if (viewId == R.id.hobbyChipGroup)
            p.setHobbies(collection);
        else if (viewId == R.id.languageChipGroup)
            p.setLanguages(collection);
        // The same profile object is written back so its holder sees the change. dirty then marks
        // it as unsaved.
        profile.a(p);
        dirty.a(true);
    }

    /**
     * An unmatched viewId changes no field but still marks the profile dirty.
     */
    public void updateField(int viewId, String s) {
        Profile p = profile.a();
        switch (viewId) {
            case R.id.fpMobileText:
                p.setMobile(s);
                break;
            case R.id.fpDOBText:
                p.setDob(s);
                break;
            case R.id.fpEmailText:
                p.setEmail(s);
                break;
            case R.id.fpAadhaarText:
                p.setAadhaar(s);
                break;
            case R.id.fpGCNText:
                p.setGcn(s);
                break;
            case R.id.fpFNText:
                p.setFn(s);
                break;
            case R.id.fpMNText:
                p.setMn(s);
                break;
            case R.id.fpAddressText:
                p.setAddress(s);
                break;
            case R.id.fpBGSpinner:
                Log.d("ProfileFragmentVM", "Setting Blood Group: " + s);
                p.setBloodGroup(s);
                break;
        }
        dirty.a(true);
    }

    public void load() {
        Integer state = loadState.a();
        // 0 marks a request in progress
        if (state != null && state == 0) {
            Log.d("ProfileFragmentVM", "Already in progress");
            return;
        }
        // It shares the 0 guard with save(), so a fetch is refused while a save is running, and
        // the reverse.
        loadState.a(0);
        b_2<ProfileResponse> call = service.fetchProfile(new DashboardRequest(userId, token));
        call.a(new ProfileFetchCallback(this));
    }

    /**
     * Sends whatever profile currently holds, including unsaved edits.
     */
    public void save() {
        try {
            Integer state = loadState.a();
            if (state != null && state == 0) {
                Log.d("ProfileFragmentVM", "An action is already in progress");
                return;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        loadState.a(0);
        b_2<SimpleStatusResponse> call = service.updateProfileData(new ProfileUpdateRequest(userId, token, profile.a()));
        call.a(new ProfileUpdateCallback(this));
    }

    public void removeChip(int viewId, String chip) {
        Profile p = profile.a();
        List<String> collection;
        if (viewId == R.id.sportChipGroup)
            collection = p.getSports();
        else if (viewId == R.id.hobbyChipGroup)
            collection = p.getHobbies();
        else
            collection = p.getLanguages();
        // Removes only the first equal entry. A chip that is not present leaves the list as it
        // was.
        collection.remove(chip);
        if (viewId == R.id.sportChipGroup)
            p.setSports(collection);
        else if (viewId == R.id.hobbyChipGroup)
            p.setHobbies(collection);
        else if (viewId == R.id.languageChipGroup)
            p.setLanguages(collection);
        profile.a(p);
        this.dirty.a(true);
    }

    public void setDirty(boolean b) {
        this.dirty.a(b);
    }
}
