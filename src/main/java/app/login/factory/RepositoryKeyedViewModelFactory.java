package app.login.factory;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.login.ClassMaterialSheetViewModel;
import app.model.ClassMaterial;

public class RepositoryKeyedViewModelFactory implements ViewModelProvider.Factory {
        private Application application;
        private ClassMaterial repository;
        private String key;

        public RepositoryKeyedViewModelFactory(Application application, ClassMaterial repository, String key) {
            this.application = application;
            this.repository = repository;
            this.key = key;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new ClassMaterialSheetViewModel(application, repository, key);
        }
}
