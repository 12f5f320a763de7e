/*
 * Holds one term-paper record read from the JSON keys named in the annotations and turns it into
 * values the screens can use. Most getters return text exactly as received. The deadline and
 * givenOn values go through DateUtils formatting, and id or answerId become download and report
 * addresses. A missing key stays null, and the null checks on answerId and marks let hasAnswer,
 * hasMarks and the answer links report that nothing exists yet.
 */
package app.model;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

import custom.DateUtils;

import java.io.Serializable;

public class TermPaper implements Serializable {

    /**
     * Every built address ends with this key; if the JSON has no "id" it stays 0.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("category")
    private String category;

    @SerializedName("details")
    private String details;

    @SerializedName("comments")
    private String comments;

    @SerializedName("difficulty")
    private String difficulty;

    @SerializedName("literature")
    private String literature;

    @SerializedName("longDesc")
    private String longDesc;

    @SerializedName("marks")
    private String marks;

    @SerializedName("students")
    private String students;

    @SerializedName("preKnowledge")
    private String preKnowledge;

    @SerializedName("presentOn")
    private String presentOn;

    @SerializedName("answerId")
    private String answerId;

    @SerializedName("deadline")
    private String deadline;

    @SerializedName("givenOn")
    private String givenOn;

    @SerializedName("shortDesc")
    private String shortDesc;

    @SerializedName("submittedOn")
    private String submittedOn;

    @SerializedName("title")
    private String title;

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
     * Built on each call from id, so id 42 gives the term-paper download address ending in
     * FileNo=42.
     */
    public String getTermPaperUrl() {
        return "https://portal.college.example/StudentDesk/download.php?Type=TermPaper&FileNo=" + id;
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

    /**
     * The report page for the same id, which is passed as the projectid query value.
     */
    public String getDetailsUrl() {
        return "https://portal.college.example/StudentDesk/rptTermPaperDetails.php?projectid=" + id;
    }

    public String getPreKnowledge() {
        return preKnowledge;
    }

    public String getPresentOn() {
        return presentOn;
    }


    /**
     * This and getAnswerUrl both use answerId rather than id and differ only in the Type value;
     * both return null until an answer exists.
     */
    public String getPresentationUrl() {
        return answerId == null? null : "https://portal.college.example/StudentDesk/download.php?Type=TP_Presentation&FileNo=" +
                answerId;
    }

    /**
     * Formatted through DateUtils, while presentOn and submittedOn come back as raw text.
     */
    public String getDeadline() {
        return DateUtils.formatDate(deadline);
    }

    public String getGivenOn() {
        return DateUtils.formatDate(givenOn);
    }

    public String getAnswerUrl() {
        return answerId == null? null : "https://portal.college.example/StudentDesk/download.php?Type=TP_Answer&FileNo=" +
                answerId;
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

    public boolean hasAnswer() {
        return answerId != null;
    }

    /**
     * Passes the raw, unformatted deadline string to DateUtils.isExpired and logs that result
     * before returning it.
     */
    public boolean isDeadlinePassed() {
        Log.d("MiniProjectResponse", "Checking Death: " + deadline + "\nResult: " + DateUtils.isExpired(deadline));
        return DateUtils.isExpired(deadline);
    }

    /**
     * True whenever the "marks" key held any value, even an empty string.
     */
    public boolean hasMarks() {
        return marks != null;
    }
}
