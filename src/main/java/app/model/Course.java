/*
 * Gson-mapped course with a code, a name and three coursework fields.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class Course {
    @SerializedName("code")
    private String code;
    @SerializedName("name")
    private String name;
    /**
     * The assignments, miniProjects and termPapers values are kept as strings and returned without
     * parsing.
     */
    @SerializedName("assignments")
    private String assignments;
    @SerializedName("miniProjects")
    private String miniProjects;
    @SerializedName("termPapers")
    private String termPapers;

    public String getAssignments() {
        return assignments;
    }

    public String getCode() {
        return code;
    }

    public String getMiniProjects() {
        return miniProjects;
    }

    public String getName() {
        return name;
    }

    public String getTermPapers() {
        return termPapers;
    }
}
