/*
 * Bottom sheet for one class material. setupDialog reads the ClassMaterial and subject code from
 * the arguments, inflates the sheet and builds a ClassMaterialSheetViewModel through its factory
 * with both. A DownloadStateObserver is given this sheet and watches the view model's Download
 * LiveData. The package-visible views and click listeners let the helper classes work on the sheet
 * directly. MaterialDownloadClickListener starts a download and closes the sheet.
 */
package online.weldarel.kgecims;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.login.ClassMaterialSheetViewModel;
import app.login.factory.ClassMaterialSheetViewModelFactory;
import app.model.ClassMaterial;
import custom.App;
import room.entity.Download;

public class MaterialBottomSheet extends BottomSheetDialogFragment {

    ClassMaterialSheetViewModel viewModel;
    ClassMaterial material;
    String subjectCode;
    private TextView titleView;
    TextView downloadText;

    View downloadView;
    View downloadProgress;

    /**
     * The listeners are built with the sheet itself and read its fields when they fire.
     * MaterialDownloadClickListener uses viewModel on click, so it works only after setupDialog
     * has set it.
     */
    private Observer<Download> dataObserver = new DownloadStateObserver(this);
    View.OnClickListener secondaryClickListener = new OpenFileClickListener(this);
    View.OnClickListener downloadClickListener = new MaterialDownloadClickListener(this);

    @Override
    public void setupDialog(Dialog dialog, int style) {

        //retrieve arguments
        material = (ClassMaterial) getArguments().getSerializable("material");
        subjectCode = getArguments().getString("subjectCode");

        String title = material.getTitle();
        String url = material.getUrl();
        //inflate view
        View view = View.inflate(getContext(), R.layout.sheet_class_material, null);
        dialog.setContentView(view);
        //init view model
        viewModel = ViewModelProviders.of(this, new ClassMaterialSheetViewModelFactory(App.getInstance(), material, subjectCode)).get(ClassMaterialSheetViewModel.class);

        //init views
        titleView = view.findViewById(R.id.scmTitle);
        downloadText = view.findViewById(R.id.scmDownloadText);
        downloadProgress = view.findViewById(R.id.scmDownloadProgress);
        downloadView = view.findViewById(R.id.scmDownloadView);

        // Observing with the sheet as owner delivers the current Download state once the sheet is
        // started.
        viewModel.getMaterialLiveData().observe(this, dataObserver);

        titleView.setText(title);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //FOR CUSTOM THEME
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme);
    }

}
