/*
 * Shows a static about screen: onCreate only inflates the activity_about layout and keeps no other
 * state or logic.
 */
package online.weldarel.kgecims;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class AboutActivity extends AppCompatActivity
{
   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_about);
   }
}
