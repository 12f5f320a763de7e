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

    @retrofit2.http.Headers("Content-Type: application/json")
    @retrofit2.http.POST("v2/fetchClassMaterialOverview.php")
    retrofit2.Call<OverviewResponse> fetchClassMaterialOverview(@retrofit2.http.Body SessionRequest request);

    @retrofit2.http.Headers("Content-Type: application/json")
    @retrofit2.http.POST("v2/fetchClassMaterials.php")
    retrofit2.Call<MaterialsResponse> fetchClassMaterials(@retrofit2.http.Body SubjectAttendanceRequest request);
}
