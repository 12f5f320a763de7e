/*
 * Gson-mapped attendance counts and percentage for one subject.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import custom.MathUtils;

public class Attendance implements Serializable{
    @SerializedName("name")
    private String name;

    @SerializedName("code")
    private String code;

    @SerializedName("total")
    private int total;

    @SerializedName("suspended")
    private int suspended;

    @SerializedName("attended")
    private int attended;

    @SerializedName("percentage")
    private float percentage;


    public int getAttended() {
        return attended;
    }

    public String getCode() {
        return code;
    }

    /**
     * Suspended classes are not counted as conducted: total 40 with 4 suspended gives 36.
     */
    public int getConductedClasses() {
        return total - suspended;
    }

    public String getName() {
        return name;
    }

    /**
     * Rounds the percentage sent by the server through MathUtils.round rather than recomputing it
     * from the counts.
     */
    public int getPercentageRounded() {
        return MathUtils.round(percentage);
    }
}
