/*
 * Hands a ViewModelProvider a DocumentSheetViewModel built around one Document, since that view
 * model needs the document at construction.
 */
package app.login.factory;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.login.DocumentSheetViewModel;
import app.model.Document;

public class DocumentSheetViewModelFactory implements ViewModelProvider.Factory {
        private Application application;
        private Document document;

        public DocumentSheetViewModelFactory(Application application, Document document) {
            this.application = application;
            this.document = document;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // modelClass plays no part in the result; the unchecked cast means the caller must ask
            // for DocumentSheetViewModel and nothing else.
            return (T) new DocumentSheetViewModel(application, document);
        }
}
