/*
 * Copies a Profile into ProfileFragment's form: text fields, the blood group spinner, chip groups
 * for sports, hobbies and languages, and the profile picture. The fragment itself is the
 * TextWatcher on the text fields. Its watchers are detached before the fields are filled and
 * reattached after, so text set by the program never reaches it as user edits. The picture load
 * ends in PictureLoadCallback, which restores the picture's click listener.
 */
package online.weldarel.kgecims;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.google.android.material.chip.Chip;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.model.Profile;

class ProfileDataObserver implements Observer<Profile> {
    final ProfileFragment profileFragment;

    ProfileDataObserver(ProfileFragment profileFragment) {
        this.profileFragment=profileFragment;
    }

    @Override
    public void onChanged(Profile modelData) {
            // Detaching comes first because each setText below would otherwise fire the fragment's
            // watcher once per field.
            profileFragment.aadhaarText.removeTextChangedListener(profileFragment);
            profileFragment.fatherNameText.removeTextChangedListener(profileFragment);
            profileFragment.motherNameText.removeTextChangedListener(profileFragment);
            profileFragment.emailText.removeTextChangedListener(profileFragment);
            profileFragment.mobileText.removeTextChangedListener(profileFragment);
            profileFragment.gcnText.removeTextChangedListener(profileFragment);
            profileFragment.addressText.removeTextChangedListener(profileFragment);
            profileFragment.dobText.removeTextChangedListener(profileFragment);
            // The picture stays unclickable until PictureLoadCallback reports that the new picture
            // loaded.
            profileFragment.pictureView.setOnClickListener(null);
            // modelData must not be null, because this read sits outside the try block.
            profileFragment.aadhaarText.setText(modelData.getAadharNumber());
            // Any exception inside the try skips the remaining steps. For example, a null sports
            // list stops before hobbies, languages and the picture. The watchers are still
            // reattached, since that step sits after the try.
            try{
                //blood group
                if (modelData.getBloodGroup()!=null)
                {
                    // Spinner positions 0 to 7 follow this order, so the spinner's entries must
                    // keep the same order. An unknown string leaves the current selection as it
                    // was.
                    switch (modelData.getBloodGroup()) {
                        case "A+":
                            profileFragment.bloodGroupSpinner.setSelection(0);
                            break;
                        case "A-":
                            profileFragment.bloodGroupSpinner.setSelection(1);
                            break;
                        case "B+":
                            profileFragment.bloodGroupSpinner.setSelection(2);
                            break;
                        case "B-":
                            profileFragment.bloodGroupSpinner.setSelection(3);
                            break;
                        case "AB+":
                            profileFragment.bloodGroupSpinner.setSelection(4);
                            break;
                        case "AB-":
                            profileFragment.bloodGroupSpinner.setSelection(5);
                            break;
                        case "O+":
                            profileFragment.bloodGroupSpinner.setSelection(6);
                            break;
                        case "O-":
                            profileFragment.bloodGroupSpinner.setSelection(7);
                            break;
                    }
                }

                //name
                profileFragment.fatherNameText.setText(modelData.getFatherName());
                profileFragment.motherNameText.setText(modelData.getMotherName());

                //mobile and email
                profileFragment.mobileText.setText(modelData.getMobileNumber());
                profileFragment.emailText.setText(modelData.getEmailId());

                //guardian
                profileFragment.gcnText.setText(modelData.getGuardianNumber());

                //address
                profileFragment.addressText.setText(modelData.getAddress());

                //dob
                profileFragment.dobText.setText(modelData.getDob());

                //sports
                profileFragment.sportChipGroup.removeAllViews();
                // Each group is emptied and rebuilt from the list, so removed entries disappear.
                // Null or empty strings are skipped, so a list of "Chess" and "" gives one chip.
                for (String sport:modelData.getSports()) {
                    if (TextUtils.isEmpty(sport)) continue;
                    Chip sportChip=new Chip(profileFragment.getContext());
                    sportChip.setText(sport);
                    sportChip.setCloseIconVisible(true);
                    // All three chip groups share the fragment's itemClickListener for close-icon
                    // taps.
                    sportChip.setOnCloseIconClickListener(profileFragment.itemClickListener);
                    profileFragment.sportChipGroup.addView(sportChip);
                }

                //hobbies
                profileFragment.hobbyChipGroup.removeAllViews();
                for (String hobby:modelData.getHobbies()) {
                    if (TextUtils.isEmpty(hobby)) continue;
                    Chip hobbyChip=new Chip(profileFragment.getContext());
                    hobbyChip.setText(hobby);
                    hobbyChip.setCloseIconVisible(true);
                    hobbyChip.setOnCloseIconClickListener(profileFragment.itemClickListener);
                    profileFragment.hobbyChipGroup.addView(hobbyChip);
                }

                //languages
                profileFragment.languageChipGroup.removeAllViews();
                for (String language:modelData.getLanguages()) {
                    if (TextUtils.isEmpty(language)) continue;
                    Chip languageChip=new Chip(profileFragment.getContext());
                    languageChip.setText(language);
                    languageChip.setCloseIconVisible(true);
                    languageChip.setOnCloseIconClickListener(profileFragment.itemClickListener);
                    profileFragment.languageChipGroup.addView(languageChip);
                }

                // getProfilePicture() must return non-null. Otherwise the exception is caught and
                // the image view keeps what it showed before.
                final RequestCreator profilePictureCreator = Picasso.get().load(modelData.getProfilePicture().getUrl());
                // NO_CACHE with NO_STORE on both memory and network makes each update fetch the
                // image afresh and keep no copy. A changed picture at the same URL is therefore
                // shown.
                profilePictureCreator.memoryPolicy(com.squareup.picasso.MemoryPolicy.NO_CACHE,com.squareup.picasso.MemoryPolicy.NO_STORE);
                profilePictureCreator.networkPolicy(com.squareup.picasso.NetworkPolicy.NO_CACHE, com.squareup.picasso.NetworkPolicy.NO_STORE);
                // The person icon shows while loading and the broken icon on failure. noFade swaps
                // them in without animation.
                profilePictureCreator.placeholder(R.drawable.ic_person_lite);
                profilePictureCreator.error(R.drawable.ic_broken);
                profilePictureCreator.noFade();
                profilePictureCreator.into(profileFragment.pictureView,new PictureLoadCallback(this));
            }catch (Exception e) {
                e.printStackTrace();
            }

            // Reattached after filling, so text the user types reaches the fragment again.
            profileFragment.aadhaarText.addTextChangedListener(profileFragment);
            profileFragment.fatherNameText.addTextChangedListener(profileFragment);
            profileFragment.motherNameText.addTextChangedListener(profileFragment);
            profileFragment.emailText.addTextChangedListener(profileFragment);
            profileFragment.mobileText.addTextChangedListener(profileFragment);
            profileFragment.gcnText.addTextChangedListener(profileFragment);
            profileFragment.addressText.addTextChangedListener(profileFragment);
            profileFragment.dobText.addTextChangedListener(profileFragment);
    }
}
