/*
 * Gson-mapped student identity and enrolment details. Every field has a getter and none has a
 * setter, so the values stay as parsed.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Student implements Serializable{

    @SerializedName("name")
    private String name;
    @SerializedName("sex")
    private String sex;
    @SerializedName("roll")
    private String roll;
    @SerializedName("semester")
    private String semester;
    @SerializedName("category")
    private String category;
    @SerializedName("batch")
    private String batch;
    @SerializedName("type")
    private String type;
    @SerializedName("department")
    private String department;
    @SerializedName("year")
    private String year;
    @SerializedName("section")
    private String section;
    @SerializedName("emailId")
    private String emailId;
    /**
     * The JSON key starts with a capital M, unlike mobileNumber in Profile; getMobile returns it.
     */
    @SerializedName("MobileNumber")
    private String MobileNumber;
    /**
     * Returned unchanged by getPictureUrl and not joined with ApiClient.PORTAL the way other
     * models build their links.
     */
    @SerializedName("pictureURL")
    private String pictureURL;

    public String getBatch() {
        return batch;
    }

    public String getCategory() {
        return category;
    }

    public String getDepartment() {
        return department;
    }

    public String getName() {
        return name;
    }

    public String getPictureUrl() {
        return pictureURL;
    }

    public String getRoll() {
        return roll;
    }

    public String getSection() {
        return section;
    }

    public String getSemester() {
        return semester;
    }

    public String getSex() {
        return sex;
    }

    public String getType() {
        return type;
    }

    public String getYear() {
        return  year;
    }

    /**
     * Reads the emailId field.
     */
    public String getEmail() {
        return emailId;
    }

    public String getMobile() {
        return MobileNumber;
    }

}
