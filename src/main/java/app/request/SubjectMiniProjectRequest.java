/*
 * Gson request body asking for one subject's mini projects. The credentials and subject code are
 * serialized under userId, token and subjectCode, and each is set only by the constructor.
 */
package app.request;

import com.google.gson.annotations.SerializedName;

public class SubjectMiniProjectRequest {

    @SerializedName("userId")
    private String userId;

    @SerializedName("token")
    private String token;

    @SerializedName("subjectCode")
    private String subjectCode;

    /**
     * subjectCode goes into the body unchanged; empty or null values are not checked here.
     */
    public SubjectMiniProjectRequest(String userId, String token, String subjectCode) {
        this.userId = userId;
        this.token = token;
        this.subjectCode = subjectCode;
    }
}
