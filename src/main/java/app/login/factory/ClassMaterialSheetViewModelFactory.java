/*
 * Creates a ClassMaterialSheetViewModel for one ClassMaterial and key on behalf of a
 * ViewModelProvider, keeping the three constructor arguments until create is called.
 */
package app.login.factory;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.login.ClassMaterialSheetViewModel;
import app.model.ClassMaterial;

public class ClassMaterialSheetViewModelFactory implements ViewModelProvider.Factory {
        private Application application;
        private ClassMaterial material;
        private String key;

        public ClassMaterialSheetViewModelFactory(Application application, ClassMaterial material, String key) {
            this.application = application;
            this.material = material;
            this.key = key;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Always returns a ClassMaterialSheetViewModel cast to T, whatever modelClass names,
            // so request only that class from a provider using this factory.
            return (T) new ClassMaterialSheetViewModel(application, material, key);
        }
}
