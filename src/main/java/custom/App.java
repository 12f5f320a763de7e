/*
 * Exposes the running Application through a static accessor that is set when the app is created.
 */
package custom;

import android.app.Application;

public class App extends Application {
   private static App instance;

   /**
    * Returns null until onCreate has run.
    */
   public static App getInstance() {
      return instance;
   }

   @Override
   public void onCreate() {
      super.onCreate();
      instance = this;
   }
}
