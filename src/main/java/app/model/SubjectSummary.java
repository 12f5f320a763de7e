/*
 * Gson-mapped subject code and name with a count, all kept as strings.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubjectSummary  implements Serializable {
    /**
     * The count is a string, so callers must parse it before doing arithmetic.
     */
    @SerializedName("count")
    private String count;

    @SerializedName("subjectCode")
    private String subjectCode;

    @SerializedName("subjectName")
    private String subjectName;

    public String getCount() {
        return count;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public String getSubjectName() {
        return subjectName;
    }
}
