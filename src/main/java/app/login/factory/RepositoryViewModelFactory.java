package app.login.factory;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.login.AssignmentSheetViewModel;
import app.model.Assignment;

public class RepositoryViewModelFactory implements ViewModelProvider.Factory {
        private Application application;
        private Assignment repository;
        private String key;

        public RepositoryViewModelFactory(Application application, Assignment repository, String key) {
            this.application = application;
            this.repository = repository;
            this.key = key;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new AssignmentSheetViewModel(application, repository, key);
        }
}
