/*
 * Retrofit calls for student documents under v3: a multipart upload that returns a
 * FilenameResponse, a JSON fetch, and a raw file download.
 */
package app.api;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import app.request.DocumentsRequest;
import app.response.DocumentsResponse;
import app.response.FilenameResponse;

public interface DocumentApi {
    /**
     * The file part takes its name from the MultipartBody.Part. The mode value is sent as a text
     * part next to token and userId.
     */
    @retrofit2.http.Multipart
    @retrofit2.http.POST("v3/uploadDocument.php")
    retrofit2.Call<FilenameResponse> uploadDocument(@retrofit2.http.Part
                                                           MultipartBody.Part file,
                                           @retrofit2.http.Part("token") RequestBody token,
                                           @retrofit2.http.Part("userId") RequestBody userId,
                                           @retrofit2.http.Part("mode") RequestBody mode);

    @retrofit2.http.Headers("Content-Type: application/json")
    @retrofit2.http.POST("v3/fetchDocuments.php")
    retrofit2.Call<DocumentsResponse> fetchDocuments(@retrofit2.http.Body DocumentsRequest request);

    @retrofit2.http.GET
    retrofit2.Call<ResponseBody> downloadFile(@retrofit2.http.Url String fileUrl);

}
