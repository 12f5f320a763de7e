/*
 * Runnable run once on SplashViewModel's single-thread executor; it calls resetInterrupted on the
 * download DAO, which keeps that database call off the thread that builds the view model.
 */
package app.login;

import android.util.Log;

import room.AppDatabase;

class SplashInitTask implements Runnable {
    private final SplashViewModel viewModel;

    SplashInitTask(SplashViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        Log.d("SplashActivityViewModel", "Executing");
        AppDatabase.getInstance().downloadDao().resetInterrupted();
    }
}
