/*
 * Maps the class-materials reply for ClassMaterialActViewModel onto its status and materials
 * fields: 2 for an empty list, 3 followed by the list, 4 for cause 3, and 1 for any other cause, a
 * non-2xx reply or a transport error.
 */
package app.login;

import android.util.Log;

import app.response.MaterialsResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ClassMaterialActCallback implements Callback<MaterialsResponse> {

    final ClassMaterialActViewModel viewModel;
    ClassMaterialActCallback(ClassMaterialActViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<MaterialsResponse> call, Response<MaterialsResponse> response) {

        if(response.isSuccessful()){
            MaterialsResponse materialsResponse = response.body();
            if (materialsResponse.getStatusCode() == 1) {
                if (materialsResponse.getMaterials().isEmpty()) viewModel.status.postValue(2);
                else {
                    // Status 3 is posted before the materials list, so a status observer may still
                    // see the previous list.
                    viewModel.status.postValue(3);
                    viewModel.materials.postValue(materialsResponse.getMaterials());
                }
            }
            else {
                // Only cause 3 gets status 4; other causes go through onFailure, which logs and
                // posts 1.
                if(materialsResponse.getCause() == 3)
                    viewModel.status.postValue(4);
                else
                    onFailure(call, new Throwable("Response with cause: " + materialsResponse.getCause()));
            }
        }
        else
            onFailure(call, new Throwable("Unsuccessful Response"));
    }

    @Override
    public void onFailure(Call<MaterialsResponse> call, Throwable t) {
        Log.d("ClassMaterialActVM", "Request failed");
        t.printStackTrace();
        viewModel.status.postValue(1);
    }
}
