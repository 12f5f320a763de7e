/*
 * Gson-mapped record of one scheduled class with its date, times, topic, tutor, material and
 * presence, sortable by date. Unlike most of the other models, it is not Serializable.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import custom.DateUtils;

public class ClassSchedule implements Comparable<ClassSchedule>{

    @SerializedName("presence")
    private String presence;

    @SerializedName("dated")
    private String dated;

    @SerializedName("material")
    private String material;

    @SerializedName("topic")
    private String topic;

    @SerializedName("tutor")
    private String tutor;

    @SerializedName("startTime")
    private String startTime;

    @SerializedName("endTime")
    private String endTime;

    /**
     * Returns the raw date string; getFormattedDate gives the display form.
     */
    public String getDate() {
        return dated;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getMaterial() {
        return material;
    }

    public String getPresence() {
        return presence;
    }

    public String getFormattedDate() {
        return DateUtils.formatDate(dated);
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTopic() {
        return topic;
    }

    public String getTutor() {
        return tutor;
    }

    //orders classes by their raw date string
    @Override
    public int compareTo(ClassSchedule other) {
        // String order matches calendar order only for a fixed-width, year-first format. A null
        // date on either side throws a NullPointerException.
        return this.getDate().compareTo(other.getDate());
    }

}
