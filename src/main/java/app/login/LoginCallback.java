/*
 * Handles the login reply for LoginViewModel. On status 1 it stores the session through
 * saveStudentData and posts a positive loginResult; otherwise it maps the cause to a message.
 * Transport errors and non-2xx replies go to onFailure, which only sets loginState to 5 and posts
 * no loginResult.
 */
package app.login;

import android.util.Log;

import custom.FlaggedValue;
import app.response.LoginResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LoginCallback implements Callback<LoginResponse> {

    final LoginViewModel viewModel;
    LoginCallback(LoginViewModel viewModel, String username){
        this.viewModel = viewModel;
        this.username = username;
    }
    /**
     * The roll number given to login, saved as userId together with the returned token.
     */
    final String username;

    @Override
    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {

        if (response.isSuccessful()) {
            LoginResponse loginResponse = response.body();

            if (loginResponse.getStatusCode() == 1) {

                // A failed save still posts a true flag, only with an error message instead of an
                // empty one.
                if (viewModel.saveStudentData(username, loginResponse.getToken(), loginResponse.getInfo()))
                    viewModel.loginResult.postValue(new FlaggedValue(true, ""));
                else
                    viewModel.loginResult.postValue(new FlaggedValue(true, "Error while storing session"));
            } else {
                // This uses setValue rather than postValue, which LiveData accepts only on the
                // main thread; Retrofit on Android delivers callbacks there by default.
                viewModel.loginState.setValue(5);

                Log.d("LoginActivityViewModel", "Response with Cause: " + loginResponse.getCause());

                switch(loginResponse.getCause()){
                    case 6: //no student exists
                        viewModel.loginResult.postValue(new FlaggedValue(false, "No such student exists"));
                        break;
                    case 502: //incorrect password
                        viewModel.loginResult.postValue(new FlaggedValue(false, "Incorrect password"));
                        break;
                    default:
                        viewModel.loginResult.postValue(new FlaggedValue(false,"Oops! Something went wrong"));
                }
            }
        }
        else
            onFailure(call, new Throwable("Unsuccessful Response"));
    }

    @Override
    public void onFailure(Call<LoginResponse> call, Throwable t) {
        Log.d("LoginActivityViewModel", "Request failed");
        t.printStackTrace();
        viewModel.loginState.postValue(5);
    }
}
