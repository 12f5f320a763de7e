package app.api;

import app.request.SubjectMaterialsRequest;
import app.request.TokenRequest;
import app.response.AttendanceResponse;
import app.response.DetailsResponse;

/**
 * Attendance endpoints under v2. The detail call takes a SubjectMaterialsRequest, and the overview
 * call takes a plain TokenRequest.
 */
public interface AttendanceApi {

    @i.b.i_2("Content-Type: application/json")
    @i.b.m("v2/fetchAttendanceDetail.php")
    i.b_2<DetailsResponse> fetchAttendanceDetail(@i.b.a_2 SubjectMaterialsRequest request);

    @i.b.i_2("Content-Type: application/json")
    @i.b.m("v2/fetchAttendanceOverview.php")
    i.b_2<AttendanceResponse> fetchAttendanceOverview(@i.b.a_2 TokenRequest request);
}
