/*
 * Gson-mapped student profile with personal, contact and family details, list fields for hobbies,
 * languages and sports, and a nested Document for the profile picture. Every field has a setter
 * except the picture, which has only a getter.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Profile {
    @SerializedName("address")
    private String address;
    @SerializedName("aadharNumber")
    private String aadharNumber;
    @SerializedName("bloodGroup")
    private String bloodGroup;
    /**
     * The JSON key is upper-case DOB, while the accessors are named getDob and setDob.
     */
    @SerializedName("DOB")
    private String DOB;
    @SerializedName("emailId")
    private String emailId;
    @SerializedName("fatherName")
    private String fatherName;
    @SerializedName("guardianNumber")
    private String guardianNumber;
    /**
     * The key is lower-case mobileNumber, unlike the MobileNumber key in Student.
     */
    @SerializedName("mobileNumber")
    private String mobileNumber;
    /**
     * The lists are returned and stored by reference, so changes made through a returned list
     * alter this profile.
     */
    @SerializedName("hobbies")
    private List<String> hobbies;
    @SerializedName("languages")
    private List<String> languages;

    @SerializedName("motherName")
    private String motherName;
    /**
     * A full Document, so its local path helpers place the picture under Documents/<name> for the
     * given user.
     */
    @SerializedName("profilePicture")
    private Document profilePicture;
    @SerializedName("sports")
    private List<String> sports;

    public String getAadharNumber() {
        return aadharNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getBloodGroup() {
        return bloodGroup;
    }

    public String getDob() {
        return DOB;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getGuardianNumber() {
        return guardianNumber;
    }

    public List<String> getHobbies() {
        return hobbies;
    }

    public List<String> getLanguages() {
        return languages;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getMotherName() {
        return motherName;
    }

    public Document getProfilePicture() {
        return profilePicture;
    }

    public List<String> getSports() {
        return sports;
    }

    public void setAadharNumber(String aadharNumber) {
        this.aadharNumber = aadharNumber;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBloodGroup(String bloodGroup) {
        this.bloodGroup = bloodGroup;
    }

    public void setDob(String DOB) {
        this.DOB = DOB;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public void setGuardianNumber(String guardianNumber) {
        this.guardianNumber = guardianNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    /**
     * Replaces the list reference. A null argument leaves the field null.
     */
    public void setHobbies(List<String> hobbies) {
        this.hobbies = hobbies;
    }

    public void setLanguages(List<String> languages) {
        this.languages = languages;
    }

    public void setSports(List<String> sports) {
        this.sports = sports;
    }
}
