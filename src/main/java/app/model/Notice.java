/*
 * Gson-mapped notice exposed through getters, with the numeric noticeId returned by getId and the
 * date formatted by DateUtils for display.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import custom.DateUtils;

public class Notice implements Serializable{

    @SerializedName("noticeId")
    private long noticeId;

    @SerializedName("noticeDate")
    private String noticeDate;

    @SerializedName("header")
    private String header;

    @SerializedName("noticeBody")
    private String noticeBody;

    @SerializedName("publisher")
    private String publisher;

    @SerializedName("targetAudience")
    private String targetAudience;

    public String getHeader() {
        return header;
    }

    public long getId() {
        return noticeId;
    }

    public String getBody() {
        return noticeBody;
    }

    /**
     * Only the formatted date is exposed; the raw noticeDate has no getter.
     */
    public String getFormattedDate() {
        return DateUtils.formatDate(noticeDate);
    }

    public String getPublisher() {
        return publisher;
    }

    public String getTargetAudience() {
        return targetAudience;
    }
}
