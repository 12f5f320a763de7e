/*
 * Session calls under v2: password change, login, logout and validation. Each posts its own
 * request type as JSON and parses its own response type.
 */
package app.api;

import app.request.SessionValidationRequest;
import app.request.LoginRequest;
import app.request.LogoutRequest;
import app.request.PasswordChangeRequest;
import app.response.LoginResponse;
import app.response.ResultResponse;
import app.response.StatusCauseResponse;
import app.response.StatusResponse;

public interface SessionApi {

    /**
     * Replies with a StatusCauseResponse rather than the plain StatusResponse that validation
     * returns.
     */
    @retrofit2.http.Headers("Content-Type: application/json")
    @retrofit2.http.POST("v2/changePassword.php")
    retrofit2.Call<StatusCauseResponse> changePassword(@retrofit2.http.Body PasswordChangeRequest request);

    /**
     * Login returns a LoginResponse, while logout below returns a ResultResponse.
     */
    @retrofit2.http.Headers("Content-Type: application/json")
    @retrofit2.http.POST("v2/login.php")
    retrofit2.Call<LoginResponse> login(@retrofit2.http.Body LoginRequest request);

    @retrofit2.http.Headers("Content-Type: application/json")
    @retrofit2.http.POST("v2/logout.php")
    retrofit2.Call<ResultResponse> logout(@retrofit2.http.Body LogoutRequest request);

    /**
     * Validation sends a SessionValidationRequest, not the login or logout request, and returns a plain
     * StatusResponse.
     */
    @retrofit2.http.Headers("Content-Type: application/json")
    @retrofit2.http.POST("v2/validateSession.php")
    retrofit2.Call<StatusResponse> validateSession(@retrofit2.http.Body SessionValidationRequest request);

}
