/*
 * Opens the current profile picture in an external viewer when the picture is tapped. It reads the
 * profile from the ViewModel at click time, not the profile that was loaded.
 */
package online.weldarel.kgecims;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.model.Document;
import custom.App;

class ProfilePictureClickListener implements View.OnClickListener {
    final PictureLoadCallback pictureCallback;

    ProfilePictureClickListener(PictureLoadCallback pictureCallback) {
        this.pictureCallback=pictureCallback;
    }

    @Override
    public void onClick(View view) {
        // Does nothing when no profile is loaded yet or the profile's picture does not exist.
        if (pictureCallback.profileDataObserver.profileFragment.profileViewModel.profile.getValue()==null) return;
        Document profilePicture = pictureCallback.profileDataObserver.profileFragment.profileViewModel.profile.getValue().getProfilePicture();
        if (!profilePicture.isExisting()) return;
        // Only a file already downloaded under userId is opened. Otherwise the user is
        // asked to download it first.
        if (profilePicture.checkExists(pictureCallback.profileDataObserver.profileFragment.profileViewModel.userId)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The file is resolved under userId and exposed as a content URI under the app's
            // provider authority. Read access is granted to the app picked in the chooser.
            intent.setData(FileProvider.getUriForFile(App.getInstance().getApplicationContext(), "online.weldarel.kgecims.provider", profilePicture.getFile(pictureCallback.profileDataObserver.profileFragment.profileViewModel.userId)));
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent chooser=Intent.createChooser(intent,"Open with");
            pictureCallback.profileDataObserver.profileFragment.startActivity(chooser);
        }
        else
            Toast.makeText(App.getInstance().getApplicationContext(), "Download profile picture to view", Toast.LENGTH_SHORT).show();
    }
}
