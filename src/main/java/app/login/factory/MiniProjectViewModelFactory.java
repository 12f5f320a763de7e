/*
 * Lets a ViewModelProvider construct a MiniProjectViewModel from the application and a name string
 * that the default factory cannot provide.
 */
package app.login.factory;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.login.MiniProjectViewModel;

public class MiniProjectViewModelFactory implements ViewModelProvider.Factory {
        private Application application;
        private String name;

        public MiniProjectViewModelFactory(Application application, String name) {
            this.application = application;
            this.name = name;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Returns a new MiniProjectViewModel whatever modelClass is, through an unchecked
            // cast, so only that class should be requested.
            return (T) new MiniProjectViewModel(application, name);
        }
}
