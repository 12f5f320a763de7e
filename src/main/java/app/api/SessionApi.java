package app.api;

import app.request.DefaultModeRequest;
import app.request.LoginRequest;
import app.request.LogoutRequest;
import app.request.PasswordChangeRequest;
import app.response.LoginResponse;
import app.response.ResultResponse;
import app.response.StatusCauseResponse;
import app.response.StatusResponse;

/**
 * Login, logout, password change and session validation, all under v2. Each call has its own
 * request type.
 */
public interface SessionApi {

    @i.b.i_2("Content-Type: application/json")
    @i.b.m("v2/changePassword.php")
    i.b_2<StatusCauseResponse> changePassword(@i.b.a_2 PasswordChangeRequest request);

    @i.b.i_2("Content-Type: application/json")
    @i.b.m("v2/login.php")
    i.b_2<LoginResponse> login(@i.b.a_2 LoginRequest request);

    @i.b.i_2("Content-Type: application/json")
    @i.b.m("v2/logout.php")
    i.b_2<ResultResponse> logout(@i.b.a_2 LogoutRequest request);

    /**
     * Validation sends a DefaultModeRequest, not the login or logout request, and returns a plain
     * StatusResponse.
     */
    @i.b.i_2("Content-Type: application/json")
    @i.b.m("v2/validateSession.php")
    i.b_2<StatusResponse> validateSession(@i.b.a_2 DefaultModeRequest request);

}
