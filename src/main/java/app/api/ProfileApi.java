/*
 * Fetches the profile through a v4 endpoint and saves edits through a v5 endpoint, both as JSON
 * POST bodies.
 */
package app.api;

import app.request.ProfileRequest;
import app.request.ProfileUpdateRequest;
import app.response.ProfileResponse;
import app.response.SimpleStatusResponse;

public interface ProfileApi {

    @retrofit2.http.Headers("Content-Type: application/json")
    @retrofit2.http.POST("v4/fetchProfile.php")
    retrofit2.Call<ProfileResponse> fetchProfile(@retrofit2.http.Body ProfileRequest request);

    /**
     * Returns only a SimpleStatusResponse, not the updated profile.
     */
    @retrofit2.http.Headers("Content-Type: application/json")
    @retrofit2.http.POST("v5/updateProfileData.php")
    retrofit2.Call<SimpleStatusResponse> updateProfileData(@retrofit2.http.Body ProfileUpdateRequest request);
}
