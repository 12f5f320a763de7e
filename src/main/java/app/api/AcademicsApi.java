/*
 * Declares the Retrofit calls for a student's academic records, posted as JSON to relative paths
 * under v3. There are four fetches (twelfth, tenth, graduation, diploma), each sending a
 * UserTokenRequest and receiving a DataItemsResponse, plus one update.
 */
package app.api;

import app.request.UpdateRequest;
import app.request.UserTokenRequest;
import app.response.DataItemsResponse;
import app.response.QueryResponse;

public interface AcademicsApi {

    @retrofit2.http.Headers("Content-Type: application/json")
    @retrofit2.http.POST("v3/fetchTwelfth.php")
    retrofit2.Call<DataItemsResponse> fetchTwelfth(@retrofit2.http.Body UserTokenRequest request);

    /**
     * This is the only write call here. It takes an UpdateRequest instead of a token request and
     * replies with a QueryResponse instead of data items.
     */
    @retrofit2.http.Headers("Content-Type: application/json")
    @retrofit2.http.POST("v3/updateAcademics.php")
    retrofit2.Call<QueryResponse> updateAcademics(@retrofit2.http.Body UpdateRequest request);

    @retrofit2.http.Headers("Content-Type: application/json")
    @retrofit2.http.POST("v3/fetchTenth.php")
    retrofit2.Call<DataItemsResponse> fetchTenth(@retrofit2.http.Body UserTokenRequest request);

    @retrofit2.http.Headers("Content-Type: application/json")
    @retrofit2.http.POST("v3/fetchGraduation.php")
    retrofit2.Call<DataItemsResponse> fetchGraduation(@retrofit2.http.Body UserTokenRequest request);

    @retrofit2.http.Headers("Content-Type: application/json")
    @retrofit2.http.POST("v3/fetchDiploma.php")
    retrofit2.Call<DataItemsResponse> fetchDiploma(@retrofit2.http.Body UserTokenRequest request);
}
