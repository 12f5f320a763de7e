/*
 * Gson request body holding the user's id and token for the class material overview call.
 */
package app.request;

import com.google.gson.annotations.SerializedName;

public class ClassMaterialOverviewRequest {

    @SerializedName("userId")
    private String userId;

    @SerializedName("token")
    private String token;

    /**
     * Carries only userId and token, the same JSON shape as TokenRequest.
     */
    public ClassMaterialOverviewRequest(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }
}
