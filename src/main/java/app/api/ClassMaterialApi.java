package app.api;

import app.request.SessionRequest;
import app.request.SubjectAttendanceRequest;
import app.response.MaterialsResponse;
import app.response.OverviewResponse;

/**
 * The request types are paired as written: the overview takes a SessionRequest, and the materials
 * call takes a SubjectAttendanceRequest.
 */
public interface ClassMaterialApi {

    @i.b.i_2("Content-Type: application/json")
    @i.b.m("v2/fetchClassMaterialOverview.php")
    i.b_2<OverviewResponse> fetchClassMaterialOverview(@i.b.a_2 SessionRequest request);

    @i.b.i_2("Content-Type: application/json")
    @i.b.m("v2/fetchClassMaterials.php")
    i.b_2<MaterialsResponse> fetchClassMaterials(@i.b.a_2 SubjectAttendanceRequest request);
}
