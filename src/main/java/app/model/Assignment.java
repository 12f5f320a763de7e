/*
 * Gson-mapped assignment record that also derives download links and local file paths. Links join
 * ApiClient.PORTAL with the assignment id for the question or with answerId for the answer. Local
 * copies sit under external storage in CampusFiles/<userId>/Assignments/<subjectCode>/<title>/.
 * Dates are formatted through DateUtils for display but compared as raw strings for ordering.
 */
package app.model;

import android.os.Environment;
import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Serializable;

import custom.DateUtils;

public class Assignment implements Serializable, Comparable<Assignment>{

    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("details")
    private String details;

    @SerializedName("questionFile")
    private String questionFile;

    @SerializedName("answerFile")
    private String answerFile;

    /**
     * Null means there is no answer. hasAnswer and getAnswerUrl both depend on that.
     */
    @SerializedName("answerID")
    private String answerId;

    @SerializedName("marks")
    private String marks;

    @SerializedName("comments")
    private String comments;

    @SerializedName("givenDate")
    private String givenDate;

    @SerializedName("deadLine")
    private String deadLine;

    public String getAnswerUrl() {
        // Returns null when answerId is null, so callers need to handle a null link.
        if (hasAnswer())
            return app.ApiClient.PORTAL + "StudentDesk/download.php?Type=Asgn_Answer&FileNo=" + answerId;
        return null;
    }

    /**
     * Example: userId R1, subjectCode CS101, title Lab1 and answerFile a.pdf give
     * <storage>/CampusFiles/R1/Assignments/CS101/Lab1/ANSWER_a.pdf. The ANSWER_ prefix keeps the
     * answer apart from a question file of the same name in that folder.
     */
    public String getAnswerPath(String userId, String subjectCode) {
        String path =   Environment.getExternalStorageDirectory() + File.separator +
                "CampusFiles" + File.separator +
                userId + File.separator +
                "Assignments" + File.separator +
                subjectCode + File.separator +
                title + File.separator +
                "ANSWER_" + answerFile;

        Log.d("Answer Filename:", answerFile);
        return path;
    }

    /**
     * Uses the same folder as the answer path, without the ANSWER_ prefix.
     */
    public String getQuestionPath(String userId, String subjectCode) {
        String path =   Environment.getExternalStorageDirectory() + File.separator +
                "CampusFiles" + File.separator +
                userId + File.separator +
                "Assignments" + File.separator +
                subjectCode + File.separator +
                title + File.separator +
                questionFile;

        Log.d("Question Filename:", questionFile);
        return path;
    }

    /**
     * Builds the path three times. Only the final exists() decides the result; the two logs are
     * diagnostic.
     */
    public boolean hasQuestionFile(String userId, String subjectCode) {
        Log.d("Assignment", "path:" +getQuestionPath(userId, subjectCode));
        Log.d("Assignment", "existance:" + new File(getQuestionPath(userId, subjectCode)).exists());
        return new File(getQuestionPath(userId, subjectCode)).exists();
    }

    public String getComments() {
        return comments;
    }

    public String getDetails() {
        return details;
    }

    public String getMarks() {
        return marks;
    }

    public int getId() {
        return id;
    }

    /**
     * Formats deadLine for display, while isDeadlinePassed checks the raw string.
     */
    public String getDeadline() {
        return DateUtils.formatDate(deadLine);
    }

    public String getGivenDate() {
        return DateUtils.formatDate(givenDate);
    }

    /**
     * Keyed by the assignment id, so unlike the answer link it never returns null.
     */
    public String getQuestionUrl() {
        return app.ApiClient.PORTAL + "StudentDesk/download.php?Type=Assignment&FileNo=" + id;
    }

    public String getTitle() {
        return title;
    }

    public boolean hasAnswer() {
        return answerId != null;
    }

    /**
     * Calls DateUtils.isExpired twice, once for the log and once for the result.
     */
    public boolean isDeadlinePassed() {
        Log.d("AssignmentResponse", "Checking Death: " +deadLine +"\nResult: " + DateUtils.isExpired(deadLine));
        return DateUtils.isExpired(deadLine);
    }

    public boolean hasMarks() { return marks != null; }

    /**
     * Orders by the raw givenDate strings, so the order is chronological only when the server's
     * format sorts that way, such as year first. A null givenDate on either side throws a
     * NullPointerException.
     */
    @Override
    public int compareTo(Assignment other) {
        return this.givenDate.compareTo(other.givenDate);
    }


    /**
     * Same check as hasQuestionFile, applied to the ANSWER_-prefixed path.
     */
    public boolean isAnswerFileExisting(String userId, String subjectCode) {
        Log.d("Assignment", "path:" +getAnswerPath(userId, subjectCode));
        Log.d("Assignment", "existance:" + new File(getAnswerPath(userId, subjectCode)).exists());
        return new File(getAnswerPath(userId, subjectCode)).exists();
    }
}
