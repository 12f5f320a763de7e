package app.api;

import app.request.UpdateRequest;
import app.request.UserTokenRequest;
import app.response.DataItemsResponse;
import app.response.QueryResponse;

/**
 * Academic record endpoints under v3. The four fetch calls share one request type and one response
 * type and differ only in the path.
 */
public interface AcademicsApi {

    @i.b.i_2("Content-Type: application/json")
    @i.b.m("v3/fetchTwelfth.php")
    i.b_2<DataItemsResponse> fetchTwelfth(@i.b.a_2 UserTokenRequest request);

    /**
     * This is the only call here that writes, and it returns a QueryResponse rather than data
     * items.
     */
    @i.b.i_2("Content-Type: application/json")
    @i.b.m("v3/updateAcademics.php")
    i.b_2<QueryResponse> updateAcademics(@i.b.a_2 UpdateRequest request);

    @i.b.i_2("Content-Type: application/json")
    @i.b.m("v3/fetchTenth.php")
    i.b_2<DataItemsResponse> fetchTenth(@i.b.a_2 UserTokenRequest request);

    @i.b.i_2("Content-Type: application/json")
    @i.b.m("v3/fetchGraduation.php")
    i.b_2<DataItemsResponse> fetchGraduation(@i.b.a_2 UserTokenRequest request);

    @i.b.i_2("Content-Type: application/json")
    @i.b.m("v3/fetchDiploma.php")
    i.b_2<DataItemsResponse> fetchDiploma(@i.b.a_2 UserTokenRequest request);
}
