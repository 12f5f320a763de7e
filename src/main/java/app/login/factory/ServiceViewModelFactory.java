package app.login.factory;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.login.DocumentSheetViewModel;
import app.model.Document;

public class ServiceViewModelFactory implements ViewModelProvider.Factory {
        private Application application;
        private Document service;

        public ServiceViewModelFactory(Application application, Document service) {
            this.application = application;
            this.service = service;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new DocumentSheetViewModel(application, service);
        }
}
