package app.login.factory;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.login.AssignmentViewModel;

public class TokenViewModelFactory implements ViewModelProvider.Factory  {
        private Application application;
        private String token;

        public TokenViewModelFactory(Application application, String key) {
            this.application = application;
            this.token = key;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new AssignmentViewModel(application, token);
        }
    }
