package app.request;

import com.google.gson.annotations.SerializedName;

public class SubjectAttendanceRequest {

    @SerializedName("userId")
    private String userId;

    @SerializedName("token")
    private String token;

    @SerializedName("subjectCode")
    private String subjectCode;

    /**
     * Only the subjectCode value separates this body from the overview and materials requests.
     */
    public SubjectAttendanceRequest(String userId, String token, String subjectCode) {
        this.userId = userId;
        this.token = token;
        this.subjectCode = subjectCode;
    }
}
