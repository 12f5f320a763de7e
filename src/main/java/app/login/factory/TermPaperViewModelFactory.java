/*
 * Gives a ViewModelProvider a TermPaperViewModel made from the application and a key, arguments
 * the default factory has no way to pass.
 */
package app.login.factory;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.login.TermPaperViewModel;

public class TermPaperViewModelFactory implements ViewModelProvider.Factory {
        private Application application;
        private String key;

        public TermPaperViewModelFactory(Application application, String key) {
            this.application = application;
            this.key = key;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // The cast to T is unchecked and modelClass is ignored, so the caller must request
            // TermPaperViewModel.
            return (T) new TermPaperViewModel(application, key);
        }
    }
