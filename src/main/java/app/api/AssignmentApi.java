package app.api;

import f.G;
import f.P;

import app.request.StatusRequest;
import app.request.SubjectDocumentsRequest;
import app.request.SubjectOverviewRequest;
import app.request.SubjectTermPaperRequest;
import app.response.AssignmentsResponse;
import app.response.MiniProjectsResponse;
import app.response.SubjectsResponse;
import app.response.TermPapersResponse;
import app.response.UrlResponse;

/**
 * Assignment, mini project, term paper and submission endpoints, all under v2.
 */
public interface AssignmentApi {
    /**
     * The upload is tied to one assignment through assignmentId and returns a UrlResponse. It
     * carries no JSON Content-Type string, unlike the fetch calls.
     */
    @i.b.j_2
    @i.b.m("v2/uploadAssignment.php")
    i.b_2<UrlResponse> uploadAssignment(@i.b.o
                                                 G.b_2 file,
                                           @i.b.o("token") P token,
                                           @i.b.o("userId") P userId,
                                           @i.b.o("assignmentId") P assignmentId);

    /**
     * fetchAssignment takes a SubjectOverviewRequest, while fetchMiniProject takes a
     * SubjectDocumentsRequest. Keep these pairings when editing.
     */
    @i.b.i_2("Content-Type: application/json")
    @i.b.m("v2/fetchAssignment.php")
    i.b_2<AssignmentsResponse> fetchAssignment(@i.b.a_2 SubjectOverviewRequest request);

    @i.b.i_2("Content-Type: application/json")
    @i.b.m("v2/fetchMiniProject.php")
    i.b_2<MiniProjectsResponse> fetchMiniProject(@i.b.a_2 SubjectDocumentsRequest request);

    @i.b.i_2("Content-Type: application/json")
    @i.b.m("v2/fetchSubmissionOverview.php")
    i.b_2<SubjectsResponse> fetchSubmissionOverview(@i.b.a_2 StatusRequest request);

    @i.b.i_2("Content-Type: application/json")
    @i.b.m("v2/fetchTermPaper.php")
    i.b_2<TermPapersResponse> fetchTermPaper(@i.b.a_2 SubjectTermPaperRequest request);
}
