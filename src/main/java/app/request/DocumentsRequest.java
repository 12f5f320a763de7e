/*
 * Gson request body carrying only the two credentials for the documents call. The fields are set
 * once and have no getters.
 */
package app.request;

import com.google.gson.annotations.SerializedName;

public class DocumentsRequest {

    @SerializedName("userId")
    private String userId;

    @SerializedName("token")
    private String token;

    /**
     * A credentials-only body. ProfileUpdateRequest adds a Profile under updateBody.
     */
    public DocumentsRequest(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }
}
