/*
 * Carries a user id, a token and one subject code; the same keys as the materials body, with
 * subjectCode selecting the subject.
 */
package app.request;

import com.google.gson.annotations.SerializedName;

public class SubjectTermPaperRequest {

    @SerializedName("userId")
    private String userId;

    @SerializedName("token")
    private String token;

    @SerializedName("subjectCode")
    private String subjectCode;

    public SubjectTermPaperRequest(String userId, String token, String subjectCode) {
        this.userId = userId;
        this.token = token;
        this.subjectCode = subjectCode;
    }
}
