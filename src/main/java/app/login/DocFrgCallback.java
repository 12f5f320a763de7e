/*
 * Maps the documents reply for DocFrgViewModel onto status and documents: 2 for an empty list, 3
 * followed by the list, 4 for cause 3, and 1 for any other cause, a non-2xx reply or a transport
 * error.
 */
package app.login;

import android.util.Log;

import app.response.DocumentsResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DocFrgCallback implements Callback<DocumentsResponse> {

    final DocFrgViewModel viewModel;
    DocFrgCallback(DocFrgViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<DocumentsResponse> call, Response<DocumentsResponse> response) {

        if(response.isSuccessful()){
            DocumentsResponse documentsResponse = response.body();
            if(documentsResponse.getStatusCode() == 1){
                if(documentsResponse.getDocuments().isEmpty()) viewModel.status.postValue(2);
                else {
                    Log.d("DocFrgViewModel", "Enlisting documents");
                    // Status 3 is posted before the documents list, so a status observer may run
                    // while documents still holds its earlier value.
                    viewModel.status.postValue(3);
                    viewModel.documents.postValue(documentsResponse.getDocuments());
                }
            }
            else {
                // Causes other than 3 go through onFailure, which logs the cause and posts 1.
                if(documentsResponse.getCause() == 3)
                    viewModel.status.postValue(4);
                else
                    onFailure(call, new Throwable("Response with cause: " + documentsResponse.getCause()));
            }
        }
        else
            onFailure(call, new Throwable("Unsuccessful Response"));
    }

    @Override
    public void onFailure(Call<DocumentsResponse> call, Throwable t) {
        Log.d("DocFrgViewModel", "Request Failed");
        t.printStackTrace();
        viewModel.status.postValue(1);
    }
}
