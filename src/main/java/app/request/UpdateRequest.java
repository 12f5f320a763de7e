/*
 * Sends a list of AttributeValue entries under updateBody along with the user id and token. The
 * list is stored by reference, so changes made to it before serialization appear in the body.
 */
package app.request;

import app.model.AttributeValue;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateRequest {

    @SerializedName("userId")
    private String userId;

    @SerializedName("token")
    private String token;

    @SerializedName("updateBody")
    private List<AttributeValue> updateBody;

    public UpdateRequest(String userId, String token, List<AttributeValue> updateBody) {
        this.userId = userId;
        this.token = token;
        this.updateBody = updateBody;
    }
}
