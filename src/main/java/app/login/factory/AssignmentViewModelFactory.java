/*
 * Builds an AssignmentViewModel for one subject by passing the stored application and subject code
 * to its constructor when a ViewModelProvider asks for it.
 */
package app.login.factory;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.login.AssignmentViewModel;

public class AssignmentViewModelFactory implements ViewModelProvider.Factory  {
        private Application application;
        private String subjectCode;

        public AssignmentViewModelFactory(Application application, String subjectCode) {
            this.application = application;
            this.subjectCode = subjectCode;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // The requested class is not checked; the result is always an AssignmentViewModel cast
            // to T, so ask only for that type.
            return (T) new AssignmentViewModel(application, subjectCode);
        }
    }
