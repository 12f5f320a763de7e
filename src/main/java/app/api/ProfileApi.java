package app.api;

import app.request.DashboardRequest;
import app.request.ProfileUpdateRequest;
import app.response.ProfileResponse;
import app.response.SimpleStatusResponse;

/**
 * Reading and writing use different version prefixes, v4 and v5, so a path change to one does not
 * carry over to the other.
 */
public interface ProfileApi {

    @i.b.i_2("Content-Type: application/json")
    @i.b.m("v4/fetchProfile.php")
    i.b_2<ProfileResponse> fetchProfile(@i.b.a_2 DashboardRequest request);

    @i.b.i_2("Content-Type: application/json")
    @i.b.m("v5/updateProfileData.php")
    i.b_2<SimpleStatusResponse> updateProfileData(@i.b.a_2 ProfileUpdateRequest request);
}
