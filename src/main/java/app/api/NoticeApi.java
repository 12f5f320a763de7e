/*
 * A single JSON POST under v2 that sends a NoticesRequest and parses a NoticesResponse.
 */
package app.api;

import app.request.NoticesRequest;
import app.response.NoticesResponse;

public interface NoticeApi {

    @retrofit2.http.Headers("Content-Type: application/json")
    @retrofit2.http.POST("v2/fetchNotice.php")
    retrofit2.Call<NoticesResponse> fetchNotice(@retrofit2.http.Body NoticesRequest request);

}
