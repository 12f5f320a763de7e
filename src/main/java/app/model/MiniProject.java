/*
 * Gson-mapped mini project with descriptive fields, marks and comments, plus links to its file,
 * report, answer and presentation. The links use a fixed portal address written into each method
 * rather than ApiClient.PORTAL, so the kgecims.portal property does not change them. The answer
 * and presentation links both key on answerId and return null when it is null; hasPresentation
 * tests the same field.
 */
package app.model;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import custom.DateUtils;

public class MiniProject implements Serializable{

    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("details")
    private String details;

    /**
     * getSubmittedOn returns this value raw, while givenOn and deadline pass through
     * DateUtils.formatDate.
     */
    @SerializedName("submittedOn")
    private String submittedOn;

    @SerializedName("givenOn")
    private String givenOn;

    @SerializedName("deadline")
    private String deadline;

    @SerializedName("answerId")
    private String answerId;

    @SerializedName("category")
    private String category;

    @SerializedName("presentOn")
    private String presentOn;

    @SerializedName("difficulty")
    private String difficulty;

    @SerializedName("preKnowledge")
    private String preKnowledge;

    @SerializedName("literature")
    private String literature;

    @SerializedName("students")
    private String students;

    @SerializedName("shortDesc")
    private String shortDesc;

    @SerializedName("longDesc")
    private String longDesc;

    @SerializedName("marks")
    private String marks;

    @SerializedName("comments")
    private String comments;


    public String getCategory() {
        return category;
    }

    public String getComments() {
        return comments;
    }

    public String getDetails() {
        return details;
    }

    public String getDifficulty() {
        return difficulty;
    }

    /**
     * Keyed by the project id, so unlike the answer and presentation links it never returns null.
     */
    public String getFileUrl() {
        return "https://studentportal.example/StudentDesk/download.php?Type=MiniProject&FileNo=" + id;
    }

    public String getLiterature() {
        return literature;
    }

    public String getLongDesc() {
        return longDesc;
    }

    public String getMarks() {
        return marks;
    }

    public String getStudents() {
        return students;
    }

    public String getPreKnowledge() {
        return preKnowledge;
    }

    public String getPresentOn() {
        return presentOn;
    }

    public String getPresentationUrl() {
        if (answerId == null)
            return null;
        return "https://studentportal.example/StudentDesk/download.php?Type=MP_Presentation&FileNo=" + answerId;
    }

    public String getDeadline() {
        return DateUtils.formatDate(deadline);
    }

    public String getGivenOn() {
        return DateUtils.formatDate(givenOn);
    }

    /**
     * Points at a report page instead of the download endpoint, keyed by the project id.
     */
    public String getReportUrl() {
        return "https://studentportal.example/StudentDesk/rptMiniProjectDetails.php?projectid=" + id;
    }

    public String getAnswerUrl() {
        if (answerId == null)
            return null;
        return "https://studentportal.example/StudentDesk/download.php?Type=MP_Answer&FileNo=" + answerId;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public String getSubmittedOn() {
        return submittedOn;
    }

    public String getTitle() {
        return title;
    }

    public boolean hasPresentation() {
        return answerId != null;
    }

    /**
     * Checks the raw deadline string and calls DateUtils.isExpired twice, once for the log and
     * once for the result.
     */
    public boolean isDeadlinePassed() {
        Log.d("MiniProjectResponse", "Checking Death: " +deadline +"\nResult: " + DateUtils.isExpired(deadline));
        return DateUtils.isExpired(deadline);
    }

    /**
     * True whenever marks is present, including an empty string.
     */
    public boolean hasMarks() { return marks != null; }
}
