/*
 * Login screen: collects a roll number and password and hands them to LoginViewModel. The
 * ViewModel reports back through its loginResult and loginState LiveData, which two observer
 * classes watch. A login can start from the button or from the keyboard action on the password
 * field. The password field can be toggled between masked and plain text.
 */
package online.weldarel.kgecims;

import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.login.LoginViewModel;
import custom.FlaggedValue;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener, TextView.OnEditorActionListener {
    EditText rollNumberText;
    EditText passwordText;
    View progressView;
    TextView loginButtonText;
    ImageView passwordCloak;
    AppCompatCheckBox checkBox;
    View rootView,loginButton;
    LoginViewModel viewModel;

    /**
     * Each observer holds this activity and is registered in onCreate. They are created with the
     * fields, so there is one pair per activity instance.
     */
    private Observer<FlaggedValue> loginResultObserver=new LoginResultObserver(this);
    private Observer<Integer> loginStateObserver=new LoginStateObserver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        rootView=findViewById(R.id.laRoot);
        passwordCloak=findViewById(R.id.alPasswordCloak);
        loginButton=findViewById(R.id.alLoginButton);
        checkBox=findViewById(R.id.alCheck);
        progressView =findViewById(R.id.alProgress);
        rollNumberText=findViewById(R.id.laRollNumberText);
        passwordText=findViewById(R.id.laPasswordText);
        loginButtonText=findViewById(R.id.laloginButtonText);

        // The ViewModel outlives configuration changes, so a recreated activity gets the latest
        // login result and state once it observes them again below.
        viewModel= ViewModelProviders.of(this).get(LoginViewModel.class);

        // Prefills the roll number the ViewModel returns.
        rollNumberText.setText(viewModel.getRollNumber());
        viewModel.loginResult.observe(this, loginResultObserver);
        viewModel.loginState.observe(this, loginStateObserver);

        passwordCloak.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        passwordText.setOnEditorActionListener(this);
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.alLoginButton:
                viewModel.login(rollNumberText.getText().toString(),passwordText.getText().toString());
                break;
            // toggles password visibility, keeping the cursor selection
            case R.id.alPasswordCloak:
                // y holds the selection start and x the end; both are read before the
                // transformation changes and restored afterwards in start, end order.
                int y=passwordText.getSelectionStart(), x=passwordText.getSelectionEnd();
                // A null transformation method means the text is shown plain, so this branch masks
                // it again and shows the matching eye icon.
                if (passwordText.getTransformationMethod()==null) {
                    passwordText.setTransformationMethod(new PasswordTransformationMethod());
                    passwordCloak.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ic_eye_semi_dark,null));
                }
                else
                {
                    // Removing the transformation shows the password as typed.
                    passwordText.setTransformationMethod(null);
                    passwordCloak.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ic_eye_off,null));
                }
                passwordText.setSelection(y,x);
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only passwordText has this listener here. The action id is not checked, so any editor
        // action from that field starts a login.
        if (view.getId()==passwordText.getId())
            viewModel.login(rollNumberText.getText().toString(),passwordText.getText().toString());
        // Returning false leaves the action unconsumed, so the keyboard's default handling for it
        // still runs.
        return false;
    }
}
