/*
 * Copies one file's bytes to another path, creating the destination's parent directories first.
 */
package custom;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Utility class for working with files.
 */
public class FileUtils {

   public static void copyFile(File src, File dst) throws IOException {
      // mkdirs returns false when the directories already exist, so the exists check keeps that
      // case from failing.
      if (!dst.getParentFile().mkdirs() && !dst.getParentFile().exists()) {
         Log.d("FileUtils", "Parent Directories couldn't be established");
         throw new IOException();
      }

      FileInputStream inputStream = new FileInputStream(src);
      try {
         FileOutputStream outputStream = new FileOutputStream(dst);
         try {
            byte buffer[] = new byte[1024];

            int length;
            // The copy runs in 1024-byte chunks until read returns -1 at end of stream.
            while ((length = inputStream.read(buffer)) > 0) {
               outputStream.write(buffer, 0, length);
            }
         } finally {
            outputStream.close();
         }
      } finally {
         inputStream.close();
      }
   }
}
