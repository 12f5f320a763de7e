/*
 * Opens a class material link: on tap it appends the stored material string to a fixed base
 * address and starts an ACTION_VIEW intent through the adapter's weakly held context.
 */
package app.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class WorkLogLinkClickListener implements View.OnClickListener {
	final AttendanceDetailAdapter adapter;
	final String url;

	WorkLogLinkClickListener(AttendanceDetailAdapter adapter, String url) {
		this.adapter = adapter;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		adapter.contextRef.get().startActivity(
				new Intent(Intent.ACTION_VIEW, Uri.parse("https://ims.kgec.ac.in/Academic/WorkLog/" + url))
		);
	}
}
