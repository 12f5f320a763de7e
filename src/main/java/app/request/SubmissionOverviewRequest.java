/*
 * Gson request body for the submission overview call, holding only the user's id and token, which
 * are set once in the constructor.
 */
package app.request;

import com.google.gson.annotations.SerializedName;

public class SubmissionOverviewRequest {

    @SerializedName("userId")
    private String userId;

    @SerializedName("token")
    private String token;

    /**
     * Uses the same two keys as TokenRequest, so both produce identical JSON.
     */
    public SubmissionOverviewRequest(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }
}
