/*
 * Covers the profile screen: the fetched fields, chips and picture, an edit and save round trip,
 * and replacing the picture through the DocumentSheet upload. openProfile opens the screen from
 * the drawer and waits until the seeded father's name is shown, so callers read fully bound
 * fields. The same update button enters and leaves edit mode, and saved values are checked on a
 * newly opened fragment rather than the edited one. Picture checks go through pictureLoaded, which
 * advances the main looper so Picasso's delayed results arrive.
 */
package online.weldarel.kgecims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.Screen.text;

import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.chip.ChipGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import support.Picker;
import support.Portal;
import support.Screen;
import support.Wait;

/** The profile job: fetch, edit fields and chips, save, and the profile picture through DocumentSheet. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Path fragment, built from the test roll, that both the seeded and the uploaded picture URLs
     * are expected to contain.
     */
    private static final String PICTURES = "files/" + Portal.ROLL + "/10/";

    @Before
    public void setUp() {
        Portal.start();
    }

    /**
     * Reads every seeded field and enters edit mode. It then changes the mobile number, has a
     * blank hobby refused and adds a real one, saves, and reopens the screen to see the saved
     * values.
     */
    @Test
    public void fetchesEditsSavesAndReloads() {
        MainActivity main = Portal.loginToMain().get();
        ProfileFragment profile = openProfile(main);
        assertEquals("Amit Sen", text(profile.fatherNameText));
        assertEquals("Rita Sen", text(profile.motherNameText));
        assertEquals("123412341234", text(profile.aadhaarText));
        assertEquals("ananya.sen@example.org", text(profile.emailText));
        assertEquals("9800000001", text(profile.mobileText));
        assertEquals("9800000002", text(profile.gcnText));
        assertEquals("12 Lake Road, Kalyani", text(profile.addressText));
        assertEquals("2003-5-14", text(profile.dobText));
        assertEquals("B+", ((Spinner) main.findViewById(R.id.fpBGSpinner)).getSelectedItem().toString());
        assertEquals(Arrays.asList("Chess"), chips(profile.sportChipGroup));
        assertEquals(Arrays.asList("Reading", "Painting"), chips(profile.hobbyChipGroup));
        assertEquals(Arrays.asList("Bengali", "English", "Hindi"), chips(profile.languageChipGroup));
        pictureLoaded(profile);
        assertTrue(profile.profileViewModel.profile.getValue().getProfilePicture().getUrl().contains(PICTURES + "photo.jpg"));
        // Fields start read-only until the update button is pressed.
        assertFalse(profile.mobileText.isEnabled());

        profile.updateButton.performClick();
        // The test waits for the field to become enabled instead of asserting right after the
        // click.
        Wait.until("edit mode", () -> profile.mobileText.isEnabled());
        profile.mobileText.setText("9811111111");

        DialogFragment dialog = addHobby(main, profile);
        EditText content = dialog.getDialog().findViewById(R.id.depcContentText);
        // Whitespace-only content counts as empty: the add is refused with a toast, and the dialog
        // stays open for another try.
        content.setText("   ");
        dialog.getDialog().findViewById(R.id.depcAdd).performClick();
        assertEquals("Cannot add empty Hobby", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.getDialog().isShowing());
        content.setText("Cycling");
        dialog.getDialog().findViewById(R.id.depcAdd).performClick();
        Wait.until("the new chip", () -> chips(profile.hobbyChipGroup).contains("Cycling"));
        assertEquals(Arrays.asList("Reading", "Painting", "Cycling"), chips(profile.hobbyChipGroup));

        // A second click on the same button saves and leaves edit mode.
        profile.updateButton.performClick();
        Wait.until("the save", () -> Portal.shows(main, "Updated Successfully"));
        assertFalse(profile.mobileText.isEnabled());

        ProfileFragment reloaded = openProfile(main);
        // Reopening the drawer item must create a new fragment, so the values below come from the
        // reopened screen and not from the edited views.
        assertTrue(reloaded != profile);
        assertEquals("9811111111", text(reloaded.mobileText));
        assertEquals(Arrays.asList("Reading", "Painting", "Cycling"), chips(reloaded.hobbyChipGroup));
        // A field that was not edited keeps its value through the save.
        assertEquals("Amit Sen", text(reloaded.fatherNameText));
    }

    /**
     * Opens the picture sheet and picks and confirms a generated JPEG. It then waits for the
     * success toast, for a profile whose picture URL ends with the uploaded name, and for that
     * picture to load.
     */
    @Test
    public void uploadedPictureReloadsTheProfile() throws Exception {
        MainActivity main = Portal.loginToMain().get();
        ProfileFragment profile = openProfile(main);
        Wait.until("the picture button", () -> profile.pictureButton.isShown());
        profile.pictureButton.performClick();
        // The sheet counts as ready only once its dialog exists and the upload view has a click
        // listener, so the pick never clicks a view that would ignore it.
        Wait.until("the picture sheet", () -> {
            DocumentSheet sheet = (DocumentSheet) profile.getChildFragmentManager().findFragmentByTag("DocumentSheet");
            return sheet != null && sheet.getDialog() != null && sheet.getDialog().findViewById(R.id.sdUpload).hasOnClickListeners();
        });
        DocumentSheet sheet = (DocumentSheet) profile.getChildFragmentManager().findFragmentByTag("DocumentSheet");
        assertEquals("Profile picture", ((TextView) sheet.getDialog().findViewById(R.id.sdTitle)).getText().toString());

        Picker.pickAndConfirm(main, sheet.getDialog(), R.id.sdUpload, R.id.sdUploadText, "new-photo.jpg", jpeg());
        Wait.until("the upload", () -> "Uploaded Successfully".equals(ShadowToast.getTextOfLatestToast()));
        Wait.until("the reloaded profile", () -> profile.profileViewModel.profile.getValue().getProfilePicture()
                .getUrl().endsWith(PICTURES + "new-photo.jpg"));
        pictureLoaded(profile);
    }

    /**
     * Waits for Picasso to load the picture (PictureLoadCallback then makes it clickable). Picasso's
     * dispatcher batches results on a 200 ms delay, so the clock is moved on as on a device.
     */
    private static void pictureLoaded(ProfileFragment profile) {
        // Each poll moves the clock 100 ms, so the 200 ms batch delay is covered after two polls;
        // a click listener on the picture view is the sign that the load has finished.
        Wait.until("the picture", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return profile.pictureView.hasOnClickListeners();
        });
    }

    private static ProfileFragment openProfile(MainActivity main) {
        Screen.openDrawerItem(main, R.id.ambProfile);
        // Waits on the fragment type, its bound views and the seeded name together. Checking the
        // class alone could return a fragment whose fields are still null or empty.
        Wait.until("the profile", () -> main.getSupportFragmentManager().findFragmentById(R.id.amFrame) instanceof ProfileFragment
                && ((ProfileFragment) main.getSupportFragmentManager().findFragmentById(R.id.amFrame)).fatherNameText != null
                && "Amit Sen".equals(text(((ProfileFragment) main.getSupportFragmentManager().findFragmentById(R.id.amFrame)).fatherNameText)));
        return (ProfileFragment) main.getSupportFragmentManager().findFragmentById(R.id.amFrame);
    }

    /**
     * Clicks add hobby and returns the ProfileContentDialog once it is showing, after checking
     * that its title names the Hobby kind.
     */
    private static DialogFragment addHobby(MainActivity main, ProfileFragment profile) {
        main.findViewById(R.id.fpAddHobby).performClick();
        Wait.until("the add dialog", () -> {
            DialogFragment d = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ProfileContentDialog");
            return d != null && d.getDialog() != null && d.getDialog().isShowing();
        });
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ProfileContentDialog");
        assertEquals("Add a new Hobby", ((TextView) dialog.getDialog().findViewById(R.id.depcTitle)).getText().toString());
        assertNotNull(dialog.getDialog().findViewById(R.id.depcAdd));
        return dialog;
    }

    /**
     * Collects each chip's text in child order, so the comparisons check both content and order.
     */
    private static List<String> chips(ChipGroup group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) texts.add(((TextView) group.getChildAt(i)).getText().toString());
        return texts;
    }

    /** A small real JPEG, as a camera or gallery would hand out. */
    private static byte[] jpeg() throws Exception {
        // The 8 by 8 image keeps its default pixels, and ImageIO encodes it as JPEG into memory,
        // so no file on disk is involved.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }
}
