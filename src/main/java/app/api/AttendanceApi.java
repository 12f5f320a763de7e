package app.api;

import app.request.SubjectAttendanceRequest;
import app.request.TokenRequest;
import app.response.AttendanceResponse;
import app.response.DetailsResponse;

/**
 * Attendance endpoints under v2. The detail call takes a SubjectAttendanceRequest, and the overview
 * call takes a plain TokenRequest.
 */
public interface AttendanceApi {

    @retrofit2.http.Headers("Content-Type: application/json")
    @retrofit2.http.POST("v2/fetchAttendanceDetail.php")
    retrofit2.Call<DetailsResponse> fetchAttendanceDetail(@retrofit2.http.Body SubjectAttendanceRequest request);

    @retrofit2.http.Headers("Content-Type: application/json")
    @retrofit2.http.POST("v2/fetchAttendanceOverview.php")
    retrofit2.Call<AttendanceResponse> fetchAttendanceOverview(@retrofit2.http.Body TokenRequest request);
}
