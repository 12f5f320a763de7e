/*
 * Handles the add button of AddItemDialog: it checks the entered text and passes it to the
 * dialog's listener, then dismisses the dialog.
 */
package online.weldarel.kgecims;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class ContentAddClickListener implements View.OnClickListener
{
    final AddItemDialog contentSheet;

    ContentAddClickListener(AddItemDialog contentSheet)
    {
        this.contentSheet= contentSheet;
    }

    @Override
    public void onClick(View v)
    {
        // Whitespace-only text counts as empty, but accepted text is sent untrimmed, so "  chess "
        // reaches the listener with its spaces.
        if (TextUtils.isEmpty(contentSheet.contentText.getText().toString().trim()))
            Toast.makeText(contentSheet.getContext(), "Cannot add empty "+contentSheet.typeName, Toast.LENGTH_SHORT).show();
        else {
            contentSheet.listener.onItemAdded(contentSheet.type, contentSheet.contentText.getText().toString());
            contentSheet.dismiss();
        }
    }
}
