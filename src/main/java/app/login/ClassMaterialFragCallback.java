/*
 * Maps the class material overview reply for ClassMaterialFragViewModel onto its status and
 * materials fields: 2 for an empty overview, 3 followed by the list of subject summaries, 4 for
 * cause 3, and 1 otherwise, including non-2xx replies and transport errors.
 */
package app.login;

import android.util.Log;

import app.response.OverviewResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ClassMaterialFragCallback implements Callback<OverviewResponse> {

    final ClassMaterialFragViewModel viewModel;
    ClassMaterialFragCallback(ClassMaterialFragViewModel viewModel){
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<OverviewResponse> call, Response<OverviewResponse> response) {

        if(response.isSuccessful()){
            OverviewResponse overviewResponse = response.body();
            if(overviewResponse.getStatusCode() == 1){
                if(overviewResponse.getOverview().isEmpty()) viewModel.status.postValue(2);
                else {
                    // Status 3 is posted before the list, so a status observer can run before
                    // materials is updated.
                    viewModel.status.postValue(3);
                    viewModel.materials.postValue(overviewResponse.getOverview());
                }
            }
            else {
                // Any cause other than 3 is routed through onFailure and ends as status 1.
                if(overviewResponse.getCause() == 3)
                    viewModel.status.postValue(4);
                else
                    onFailure(call, new Throwable("Response with cause: " + overviewResponse.getCause()));
            }
        }
        else
            onFailure(call, new Throwable("Unsuccessful Response"));
    }

    @Override
    public void onFailure(Call<OverviewResponse> call, Throwable t) {
        Log.d("ClassMaterialFragVM", "Request failed");
        t.printStackTrace();
        viewModel.status.postValue(1);
    }
}
