package custom;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

/**
 * Provides a wrapper over {@link SharedPreferences}
 * for the saving and retrieval of {@link String} values
 * to and from the default {@link SharedPreferences}
 * of the passed context.
 *
 * It can also do JSON to and from POJO operations using
 * google-gson.
 */
public class PrefsStore {
   /**
    * Returned for missing keys.
    */
   private String defaultValue = "";
   private SharedPreferences preferences;

   public PrefsStore(Context context) {
      preferences = PreferenceManager.getDefaultSharedPreferences(context);
   }

   /**
    * A missing key reads as an empty string, for which Gson returns null, so this throws
    * NullPointerException.
    */
   public <T> T getObject(String key, Class<T> classType) {
      String jsonObject = getString(key);
      T object = new Gson().fromJson(jsonObject, classType);
      if (object == null) {
         throw new NullPointerException();
      } else {
         return object;
      }
   }

   public void checkValue(String value) {
      if (value == null) {
         throw new NullPointerException();
      }
   }

   public String getString(String key) {
      return preferences.getString(key, defaultValue);
   }

   public void putString(String key, String value) {
      checkKey(key);
      checkValue(value);
      // apply writes to disk asynchronously.
      preferences.edit().putString(key, value).apply();
   }

   public void putObject(String key, Object object) {
      checkKey(key);
      // A null object is serialized as "null", which getObject reads back as null and then
      // rejects.
      String jsonString = new Gson().toJson(object);
      putString(key, jsonString);
   }

   /**
    * Removes every key in the default preferences, not just those written here.
    */
   public void clear() {
      preferences.edit().clear().apply();
   }

   public void checkKey(String key) {
      if (key == null) {
         throw new NullPointerException();
      }
   }
}
