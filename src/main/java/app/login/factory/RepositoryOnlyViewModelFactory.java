package app.login.factory;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.login.ClassMaterialActViewModel;
import app.model.SubjectSummary;

public class RepositoryOnlyViewModelFactory implements ViewModelProvider.Factory {
        private Application application;
        private SubjectSummary repository;

        public RepositoryOnlyViewModelFactory(Application application, SubjectSummary repository) {
            this.application = application;
            this.repository = repository;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new ClassMaterialActViewModel(application, repository);
        }
}
