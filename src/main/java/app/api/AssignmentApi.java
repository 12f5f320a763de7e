/*
 * Declares the Retrofit calls for coursework under v2: one multipart upload and four JSON fetches.
 * The upload sends the file along with token, userId and assignmentId as separate text parts and
 * gets back a UrlResponse. Each fetch posts its own request type as a JSON body and parses its own
 * response type.
 */
package app.api;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.request.SubmissionOverviewRequest;
import app.request.SubjectMiniProjectRequest;
import app.request.SubjectAssignmentRequest;
import app.request.SubjectTermPaperRequest;
import app.response.AssignmentsResponse;
import app.response.MiniProjectsResponse;
import app.response.SubjectsResponse;
import app.response.TermPapersResponse;
import app.response.UrlResponse;

public interface AssignmentApi {
    /**
     * The file part has no name in its annotation, so the MultipartBody.Part must carry its own
     * form name and filename. The three RequestBody parts are named token, userId and
     * assignmentId.
     */
    @retrofit2.http.Multipart
    @retrofit2.http.POST("v2/uploadAssignment.php")
    retrofit2.Call<UrlResponse> uploadAssignment(@retrofit2.http.Part
                                                 MultipartBody.Part file,
                                           @retrofit2.http.Part("token") RequestBody token,
                                           @retrofit2.http.Part("userId") RequestBody userId,
                                           @retrofit2.http.Part("assignmentId") RequestBody assignmentId);

    /**
     * fetchAssignment takes a SubjectAssignmentRequest, while fetchMiniProject takes a
     * SubjectMiniProjectRequest.
     */
    @retrofit2.http.Headers("Content-Type: application/json")
    @retrofit2.http.POST("v2/fetchAssignment.php")
    retrofit2.Call<AssignmentsResponse> fetchAssignment(@retrofit2.http.Body SubjectAssignmentRequest request);

    @retrofit2.http.Headers("Content-Type: application/json")
    @retrofit2.http.POST("v2/fetchMiniProject.php")
    retrofit2.Call<MiniProjectsResponse> fetchMiniProject(@retrofit2.http.Body SubjectMiniProjectRequest request);

    /**
     * Unlike the per-subject fetches, this call replies with a SubjectsResponse.
     */
    @retrofit2.http.Headers("Content-Type: application/json")
    @retrofit2.http.POST("v2/fetchSubmissionOverview.php")
    retrofit2.Call<SubjectsResponse> fetchSubmissionOverview(@retrofit2.http.Body SubmissionOverviewRequest request);

    /**
     * Term papers have their own request type and their own reply type, TermPapersResponse.
     */
    @retrofit2.http.Headers("Content-Type: application/json")
    @retrofit2.http.POST("v2/fetchTermPaper.php")
    retrofit2.Call<TermPapersResponse> fetchTermPaper(@retrofit2.http.Body SubjectTermPaperRequest request);
}
