/*
 * Two JSON POST calls under v2 for class materials, each parsed into a different response type.
 */
package app.api;

import app.request.ClassMaterialOverviewRequest;
import app.request.SubjectMaterialsRequest;
import app.response.MaterialsResponse;
import app.response.OverviewResponse;

/**
 * The overview takes a ClassMaterialOverviewRequest, and the materials call takes a
 * SubjectMaterialsRequest.
 */
public interface ClassMaterialApi {

    @retrofit2.http.Headers("Content-Type: application/json")
    @retrofit2.http.POST("v2/fetchClassMaterialOverview.php")
    retrofit2.Call<OverviewResponse> fetchClassMaterialOverview(@retrofit2.http.Body ClassMaterialOverviewRequest request);

    /**
     * Replies with a MaterialsResponse, which is separate from the OverviewResponse of the call
     * above.
     */
    @retrofit2.http.Headers("Content-Type: application/json")
    @retrofit2.http.POST("v2/fetchClassMaterials.php")
    retrofit2.Call<MaterialsResponse> fetchClassMaterials(@retrofit2.http.Body SubjectMaterialsRequest request);
}
