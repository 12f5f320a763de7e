/*
 * Gives a ViewModelProvider an AssignmentSheetViewModel built from the application, the chosen
 * Assignment and a key, which a no-argument factory cannot supply.
 */
package app.login.factory;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.login.AssignmentSheetViewModel;
import app.model.Assignment;

public class AssignmentSheetViewModelFactory implements ViewModelProvider.Factory {
        private Application application;
        private Assignment assignment;
        private String key;

        public AssignmentSheetViewModelFactory(Application application, Assignment assignment, String key) {
            this.application = application;
            this.assignment = assignment;
            this.key = key;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Each call makes a new view model from the same stored arguments. modelClass is not
            // checked, so callers must ask for AssignmentSheetViewModel.
            return (T) new AssignmentSheetViewModel(application, assignment, key);
        }
}
