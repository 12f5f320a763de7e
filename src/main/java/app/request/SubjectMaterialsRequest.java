/*
 * Carries a user id, a token and one subject code; its JSON shape matches SubjectTermPaperRequest,
 * and subjectCode selects the subject.
 */
package app.request;

import com.google.gson.annotations.SerializedName;

public class SubjectMaterialsRequest {

    @SerializedName("userId")
    private String userId;

    @SerializedName("token")
    private String token;

    @SerializedName("subjectCode")
    private String subjectCode;

    public SubjectMaterialsRequest(String userId, String token, String subjectCode) {
        this.userId = userId;
        this.token = token;
        this.subjectCode = subjectCode;
    }
}
