package app.api;

import f.G;
import f.P;
import f.T;

import app.request.ProfileRequest;
import app.response.DocumentsResponse;
import app.response.FilenameResponse;

public interface DocumentApi {
    /**
     * Unlike the fetch calls, the upload carries no JSON Content-Type string. The file, token,
     * userId and mode go as separate values rather than one request object.
     */
    @i.b.j_2
    @i.b.m("v3/uploadDocument.php")
    i.b_2<FilenameResponse> uploadDocument(@i.b.o
                                                           G.b_2 file,
                                           @i.b.o("token") P token,
                                           @i.b.o("userId") P userId,
                                           @i.b.o("mode") P mode);

    @i.b.i_2("Content-Type: application/json")
    @i.b.m("v3/fetchDocuments.php")
    i.b_2<DocumentsResponse> fetchDocuments(@i.b.a_2 ProfileRequest request);

    /**
     * This call has no fixed path string, so the whole address comes from fileUrl.
     */
    @i.b.e_2
    i.b_2<T> downloadFile(@i.b.u String fileUrl);

}
