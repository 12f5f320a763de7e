/*
 * Supplies an AttendanceActivityViewModel built from the application and a key to a
 * ViewModelProvider, since that view model has no no-argument constructor.
 */
package app.login.factory;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.login.AttendanceActivityViewModel;

public class AttendanceActivityViewModelFactory implements ViewModelProvider.Factory {
        private Application application;
        private String key;

        public AttendanceActivityViewModelFactory(Application application, String key) {
            this.application = application;
            this.key = key;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Whatever class is asked for, this returns an AttendanceActivityViewModel through an
            // unchecked cast, so callers must request exactly that class.
            return (T) new AttendanceActivityViewModel(application, key);
        }
}
