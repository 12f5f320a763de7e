/*
 * Gson request body asking for one subject's assignments. It holds the credentials and a subject
 * code, serialized under the keys userId, token and subjectCode, and it has no getters.
 */
package app.request;

import com.google.gson.annotations.SerializedName;

public class SubjectAssignmentRequest {

    @SerializedName("userId")
    private String userId;

    @SerializedName("token")
    private String token;

    @SerializedName("subjectCode")
    private String subjectCode;

    /**
     * subjectCode is sent with the credentials as given, with no trimming or validation.
     */
    public SubjectAssignmentRequest(String userId, String token, String subjectCode) {
        this.userId = userId;
        this.token = token;
        this.subjectCode = subjectCode;
    }
}
