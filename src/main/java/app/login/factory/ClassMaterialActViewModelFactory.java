/*
 * Lets a ViewModelProvider create a ClassMaterialActViewModel for one SubjectSummary. The factory
 * keeps the application and subject until the provider calls create.
 */
package app.login.factory;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.login.ClassMaterialActViewModel;
import app.model.SubjectSummary;

public class ClassMaterialActViewModelFactory implements ViewModelProvider.Factory {
        private Application application;
        private SubjectSummary subject;

        public ClassMaterialActViewModelFactory(Application application, SubjectSummary subject) {
            this.application = application;
            this.subject = subject;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // The provider calls this only when its store has no instance yet. modelClass is
            // ignored, so it must be ClassMaterialActViewModel.
            return (T) new ClassMaterialActViewModel(application, subject);
        }
}
